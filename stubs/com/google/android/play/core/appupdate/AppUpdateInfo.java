// Stand-in for Play in-app update (no Play Store here; the served app-update artifact stays off
// the class path): the update state at the time it was asked.
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {
  private final int updateAvailability;
  private final int availableVersionCode;
  private final int[] allowedTypes;
  private final int installStatus;

  AppUpdateInfo(int updateAvailability, int availableVersionCode, int[] allowedTypes, int installStatus) {
    this.updateAvailability = updateAvailability;
    this.availableVersionCode = availableVersionCode;
    this.allowedTypes = allowedTypes;
    this.installStatus = installStatus;
  }

  public int updateAvailability() {
    return updateAvailability;
  }

  public int availableVersionCode() {
    return availableVersionCode;
  }

  public int updatePriority() {
    return 0;
  }

  public int installStatus() {
    return installStatus;
  }

  public boolean isUpdateTypeAllowed(int appUpdateType) {
    for (int t : allowedTypes) {
      if (t == appUpdateType) return true;
    }
    return false;
  }
}
