// Stand-in for Play Billing (no Play Store here; the served billing artifact stays off the class
// path): AcknowledgePurchaseResponseListener.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
  void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
