// Stand-in for Google Mobile Ads' MobileAds (play-services-ads is not served): nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
  public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

  private MobileAds() {}

  public static void initialize(Context context) {}
}
