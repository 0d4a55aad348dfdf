// Stand-in for Play Billing (no Play Store here; the served billing artifact stays off the class
// path): which kind of purchases to look up.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
  private final String productType;

  private QueryPurchasesParams(String productType) {
    this.productType = productType;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  String getProductType() {
    return productType;
  }

  public static final class Builder {
    private String productType;

    public Builder setProductType(String productType) {
      this.productType = productType;
      return this;
    }

    public QueryPurchasesParams build() {
      return new QueryPurchasesParams(productType);
    }
  }
}
