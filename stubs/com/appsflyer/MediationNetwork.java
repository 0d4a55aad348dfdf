// Stand-in for the AppsFlyer SDK (not served): mediation networks.
package com.appsflyer;

public enum MediationNetwork {
  GOOGLE_ADMOB
}
