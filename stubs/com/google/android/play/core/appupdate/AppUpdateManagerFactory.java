// Stand-in for Play in-app update (no Play Store here; the served app-update artifact stays off
// the class path): hands out the one update manager.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
  private AppUpdateManagerFactory() {}

  public static AppUpdateManager create(Context context) {
    return AppUpdateManager.INSTANCE;
  }
}
