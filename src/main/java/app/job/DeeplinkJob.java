/*
 * Resolves one incoming deeplink URL into a final destination and delivers it to the caller's
 * callback on the UI thread. runJob first checks whether the SDK or the smartlink payload is
 * disabled, and if so completes at once with the starting URL. Otherwise it follows redirects
 * through unwrapPath up to five times, stores instant-app data, and posts the resolved path to the
 * smartlink endpoint. From that response it queues a click payload and builds the result.
 * onJobCompleted turns whatever pair runJob produced, or null, into a DeeplinkResult, logs timing
 * diagnostics and invokes the callback, while getWaitTimeout bounds the whole run.
 */
package app.job;

import android.net.Uri;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.tracker.payload.internal.PayloadType;

import annotation.AnyThreadSafe;
import annotation.ExposedForTesting;
import annotation.JobThreadOnly;
import contract.MethodContract;
import deeplink.Deeplink;
import deeplink.DeeplinkCallback;
import deeplink.DeeplinkResult;
import jobs.Job;
import jobs.JobApi;
import jobs.Jobs;
import jobs.MockSessionTracker;
import json.ParameterValue;
import json.Parameters;
import log.Logger;
import logging.LogManager;
import network.NetworkData;
import network.NetworkRequest;
import network.NetworkRequests;
import network.ValidationResult;
import network.ValidationResults;
import payload.Payload;
import payload.Payloads;
import result.JobResult;
import result.JobResults;
import result.JobWait;
import result.JobWaits;
import util.MathUtil;
import util.ObjectUtil;
import util.TextUtil;
import util.TimeUtil;

import java.util.Arrays;

/**
 * Job whose output pairs the deeplink result with a short text saying where it came from; that
 * text is only written to the diagnostic log in onJobCompleted.
 */
@AnyThreadSafe
public final class DeeplinkJob
        extends Job<Pair<DeeplinkResult, String>>
{
    @NonNull
    public static final String jobName = Jobs.PROCESS_DEEPLINK;

    public static final Logger logger = LogManager.getInstance().buildLogger("Tracker", jobName);

    /**
     * Attempt number handed to the smartlink transmit call; onJobStarted and resetAttempt set it
     * back to 1, and no method in this class increments it.
     */
    public int attempt = 1;

    @NonNull
    @ExposedForTesting
    public final String url;

    /**
     * Caller-requested wait, in the same unit as the init-response timeouts; getWaitTimeout clamps
     * it before the framework uses it.
     */
    @ExposedForTesting
    public final long timeout;

    /**
     * Receives the final DeeplinkResult once per onJobCompleted call, always posted to the UI
     * thread through notifyListener.
     */
    @NonNull
    @ExposedForTesting
    public final DeeplinkCallback callback;

    @NonNull
    @MethodContract("_, _, _ -> new")
    public static JobApi createJob(@NonNull final String url, final long timeout, @NonNull final DeeplinkCallback callback)
    {
        return new DeeplinkJob(url, timeout, callback);
    }

    /**
     * Public entry point for the unwrap response check; it passes its arguments unchanged to
     * checkUnwrapResponse.
     */
    public static ValidationResult validateUnwrapResponse(final int attemptCount, final boolean success, final ParameterValue data)
    {
        return checkUnwrapResponse(attemptCount, success, data);
    }

    // Accepts the unwrap response only when the request succeeded
    public static ValidationResult checkUnwrapResponse(final int attemptCount, final boolean success, final ParameterValue data)
    {
        // Only the success flag decides the outcome; attemptCount and data do not affect it.
        if (!success) {
            return ValidationResults.failure();
        }
        return ValidationResults.success();
    }

    public DeeplinkJob(final String url, final long timeout, final DeeplinkCallback callback)
    {
        // One-shot job on the IO queue that runs after the deeplink prerequisite job; the blocking
        // network calls in runJob run on that queue.
        super(jobName,
              Arrays.asList(Jobs.DEEPLINK_PREREQUISITE),
              JobType.OneShot,
              TaskQueue.IO,
              logger);

        this.url = url;
        this.timeout = timeout;
        this.callback = callback;
    }

    @JobThreadOnly
    public boolean canRetry(@NonNull final MockSessionTracker tracker)
    {
        // Retries are never requested, so a failed smartlink request ends the job with a failure
        // message instead.
        return false;
    }

    @Override
    @JobThreadOnly
    public void onJobStarted(@NonNull final MockSessionTracker tracker)
    {
        // Each start begins again from attempt 1 for the transmit call.
        attempt = 1;
    }

    @Override
    @JobThreadOnly
    public boolean isRepeatable(@NonNull final MockSessionTracker tracker)
    {
        return false;
    }

    @NonNull
    @JobThreadOnly
    public JobResult<Pair<DeeplinkResult, String>> runJob(@NonNull final MockSessionTracker tracker, @NonNull final JobAction action)
    {
        // When the SDK is disabled the job still completes with data: the starting url as
        // destination and no enhanced fields, so the callback fires with the original link.
        if (tracker.profile.initResponse().getResponse().getGeneral().isSdkDisabled()) {
            logger.trace("SDK disabled, aborting");

            return JobResults.completeWithData(new Pair<DeeplinkResult, String>(
                    Deeplink.build(null, url),
                    "ignored because the sdk is disabled"));
        }

        // If the smartlink payload is disabled, abort
        if (!tracker.dataPoints.isPayloadAllowed(PayloadType.Smartlink)) {
            logger.trace("Payload disabled, aborting");

            return JobResults.completeWithData(new Pair<DeeplinkResult, String>(
                    Deeplink.build(null, url),
                    "ignored because the feature is disabled"));
        }

        // result tracks the current link through unwrapping, and originalResult stays null unless
        // at least one unwrap succeeds; that null decides whether original_path is sent and what
        // clickReferrer is stored.
        String result         = url;
        String originalResult = null;

        // At most 5 unwrap iterations
        for (int i = 0; i < 5; i++) {
            // unwrapPath may block on a network request, so isRunning is checked afterwards; if
            // the job was stopped meanwhile it completes without data and onJobCompleted falls
            // back to the starting url.
            final Pair<Boolean, String> resultPair = unwrapPath(tracker, result);
            if (!isRunning()) {
                return JobResults.complete();
            }

            final boolean unwrapped = resultPair.first;

            if (!unwrapped) {
                // Could not be unwrapped
                break;
            }

            // Record success
            logger.info("Deeplink " + result + " unwrapped successfully to " + resultPair.second);

            // Keep the original path for the request
            originalResult = url;

            // Set the newly unwrapped result to this
            result = resultPair.second;
        }

        {
            // Example: if url A redirects to B, B to C, and C cannot be unwrapped, path is C and
            // clickReferrer is A; if A itself cannot be unwrapped, path is A and clickReferrer is
            // null.
            final String path        = result;
            final String clickReferrer = originalResult;
            persistInstantAppDeeplink(tracker, path, clickReferrer);
        }

        {
            logger.trace("Has path, querying deeplinks API");

            // The smartlink request always uses the final unwrapped link as path, plus the
            // starting url as original_path when any unwrap succeeded.
            final Uri source = buildLinkUri(result, originalResult);

            // Blocking transmit bounded by the init-response networking timeout; the job may be
            // stopped while it waits, hence the isRunning check that follows.
            final NetworkData processed = Payloads.build(
                    PayloadType.Smartlink,
                    tracker.instanceState.getPayloadContext(),
                    tracker.profile.identity().getPayloadState(),
                    System.currentTimeMillis(),
                    source)
                    .transmit(tracker.instanceState.getContext(), attempt, tracker.profile.initResponse().getResponse().getNetworking().getTimeoutMillis());

            if (!isRunning()) {
                return JobResults.complete();
            }

            // On failure the result carries the unwrapped link rather than the starting url, so
            // the caller still gets the furthest destination reached.
            if (!processed.isSuccess()) {
                logger.trace("Process deeplink network request failed or timed out, not retrying");

                return JobResults.completeWithData(new Pair<>(
                        Deeplink.build(null, result),
                        "unavailable because the network request failed"));
            }

            final Parameters data = processed.getData().toParameters();

            // Queue a click to what would have been launched based on the request and app state
            {
                // getClickUrl returns an empty string when a group has no click_url, so both
                // values are always non-null here.
                final Parameters instantApp = data.getParameters("instant_app_app_link", true);
                final String            instantClickUrl = getClickUrl(instantApp);
                final Parameters app = data.getParameters("app_link", true);
                final String            clickUrl = getClickUrl(app);

                // The instant-app click url is used only when instant apps are enabled, this
                // process is an instant app, and the response gave a non-blank value; otherwise
                // the regular app_link url is queued, which queueClickUrl skips if it is empty.
                if (tracker.instanceState.isInstantAppsEnabled() && tracker.instanceState.isInstantApp() && !TextUtil.isNullOrBlank(instantClickUrl)) {
                    queueClickUrl(tracker, instantClickUrl);
                } else {
                    queueClickUrl(tracker, clickUrl);
                }
            }

            // Provide the result
            return JobResults.completeWithData(
                    new Pair<DeeplinkResult, String>(
                            Deeplink.build(data.getParameters("deeplink", true),
                                     result),
                            "from the smartlink service"));
        }
    }

    @NonNull
    public Uri buildLinkUri(@NonNull final String path, @Nullable final String original)
    {
        // Example: path C with original A gives the smartlink URL with query
        // path=C&original_path=A; Uri.Builder encodes both values.
        final Uri.Builder uriBuilder = PayloadType.Smartlink.getUrl().buildUpon();

        uriBuilder.appendQueryParameter("path", path);

        if (original != null) {
            uriBuilder.appendQueryParameter("original_path", original);
        }

        return uriBuilder.build();
    }

    /**
     * Does nothing unless instant apps are enabled and this process is an instant app; otherwise
     * it stores the link data in two places and signals a state change.
     */
    public void persistInstantAppDeeplink(@NonNull final MockSessionTracker tracker, @NonNull final String path, @Nullable final String clickReferrer)
    {
        if (!tracker.instanceState.isInstantAppsEnabled()) {
            return;
        }

        if (!tracker.instanceState.isInstantApp()) {
            return;
        }

        String deeplink;
        {
            // A saved deeplink takes priority over the launch deeplink; if neither converts to a
            // string, an empty string is stored instead of null.
            String raw = ObjectUtil.coalesce(
                    tracker.profile.identity().getSavedDeeplink(),
                    tracker.instanceState.getLaunchDeeplink()
            );
            final String parsed = ObjectUtil.asString(raw);
            deeplink = (parsed != null) ? parsed : "";
        }

        // The receive time is based on when the job was created, not on when this method runs.
        final long receivedAtMillis = TimeUtil.toTimestamp(createdTimeMillis);

        final InstantAppDeeplink deeplinkModel =
                new InstantAppDeeplink(
                        deeplink,
                        path,
                        receivedAtMillis,
                        clickReferrer
                );

        // The same model goes to the install store and to the value store so that both hold it;
        // notifyStateChanged follows both writes.
        tracker.profile.installStore().saveInstantAppDeeplink(deeplinkModel);
        tracker.dataPoints.getValueStore().setInstantAppDeeplink(deeplinkModel);
        notifyStateChanged();
        logger.trace("Persisted instant app deeplink");
    }

    @JobThreadOnly
    public void onJobCompleted(@NonNull final MockSessionTracker tracker, @Nullable final Pair<DeeplinkResult, String> pair, final boolean isAborted, final boolean isTimedOut)
    {
        DeeplinkResult result;
        {
            // pair is null when runJob completed without data, for example after the isRunning
            // checks stop it, so the starting url becomes the destination.
            if (pair != null) {
                result = pair.first;
            } else {
                result = Deeplink.build(null, url);
            }
        }

        String complete = "";
        {
            if (pair != null) {
                complete = pair.second;
            }

            // A timeout only changes the reported result message
            if (isTimedOut) {
                logger.trace("Deeplink process timed out, aborting");

                // A timeout overrides any message from runJob but keeps its result, if one was
                // produced.
                complete = "unavailable because the process request timed out";
            }
        }

        // Get the elapsed time in seconds
        final double duration     = TimeUtil.secondsSince(startTimeMillis);
        // completeTime counts from job creation, so it includes any time spent waiting for the
        // prerequisite; duration counts only from when the job started.
        final double completeTime = TimeUtil.secondsSince(createdTimeMillis);

        // The result is the original destination if it matches the start link or is empty
        boolean isOriginal;
        {
            final String startLink = url;
            final String resultLink = result.getDestination();

            isOriginal = startLink.equals(resultLink) || resultLink.isEmpty();
        }

        {
            LogManager.logDiagnostic(logger, "Completed processing a standard deeplink at " + completeTime + " seconds with a duration of " + duration + " seconds");
        }
        {
            final String message = "Deeplink result was " + (isOriginal ? "the original" : "an enhanced") + " destination";
            LogManager.logDiagnostic(logger, message);
        }
        {
            final String message = "Deeplink result was " + complete;
            LogManager.logDiagnostic(logger, message);
        }

        logger.trace("Process deeplink completed, notifying listener");
        // result is assigned in branches and so is not effectively final; this final copy lets the
        // lambda below capture it.
        final DeeplinkResult listenerResult = result;

        // The callback is posted to the UI thread instead of being called on the job thread.
        tracker.instanceState.getTaskManager().runOnUiThread(() -> notifyListener(listenerResult));
    }

    @JobThreadOnly
    public void resetAttempt(@NonNull final MockSessionTracker tracker)
    {
        attempt = 1;
    }

    @NonNull
    @JobThreadOnly
    public JobWait getWaitTimeout(@NonNull final MockSessionTracker tracker)
    {
        // Both bounds come from the deeplinks section of the init response.
        final long defaultWait = tracker.profile.initResponse().getResponse().getDeeplinks().getDefaultTimeoutMillis();
        final long maximumWait = tracker.profile.initResponse().getResponse().getDeeplinks().getMaximumTimeoutMillis();

        // Example, taking clamp as value, minimum, maximum: with default 3000 and maximum 30000, a
        // requested 500 becomes 3000, 60000 becomes 30000, and 10000 stays as it is.
        final long waitTimeout = MathUtil.clamp(timeout, defaultWait, maximumWait);

        LogManager.logDiagnostic(logger, "Processing a standard deeplink with a timeout of " + TimeUtil.millisToSeconds(waitTimeout) + " seconds");

        return JobWaits.timeout(waitTimeout);
    }

    private void notifyListener(@NonNull final DeeplinkResult result)
    {
        callback.onDeeplink(result);
    }

    public String getClickUrl(@NonNull final Parameters dataGroup)
    {
        // Returns an empty string when click_url is absent; queueClickUrl treats an empty value as
        // nothing to queue.
        return dataGroup.getString("click_url", "");
    }

    public void queueClickUrl(@NonNull final MockSessionTracker tracker, @NonNull final String url)
    {
        logger.trace("Queuing the click url");

        // When consent is restricted no click is queued, even if a url is present.
        if (tracker.profile.isConsentRestricted()) {
            logger.trace("Consent restricted, skipping");
            return;
        }

        if (url.isEmpty()) {
            logger.trace("No click url, skipping");
            return;
        }

        // A device id override takes priority over the regular device id; {type} becomes a fixed
        // id-type label.
        final String resolved = url
                .replace("{device_id}", ObjectUtil.coalesce(tracker.profile.identity().getDeviceIdOverride(), tracker.profile.identity().getDeviceId()))
                .replace("{type}", "kochava_device_id");

        // If the resolved text does not parse, Uri.EMPTY is used, so a click payload is still
        // queued.
        Uri resolvedUri = Uri.EMPTY;

        {
            final Uri parsed = ObjectUtil.optUri(resolved);
            if (parsed != null) {
                resolvedUri = parsed;
            }
        }

        final Payload payload = Payloads.build(
                PayloadType.Click,
                tracker.instanceState.getPayloadContext(),
                tracker.profile.identity().getPayloadState(),
                TimeUtil.now(),
                resolvedUri);

        // The click is only enqueued here; sending it happens later through the click queue.
        tracker.profile.clickQueue().enqueue(payload);
    }

    public boolean shouldUnwrap(@NonNull final MockSessionTracker tracker,
                                @NonNull final String path)
    {
        Boolean shouldUnwrap = null;

        {
            final Uri uri = Uri.parse(path);
            // When the kva_unwrap query parameter yields a Boolean, that value decides, whatever
            // the domain.
            final Boolean            forceSetting     = ObjectUtil.optBoolean(uri.getQueryParameter("kva_unwrap"));
            shouldUnwrap = forceSetting;

            if (shouldUnwrap != null) {
                logger.trace("Unwrap override " + (shouldUnwrap ? "enabled" : "disabled"));
                return shouldUnwrap;
            }
        }

        {
            final Uri uri = Uri.parse(path);
            final String host         = uri.getHost();
            // Without the override, a link with no host is never unwrapped; otherwise the host
            // must pass the allowed-domain check.
            if (TextUtil.isNullOrBlank(host)) {
                logger.trace("Unwrap unable to determine domain");
                return false;
            }

            shouldUnwrap = tracker.dataPoints.isUnwrapDomainAllowed(host);
        }

        logger.trace("Unwrap domain " + (shouldUnwrap ? "enabled" : "disabled"));

        return shouldUnwrap;
    }

    public Pair<Boolean, String> unwrapPath(@NonNull final MockSessionTracker tracker, @NonNull final String path)
    {
        // Both return values are (true, location) on success or (false, path) with the input
        // unchanged, so the caller's loop can always proceed.
        if (TextUtil.isNullOrBlank(path)) {
            logger.trace("Unwrap invalid path");
            return new Pair<>(false, path);
        }

        if (!shouldUnwrap(tracker, path)) {
            return new Pair<>(false, path);
        }

        final NetworkRequest getRequest =
                NetworkRequests.build(tracker.instanceState.getContext(), Uri.parse(path));

        // Redirects are not followed so that this response's Location header gives exactly one
        // hop; runJob's loop then follows further hops itself.
        getRequest.setFollowRedirects(false);

        // Single attempt; its success is judged by UnwrapValidator.
        final NetworkData networkResponse = getRequest.send(1, new UnwrapValidator(0));
        logger.debug(networkResponse.describe());

        if (!networkResponse.isSuccess()) {
            logger.trace("Unwrap network request failed");
            logger.info("Deeplink " + path + " unwrap did not succeed");
            return new Pair<>(false, path);
        }

        // Got a response
        final String location = networkResponse.getHeaders().getString("location", "");

        // A successful response without a Location header counts as not unwrapped, which ends
        // runJob's loop.
        if (TextUtil.isNullOrBlank(location)) {
            logger.trace("Unwrap unable to resolve path location from response");
            logger.info("Deeplink " + path + " unwrap did not succeed");
            return new Pair<>(false, path);
        }

        return new Pair<>(true, location);
    }
}
