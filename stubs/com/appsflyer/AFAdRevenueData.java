// Stand-in for the AppsFlyer SDK (not served): one ad revenue report, dropped with the report.
package com.appsflyer;

public final class AFAdRevenueData {
  public AFAdRevenueData(
      String monetizationNetwork,
      MediationNetwork mediationNetwork,
      String currencyIso4217Code,
      double revenue) {}
}
