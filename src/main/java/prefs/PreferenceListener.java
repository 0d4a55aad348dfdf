package prefs;

import androidx.annotation.NonNull;

import annotation.AnyThread;
import annotation.WorkerThread;

/**
 * Listener for preference changes.
 *
 * @noinspection unused
 */
@AnyThread
public interface PreferenceListener
{
	/**
	 * Invoked when a preference value changes.
	 *
	 * @param store Store emitting the change.
	 * @param key   Key that was updated.
	 */
	@WorkerThread
	void onChanged(@NonNull PreferenceStore store, @NonNull String key);
}
