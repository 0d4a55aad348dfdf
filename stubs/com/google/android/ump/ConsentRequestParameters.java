// Stand-in for the User Messaging Platform's ConsentRequestParameters (UMP is not served).
package com.google.android.ump;

public class ConsentRequestParameters {
  private ConsentRequestParameters() {}

  public static class Builder {
    /** No consent form is ever shown here, so the age tag changes nothing. */
    public Builder setTagForUnderAgeOfConsent(boolean tag) {
      return this;
    }

    public ConsentRequestParameters build() {
      return new ConsentRequestParameters();
    }
  }
}
