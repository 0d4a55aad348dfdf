/*
 * One-shot job on the worker queue that applies a single change to the payload manager: it either
 * adds a filter or switches one key on or off. Each factory fills exactly one of the two fields.
 * The change is made in execute, which doPostAction calls. The other action, init and completion
 * hooks only report complete or false, whatever the context holds.
 */
package tracker;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import action.ActionResult;
import action.ActionResults;
import action.InitResult;
import action.InitResults;

import annotation.AnyThread;
import annotation.VisibleForTesting;
import annotation.WorkerThread;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;

import contract.Contract;

import jobcontext.JobContextApi;

import jobs.BaseJob;
import jobs.JobApi;
import jobs.JobContext;
import jobs.JobIds;

import log.ClassLogger;

import logging.LogManager;

import java.util.Arrays;

@AnyThread
public final class PreferenceUpdateJob
	extends BaseJob
{
	@NonNull
	public static final String name = JobIds.PREFERENCE_UPDATE;

	public static final ClassLogger logger =
		LogManager.getInstance().buildClassLogger("Tracker", name);

	/**
	 * Set only by createSetEnabledJob, and null when the job adds a filter.
	 */
	@Nullable
	@VisibleForTesting
	public final Pair<String, Boolean> keyEnabled;

	/**
	 * Set only by createAddFilterJob. execute checks it first, so if both fields were set only the
	 * filter would be applied.
	 */
	@Nullable
	@VisibleForTesting
	public final PayloadFilter payloadFilter;

	@NonNull
	@Contract("_ -> new")
	public static JobApi createAddFilterJob(@NonNull PayloadFilter filter)
	{
		return new PreferenceUpdateJob(filter, null);
	}

	@NonNull
	@Contract("_, _ -> new")
	public static JobApi createSetEnabledJob(@NonNull String key, boolean value)
	{
		return new PreferenceUpdateJob(null, new Pair<>(key, value));
	}

	/**
	 * The PayloadFilter argument is stored in the field payloadFilter, and the Pair in the field
	 * keyEnabled. The factories set exactly one of them.
	 */
	public PreferenceUpdateJob(@Nullable final PayloadFilter filter, @Nullable final Pair<String, Boolean> keyEnabled)
	{
		// Hands BaseJob the job id, a single-element list holding the prerequisite id, OneShot,
		// the worker queue and this class's logger.
		super(name,
			  Arrays.asList(JobIds.PREREQUISITE),
			  JobType.OneShot,
			  TaskQueue.Worker,
			  logger);
		payloadFilter = filter;
		this.keyEnabled = keyEnabled;
	}

	@NonNull
	@Override
	@WorkerThread
	public ActionResult doAction(@NonNull final JobContextApi jobContext, @NonNull final JobAction action)
	{
		final JobContext context = (JobContext) jobContext;

		// Completes at once. The payload manager is changed in execute, reached from doPostAction.
		return ActionResults.complete();
	}

	@Override
	@WorkerThread
	public void doPostAction(@NonNull final JobContextApi jobContext, @Nullable final Object result, final boolean isAppStartupJob, final boolean isFirstJobOfLaunch)
	{
		// The result is cast to Void and passed along, but execute never reads it.
		execute((JobContext) jobContext, (Void) result, isAppStartupJob, isFirstJobOfLaunch);
	}

	@Override
	@WorkerThread
	public void doPreAction(@NonNull final JobContextApi jobContext)
	{
		final JobContext context = (JobContext) jobContext;

	}

	@NonNull
	@Override
	@WorkerThread
	public InitResult initialize(@NonNull final JobContextApi jobContext)
	{
		final JobContext context = (JobContext) jobContext;

		return InitResults.complete();
	}

	@Override
	@WorkerThread
	public boolean isActionComplete(@NonNull final JobContextApi jobContext)
	{
		final JobContext context = (JobContext) jobContext;

		// Returns false for any context.
		return false;
	}

	@NonNull
	@WorkerThread
	public ActionResult<Void> doJobAction(@NonNull final JobContext jobContext, @NonNull final JobAction action)
	{
		return ActionResults.complete();
	}

	@WorkerThread
	public void execute(@NonNull final JobContext jobContext, @Nullable final Void param, final boolean isAppStartupJob, final boolean isFirstJobOfLaunch)
	{
		// When neither field is set, execute does nothing and the manager is left unchanged.
		if (payloadFilter != null) {
			jobContext.payloadManager.addFilter(payloadFilter);
		} else if (keyEnabled != null) {
			// keyEnabled.second is unboxed, so a Pair with a null Boolean throws. createSetEnabledJob
			// never builds one, because it boxes a primitive.
			jobContext.payloadManager.setEnabled(keyEnabled.first, keyEnabled.second);
		}
	}

	@WorkerThread
	public void doJobPreAction(@NonNull final JobContext jobContext)
	{

	}

	@NonNull
	@WorkerThread
	public InitResult initializeJob(@NonNull final JobContext jobContext)
	{
		return InitResults.complete();
	}

	@WorkerThread
	public boolean isJobActionComplete(@NonNull final JobContext jobContext)
	{
		return false;
	}
}
