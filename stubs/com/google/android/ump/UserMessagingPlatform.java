// Stand-in for the User Messaging Platform (UMP is not served): no network and no consent form;
// consent is not required here, so the update succeeds and the form is dismissed without error,
// both on the main looper.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
  private static final Handler MAIN = new Handler(Looper.getMainLooper());
  private static final ConsentInformation INFORMATION =
      (activity, params, onSuccess, onFailure) -> MAIN.post(onSuccess::onConsentInfoUpdateSuccess);

  private UserMessagingPlatform() {}

  public static ConsentInformation getConsentInformation(Context context) {
    return INFORMATION;
  }

  public static void loadAndShowConsentFormIfRequired(
      Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
    MAIN.post(() -> listener.onConsentFormDismissed(null));
  }
}
