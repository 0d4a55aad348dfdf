/*
 * Writes one key/value pair into the data-point value store as a one-shot job on the worker queue,
 * after the value prerequisite job. runJob skips the write when consent is restricted and
 * completes without data in both cases. The lifecycle hooks are empty, no wait is set, and the job
 * is not repeatable.
 */
package app.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;

import annotation.AnyThreadSafe;
import annotation.ExposedForTesting;
import annotation.JobThreadOnly;
import contract.MethodContract;
import jobs.Job;
import jobs.JobApi;
import jobs.Jobs;
import jobs.MockSessionTracker;
import log.Logger;
import logging.LogManager;
import result.JobResult;
import result.JobResults;
import result.JobWait;
import result.JobWaits;

import java.util.Arrays;

@AnyThreadSafe
public final class StoreJob
        extends Job<Void>
{
    /**
     * Name also passed to the superclass and used as the logger's tag.
     */
    @NonNull public static final String jobName = Jobs.STORE_VALUE;

    public static final Logger logger = LogManager.getInstance().buildLogger("Tracker", jobName);

    @NonNull
    @ExposedForTesting
    public final String key;

    /**
     * A null value is passed to the value store as it is.
     */
    @Nullable
    @ExposedForTesting
    public final String value;

    @NonNull
    @MethodContract("_, _ -> new")
    public static JobApi createStoreJob(@NonNull final String key, @Nullable final String value)
    {
        return new StoreJob(key, value);
    }

    public StoreJob(@NonNull final String key, @Nullable final String value)
    {
        // Shares the value prerequisite with RemoveJob.
        super(jobName,
              Arrays.asList(Jobs.VALUE_PREREQUISITE),
              JobType.OneShot,
              TaskQueue.Worker,
              logger);

        this.key = key;
        this.value = value;
    }

    @Override
    @NonNull
    public JobResult<Void> runJob(@NonNull final MockSessionTracker tracker, @NonNull final JobAction action)
    {
        // With consent restricted the value is dropped silently, and the job still completes
        // normally.
        if (tracker.profile.isConsentRestricted()) {
            logger.trace("Consent restricted, ignoring");
            return JobResults.complete();
        }

        // The write happens directly on the job thread.
        tracker.dataPoints.getValueStore().put(key, value);

        return JobResults.complete();
    }

    @Override
    @JobThreadOnly
    public void onJobCompleted(@NonNull final MockSessionTracker tracker, @Nullable final Void aVoid, final boolean isAborted,
                               final boolean isTimedOut)
    {

    }

    @Override
    @JobThreadOnly
    public void onJobStarted(@NonNull final MockSessionTracker tracker)
    {
    }

    @Override
    @NonNull
    @JobThreadOnly
    public JobWait getWaitTimeout(@NonNull final MockSessionTracker tracker)
    {
        // The framework is told not to wait on this job.
        return JobWaits.none();
    }

    @Override
    @JobThreadOnly
    public boolean isRepeatable(@NonNull final MockSessionTracker tracker)
    {
        return false;
    }

    /**
     * Empty; not one of the overridden framework hooks.
     */
    @JobThreadOnly
    public void handleJobCompleted(@NonNull final MockSessionTracker tracker, @Nullable final Void aVoid, final boolean isAborted,
                                   final boolean isTimedOut)
    {
    }

    @JobThreadOnly
    public void handleJobStarted(@NonNull final MockSessionTracker tracker)
    {
    }

    @NonNull
    @JobThreadOnly
    public JobWait getImmediateWait(@NonNull final MockSessionTracker tracker)
    {
        // Returns the same value as getWaitTimeout.
        return JobWaits.none();
    }

    @JobThreadOnly
    public boolean isRetryAllowed(@NonNull final MockSessionTracker tracker)
    {
        // Always reports that retries are not allowed.
        return false;
    }
}
