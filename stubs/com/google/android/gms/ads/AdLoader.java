// Stand-in for Google Mobile Ads' AdLoader (play-services-ads is not served): native ad loads
// succeed without a network, the ad is handed over on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
  private final NativeAd.OnNativeAdLoadedListener nativeListener;

  private AdLoader(Builder builder) {
    nativeListener = builder.nativeListener;
  }

  public void loadAd(AdRequest adRequest) {
    StandInAds.post(() -> {
      if (nativeListener != null) {
        nativeListener.onNativeAdLoaded(new NativeAd());
      }
    });
  }

  public static class Builder {
    private NativeAd.OnNativeAdLoadedListener nativeListener;

    public Builder(Context context, String adUnitId) {}

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
      nativeListener = listener;
      return this;
    }

    /** Load failures never happen here, so the listener is not called for native loads. */
    public Builder withAdListener(AdListener listener) {
      return this;
    }

    public AdLoader build() {
      return new AdLoader(this);
    }
  }
}
