// Stand-in for the User Messaging Platform's ConsentForm (UMP is not served).
package com.google.android.ump;

public interface ConsentForm {
  interface OnConsentFormDismissedListener {
    /** error is null when consent was gathered or was not required. */
    void onConsentFormDismissed(FormError error);
  }
}
