// Stand-in for the Kochava tracker SDK (not served): nothing is sent anywhere.
package com.kochava.tracker;

import android.content.Context;
import com.kochava.tracker.log.LogLevel;

public final class Tracker {
  private static final Tracker INSTANCE = new Tracker();

  private Tracker() {}

  public static Tracker getInstance() {
    return INSTANCE;
  }

  public void setLogLevel(LogLevel logLevel) {}

  public void startWithAppGuid(Context context, String appGuid) {}
}
