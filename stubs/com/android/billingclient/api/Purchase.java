// Stand-in for Play Billing (no Play Store here; the served billing artifact stays off the class
// path): a purchase, read from its Play-style JSON.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
  public @interface PurchaseState {
    int UNSPECIFIED_STATE = 0;
    int PURCHASED = 1;
    int PENDING = 2;
  }

  private final String originalJson;
  private final JSONObject json;

  public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
    originalJson = jsonPurchaseInfo;
    json = new JSONObject(jsonPurchaseInfo);
  }

  public String getOrderId() {
    String id = json.optString("orderId");
    return id.isEmpty() ? null : id;
  }

  public List<String> getProducts() {
    return Collections.singletonList(json.optString("productId"));
  }

  public long getPurchaseTime() {
    return json.optLong("purchaseTime");
  }

  public String getPurchaseToken() {
    return json.optString("purchaseToken");
  }

  /** The JSON's state 4 is PENDING; any other is PURCHASED. */
  public int getPurchaseState() {
    return json.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
  }

  public boolean isAcknowledged() {
    return json.optBoolean("acknowledged", true);
  }

  public String getOriginalJson() {
    return originalJson;
  }

  @Override
  public String toString() {
    return "Purchase. Json: " + originalJson;
  }
}
