// Stand-in for the AppsFlyer purchase connector (not served): the client is built and started, but
// observes nothing: no purchase is validated with AppsFlyer here, so its data sources and listeners
// are never called.
package com.appsflyer.api;

import android.content.Context;
import com.appsflyer.internal.models.InAppPurchaseValidationResult;
import com.appsflyer.internal.models.SubscriptionValidationResult;
import java.util.List;
import java.util.Map;

public interface PurchaseClient {
  void startObservingTransactions();

  interface SubscriptionPurchaseEventDataSource {
    Map<String, Object> onNewPurchases(List<SubscriptionPurchaseEvent> purchaseEvents);
  }

  interface InAppPurchaseEventDataSource {
    Map<String, Object> onNewPurchases(List<InAppPurchaseEvent> purchaseEvents);
  }

  interface InAppPurchaseValidationResultListener {
    void onResponse(Map<String, InAppPurchaseValidationResult> result);

    void onFailure(String result, Throwable error);
  }

  interface SubscriptionPurchaseValidationResultListener {
    void onResponse(Map<String, SubscriptionValidationResult> result);

    void onFailure(String result, Throwable error);
  }

  final class Builder {
    public Builder(Context context, Store store) {}

    public Builder autoLogInApps(boolean enabled) {
      return this;
    }

    public Builder logSubscriptions(boolean enabled) {
      return this;
    }

    public Builder setSubscriptionPurchaseEventDataSource(SubscriptionPurchaseEventDataSource s) {
      return this;
    }

    public Builder setInAppPurchaseEventDataSource(InAppPurchaseEventDataSource s) {
      return this;
    }

    public Builder setInAppValidationResultListener(InAppPurchaseValidationResultListener l) {
      return this;
    }

    public Builder setSubscriptionValidationResultListener(
        SubscriptionPurchaseValidationResultListener l) {
      return this;
    }

    public PurchaseClient build() {
      // startObservingTransactions is an empty lambda here, so nothing connects to Play Billing,
      // unlike the AppsFlyer connector, which starts watching purchases when called.
      return () -> {};
    }
  }
}
