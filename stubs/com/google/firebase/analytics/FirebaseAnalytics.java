// Stand-in for Firebase Analytics (firebase-analytics is not served): logEvent keeps each event in
// memory, in order, where a test can read it (getLoggedEvents).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
  public static class Event {
    public static final String SCREEN_VIEW = "screen_view";

    protected Event() {}
  }

  public static class Param {
    public static final String SCREEN_CLASS = "screen_class";
    public static final String SCREEN_NAME = "screen_name";

    protected Param() {}
  }

  /** One logged event: its name and a copy of its parameters (null when none were given). */
  public static final class LoggedEvent {
    public final String name;
    public final Bundle params;

    LoggedEvent(String name, Bundle params) {
      this.name = name;
      this.params = params;
    }
  }

  private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

  private final List<LoggedEvent> events = new ArrayList<>();

  private FirebaseAnalytics() {}

  public static FirebaseAnalytics getInstance(Context context) {
    return INSTANCE;
  }

  static FirebaseAnalytics instance() {
    return INSTANCE;
  }

  public synchronized void logEvent(String name, Bundle params) {
    events.add(new LoggedEvent(name, params == null ? null : new Bundle(params)));
  }

  /** For tests: the events logged so far, oldest first. */
  public synchronized List<LoggedEvent> getLoggedEvents() {
    return Collections.unmodifiableList(new ArrayList<>(events));
  }
}
