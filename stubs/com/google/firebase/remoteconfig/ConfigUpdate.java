// Stand-in for Firebase Remote Config's ConfigUpdate (firebase-config is not served).
package com.google.firebase.remoteconfig;

import java.util.Set;

/** The keys whose fetched values differ from the active ones. */
public abstract class ConfigUpdate {
  public static ConfigUpdate create(Set<String> updatedKeys) {
    return new ConfigUpdate() {
      @Override
      public Set<String> getUpdatedKeys() {
        return updatedKeys;
      }
    };
  }

  public abstract Set<String> getUpdatedKeys();
}
