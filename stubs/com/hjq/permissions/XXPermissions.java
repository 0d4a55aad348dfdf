// Stand-in for XXPermissions (a JitPack library, not served): hands on to Android's permission
// check (ContextCompat.checkSelfPermission) and request (a headless Fragment's requestPermissions);
// the overlay permission is checked with Settings.canDrawOverlays and granted in system settings,
// which startPermissionActivity opens.
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
  private final Context context;
  private final FragmentManager manager;
  private final List<String> permissions = new ArrayList<>();

  private XXPermissions(Context context, FragmentManager manager) {
    this.context = context;
    this.manager = manager;
  }

  public static XXPermissions with(Fragment fragment) {
    return new XXPermissions(fragment.requireContext(), fragment.getChildFragmentManager());
  }

  public static XXPermissions with(FragmentActivity activity) {
    return new XXPermissions(activity, activity.getSupportFragmentManager());
  }

  public XXPermissions permission(List<String> permissions) {
    for (String p : permissions) {
      if (!this.permissions.contains(p)) this.permissions.add(p);
    }
    return this;
  }

  /** Answers at once when everything is granted already, else after Android's request dialog. */
  public void request(OnPermissionCallback callback) {
    List<String> missing = new ArrayList<>();
    for (String p : permissions) {
      if (!isGranted(context, p)) missing.add(p);
    }
    if (missing.isEmpty()) {
      callback.onGranted(new ArrayList<>(permissions), true);
      return;
    }
    RequestFragment request = new RequestFragment();
    request.permissions = new ArrayList<>(permissions);
    request.callback = callback;
    manager.beginTransaction().add(request, null).commitAllowingStateLoss();
  }

  /** Opens the overlay settings for SYSTEM_ALERT_WINDOW, else the app's settings page. */
  public static void startPermissionActivity(Fragment fragment, List<String> permissions) {
    Context context = fragment.requireContext();
    Uri uri = Uri.parse("package:" + context.getPackageName());
    Intent intent =
        permissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)
            ? new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri)
            : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    fragment.startActivity(intent);
  }

  public static boolean isGranted(Context context, String permission) {
    if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
      return Settings.canDrawOverlays(context);
    }
    return ContextCompat.checkSelfPermission(context, permission)
        == PackageManager.PERMISSION_GRANTED;
  }

  /** Asks Android for the permissions, reports to the callback and removes itself. */
  public static final class RequestFragment extends Fragment {
    private static final int REQUEST_CODE = 1025;
    List<String> permissions;
    OnPermissionCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (callback == null) {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        return;
      }
      // Every permission goes to the runtime request here, SYSTEM_ALERT_WINDOW included, whereas
      // XXPermissions sends special permissions such as the overlay one to their system settings
      // page.
      requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(
        int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
      if (requestCode != REQUEST_CODE || callback == null) return;
      List<String> granted = new ArrayList<>();
      List<String> denied = new ArrayList<>();
      for (String p : permissions) {
        (isGranted(requireContext(), p) ? granted : denied).add(p);
      }
      OnPermissionCallback cb = callback;
      callback = null;
      getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
      if (!granted.isEmpty()) cb.onGranted(granted, denied.isEmpty());
      if (!denied.isEmpty()) {
        boolean doNotAskAgain = false;
        for (String p : denied) {
          if (!shouldShowRequestPermissionRationale(p)) doNotAskAgain = true;
        }
        cb.onDenied(denied, doNotAskAgain);
      }
    }
  }
}
