package app.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;

import job.JobIds;
import jobresult.JobOutcome;
import jobresult.JobOutcomes;
import jobresult.JobResult;
import jobresult.JobResults;

import java.util.Arrays;

import k.d1_2;
import k.e1_2;

/*
App Limit Ad Tracking Job
 * Takes a value for whether the user opted out of advertising
 * Updates the global opt out states
*/
@k.d_2
public final class AppLimitAdTrackingJob extends job.Job
{
    @NonNull
    @bq.e_2("_ -> new")
    public static job.JobApi create(final boolean limited)
    {
        // Each call builds a new job that holds the requested value.
        return new AppLimitAdTrackingJob(limited);
    }
    
    
    @NonNull
    public static final String jobName = JobIds.APP_LIMIT_AD_TRACKING;
    
    public static final log.Logger logger = logging.Logging.getInstance().buildLogger("Tracker", jobName);
    
    @d1_2
    public final boolean limitAdTracking;
    
    
    public AppLimitAdTrackingJob(final boolean limited)
    {
        // A one-shot job on the worker queue that lists the prerequisite job id.
        super(jobName, Arrays.asList(JobIds.APP_LIMIT_AD_TRACKING_PREREQUISITE), JobType.OneShot, TaskQueue.Worker, logger);
        limitAdTracking = limited;
    }
    
    
    @NonNull
    @e1_2
    @Override
    public JobResult doAction(@NonNull final jobcore.JobParamsApi jobContext, @NonNull final JobAction action)
    {
        // Cast so that we can use the callbacks defined with this object rather than a generic one
        return applyLimitAdTracking((job.JobParams)jobContext, action);
    }
    
    
    @e1_2
    @Override
    public void prepare(@NonNull final jobcore.JobParamsApi jobContext)
    {
        // Cast so that we can use the callbacks defined with this object rather than a generic one
        onPrepare((job.JobParams)jobContext);
    }
    
    
    @NonNull
    @e1_2
    @Override
    public JobOutcome createResult(@NonNull final jobcore.JobParamsApi jobContext)
    {
        // Cast so that we can use the callbacks defined with this object rather than a generic one
        return createResultFor((job.JobParams)jobContext);
    }
    
    
    @e1_2
    @Override
    public boolean shouldRun(@NonNull final jobcore.JobParamsApi jobContext)
    {
        // Cast so that we can use the callbacks defined with this object rather than a generic one
        return shouldRunFor((job.JobParams)jobContext);
    }
    
    
    @e1_2
    @Override
    public void handleResult(@NonNull final jobcore.JobParamsApi jobContext, @Nullable final Object result, final boolean justFinished, final boolean runAborted)
    {
        // Cast so that we can use the callbacks defined with this object rather than a generic one
        onResult((job.JobParams)jobContext, (Void)result, justFinished, runAborted);
    }
    
    
    @e1_2
    public void onPrepare(@NonNull final job.JobParams jobContext)
    {
    }
    
    
    @NonNull
    @e1_2
    public JobOutcome createResultFor(@NonNull final job.JobParams jobContext)
    {
        // No job-specific data is produced, so the default outcome is returned.
        return JobOutcomes.defaultOutcome();
    }
    
    
    @e1_2
    public boolean shouldRunFor(@NonNull final job.JobParams jobContext)
    {
        // This always returns false, whatever the context.
        return false;
    }
    
    
    /**
     * The result is always null because its type is Void.
     */
    @e1_2
    public void onResult(@NonNull final job.JobParams jobContext, @Nullable final Void result, final boolean justFinished, final boolean runAborted)
    {
    }
    
    
    @NonNull
    @e1_2
    public JobResult<Void> applyLimitAdTracking(@NonNull final job.JobParams jobContext, @NonNull final JobAction action)
    {
        // Equal values mean nothing changes: no updates are made and the stored time is not
        // refreshed.
        if(jobContext.profile.privacy().isAppLimitAdTracking() == limitAdTracking) {
            logger.debug("App Limit Ad Tracking value did not change, ignoring");
            return JobResults.complete();
        }
        
        // The live tracking state is updated before the profile, and the profile write comes last
        // because the check above reads the profile.
        jobContext.instance.adTracking().updateAppLimitAdTracking(limitAdTracking);
        jobContext.profile.privacy().setAppLimitAdTracking(limitAdTracking);
        // The time is stored only when the value actually changes, so it marks the most recent
        // change.
        jobContext.profile.privacy().setAppLimitAdTrackingTime(util.TimeUtil.now());
        return JobResults.complete();
    }
}
