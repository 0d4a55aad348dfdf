// Stand-in for the AppsFlyer purchase connector (not served): an in-app purchase event (none is
// ever made here).
package com.appsflyer.api;

import java.util.Map;

public interface InAppPurchaseEvent {
  Map<String, Object> toJsonMap();
}
