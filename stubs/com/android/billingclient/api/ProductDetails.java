// Stand-in for Play Billing (no Play Store here; the served billing artifact stays off the class
// path): a catalogue product with its offers and prices (USD).
package com.android.billingclient.api;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public final class ProductDetails {
  private final String productId;
  private final String productType;
  private final List<SubscriptionOfferDetails> subscriptionOfferDetails;
  private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

  ProductDetails(
      String productId,
      String productType,
      List<SubscriptionOfferDetails> subscriptionOfferDetails,
      OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails) {
    this.productId = productId;
    this.productType = productType;
    this.subscriptionOfferDetails = subscriptionOfferDetails;
    this.oneTimePurchaseOfferDetails = oneTimePurchaseOfferDetails;
  }

  public String getProductId() {
    return productId;
  }

  public String getProductType() {
    return productType;
  }

  /** Null for an in-app product. */
  public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
    return subscriptionOfferDetails;
  }

  /** Null for a subscription. */
  public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
    return oneTimePurchaseOfferDetails;
  }

  @Override
  public String toString() {
    return "ProductDetails{productId='" + productId + "', productType='" + productType + "'}";
  }

  /**
   * Formats micros as US dollars in the US locale, so 4990000 micros gives 4990000 / 1000000.0 =
   * 4.99 and then "$4.99"; Play Billing instead hands over a price string already formatted for
   * the user's country and currency.
   */
  static String format(long micros) {
    NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
    format.setCurrency(Currency.getInstance("USD"));
    return format.format(micros / 1_000_000.0);
  }

  public static final class SubscriptionOfferDetails {
    private final String basePlanId;
    private final String offerId;
    private final String offerToken;
    private final PricingPhases pricingPhases;

    SubscriptionOfferDetails(
        String basePlanId, String offerId, String offerToken, List<PricingPhase> phases) {
      this.basePlanId = basePlanId;
      this.offerId = offerId;
      this.offerToken = offerToken;
      this.pricingPhases = new PricingPhases(phases);
    }

    public String getBasePlanId() {
      return basePlanId;
    }

    /** Null for a base plan. */
    public String getOfferId() {
      return offerId;
    }

    public String getOfferToken() {
      return offerToken;
    }

    public PricingPhases getPricingPhases() {
      return pricingPhases;
    }
  }

  public static final class PricingPhases {
    private final List<PricingPhase> pricingPhaseList;

    PricingPhases(List<PricingPhase> pricingPhaseList) {
      this.pricingPhaseList = pricingPhaseList;
    }

    public List<PricingPhase> getPricingPhaseList() {
      return pricingPhaseList;
    }
  }

  public static final class PricingPhase {
    private final long priceAmountMicros;
    private final String billingPeriod;

    PricingPhase(long priceAmountMicros, String billingPeriod) {
      this.priceAmountMicros = priceAmountMicros;
      this.billingPeriod = billingPeriod;
    }

    public String getFormattedPrice() {
      return format(priceAmountMicros);
    }

    public long getPriceAmountMicros() {
      return priceAmountMicros;
    }

    /**
     * Always USD in this stub, whatever the product; in Play Billing this is the ISO 4217 code of
     * the user's local price and varies by country.
     */
    public String getPriceCurrencyCode() {
      return "USD";
    }

    /** An ISO 8601 duration such as P1W, P1M or P1Y. */
    public String getBillingPeriod() {
      return billingPeriod;
    }
  }

  public static final class OneTimePurchaseOfferDetails {
    private final PricingPhase price;

    OneTimePurchaseOfferDetails(PricingPhase price) {
      this.price = price;
    }

    public String getFormattedPrice() {
      return price.getFormattedPrice();
    }

    public long getPriceAmountMicros() {
      return price.getPriceAmountMicros();
    }

    public String getPriceCurrencyCode() {
      return price.getPriceCurrencyCode();
    }
  }
}
