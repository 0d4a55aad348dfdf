/*
 * Sets or clears one named custom value held by the job, as a one-shot job on the worker task
 * queue. The job action reads the current collection from context.b.o().v0(), puts or removes
 * valueName in it, and writes it back through t. After success, the collection is read from the
 * same store again and passed to context.d.d(). Each framework override casts the generic context
 * to kj.f_2 and delegates to a named method. That cast throws ClassCastException for any other
 * context type.
 */
package app.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;

import hi.n_2;
import hi.o_2;

import java.util.Arrays;

import k.d1_2;
import k.e1_2;

@k.d_2
public final class CustomValueSetJob
		extends kj.c_2
{
	@NonNull
	public static final String jobName = kj.g_2.G;
	
	public static final ji.a_2 logger = lj.a_2.e().d("Tracker", jobName);
	
	/**
	 * The custom value's name.
	 */
	@NonNull
	@d1_2
	public final String valueName;
	
	/**
	 * The custom value, or {@code null} to remove it.
	 */
	@Nullable
	@d1_2
	public final ii.d_2 value;
	
	/**
	 * Instantiates a custom value job, given the specified arguments.
	 *
	 * @param valueName The custom value's name.
	 * @param value     The custom value, or {@code null} to remove it.
	 * @return The new job.
	 */
	@NonNull
	@bq.e_2("_, _ -> new")
	public static kj.d_2 create(@NonNull final String valueName, @Nullable final ii.d_2 value)
	{
		// Each call builds a new instance. The name and the value (possibly null) are captured as
		// final fields, so a job never changes what it applies.
		return new CustomValueSetJob(valueName, value);
	}
	
	public CustomValueSetJob(final String valueName, final ii.d_2 value)
	{
		// OneShot job run on TaskQueue.Worker. The list passed to the superclass holds the single
		// entry kj.g_2.x.
		super(jobName, Arrays.asList(kj.g_2.x), JobType.OneShot, TaskQueue.Worker, logger);
		this.valueName = valueName;
		this.value = value;
	}
	
	@NonNull
	@Override
	public o_2 O(@NonNull final gi.a_2 context, @NonNull final JobAction action)
	{
		return applyValue((kj.f_2) context, action);
	}
	
	@NonNull
	public o_2<Void> applyValue(@NonNull final kj.f_2 context, @NonNull final JobAction action)
	{
		// The collection is edited in place below and then handed back to t, so both branches end
		// in the same write.
		final ii.f_2 values = context.b.o().v0();
		
		// Store the value / remove it.
		if (value != null) {
			// A non-null value wins. The log message carries the name only, never the value.
			logger.C("Set custom value with name " + valueName);
			values.y(valueName, value);
		} else {
			logger.C("Cleared custom value with name " + valueName);
			values.remove(valueName);
		}
		
		// The write runs after either branch, so a removal is stored the same way as a put.
		context.b.o().t(values);
		
		return n_2.b();
	}
	
	@e1_2
	@Override
	public void P(@NonNull final gi.a_2 context, @Nullable final Object data, final boolean fromExecutor, final boolean undelayed)
	{
		onJobSuccess((kj.f_2) context, (Void) data, fromExecutor, undelayed);
	}
	
	@e1_2
	public void onJobSuccess(@NonNull final kj.f_2 context, @Nullable final Void data, final boolean fromExecutor, final boolean undelayed)
	{
		// This reads the collection back from the store rather than using the job's fields, so the
		// receiver gets what was actually stored.
		context.d.d().t(context.b.o().v0());
	}
	
	@e1_2
	@Override
	public void Q(@NonNull final gi.a_2 context)
	{
		resetJob((kj.f_2) context);
	}
	
	@e1_2
	public void resetJob(@NonNull final kj.f_2 context)
	{
	}
	
	@NonNull
	@e1_2
	@Override
	public hi.l_2 c0(@NonNull final gi.a_2 context)
	{
		return startJob((kj.f_2) context);
	}
	
	@NonNull
	@e1_2
	public hi.l_2 startJob(@NonNull final kj.f_2 context)
	{
		return hi.k_2.b();
	}
	
	@e1_2
	@Override
	public boolean d0(@NonNull final gi.a_2 context)
	{
		return isJobComplete((kj.f_2) context);
	}
	
	@e1_2
	public boolean isJobComplete(@NonNull final kj.f_2 context)
	{
		// Always false.
		return false;
	}
}
