/*
 * Removes one stored data-point value by key as a one-shot job on the worker queue, run after the
 * value prerequisite job; it has no wait, no result and empty lifecycle hooks.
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

/**
 * Unlike StoreJob, removal is not gated on consent.
 */
@AnyThreadSafe
public class RemoveJob
        extends Job<Void>
{
    @NonNull
    public static final String jobName          = Jobs.REMOVE_VALUE;
    public static final Logger logger       = LogManager.getInstance().buildLogger("Tracker", jobName);

    @NonNull
    @ExposedForTesting
    public final String key;


    @NonNull
    @MethodContract("_ -> new")
    public static JobApi createRemoveJob(@NonNull final String key)
    {
        return new RemoveJob(key);
    }

    public RemoveJob(@NonNull final String key)
    {
        // Shares the value prerequisite with StoreJob.
        super(jobName,
              Arrays.asList(Jobs.VALUE_PREREQUISITE),
              JobType.OneShot,
              TaskQueue.Worker,
              logger);

        this.key = key;
    }

    @Override
    @NonNull
    public JobResult<Void> runJob(@NonNull final MockSessionTracker tracker, @NonNull final JobAction action)
    {
        // The removal happens directly on the job thread, and the job then completes without data.
        tracker.dataPoints.remove(key);

        return JobResults.complete();
    }

    @Override
    @JobThreadOnly
    public void onJobCompleted(@NonNull final MockSessionTracker tracker, @Nullable final Void result, final boolean isAborted, final boolean isTimedOut)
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
        // Each instance removes its key once.
        return false;
    }
}
