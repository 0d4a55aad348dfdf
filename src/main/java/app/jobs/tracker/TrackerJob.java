/*
 * A one-shot job on the worker queue that declares one prerequisite job and forwards the stored
 * token to a token sender. getToken supplies the current token from the profile's token store as
 * the job's result data. onTokenReceived drops a null token and otherwise posts the send onto the
 * environment's executor instead of sending inline. The job never retries and builds an empty
 * outcome.
 */
package app.jobs.tracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.contract.Contract;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;

import app.job.result.JobOutcomeImpl;
import app.job.result.JobOutcome;
import app.job.result.JobResultImpl;
import app.job.result.JobResult;

import java.util.Arrays;

import app.annotation.VisibleForTesting;
import app.annotation.AnyThread;
import app.annotation.WorkerThread;

import app.job.Job;
import app.job.JobApi;
import app.job.JobParameters;
import app.job.JobIds;

import app.log.Logger;
import app.logging.Logs;

import app.token.TokenSender;

/**
 * The tracker job.
 */
@AnyThread
public final class TrackerJob extends Job<JobParameters, String>
{
    @NonNull
    public static final String JOB_NAME = JobIds.TRACKER_JOB;

    /**
     * A single logger is shared by every instance and is tagged with the job name.
     */
    public static final Logger LOGGER = Logs.getInstance().buildLogger("Tracker", JOB_NAME);

    @NonNull
    @VisibleForTesting
    public final TokenSender tokenSender;

    /**
     * Creates a new tracker job.
     */
    @NonNull
    @Contract("_ -> new")
    public static JobApi create(@NonNull final TokenSender tokenSender)
    {
        return new TrackerJob(tokenSender);
    }

    public TrackerJob(
            @NonNull final TokenSender tokenSender)
    {
        // This hands the base job its name, a single prerequisite job, the one-shot type, the
        // worker queue and the shared logger.
        super(JOB_NAME,
                Arrays.asList(JobIds.PREREQUISITE_JOB),
                JobType.OneShot,
                TaskQueue.Worker,
                LOGGER);

        this.tokenSender = tokenSender;
    }

    /**
     * No setup is needed before the token is read.
     */
    @WorkerThread
    @Override
    public void onJobStarted(
            @NonNull final JobParameters jobCore)
    {

    }

    @NonNull
    @WorkerThread
    @Override
    public JobResult<String> getToken(
            @NonNull final JobParameters jobCore,
            @NonNull final JobAction initialAction)
    {
        // Wraps whatever the profile's token store currently holds as this job's result data.
        return JobResultImpl.buildWithData(jobCore.profile.getTokenStore().getToken());
    }

    @WorkerThread
    @Override
    public void onTokenReceived(
            @NonNull final JobParameters jobCore,
            @Nullable final String token,
            final boolean initStripped,
            final boolean eventStripped)
    {
        // A null token is dropped here, so the sender is never called with null.
        if (token == null) {
            return;
        }

        // The send runs later on the executor rather than on this worker thread; sendToken is the
        // only place in this class that calls the sender.
        jobCore.environment.getExecutor().post(() -> sendToken(token));
    }

    public final void sendToken(final String token) {
        tokenSender.send(token);
    }

    @NonNull
    @WorkerThread
    @Override
    public JobOutcome createJobOutcome(@NonNull final JobParameters jobCore)
    {
        return JobOutcomeImpl.build();
    }

    /**
     * A failed run is final and is never rerun.
     */
    @WorkerThread
    @Override
    public boolean isJobRetryable(@NonNull final JobParameters jobCore)
    {
        return false;
    }
}
