/*
 * Manager that holds payload filters, reports payload types, keys and an enabled state, toggles
 * single keys on or off, and keeps TrackerLifecycleListener registrations.
 */
package tracker;

import androidx.annotation.NonNull;

import annotation.AnyThread;

import com.kochava.tracker.payload.internal.PayloadType;

import java.util.List;

@AnyThread
public interface PayloadManager
{
	void setFilters(@NonNull List<PayloadFilter> filters);

	boolean isEnabled();

	@NonNull
	List<PayloadType> getPayloadTypes();

	@NonNull
	List<String> getKeys();

	void addFilter(@NonNull PayloadFilter filter);

	void addLifecycleListener(@NonNull TrackerLifecycleListener listener);

	void removeLifecycleListener(@NonNull TrackerLifecycleListener listener);

	void setEnabled(@NonNull final String key, final boolean enabled);

	void shutdown();
}
