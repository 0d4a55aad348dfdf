// Stand-in for the Kochava tracker SDK (not served): events are accepted and dropped.
package com.kochava.tracker.events;

import java.util.Map;

public final class Events {
  private static final Events INSTANCE = new Events();

  private Events() {}

  public static Events getInstance() {
    return INSTANCE;
  }

  public void send(String eventName) {}

  public void sendWithDictionary(String eventName, Map<String, Object> data) {}
}
