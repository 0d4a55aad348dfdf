// Stand-in for Play Billing (no Play Store here; the served billing artifact stays off the class
// path): BillingClientStateListener.
package com.android.billingclient.api;

public interface BillingClientStateListener {
  void onBillingSetupFinished(BillingResult billingResult);
  void onBillingServiceDisconnected();
}
