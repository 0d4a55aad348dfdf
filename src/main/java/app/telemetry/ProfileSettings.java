/*
 * Exposes the profile's session, install, attribution, token and identity-link settings as a
 * Trackable record. ProfileController reads the init token from it, and reset clears the identity
 * link, session flag and last session time.
 */
package app.telemetry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import params.AttributionInfo;
import params.Parameters;

@k.d_2
public interface ProfileSettings extends Trackable
{
    void setSessionActive(boolean active);

    long getStartTime();

    boolean isSessionActive();

    @NonNull
    AttributionInfo getAttributionState();

    boolean isInstallSent();

    @NonNull
    Parameters getTokenState();

    void setInstallSent(boolean flag);

    @Nullable
    String getInitToken();

    boolean isReady();

    void setAttribution(@NonNull AttributionInfo attribution);

    void setLastSessionTime(long lastSessionTime);

    void setPushToken(@Nullable String pushToken);

    void setIdentityLink(@NonNull Parameters parameters);
}
