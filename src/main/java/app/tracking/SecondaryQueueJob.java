/*
 * Drains the storage queue at context.b.s() as a persistent job on the IO task queue, with its own
 * sequence kept apart from any other job's. Starting the job subscribes it to that queue. Each Add
 * event afterwards calls i0(). Each run passes the queue and the current sequence to nj.d_2.a,
 * whose reply decides both the result and whether the counter advances. The job is complete only
 * while s() has length 0, and a reset returns the sequence to 1.
 */
package app.tracking;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;
import com.kochava.core.task.internal.TaskQueue;

import java.util.Arrays;

import k.d1_2;
import k.e1_2;

import nj.n_2;
import nj.o_2;

@k.d_2
public final class SecondaryQueueJob
		extends kj.c_2
		implements o_2
{
	@NonNull
	public static final String jobName = kj.g_2.r;
	
	public static final ji.a_2 logger = lj.a_2.e().d("Tracker", jobName);
	
	/**
	 * Drives the sequence number.
	 */
	@d1_2
	public int sequence = 1;
	
	/**
	 * Instantiates a new job.
	 *
	 * @return The secondary queue instance.
	 */
	@bq.e_2("-> new")
	@NonNull
	public static kj.d_2 create()
	{
		return new SecondaryQueueJob();
	}
	
	/**
	 * Default constructor.
	 */
	public SecondaryQueueJob()
	{
		// Persistent job on TaskQueue.IO. The list passed to the superclass holds the single entry
		// kj.g_2.B.
		super(jobName, Arrays.asList(kj.g_2.B), JobType.Persistent, TaskQueue.IO, logger);
	}
	
	@NonNull
	@e1_2
	@Override
	public hi.o_2 O(@NonNull final gi.a_2 context, @NonNull final JobAction action)
	{
		return processQueue((kj.f_2) context, action);
	}
	
	@NonNull
	@e1_2
	public hi.o_2<Void> processQueue(@NonNull final kj.f_2 context, @NonNull final JobAction action)
	{
		// The returned Pair carries a Boolean first, telling whether the number was used, and the
		// run's result second. For example, with sequence 3, a true first makes the next run pass
		// 4. A false first passes 3 again.
		final Pair result = nj.d_2.a(logger, sequence, context, context.b.s());
		// A null first would throw NullPointerException on unboxing.
		if ((Boolean) result.first) sequence++;
		return (hi.o_2<Void>) result.second;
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
	}
	
	@e1_2
	@Override
	public void Q(@NonNull final gi.a_2 context)
	{
		resetSequence((kj.f_2) context);
	}
	
	@e1_2
	public void resetSequence(@NonNull final kj.f_2 context)
	{
		// Besides the increment above, this is the only write to the field, so numbering restarts
		// at 1 after each reset.
		sequence = 1;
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
		// Subscribing here is what routes queue changes to m(). A job that was never started does
		// not react to additions.
		context.b.s().l(this);
		return hi.k_2.b();
	}
	
	@e1_2
	@Override
	public boolean d0(@NonNull final gi.a_2 context)
	{
		return isQueueEmpty((kj.f_2) context);
	}
	
	@e1_2
	public boolean isQueueEmpty(@NonNull final kj.f_2 context)
	{
		// Only the length of s() decides completion, so the job stays incomplete while any item
		// remains.
		return context.b.s().length() == 0;
	}
	
	@e1_2
	@Override
	public void m(@NonNull final n_2 storage, @NonNull final StorageQueueChangedAction changedAction)
	{
		// Changes other than Add return early. Only new items wake the job.
		if (changedAction != StorageQueueChangedAction.Add) return;
		i0();
	}
}
