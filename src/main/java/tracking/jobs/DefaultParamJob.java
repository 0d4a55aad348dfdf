/*
 * A one-shot job that edits a single named entry in the default event parameters. Each untyped
 * override (O, P, Q, c0, d0) casts the host parameters to f_2 and calls the matching typed method.
 * The method execute takes the set from session.b.u().G0(), edits the result of copy(), and passes
 * the edited set to b0. Apart from its two final fields the job holds no state, so reset and
 * onResult do nothing and shouldRetry always returns false.
 */
package tracking.jobs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bq.e_2;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;

import hi.k_2;
import hi.l_2;
import hi.n_2;
import hi.o_2;

import java.util.Arrays;

import k.d1_2;
import k.d_2;
import k.e1_2;

import kj.f_2;
import kj.g_2;

/**
 * Sets or clears a default event parameter.
 */
@d_2
public final class DefaultParamJob
        extends kj.c_2
{
    @NonNull public static final String jobName = g_2.S;
    @NonNull public static final String queueName = g_2.c0;
    public static final ji.a_2 logger = lj.a_2.e().d("Tracker", jobName);

    @NonNull @d1_2 public final String paramName;
    /**
     * A null value means the entry is removed rather than set.
     */
    @Nullable @d1_2 public final ii.d_2 paramValue;

    public DefaultParamJob(String paramName, ii.d_2 paramValue)
    {
        super(jobName,
                queueName,
                Arrays.asList(
                        g_2.y
                ),
                JobType.OneShot,
                TaskQueue.Worker,
                logger,
                0);
        this.paramName = paramName;
        this.paramValue = paramValue;
    }

    /**
     * Creates a new instance of this job.
     * @param paramName name of the default event parameter
     * @param paramValue value to set, or null to clear the parameter
     */
    @NonNull
    @e_2("_, _-> new")
    public static kj.d_2 create(@NonNull String paramName, @Nullable ii.d_2 paramValue)
    {
        return new DefaultParamJob(paramName, paramValue);
    }

    // Untyped entry points that forward to the typed implementations below.
    @Override
    @NonNull
    @e1_2
    public o_2 O(@NonNull gi.a_2 hostParameters, @NonNull JobAction action)
    {
        // The cast throws ClassCastException if the host passes anything other than an f_2; every
        // override below relies on the same cast.
        return execute((f_2) hostParameters, action);
    }

    @Override
    @e1_2
    public void P(@NonNull gi.a_2 hostParameters, @Nullable Object result, boolean wasImmediate, boolean jobSuccess)
    {
        // Casting to Void lets only null through, so any non-null result object would throw
        // ClassCastException here.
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
        return complete((f_2) hostParameters);
    }

    @Override
    @e1_2
    public boolean d0(@NonNull gi.a_2 hostParameters)
    {
        return shouldRetry((f_2) hostParameters);
    }

    @e1_2
    public @NonNull
    o_2<Void> execute(@NonNull f_2 session, @NonNull JobAction action) {
        // The change is made on the result of copy() and takes effect only through the b0 call
        // after the branch.
        ii.f_2 parameters = session.b.u().G0().copy();
        // For example, create("level", v) with a non-null v stores v under "level" through y,
        // while create("level", null) removes "level".
        if (paramValue != null) {
            logger.C("Set default event parameter with name " + paramName);
            parameters.y(paramName, paramValue);
        } else {
            logger.C("Cleared default event parameter with name " + paramName);
            parameters.remove(paramName);
        }
        session.b.u().b0(parameters);
        return n_2.b();
    }

    @e1_2
    public boolean shouldRetry(@NonNull f_2 session) {
        // A failed run of this job is never retried.
        return false;
    }

    @e1_2
    public @NonNull
    l_2 complete(@NonNull f_2 session) {
        return k_2.b();
    }

    @e1_2
    public void reset(@NonNull f_2 session) {
    }

    @e1_2
    public void onResult(@NonNull f_2 session, @Nullable Void data, boolean wasImmediate, boolean jobSuccess) {
    }
}
