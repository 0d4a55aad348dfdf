/*
 * Drains the storage queue at context.b.r() as a persistent job on the IO task queue, numbering
 * each processed item with an in-memory sequence. On start, the job registers itself as listener
 * on that queue. Each Add event then triggers i0(). Each run hands the queue and the current
 * sequence to nj.d_2.a, which decides both the result and whether the number advances. The job
 * counts as complete only while the queue length is 0. A reset puts the sequence back to 1.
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
public final class PrimaryQueueJob
		extends kj.c_2
		implements o_2
{
	@NonNull
	public static final String jobName = kj.g_2.t;
	
	public static final ji.a_2 logger = lj.a_2.e().d("Tracker", jobName);
	
	/**
	 * Drives the sequence number.
	 */
	@d1_2
	public int sequence = 1;
	
	/**
	 * Instantiates a new job.
	 *
	 * @return The primary queue instance.
	 */
	@bq.e_2("-> new")
	@NonNull
	public static kj.d_2 create()
	{
		return new PrimaryQueueJob();
	}
	
	/**
	 * Default constructor.
	 */
	public PrimaryQueueJob()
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
		// The Pair's first element is a Boolean deciding whether the sequence moves on, and its
		// second element is this run's result. For example, with sequence 1, a true first gives 2
		// for the next run. A false first keeps 1, so the same number is passed again.
		final Pair result = nj.d_2.a(logger, sequence, context, context.b.r());
		// Unboxing the Boolean throws NullPointerException if first is null.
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
		// Only this method and the increment above change the field, so after a reset the next
		// processed item is numbered 1.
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
		// Registering here ties queue events to m(). Without it, additions would not trigger i0().
		context.b.r().l(this);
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
		// Completion depends only on the queue being empty, not on the sequence.
		return context.b.r().length() == 0;
	}
	
	@e1_2
	@Override
	public void m(@NonNull final n_2 storage, @NonNull final StorageQueueChangedAction changedAction)
	{
		// Only Add wakes the job. Other change actions, such as removals made while processing,
		// are ignored.
		if (changedAction != StorageQueueChangedAction.Add) return;
		i0();
	}
}
