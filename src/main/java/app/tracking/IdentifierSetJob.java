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

/**
 * One-shot Worker job carrying a single identifier change. The name and value are final, so each
 * change needs a new instance.
 */
@k.d_2
public final class IdentifierSetJob
		extends kj.c_2
{
	@NonNull
	public static final String jobName = kj.g_2.F;
	
	public static final ji.a_2 logger = lj.a_2.e().d("Tracker", jobName);
	
	/**
	 * The custom device identifier's name.
	 */
	@NonNull
	@d1_2
	public final String identifierName;
	
	/**
	 * The custom device identifier's value, or {@code null} to remove it.
	 */
	@Nullable
	@d1_2
	public final ii.d_2 identifierValue;
	
	/**
	 * Instantiates a custom device identifier job, given the specified arguments.
	 *
	 * @param identifierName  The custom device identifier's name.
	 * @param identifierValue The custom device identifier's value, or {@code null} to remove it.
	 * @return The new job.
	 */
	@NonNull
	@bq.e_2("_, _ -> new")
	public static kj.d_2 create(@NonNull final String identifierName, @Nullable final ii.d_2 identifierValue)
	{
		return new IdentifierSetJob(identifierName, identifierValue);
	}
	
	public IdentifierSetJob(final String identifierName, final ii.d_2 identifierValue)
	{
		super(jobName, Arrays.asList(kj.g_2.x), JobType.OneShot, TaskQueue.Worker, logger);
		this.identifierName = identifierName;
		this.identifierValue = identifierValue;
	}
	
	@NonNull
	@Override
	public o_2 O(@NonNull final gi.a_2 context, @NonNull final JobAction action)
	{
		return applyIdentifier((kj.f_2) context, action);
	}
	
	@NonNull
	public o_2<Void> applyIdentifier(@NonNull final kj.f_2 context, @NonNull final JobAction action)
	{
		// Don't allow changes while we are restricted by consent.
		if (context.b.g()) {
			logger.C("Consent restricted, ignoring");
			return n_2.b();
		}
		
		// The object read here is the one mutated below and handed back through h().
		final ii.f_2 identifiers = context.b.o().J();
		
		// Store the identifier / remove it.
		if (identifierValue != null) {
			// Only the name goes into the log. The value is never written there.
			logger.C("Set custom device identifier with name " + identifierName);
			identifiers.y(identifierName, identifierValue);
		} else {
			logger.C("Cleared custom device identifier with name " + identifierName);
			identifiers.remove(identifierName);
		}
		
		// h() runs after both the set and the remove branch, so a removal is written back just as
		// a set is.
		context.b.o().h(identifiers);
		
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
		// J() is read again after the write, and that result is passed to d.x().h. Under consent
		// restriction it is the unchanged set.
		context.d.x().h(context.b.o().J());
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
		// No setup is needed before applyIdentifier runs.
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
		// Always false, so the job never reports itself complete here.
		return false;
	}
}
