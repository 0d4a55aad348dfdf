// Stand-in for Play in-app update (no Play Store here; the served app-update artifact stays off
// the class path): update availability values.
package com.google.android.play.core.install.model;

public @interface UpdateAvailability {
  int UNKNOWN = 0;
  int UPDATE_NOT_AVAILABLE = 1;
  int UPDATE_AVAILABLE = 2;
}
