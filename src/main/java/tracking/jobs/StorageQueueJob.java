/*
 * A persistent job on the IO queue that processes the storage queue returned by session.b.b() and
 * counts attempts across runs. The method execute hands the work to nj.d_2.a with the current
 * attempt number and increments the counter when the returned pair's first flag is true; reset
 * sets it back to 1. Through c0 the job passes itself to the queue's l method, and as an o_2 it
 * receives change notifications in m. The method d0 reports whether the queue is empty.
 */
package tracking.jobs;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bq.e_2;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;
import com.kochava.core.task.internal.TaskQueue;

import hi.k_2;
import hi.l_2;

import java.util.Arrays;

import k.d1_2;
import k.d_2;
import k.e1_2;

import kj.f_2;
import kj.g_2;

import nj.n_2;
import nj.o_2;

/**
 * Processes the storage queue and runs again whenever an item is added to it.
 */

@d_2
public final class StorageQueueJob
        extends kj.c_2
        implements o_2
{
    @NonNull public static final String jobName = g_2.v;
    public static final ji.a_2 logger = lj.a_2.e().d("Tracker", jobName);

    /**
     * Starts at 1 and is changed only by execute, which increments it, and by reset, which sets it
     * back to 1.
     */
    @d1_2 public int attempts = 1;

    public StorageQueueJob()
    {
        super(jobName,
                Arrays.asList(
                        g_2.a0,
                        g_2.b0,
                        g_2.q,
                        g_2.B
                ),
                JobType.Persistent,
                TaskQueue.IO,
                logger);
    }

    /**
     * Creates a new instance of this job.
     */
    @NonNull
    @e_2("-> new")
    public static kj.d_2 create()
    {
        return new StorageQueueJob();
    }

    // Untyped entry points that forward to the typed implementations below.
    @Override
    @NonNull
    @e1_2
    public hi.o_2 O(@NonNull gi.a_2 hostParameters, @NonNull JobAction action)
    {
        return execute((f_2) hostParameters, action);
    }

    @Override
    @e1_2
    public void P(@NonNull gi.a_2 hostParameters, @Nullable Object result, boolean wasImmediate, boolean jobSuccess)
    {
        // The cast to Void allows only a null result; a non-null object throws ClassCastException.
        onResult((f_2) hostParameters, (Void) result, wasImmediate, jobSuccess);
    }

    @Override
    @e1_2
    public void Q(@NonNull gi.a_2 hostParameters)
    {
        reset((f_2) hostParameters);
    }

    @Override
    @NonNull
    @e1_2
    public l_2 c0(@NonNull gi.a_2 hostParameters)
    {
        return enqueue((f_2) hostParameters);
    }

    @Override
    @e1_2
    public boolean d0(@NonNull gi.a_2 hostParameters)
    {
        return isEmpty((f_2) hostParameters);
    }

    @e1_2
    public @NonNull hi.o_2<Void> execute(@NonNull f_2 session, @NonNull JobAction action)
    {
        // The pair's first flag decides whether this run counts: with attempts at 1 and first
        // true, the next execute passes 2; with first false, it passes 1 again.
        final Pair<Boolean, hi.o_2<Void>> result = nj.d_2.a(logger, attempts, session, session.b.b());
        if (result.first) attempts++;
        return result.second;
    }

    @e1_2
    public void onResult(@NonNull f_2 session, @Nullable Void data, boolean wasImmediate, boolean jobSuccess) {}

    @e1_2
    public void reset(@NonNull f_2 session) {
        // The next execute then passes 1 to nj.d_2.a again, as on the job's first run.
        attempts = 1;
    }

    @e1_2
    public @NonNull l_2 enqueue(@NonNull f_2 session)
    {
        // Passes this job, which implements o_2, to the storage queue's l method before returning
        // k_2.b().
        session.b.b().l(this);
        return k_2.b();
    }

    /**
     *
     * @param session
     * @return true if the storage queue has no items
     */
    @e1_2
    public boolean isEmpty(@NonNull f_2 session) {
        // Compares the queue's length with zero, so d0 is true only when the queue holds no items.
        return session.b.b().length() == 0;
    }

    // Restart the job whenever an item is added to the storage queue.
    @Override
    @e1_2
    public void m(@NonNull n_2 storageQueue, @NonNull StorageQueueChangedAction action) {
        // Every action other than Add returns early, so only additions reach i0.
        if (action != StorageQueueChangedAction.Add) {
            return;
        }
        i0();
    }
}
