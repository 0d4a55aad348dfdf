// Stand-in for the AppsFlyer SDK (not served): nothing is sent anywhere; init, start and ad revenue
// reports are accepted and dropped.
package com.appsflyer;

import android.content.Context;
import java.util.Map;

public final class AppsFlyerLib {
  private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

  private AppsFlyerLib() {}

  public static AppsFlyerLib getInstance() {
    return INSTANCE;
  }

  public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
    return this;
  }

  public void start(Context context) {}

  public void logAdRevenue(AFAdRevenueData adRevenueData, Map<String, Object> additionalParameters) {}
}
