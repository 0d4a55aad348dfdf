// Stand-in for Play in-app update (no Play Store here; the served app-update artifact stays off
// the class path): update types.
package com.google.android.play.core.install.model;

public @interface AppUpdateType {
  int FLEXIBLE = 0;
  int IMMEDIATE = 1;
}
