// Stand-in for Play in-app update (no Play Store here; the served app-update artifact stays off
// the class path): where an install stands.
package com.google.android.play.core.install;

public final class InstallState {
  private final int installStatus;

  public InstallState(int installStatus) {
    this.installStatus = installStatus;
  }

  public int installStatus() {
    return installStatus;
  }

  /** Nothing is downloaded here. */
  public long bytesDownloaded() {
    return 0L;
  }

  public long totalBytesToDownload() {
    return 0L;
  }
}
