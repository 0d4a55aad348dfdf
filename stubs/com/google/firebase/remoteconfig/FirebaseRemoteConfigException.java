// Stand-in for Firebase Remote Config's FirebaseRemoteConfigException (firebase-config is not served).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
  public enum Code { UNKNOWN }

  public FirebaseRemoteConfigException(String message) {
    super(message);
  }

  public Code getCode() {
    return Code.UNKNOWN;
  }
}
