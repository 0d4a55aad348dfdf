/*
 * Decides whether a start step may run now, and if not, how long to wait. The wait is measured
 * from a time read from the context.b.r() queue plus an offset read from context.b.v().v().A(). It
 * returns f_2.b() to go ahead, f_2.e() while the queue still holds entries, or f_2.f with the
 * remaining wait. Its result from u is always ei.d_2.c().
 */
package app.tracking;

import androidx.annotation.NonNull;

@k.d_2
public final class DelayedStartJob
		extends kj.a_2
{
	@NonNull
	public static final String jobName = kj.g_2.b0;
	
	public static final ji.a_2 logger = lj.a_2.e().d("Tracker", jobName);
	
	/**
	 * Instantiates a new job.
	 *
	 * @return The new job.
	 */
	@NonNull
	public static kj.b_2 create()
	{
		return new DelayedStartJob();
	}
	
	/**
	 * Default constructor.
	 */
	public DelayedStartJob()
	{
		super(jobName, logger, 0);
	}
	
	@NonNull
	@Override
	public ei.g_2 w(@NonNull final kj.f_2 context)
	{
		// Once context.e.a() holds, the wait is skipped and the step goes ahead immediately.
		if (context.e.a()) return ei.f_2.b();
		if (context.b.r().length() > 0) return ei.f_2.e();
		
		final long startTime = context.b.r().f();
		// For example, with a start time of 1000 and an offset of 500, runAt is 1500. If
		// vi.j_2.b() returns 1200, the job waits 300. If it returns 1600, the job goes ahead.
		final long runAt = startTime + context.b.v().v().A().e();
		
		if (vi.j_2.b() > runAt) return ei.f_2.b();
		return ei.f_2.f(runAt - vi.j_2.b());
	}
	
	@Override
	public ei.e_2 u(@NonNull final gi.a_2 context)
	{
		return getResult((kj.f_2) context);
	}
	
	public ei.e_2 getResult(@NonNull final kj.f_2 context)
	{
		return ei.d_2.c();
	}
}
