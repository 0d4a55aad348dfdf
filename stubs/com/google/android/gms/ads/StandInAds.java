// Stand-in helper for Google Mobile Ads (play-services-ads is not served and needs Google Play
// services): the shared no-network answers of the ad stand-ins in this package tree.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.Collections;

/** Answers every ad request here: loads succeed, each impression is paid a fixed value. */
public final class StandInAds {
  /** What one impression of a stand-in ad earns, in micros of USD. */
  public static final long IMPRESSION_VALUE_MICROS = 2000L;

  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  private StandInAds() {}

  /** Runs a callback on the main looper, as the real SDK calls back on the main thread. */
  public static void post(Runnable r) {
    MAIN.post(r);
  }

  public static ResponseInfo responseInfo() {
    AdapterResponseInfo adapter = new AdapterResponseInfo("Stand-in AdMob Network");
    return new ResponseInfo(adapter, Collections.singletonList(adapter));
  }

  /** Reports one paid impression to the listener, if any. */
  public static void paid(OnPaidEventListener listener) {
    if (listener != null) {
      listener.onPaidEvent(
          new AdValue(AdValue.PrecisionType.ESTIMATED, "USD", IMPRESSION_VALUE_MICROS));
    }
  }

  public static AdError alreadyShown() {
    return new AdError(1, "The ad has already been shown.", MobileAds.ERROR_DOMAIN);
  }
}
