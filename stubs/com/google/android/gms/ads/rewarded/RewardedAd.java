// Stand-in for Google Mobile Ads' RewardedAd (play-services-ads is not served): loads succeed on
// the main looper; show() reports shown, a paid impression, the reward, then dismissed; an ad
// shows once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAds;

public class RewardedAd {
  /**
   * A fixed reward, where the real SDK takes it from the ad unit's settings.
   */
  private static final RewardItem REWARD = new RewardItem() {
    @Override
    public int getAmount() {
      return 1;
    }

    @Override
    public String getType() {
      return "reward";
    }
  };

  private final ResponseInfo responseInfo = StandInAds.responseInfo();
  private FullScreenContentCallback fullScreenContentCallback;
  private OnPaidEventListener onPaidEventListener;
  private boolean shown;

  private RewardedAd() {}

  /**
   * Unlike the real SDK, loading never fails and ignores the ad unit and request.
   */
  public static void load(
      Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
    StandInAds.post(() -> callback.onAdLoaded(new RewardedAd()));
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
   * The reward comes at once, with nothing watched or displayed.
   */
  public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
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
      if (rewardListener != null) rewardListener.onUserEarnedReward(REWARD);
      if (callback != null) callback.onAdDismissedFullScreenContent();
    });
  }
}
