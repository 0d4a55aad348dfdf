// Stand-in for Play Billing (no Play Store here; the served billing artifact stays off the class
// path): the client. It answers unpaid: products come from
// stubs/billing-catalogue.csv, queries find only purchases that a test made through
// completePurchase, and launchBillingFlow ends with USER_CANCELED. Connection, purchase and flow
// results arrive on the main looper; query answers arrive at once on the calling thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
  public @interface BillingResponseCode {
    int SERVICE_DISCONNECTED = -1;
    int OK = 0;
    int USER_CANCELED = 1;
    int ITEM_UNAVAILABLE = 4;
    int ITEM_NOT_OWNED = 8;
  }

  public @interface ProductType {
    String INAPP = "inapp";
    String SUBS = "subs";
  }

  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  private final String packageName;
  private final PurchasesUpdatedListener listener;
  private volatile boolean ready;

  private BillingClient(Builder builder) {
    packageName = builder.context.getPackageName();
    listener = builder.listener;
  }

  public static Builder newBuilder(Context context) {
    return new Builder(context);
  }

  public boolean isReady() {
    return ready;
  }

  public void startConnection(BillingClientStateListener stateListener) {
    MAIN.post(() -> {
      ready = true;
      StandInPlayStore.connect(this);
      stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    });
  }

  public void endConnection() {
    ready = false;
    StandInPlayStore.disconnect(this);
  }

  public void queryProductDetailsAsync(
      QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
    if (!ready) {
      responseListener.onProductDetailsResponse(disconnected(), new ArrayList<>());
      return;
    }
    List<ProductDetails> found = new ArrayList<>();
    for (QueryProductDetailsParams.Product p : params.getProductList()) {
      ProductDetails details = StandInPlayStore.product(p.getProductId());
      if (details != null && details.getProductType().equals(p.getProductType())) found.add(details);
    }
    responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found);
  }

  public void queryPurchasesAsync(
      QueryPurchasesParams params, PurchasesResponseListener responseListener) {
    if (!ready) {
      responseListener.onQueryPurchasesResponse(disconnected(), new ArrayList<>());
      return;
    }
    responseListener.onQueryPurchasesResponse(
        result(BillingResponseCode.OK, ""), StandInPlayStore.purchases(params.getProductType()));
  }

  public void acknowledgePurchase(
      AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
    if (!ready) {
      responseListener.onAcknowledgePurchaseResponse(disconnected());
      return;
    }
    boolean owned = StandInPlayStore.acknowledge(params.getPurchaseToken());
    responseListener.onAcknowledgePurchaseResponse(
        owned
            ? result(BillingResponseCode.OK, "")
            : result(BillingResponseCode.ITEM_NOT_OWNED, "Unknown purchase token"));
  }

  /** No one can pay here: the flow ends with USER_CANCELED. */
  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    if (!ready) return disconnected();
    MAIN.post(() -> listener.onPurchasesUpdated(
        result(BillingResponseCode.USER_CANCELED, "No Play Store here"), null));
    return result(BillingResponseCode.OK, "");
  }

  /**
   * For tests only; nothing in the app calls it. Makes a purchase of a catalogue product (an
   * unacknowledged PURCHASED one), which later purchase queries find, and delivers it with OK to
   * the PurchasesUpdatedListener of each connected client on the main looper.
   */
  public static Purchase completePurchase(String productId) {
    Purchase purchase = StandInPlayStore.buy(productId);
    for (BillingClient client : StandInPlayStore.clients()) {
      MAIN.post(() -> client.listener.onPurchasesUpdated(
          result(BillingResponseCode.OK, ""), new ArrayList<>(Collections.singletonList(purchase))));
    }
    return purchase;
  }

  /** For tests only; nothing in the app calls it. Forgets every purchase made so far. */
  public static void clearPurchases() {
    StandInPlayStore.clearPurchases();
  }

  String getPackageName() {
    return packageName;
  }

  private static BillingResult result(int code, String message) {
    return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
  }

  private static BillingResult disconnected() {
    return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing client is not connected");
  }

  public static final class Builder {
    private final Context context;
    private PurchasesUpdatedListener listener;

    private Builder(Context context) {
      this.context = context;
    }

    public Builder setListener(PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder enablePendingPurchases() {
      return this;
    }

    public BillingClient build() {
      return new BillingClient(this);
    }
  }
}
