// Stand-in for Play Billing (no Play Store here; the served billing artifact stays off the class
// path): what a purchase flow would buy. No flow can end in
// a purchase here, so nothing of it is kept.
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
  private BillingFlowParams() {}

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
      return this;
    }

    public Builder setSubscriptionUpdateParams(SubscriptionUpdateParams params) {
      return this;
    }

    public BillingFlowParams build() {
      return new BillingFlowParams();
    }
  }

  public static final class ProductDetailsParams {
    private ProductDetailsParams() {}

    public static Builder newBuilder() {
      return new Builder();
    }

    public static final class Builder {
      public Builder setProductDetails(ProductDetails productDetails) {
        return this;
      }

      public Builder setOfferToken(String offerToken) {
        return this;
      }

      public ProductDetailsParams build() {
        return new ProductDetailsParams();
      }
    }
  }

  public static final class SubscriptionUpdateParams {
    private SubscriptionUpdateParams() {}

    public static Builder newBuilder() {
      return new Builder();
    }

    public static final class Builder {
      public Builder setOldPurchaseToken(String purchaseToken) {
        return this;
      }

      public Builder setSubscriptionReplacementMode(int replacementMode) {
        return this;
      }

      public SubscriptionUpdateParams build() {
        return new SubscriptionUpdateParams();
      }
    }
  }
}
