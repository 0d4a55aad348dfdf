// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads is not served): loads succeed
// on the main looper; show() reports shown, a paid impression, then dismissed; an ad shows once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAds;

public class InterstitialAd {
  private final ResponseInfo responseInfo = StandInAds.responseInfo();
  private FullScreenContentCallback fullScreenContentCallback;
  private OnPaidEventListener onPaidEventListener;
  private boolean shown;

  private InterstitialAd() {}

  /**
   * Unlike the real SDK, loading never fails and ignores the ad unit and request.
   */
  public static void load(
      Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
    StandInAds.post(() -> callback.onAdLoaded(new InterstitialAd()));
  }

  public ResponseInfo getResponseInfo() {
    return responseInfo;
  }

  public FullScreenContentCallback getFullScreenContentCallback() {
    return fullScreenContentCallback;
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    fullScreenContentCallback = callback;
  }

  public OnPaidEventListener getOnPaidEventListener() {
    return onPaidEventListener;
  }

  public void setOnPaidEventListener(OnPaidEventListener listener) {
    onPaidEventListener = listener;
  }

  /**
   * Nothing is displayed; dismissal follows the paid impression at once, not when the user closes
   * the ad.
   */
  public void show(Activity activity) {
    boolean again = shown;
    shown = true;
    StandInAds.post(() -> {
      FullScreenContentCallback callback = fullScreenContentCallback;
      if (again) {
        if (callback != null) callback.onAdFailedToShowFullScreenContent(StandInAds.alreadyShown());
        return;
      }
      if (callback != null) callback.onAdShowedFullScreenContent();
      StandInAds.paid(onPaidEventListener);
      if (callback != null) callback.onAdDismissedFullScreenContent();
    });
  }
}
