// Stand-in for Play Billing (no Play Store here; the served billing artifact stays off the class
// path): the store behind the client: the product catalogue
// read from stubs/billing-catalogue.csv on the class path (productId,type,basePlanId,offerId,phases
// with phases as priceMicros:ISO-period joined by ';'), the purchases tests made, and the
// connected clients.
package com.android.billingclient.api;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

final class StandInPlayStore {
  private static Map<String, ProductDetails> catalogue;
  private static final List<Purchase> purchases = new ArrayList<>();
  private static final List<BillingClient> clients = new ArrayList<>();
  private static int orders;

  private StandInPlayStore() {}

  static synchronized void connect(BillingClient client) {
    if (!clients.contains(client)) clients.add(client);
  }

  static synchronized void disconnect(BillingClient client) {
    clients.remove(client);
  }

  static synchronized List<BillingClient> clients() {
    return new ArrayList<>(clients);
  }

  static synchronized ProductDetails product(String productId) {
    return catalogue().get(productId);
  }

  static synchronized List<Purchase> purchases(String productType) {
    List<Purchase> found = new ArrayList<>();
    for (Purchase p : purchases) {
      ProductDetails details = product(p.getProducts().get(0));
      if (details != null && details.getProductType().equals(productType)) found.add(p);
    }
    return found;
  }

  static synchronized boolean acknowledge(String purchaseToken) {
    for (int i = 0; i < purchases.size(); i++) {
      Purchase p = purchases.get(i);
      if (p.getPurchaseToken().equals(purchaseToken)) {
        try {
          JSONObject json = new JSONObject(p.getOriginalJson()).put("acknowledged", true);
          purchases.set(i, new Purchase(json.toString(), ""));
        } catch (JSONException e) {
          throw new IllegalStateException(e);
        }
        return true;
      }
    }
    return false;
  }

  static synchronized Purchase buy(String productId) {
    ProductDetails details = product(productId);
    if (details == null) throw new IllegalArgumentException("Not in the catalogue: " + productId);
    String packageName = clients.isEmpty() ? "" : clients.get(0).getPackageName();
    try {
      JSONObject json = new JSONObject()
          .put("orderId", "GPA.0000-0000-0000-" + String.format("%05d", ++orders))
          .put("packageName", packageName)
          .put("productId", productId)
          .put("purchaseTime", System.currentTimeMillis())
          .put("purchaseState", 0)
          .put("purchaseToken", UUID.randomUUID().toString())
          .put("quantity", 1)
          .put("autoRenewing", BillingClient.ProductType.SUBS.equals(details.getProductType()))
          .put("acknowledged", false);
      Purchase purchase = new Purchase(json.toString(), "");
      purchases.add(purchase);
      return purchase;
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  static synchronized void clearPurchases() {
    purchases.clear();
  }

  private static Map<String, ProductDetails> catalogue() {
    if (catalogue != null) return catalogue;
    Map<String, String> types = new LinkedHashMap<>();
    Map<String, List<ProductDetails.SubscriptionOfferDetails>> offers = new LinkedHashMap<>();
    Map<String, ProductDetails.PricingPhase> prices = new LinkedHashMap<>();
    InputStream in = StandInPlayStore.class.getResourceAsStream("/billing-catalogue.csv");
    if (in == null) throw new IllegalStateException("billing-catalogue.csv is not on the class path");
    try (BufferedReader reader =
        new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
      reader.readLine();
      for (String line; (line = reader.readLine()) != null; ) {
        if (line.trim().isEmpty()) continue;
        String[] f = line.split(",", -1);
        String id = f[0];
        types.put(id, f[1]);
        List<ProductDetails.PricingPhase> phases = new ArrayList<>();
        for (String phase : f[4].split(";")) {
          String[] v = phase.split(":");
          phases.add(new ProductDetails.PricingPhase(Long.parseLong(v[0]), v.length > 1 ? v[1] : ""));
        }
        if (BillingClient.ProductType.SUBS.equals(f[1])) {
          String offerId = f[3].isEmpty() ? null : f[3];
          // Offer tokens here are readable ids joined by slashes (product/base plan, plus /offer
          // for an offer), while Play Billing's tokens are opaque strings and must not be parsed.
          String token = id + "/" + f[2] + (offerId == null ? "" : "/" + offerId);
          offers.computeIfAbsent(id, k -> new ArrayList<>()).add(
              new ProductDetails.SubscriptionOfferDetails(f[2], offerId, token, phases));
        } else {
          prices.put(id, phases.get(0));
        }
      }
    } catch (Exception e) {
      throw new IllegalStateException("Cannot read billing-catalogue.csv", e);
    }
    Map<String, ProductDetails> products = new LinkedHashMap<>();
    for (Map.Entry<String, String> e : types.entrySet()) {
      String id = e.getKey();
      ProductDetails.PricingPhase price = prices.get(id);
      products.put(id, new ProductDetails(id, e.getValue(), offers.get(id),
          price == null ? null : new ProductDetails.OneTimePurchaseOfferDetails(price)));
    }
    catalogue = products;
    return products;
  }
}
