// Stand-in for the AppsFlyer purchase connector (not served): stores.
package com.appsflyer.api;

public enum Store {
  GOOGLE
}
