/*
 * Holds the tracker's persisted profile: seven record stores backed by one shared preference
 * store, and six persistent queues, all created and loaded in initialize. The accessors,
 * setEnabled, the consent checks and the reset and populate methods first call waitForLoad(5000L)
 * and then work under the static LOCK. This gives them a consistent view of the fields that
 * initialize assigns under the same lock. populateInitRequest copies identity, install, consent
 * and rotation-URL privacy settings into a request builder, init options and a payload manager.
 * reset and resetInstall clear parts of the profile, and reset finishes by repopulating the
 * request.
 */
package app.telemetry;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kochava.core.profile.internal.ProfileLoadException;
import com.kochava.tracker.payload.internal.PayloadType;
import com.kochava.tracker.privacy.consent.internal.ConsentState;

import org.jetbrains.annotations.Contract;

import java.util.ArrayList;
import java.util.List;

import app.tracking.PendingState;
import body.RequestBody;
import config.Config;
import error.Error;
import init.RotationUrl;
import install.RequestConfig;
import instance.InitRequest;
import log.Logger;
import logging.LogFactory;
import metadata.Metadata;
import options.InitOptions;
import params.ParametersFactory;
import payload.RequestBuilder;
import persist.PersistentQueue;
import persist.PrivacyUtil;
import persist.Queue;
import prefs.PreferenceStore;
import prefs.SharedPreferencesStore;
import profile.BaseController;
import response.Response;
import tracker.PayloadManager;
import util.Time;
import util.Utils;

@k.d_2
public final class ProfileController
        extends BaseController implements ProfileApi
{
    @NonNull
    public static final Logger LOG =
            LogFactory.getInstance().createLogger("Tracker", "Profile");
    /**
     * Static, so it is shared by every ProfileController instance; reset nests resetInstall and
     * populateInitRequest inside its own synchronized block, which works because Java monitors are
     * reentrant.
     */
    @NonNull
    public final static Object LOCK = new Object();
    /**
     * Start time handed to the identity, session and consent stores when initialize builds them.
     */
    public final long initTime;

    /**
     * The record and queue fields are marked non-null but are assigned only in initialize; between
     * construction and initialize they are null.
     */
    @NonNull
    public ProfileSettings settings;
    @NonNull
    public DeviceInfo identity;
    @NonNull
    public DefaultParameters link;
    @NonNull
    public UrlRotation session;
    @NonNull
    public Request install;
    @NonNull
    public Attribution attribution;
    @NonNull
    public Consent consent;

    @NonNull
    public Queue eventsQueue;
    @NonNull
    public Queue clicksQueue;
    @NonNull
    public Queue updatesQueue;
    @NonNull
    public Queue sessionQueue;
    @NonNull
    public Queue identityLinkQueue;
    @NonNull
    public Queue tokenQueue;

    /**
     * Single preference store behind all seven records; setEnabled passes its flag to
     * storage.reset as well as to each record.
     */
    @NonNull
    public PreferenceStore storage;

    /**
     * Only stores the arguments and does no loading; the profile fields stay unset until
     * initialize runs.
     */
    public ProfileController(@NonNull Context context, @NonNull Config config, long initTime) {
        super(context, config);
        this.initTime = initTime;
    }

    @NonNull
    @Contract(pure = true, value = "_, _, _ -> new")
    public static ProfileApi create(@NonNull Context context, @NonNull Config config, long initTime) {
        return new ProfileController(context, config, initTime);
    }

    @Override
    public void setEnabled(boolean enabled) throws ProfileLoadException {
        waitForLoad(5000L);
        synchronized (LOCK) {
            identity.setEnabled(enabled);
            session.setEnabled(enabled);
            install.setEnabled(enabled);
            attribution.setEnabled(enabled);
            settings.setEnabled(enabled);
            consent.setEnabled(enabled);
            link.setEnabled(enabled);

            storage.reset(enabled);

            eventsQueue.setEnabled(enabled);
            updatesQueue.setEnabled(enabled);
            identityLinkQueue.setEnabled(enabled);
            tokenQueue.setEnabled(enabled);
            sessionQueue.setEnabled(enabled);
            clicksQueue.setEnabled(enabled);
        }
    }

    @NonNull
    public final List<PayloadType> getSuppressedPayloadTypes(@NonNull RotationUrl rotationUrl) {
        final List<PayloadType> list = new ArrayList<>();

        if (!rotationUrl.getSessionConfig().isEnabled()) {
            list.add(PayloadType.SessionBegin);
            list.add(PayloadType.SessionEnd);
        }

        if (!rotationUrl.getPushTokenConfig().isEnabled()) {
            list.add(PayloadType.PushTokenAdd);
            list.add(PayloadType.PushTokenRemove);
        }

        if (!rotationUrl.getUpdateConfig().isAllowed()) {
            list.add(PayloadType.Update);
        }

        if (!rotationUrl.getAttributionConfig().isEnabled()) {
            list.add(PayloadType.GetAttribution);
        }

        return list;
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public Queue getEventsQueue() throws ProfileLoadException {
        waitForLoad(5000L);
        synchronized (LOCK) {
            return eventsQueue;
        }
    }

    @k.e1_2
    @Override
    public void populateInitRequest(@NonNull InitRequest initRequest,
                                    @NonNull RequestBuilder requestPayloadBuilder,
                                    @NonNull PayloadManager payloadManager,
                                    @NonNull InitOptions initOptions) {
        waitForLoad(5000L);
        synchronized (LOCK) {
            // Most privacy, URL and init-token values below come from this one rotation URL
            // reference.
            final RotationUrl rotationUrl = session.getRotationUrl();
            // The outgoing device id is built from the stored user id together with this request's
            // app GUID, so it changes if either input changes.
            final String kochavaDeviceId = Utils.combine(identity.getUserId(), initRequest.getAppGuid());

            requestPayloadBuilder.getDeviceData().setKochavaDeviceId(kochavaDeviceId);
            requestPayloadBuilder.getDeviceData().setAppVersion(identity.getAppVersion());
            requestPayloadBuilder.getDeviceData().setInitToken(Utils.orDefault(rotationUrl.getInitConfig().getToken(), null));

            // State
            requestPayloadBuilder.getDeviceData().setState(install.getState());
            requestPayloadBuilder.setAdIdEnabled(rotationUrl.getPrivacy().getAdIdEnabled());
            requestPayloadBuilder.setDeviceIdEnabled(rotationUrl.getPrivacy().getDeviceIdEnabled());
            requestPayloadBuilder.setSuppressedPayloadTypes(getSuppressedPayloadTypes(rotationUrl));
            requestPayloadBuilder.setSharingAllowed(rotationUrl.getPrivacy().getSharingAllowed());
            requestPayloadBuilder.setPartyInfo(rotationUrl.getPrivacy().getFirstParty(), rotationUrl.getPrivacy().getThirdParty());
            requestPayloadBuilder.setDomains(rotationUrl.getPrivacy().getDomains());
            requestPayloadBuilder.getDeviceData().setLastSeenTime(identity.getLastSeenTime());
            requestPayloadBuilder.getDeviceData().setSessionToken(settings.getInitToken());
            requestPayloadBuilder.getDeviceData().setHeaders(install.getHeaders());
            requestPayloadBuilder.getDeviceData().setFailure(install.getFailure());

            requestPayloadBuilder.getInstallData().setError(install.getError());
            requestPayloadBuilder.getInstallData().setResponse(install.getResponse());
            requestPayloadBuilder.getInstallData().setMetadata(install.getMetadata());
            requestPayloadBuilder.getInstallData().setRequestBody(install.getRequestBody());
            requestPayloadBuilder.getInstallData().setParameters(install.getParameters());
            requestPayloadBuilder.getDeviceData().setOptions(install.getOptions());
            requestPayloadBuilder.getInstallData().setCancelled(install.isCancelled());

            initOptions.setBaseUrl(rotationUrl.getUrlsConfig().getBaseUrl());
            // setInitOverrideUrls is static on PayloadType, so the URLs set here are not tied to
            // this request's builder.
            PayloadType.setInitOverrideUrls(rotationUrl.getUrlsConfig().getOverrideUrls());

            // Filters
            payloadManager.setFilters(rotationUrl.getPrivacy().getFilters());
            payloadManager.setEnabled("_alat", install.isCancelled());
            // Reads isLimited from the builder's install data after the install fields above have
            // been copied in.
            payloadManager.setEnabled("_dlat", requestPayloadBuilder.getInstallData().isLimited());
            // Keys and payload types are read after the filters and the _alat and _dlat flags are
            // set.
            requestPayloadBuilder.setKeys(payloadManager.getKeys());
            requestPayloadBuilder.setPayloadTypes(payloadManager.getPayloadTypes());

            // Gdpr
            requestPayloadBuilder.setGdprGranted(rotationUrl.getPrivacy().getGdpr().isGranted());
            // Consent state combines the rotation URL's GDPR granted and required flags with the
            // stored consent state and its update time.
            requestPayloadBuilder.setConsentState(PrivacyUtil.create(
                    rotationUrl.getPrivacy().getGdpr().isGranted(),
                    rotationUrl.getPrivacy().getGdpr().isRequired(),
                    consent.getState(),
                    consent.getUpdatedTime()));
            // Enables the _gdpr key exactly when isConsentPending returns true; that call waits
            // and re-enters LOCK again.
            payloadManager.setEnabled("_gdpr", isConsentPending());

            // Token
            if (session.isRotationUrlUsable()) {
                requestPayloadBuilder.getDeviceData().setPushToken(session.getRotationUrl().getExpiry().getValue());
            }
            else {
                requestPayloadBuilder.getDeviceData().setPushToken(null);
            }

            requestPayloadBuilder.setReady(session.isReady());
        }
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public ProfileSettings getSettings() throws ProfileLoadException {
        waitForLoad(5000L);
        synchronized (LOCK) {
            return settings;
        }
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public Queue getSessionQueue() throws ProfileLoadException {
        waitForLoad(5000L);
        synchronized (LOCK) {
            return sessionQueue;
        }
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public Queue getClicksQueue() throws ProfileLoadException {
        waitForLoad(5000L);
        synchronized (LOCK) {
            return clicksQueue;
        }
    }

    @Override
    public boolean isConsentDeclined() {
        waitForLoad(5000L);
        synchronized (LOCK) {
            final boolean gdprGrantedFromUrl = session.getRotationUrl().getPrivacy().getGdpr().isGranted();
            final boolean gdprRequiredFromUrl = session.getRotationUrl().getPrivacy().getGdpr().isRequired();
            final boolean isDeclined = consent.getState() == ConsentState.DECLINED;

            return gdprGrantedFromUrl && gdprRequiredFromUrl && isDeclined;
        }
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public Queue getTokenQueue() throws ProfileLoadException {
        waitForLoad(5000L);
        synchronized (LOCK) {
            return tokenQueue;
        }
    }

    @k.e1_2
    @Override
    public void reset(@NonNull InitRequest initRequest,
                      @NonNull RequestBuilder requestPayloadBuilder,
                      @NonNull PayloadManager payloadManager,
                      @NonNull InitOptions initOptions) {

        waitForLoad(5000L);
        synchronized (LOCK) {
            LOG.info("Resetting the Kochava Device ID such that this will look like a new device");

            identity.setDebug(false);
            identity.setAdvertisingId(null);
            session.setRotationUrlExpiry(0L);
            session.setRotationUrlUpdateTime(0L);
            session.setRotationUrlRotated(false);
            requestPayloadBuilder.getDeviceData().reset();

            // resetInstall clears the updates and identity-link queues, while this method clears
            // the token, events, session and clicks queues, so the two together cover all six
            // queues.
            resetInstall();
            // Duration, state, options and parameters are reset here rather than in resetInstall,
            // so a plain resetInstall keeps them.
            install.setDuration(0L);
            install.setState(new PendingState());
            install.setOptions(ParametersFactory.create());
            install.setParameters(ParametersFactory.create());

            tokenQueue.clear();
            settings.setIdentityLink(ParametersFactory.create());
            settings.setSessionActive(false);
            settings.setLastSessionTime(0L);

            eventsQueue.clear();
            sessionQueue.clear();
            clicksQueue.clear();

            // Runs last so the builder reflects the cleared values; it re-enters the LOCK already
            // held here.
            populateInitRequest(initRequest, requestPayloadBuilder, payloadManager, initOptions);
        }
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public Consent getConsent() throws ProfileLoadException {
        waitForLoad(5000L);
        synchronized (LOCK) {
            return consent;
        }
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public DeviceInfo getIdentity() throws ProfileLoadException {
        waitForLoad(5000L);
        synchronized (LOCK) {
            return identity;
        }
    }

    @k.e1_2
    @Override
    public void resetInstall() {
        waitForLoad(5000L);
        synchronized (LOCK) {
            LOG.info("Resetting the install such that it will be sent again");

            // One timestamp is shared by all four expiry checks below.
            final long now = Time.now(context);

            install.setTimeout(0L);
            install.setPayload(null);
            install.setSent(false);
            install.setConfig(new RequestConfig());

            updatesQueue.clear();

            install.setExtraParameters(ParametersFactory.create());
            install.setUploaded(false);

            identityLinkQueue.clear();

            final Error error = install.getError();
            // An entry is dropped when it is invalid, or when its expiry is positive and earlier
            // than now; an expiry of zero or less never expires. Example: with now 2000, a valid
            // entry expiring at 1500 is dropped, while one with expiry 0 or 2500 is kept.
            if (error != null && (!error.isValid() || (error.getExpiry() > 0 && error.getExpiry() < now))) {
                install.setError(null);
            }

            final Response response = install.getResponse();
            if (response != null && (!response.isValid() || (response.getExpiry() > 0 && response.getExpiry() < now))) {
                install.setResponse(null);
            }

            final Metadata metadata = install.getMetadata();
            if (metadata != null && (!metadata.isValid() || (metadata.getExpiry() > 0 && metadata.getExpiry() < now))) {
                install.setMetadata(null);
            }

            final RequestBody requestBody = install.getRequestBody();
            if (requestBody != null && (!requestBody.isValid() || (requestBody.getExpiry() > 0 && requestBody.getExpiry() < now))) {
                install.setRequestBody(null);
            }
        }
    }

    @Override
    public boolean isConsentPending() {
        waitForLoad(5000L);
        synchronized (LOCK) {
            final boolean gdprGrantedFromUrl = session.getRotationUrl().getPrivacy().getGdpr().isGranted();
            final boolean gdprRequiredFromUrl = session.getRotationUrl().getPrivacy().getGdpr().isRequired();
            final boolean isDeclined = consent.getState() == ConsentState.DECLINED;
            final boolean isUnanswered = consent.getState() == ConsentState.NOT_ANSWERED;

            return gdprGrantedFromUrl && gdprRequiredFromUrl && (isDeclined || isUnanswered);
        }
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public Request getInstall() throws ProfileLoadException {
        waitForLoad(5000L);
        synchronized (LOCK) {
            return install;
        }
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public Queue getIdentityLinkQueue() throws ProfileLoadException {
        waitForLoad(5000L);
        synchronized (LOCK) {
            return identityLinkQueue;
        }
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public Queue getUpdatesQueue() throws ProfileLoadException {
        waitForLoad(5000L);
        synchronized (LOCK) {
            return updatesQueue;
        }
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public DefaultParameters getLink() throws ProfileLoadException {
        waitForLoad(5000L);
        synchronized (LOCK) {
            return link;
        }
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public UrlRotation getSession() throws ProfileLoadException {
        waitForLoad(5000L);
        synchronized (LOCK) {
            return session;
        }
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public Attribution getAttribution() throws ProfileLoadException {
        waitForLoad(5000L);
        synchronized (LOCK) {
            return attribution;
        }
    }

    @k.e1_2
    @Override
    public void initialize()
    {
        final PreferenceStore store =
                SharedPreferencesStore.createNamed(context, config, "com.kochava.tracker.tracker.profile");
        final PersistentQueue eventsQueue =
                new PersistentQueue(context, config, "com.kochava.tracker.tracker.profile.events_queue", 100);
        final PersistentQueue updatesQueue =
                new PersistentQueue(context, config, "com.kochava.tracker.tracker.profile.updates_queue", 100);
        final PersistentQueue identityLinkQueue =
                new PersistentQueue(context, config, "com.kochava.tracker.tracker.profile.identitylink_queue", 100);
        final PersistentQueue tokenQueue =
                new PersistentQueue(context, config, "com.kochava.tracker.tracker.profile.token_queue", 100);
        final PersistentQueue sessionQueue =
                new PersistentQueue(context, config, "com.kochava.tracker.tracker.profile.session_queue", 100);
        final PersistentQueue clicksQueue =
                new PersistentQueue(context, config, "com.kochava.tracker.tracker.profile.clicks_queue", 100);

        // Identity, session and consent also receive initTime; install, attribution, settings and
        // link get only the store.
        final DeviceInfo identity = new DeviceInfoStore(store, initTime);
        final UrlRotation session = new SessionStore(store, initTime);
        final Request install = new InstallStore(store);
        final Attribution attribution = new AttributionStore(store);
        final ProfileSettings settings = new ProfileSettingsStore(store);
        final Consent consent = new ConsentStore(store, initTime);
        final DefaultParameters link = new DefaultParameterStore(store);

        synchronized (LOCK) {
            this.storage = store;
            this.eventsQueue = eventsQueue;
            this.updatesQueue = updatesQueue;
            this.identityLinkQueue = identityLinkQueue;
            this.tokenQueue = tokenQueue;
            this.sessionQueue = sessionQueue;
            this.clicksQueue = clicksQueue;

            this.identity = identity;
            this.session = session;
            this.install = install;
            this.attribution = attribution;
            this.settings = settings;
            this.consent = consent;
            this.link = link;

            // Records load only after every field is assigned, and before the migration, which
            // reads the loaded identity, install and settings.
            this.identity.load();
            this.session.load();
            this.install.load();
            this.attribution.load();
            this.settings.load();
            this.consent.load();
            this.link.load();

            if (this.identity.isDebug()) {
                // Only when debugging do migrations happen
                Migrator.migrate(context, initTime, this.identity, this.install, this.settings);
            }
        }
    }
}
