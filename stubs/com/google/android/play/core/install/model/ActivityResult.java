// Stand-in for Play in-app update (no Play Store here; the served app-update artifact stays off
// the class path): the update flow's extra activity result.
package com.google.android.play.core.install.model;

public final class ActivityResult {
  public static final int RESULT_IN_APP_UPDATE_FAILED = 1;

  private ActivityResult() {}
}
