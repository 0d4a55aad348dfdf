// Stand-in for XXPermissions (a JitPack library, not served): the result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
  /** permissions: those granted; allGranted: whether every requested one is. */
  void onGranted(List<String> permissions, boolean allGranted);

  /** permissions: those denied; doNotAskAgain: whether one of them may no longer be asked. */
  default void onDenied(List<String> permissions, boolean doNotAskAgain) {}
}
