// Stand-in for Play in-app update (no Play Store here; the served app-update artifact stays off
// the class path): reports the update state it holds, through real
// Tasks. There is no update unless a test sets one (setAvailableUpdate); a test moves the install
// on with setInstallStatus, which the registered listeners hear at once.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import java.util.ArrayList;
import java.util.List;

public final class AppUpdateManager {
  static final AppUpdateManager INSTANCE = new AppUpdateManager();

  private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();
  private int availableVersionCode;
  private int[] allowedTypes = new int[0];
  private int installStatus = InstallStatus.UNKNOWN;

  private AppUpdateManager() {}

  /**
   * For tests only; nothing in the app calls it. Offers an update to availableVersionCode that may
   * run as the given AppUpdateType values (none given: no update); earlier listeners and install
   * state are dropped.
   */
  public static synchronized void setAvailableUpdate(int availableVersionCode, int... allowedTypes) {
    INSTANCE.availableVersionCode = availableVersionCode;
    INSTANCE.allowedTypes = allowedTypes.clone();
    INSTANCE.installStatus = InstallStatus.UNKNOWN;
    INSTANCE.listeners.clear();
  }

  /** For tests only; nothing in the app calls it. Moves the install on and tells the listeners. */
  public static void setInstallStatus(int installStatus) {
    INSTANCE.report(installStatus);
  }

  public synchronized Task<AppUpdateInfo> getAppUpdateInfo() {
    int availability =
        allowedTypes.length > 0 ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE;
    return Tasks.forResult(new AppUpdateInfo(availability, availableVersionCode, allowedTypes, installStatus));
  }

  /** Starts nothing that a user sees: the install waits as PENDING until a test moves it on. */
  public boolean startUpdateFlowForResult(
      AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode) {
    if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE
        || !info.isUpdateTypeAllowed(appUpdateType)) {
      return false;
    }
    report(InstallStatus.PENDING);
    return true;
  }

  public synchronized void registerListener(InstallStateUpdatedListener listener) {
    listeners.add(listener);
  }

  /** Installs a downloaded update: afterwards no update is left. */
  public Task<Void> completeUpdate() {
    synchronized (this) {
      if (installStatus != InstallStatus.DOWNLOADED) {
        return Tasks.forException(new IllegalStateException("No downloaded update to install"));
      }
      allowedTypes = new int[0];
    }
    report(InstallStatus.INSTALLED);
    return Tasks.forResult(null);
  }

  private void report(int status) {
    List<InstallStateUpdatedListener> now;
    synchronized (this) {
      installStatus = status;
      now = new ArrayList<>(listeners);
    }
    InstallState state = new InstallState(status);
    for (InstallStateUpdatedListener l : now) l.onStateUpdate(state);
  }
}
