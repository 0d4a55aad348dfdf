// Stand-in for Play in-app update (no Play Store here; the served app-update artifact stays off
// the class path): hears install state changes.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
  void onStateUpdate(InstallState state);
}
