// Stand-in for the AppsFlyer purchase connector (not served): a subscription purchase event (none
// is ever made here).
package com.appsflyer.api;

import java.util.Map;

public interface SubscriptionPurchaseEvent {
  Map<String, Object> toJsonMap();
}
