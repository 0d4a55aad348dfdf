/*
 * Decides whether a start step may run now, and if not, how long to wait. The wait runs from
 * context.b.v().v().A().e() plus the delay read from context.b.o().b(). It returns f_2.b() to go
 * ahead or f_2.f with the remaining wait. Its result from u is always ei.d_2.c().
 */
package app.tracking;

import androidx.annotation.NonNull;

@k.d_2
public final class ScheduledStartJob
		extends kj.a_2
{
	@NonNull
	public static final String jobName = kj.g_2.Z;
	
	public static final ji.a_2 logger = lj.a_2.e().d("Tracker", jobName);
	
	/**
	 * Instantiates a new job.
	 *
	 * @return The new job.
	 */
	@NonNull
	public static kj.b_2 create()
	{
		return new ScheduledStartJob();
	}
	
	/**
	 * Default constructor.
	 */
	public ScheduledStartJob()
	{
		super(jobName, logger, 0);
	}
	
	@NonNull
	@Override
	public ei.g_2 w(@NonNull final kj.f_2 context)
	{
		// When context.e.a() holds, the delay is not applied at all.
		if (context.e.a()) return ei.f_2.b();
		
		final long delay = context.b.o().b();
		final long appStartTime = context.b.v().v().A().e();
		
		// For example, with a base of 2000 and a delay of 300, runAt is 2300. A current time of
		// 2100 yields a wait of 200, and 2400 yields go-ahead.
		final long runAt = appStartTime + delay;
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
