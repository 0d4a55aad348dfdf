/*
 * Accessors for device-level tracking state: first and last seen times, app version, opt-out and
 * debug flags, and user, device, advertising and session identifiers. User and advertising
 * identifiers are declared nullable; device and session identifiers are declared non-null.
 */
package app.telemetry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@k.d_2
public interface DeviceInfo extends Trackable {

    long getFirstSeenTime();

    long getLastSeenTime();

    @NonNull String getAppVersion();

    boolean isOptedOut();

    void setOptedOut(boolean optedOut);

    boolean isDebug();

    void setUserId(@Nullable String id);

    void setDeviceId(@NonNull String id);

    @Nullable String getUserId();

    void setLastSeenTime(long time);

    void setAdvertisingId(@Nullable String id);

    @Nullable String getAdvertisingId();

    @NonNull String getDeviceId();

    void setFirstSeenTime(long time);

    void setDebug(boolean debug);

    void setSessionId(@NonNull String sessionId);

    @NonNull String getSessionId();
}
