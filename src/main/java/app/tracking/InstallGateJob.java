/*
 * Gates a step on several stored flags. It returns ei.f_2.e() to hold and ei.f_2.b() to proceed,
 * and its result from u is always ei.d_2.e(). Both context.b.v().X() and context.b.o().n0() must
 * be true. When context.b.o().x() is also true, a further check applies.
 */
package app.tracking;

import androidx.annotation.NonNull;

import com.kochava.tracker.payload.internal.PayloadType;

@k.d_2
public final class InstallGateJob
		extends kj.a_2
{
	@NonNull
	public static final String jobName = kj.g_2.W;
	
	public static final ji.a_2 logger = lj.a_2.e().d("Tracker", jobName);
	
	/**
	 * Instantiates a new job.
	 *
	 * @return The new job.
	 */
	@NonNull
	public static kj.b_2 create()
	{
		return new InstallGateJob();
	}
	
	/**
	 * Default constructor.
	 */
	public InstallGateJob()
	{
		super(jobName, logger, 0);
	}
	
	@NonNull
	@Override
	public ei.g_2 w(@NonNull final kj.f_2 context)
	{
		// These two checks are independent. If either flag is false, the gate holds before
		// anything else is read.
		if (!context.b.v().X()) return ei.f_2.e();
		if (!context.b.o().n0()) return ei.f_2.e();
		
		// Only under this flag is the third condition needed. It passes if either the flag from
		// context.b.v().v().x().i() is set or context.f.c() contains PayloadType.Install, and
		// holds only when both are absent.
		if (context.b.o().x()) {
			final boolean hasInitReturned = context.b.v().v().x().i();
			final boolean hasInstall = context.f.c().contains(PayloadType.Install);
			
			if (!hasInitReturned && !hasInstall) return ei.f_2.e();
		}
		
		return ei.f_2.b();
	}
	
	@Override
	public ei.e_2 u(@NonNull final gi.a_2 context)
	{
		return getResult((kj.f_2) context);
	}
	
	public ei.e_2 getResult(@NonNull final kj.f_2 context)
	{
		return ei.d_2.e();
	}
}
