/*
 * Dependency that stays incomplete until the payload manager reports it is enabled: runJob returns
 * complete when isEnabled is true and incomplete otherwise. onRun registers this object as a
 * lifecycle listener on the payload manager. On shutdown it calls the inherited update(), and
 * onStartup does nothing. applySleep records a timing event only when sleep turns off.
 */
package tracker;

import androidx.annotation.NonNull;

import annotation.AnyThread;

import com.kochava.tracker.datapoint.internal.SdkTimingAction;

import dependency.DependencyResult;
import dependency.DependencyResults;
import dependency.DependencyStartResult;
import dependency.DependencyStartResults;

import jobs.BaseDao;
import jobs.DaoApi;
import jobs.JobContext;
import jobs.JobIds;

import log.ClassLogger;

import logging.LogManager;

@AnyThread
public final class PrivacySleepJob
	extends BaseDao
	implements TrackerLifecycleListener
{
	@NonNull
	public static final String name = JobIds.PRIVACY_SLEEP;

	public static final ClassLogger logger =
		LogManager.getInstance().buildClassLogger("Tracker", name);

	public PrivacySleepJob()
	{
		super(name, logger, 0);
	}

	@NonNull
	public static DaoApi create()
	{
		return new PrivacySleepJob();
	}

	@Override
	public void applySleep(@NonNull final JobContext jobContext, final boolean isSleeping)
	{
		if (!isSleeping) {
			// Timing is recorded only when sleep ends (isSleeping false); a true call records nothing.
			jobContext.timing.record(SdkTimingAction.PrivacySleepDisabled);
		}
	}

	@NonNull
	@Override
	public DependencyResult runJob(@NonNull final JobContext jobContext)
	{
		// Example: with the manager disabled the result is incomplete, and a later run after it is
		// enabled returns complete.
		if (jobContext.payloadManager.isEnabled()) {
			return DependencyResults.complete();
		}
		return DependencyResults.incomplete();
	}

	@Override
	public void onStartup()
	{
	}

	@Override
	public void onShutdown()
	{
		update();
	}

	@Override
	public DependencyStartResult onRun(@NonNull final JobContext jobContext)
	{
		// Register for lifecycle callbacks from the payload manager
		jobContext.payloadManager.addLifecycleListener(this);

		// Registration runs on each onRun call, so several runs register this object several
		// times.
		return DependencyStartResults.build();
	}
}
