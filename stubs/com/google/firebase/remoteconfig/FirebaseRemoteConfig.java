// Stand-in for Firebase Remote Config (firebase-config is not served and needs Google Play
// services): the "server" is remote_config.properties beside this file, a classpath resource.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/** Keeps the fetched and the active values apart, as the real SDK does; getters read the active ones. */
public class FirebaseRemoteConfig {
  private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

  private final Map<String, String> fetched = new HashMap<>();
  private final Map<String, String> active = new HashMap<>();
  private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

  public static FirebaseRemoteConfig getInstance() {
    return INSTANCE;
  }

  public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    this.settings = settings;
    return Tasks.forResult(null);
  }

  /** Reads the values the "server" holds now. */
  public synchronized Task<Void> fetch() {
    try {
      fetched.clear();
      fetched.putAll(readServer());
      return Tasks.forResult(null);
    } catch (Exception e) {
      return Tasks.forException(new FirebaseRemoteConfigException("fetch failed: " + e.getMessage()));
    }
  }

  /** Makes the fetched values active; true when that changed any of them. */
  public synchronized Task<Boolean> activate() {
    boolean changed = !fetched.equals(active);
    active.clear();
    active.putAll(fetched);
    return Tasks.forResult(changed);
  }

  public Task<Boolean> fetchAndActivate() {
    Task<Void> fetch = fetch();
    return fetch.isSuccessful() ? activate() : Tasks.forException(fetch.getException());
  }

  /**
   * As the real-time stream does when it opens: if the server holds values other than the
   * active ones, the listener hears of the changed keys at once (and then calls activate()).
   */
  public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
    Set<String> changed = new HashSet<>();
    synchronized (this) {
      try {
        fetched.clear();
        fetched.putAll(readServer());
      } catch (Exception e) {
        listener.onError(new FirebaseRemoteConfigException("update failed: " + e.getMessage()));
        return;
      }
      for (String key : fetched.keySet()) {
        if (!fetched.get(key).equals(active.get(key))) changed.add(key);
      }
      for (String key : active.keySet()) {
        if (!fetched.containsKey(key)) changed.add(key);
      }
    }
    if (!changed.isEmpty()) listener.onUpdate(ConfigUpdate.create(changed));
  }

  public synchronized String getString(String key) {
    String value = active.get(key);
    return value == null ? "" : value;
  }

  /** As the real SDK: "1", "true", "t", "yes", "y" and "on" are true, anything else false. */
  public boolean getBoolean(String key) {
    String value = getString(key).trim().toLowerCase();
    return value.equals("1") || value.equals("true") || value.equals("t")
        || value.equals("yes") || value.equals("y") || value.equals("on");
  }

  public long getLong(String key) {
    try {
      return Long.parseLong(getString(key).trim());
    } catch (NumberFormatException e) {
      return 0L;
    }
  }

  private static Map<String, String> readServer() throws Exception {
    Properties values = new Properties();
    try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("remote_config.properties")) {
      if (in == null) throw new IllegalStateException("remote_config.properties is missing");
      values.load(in);
    }
    Map<String, String> map = new HashMap<>();
    for (String key : values.stringPropertyNames()) map.put(key, values.getProperty(key));
    return map;
  }
}
