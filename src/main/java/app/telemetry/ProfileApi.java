/*
 * Declares what a loaded tracking profile offers: accessors for its persisted settings, identity,
 * consent, session, install, attribution and link records, plus six queues. It also has two
 * consent checks and operations that reset state and copy it into an outgoing init request. Every
 * accessor declares ProfileLoadException, so callers must handle a profile that could not be
 * loaded.
 */
package app.telemetry;

import androidx.annotation.NonNull;

import com.kochava.core.profile.internal.ProfileLoadException;

import instance.InitRequest;
import options.InitOptions;
import payload.RequestBuilder;
import persist.Queue;
import profile.BaseApi;
import tracker.PayloadManager;

@k.d_2
public interface ProfileApi extends BaseApi
{
    @NonNull
    ProfileSettings getSettings() throws ProfileLoadException;

    @NonNull
    Queue getTokenQueue() throws ProfileLoadException;

    @NonNull
    DeviceInfo getIdentity() throws ProfileLoadException;

    @NonNull
    Consent getConsent() throws ProfileLoadException;

    @NonNull
    Queue getIdentityLinkQueue() throws ProfileLoadException;

    @NonNull
    Queue getUpdatesQueue() throws ProfileLoadException;

    @NonNull
    DefaultParameters getLink() throws ProfileLoadException;

    @NonNull
    Attribution getAttribution() throws ProfileLoadException;

    @NonNull
    UrlRotation getSession() throws ProfileLoadException;

    @NonNull
    Queue getEventsQueue() throws ProfileLoadException;

    @NonNull
    Queue getClicksQueue() throws ProfileLoadException;

    @NonNull
    Queue getSessionQueue() throws ProfileLoadException;

    @NonNull
    Request getInstall() throws ProfileLoadException;

    /**
     * Returns a plain boolean with no checked exception, unlike the accessors above.
     */
    boolean isConsentPending();

    boolean isConsentDeclined();

    /**
     * Takes the same four collaborators as populateInitRequest, so an implementation can rebuild
     * the outgoing request right after clearing state.
     */
    @k.e1_2
    void reset(@NonNull InitRequest initRequest, @NonNull RequestBuilder requestBuilder, @NonNull PayloadManager payloadManager, @NonNull InitOptions initOptions);

    @k.e1_2
    void resetInstall();

    void populateInitRequest(@NonNull InitRequest initRequest, @NonNull RequestBuilder requestBuilder, @NonNull PayloadManager payloadManager, @NonNull InitOptions initOptions);
}
