// Stand-in for Google Mobile Ads' NativeAd (play-services-ads is not served): a plain ad with a
// headline; its first recorded impression (shown by TemplateView) is paid.
package com.google.android.gms.ads.nativead;

import android.os.Bundle;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAds;

public class NativeAd {
  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd nativeAd);
  }

  private OnPaidEventListener onPaidEventListener;
  private boolean impressionRecorded;
  private boolean destroyed;

  public NativeAd() {}

  public String getHeadline() {
    return "Stand-in native ad";
  }

  public String getCallToAction() {
    return "Install";
  }

  public ResponseInfo getResponseInfo() {
    return StandInAds.responseInfo();
  }

  public void setOnPaidEventListener(OnPaidEventListener listener) {
    onPaidEventListener = listener;
  }

  /** Records the impression once; returns whether this call recorded it. */
  public boolean recordImpression(Bundle bundle) {
    if (impressionRecorded || destroyed) return false;
    impressionRecorded = true;
    StandInAds.paid(onPaidEventListener);
    return true;
  }

  public void destroy() {
    destroyed = true;
  }
}
