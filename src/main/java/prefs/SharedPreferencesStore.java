package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import annotation.AnyThread;
import annotation.WorkerThread;

import com.applovin.impl.p9_2;

import contract.Contract;

import json.JsonValue;
import json.Parameters;

import task.TaskManager;

import util.ObjectUtil;

import java.util.List;

/**
 * {@link PreferenceStore} implementation using {@link SharedPreferences}.
 *
 * @noinspection unused
 */
@AnyThread
public final class SharedPreferencesStore implements PreferenceStore, SharedPreferences.OnSharedPreferenceChangeListener
{
	/**
	 * Shared preferences backing this store.
	 */
	@NonNull
	public final SharedPreferences preferences;

	/**
	 * Task manager for executing listener callbacks.
	 */
	@NonNull
	public final TaskManager taskQueue;

	/**
	 * List of change listeners.
	 */
	@NonNull
	public final List<PreferenceListener> listeners = p9_2.a();

	/**
	 * Indicates whether the store is currently listening for preference changes.
	 */
	public boolean listening = false;

	/**
	 * Indicates whether the store has been closed.
	 */
	public volatile boolean closed = false;

	/**
	 * Creates a named shared preferences store.
	 *
	 * @param context   Application context.
	 * @param taskQueue Task manager used for executing asynchronous callbacks.
	 * @param name      Preferences name.
	 * @return New store.
	 */
	@WorkerThread
	@NonNull
	@Contract("_, _, _ -> new")
	public static PreferenceStore createNamed(@NonNull final Context context, @NonNull final TaskManager taskQueue, @NonNull final String name)
	{
		// MODE_PRIVATE limits the file to this app. Android caches one SharedPreferences instance
		// per name, so stores built for the same name share data but keep separate listener lists
		// and closed flags.
		return new SharedPreferencesStore(context.getSharedPreferences(name, Context.MODE_PRIVATE), taskQueue);
	}

	/**
	 * Creates a default-named shared preferences store.
	 *
	 * @param context   Application context.
	 * @param taskQueue Task manager used for executing asynchronous callbacks.
	 * @return New store.
	 */
	@WorkerThread
	@NonNull
	@Contract("_, _ -> new")
	public static PreferenceStore createDefault(@NonNull final Context context, @NonNull final TaskManager taskQueue)
	{
		// This is the file name that PreferenceManager.getDefaultSharedPreferences uses, so this
		// store sees the same values.
		return new SharedPreferencesStore(context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE), taskQueue);
	}

	/**
	 * @param preferences Source preferences.
	 * @param taskQueue   Task manager.
	 */
	public SharedPreferencesStore(@NonNull final SharedPreferences preferences, @NonNull final TaskManager taskQueue)
	{
		// Nothing is registered here; the change listener is attached only when the first listener
		// is added.
		this.preferences = preferences;
		this.taskQueue = taskQueue;
	}

	/**
	 * Resets the store state and optionally clears persisted data.
	 *
	 * @param clearBackingStore True to clear stored values.
	 */
	@Override
	public synchronized void reset(final boolean clearBackingStore)
	{
		// Reset is one-way: nothing sets closed back to false. Afterwards writes and listener
		// changes are ignored, but reads still return stored values.
		listeners.clear();

		// See if the listener is enabled
		if (listening) {
			// The listening flag keeps register and unregister paired, so a store that never had
			// listeners does not unregister.
			preferences.unregisterOnSharedPreferenceChangeListener(this);
			listening = false;
		}

		// See if we wish to clear out all preference
		if (clearBackingStore) {
			// apply() empties the in-memory map at once and writes to disk later.
			preferences.edit().clear().apply();
		}

		// Set 'closed' to stop operations
		closed = true;
	}

	/**
	 * Clears all values from the store.
	 */
	@Override
	public synchronized void clearAll()
	{
		// See if it is closed
		if (closed) {
			return;
		}

		// When closed, the clear is silently skipped.
		preferences.edit().clear().apply();
	}

	/**
	 * Stores a long value.
	 *
	 * @param key   Preference key.
	 * @param value Value to persist.
	 */
	@Override
	public synchronized void putLong(@NonNull final String key, final long value)
	{
		// See if it is closed
		if (closed) {
			return;
		}

		// apply() makes the value visible to getAll() at once; the disk write happens later.
		preferences.edit().putLong(key, value).apply();
	}

	/**
	 * Retrieves a JSON value.
	 *
	 * @param key          Preference key.
	 * @param defaultValue When true, a value is always returned even if missing.
	 * @return JSON value or null.
	 */
	@Nullable
	@Contract("_,true -> !null")
	@Override
	public synchronized JsonValue getJson(@NonNull final String key, final boolean defaultValue)
	{
		// Reads go through getAll() so type conversion is left to ObjectUtil; the typed
		// SharedPreferences getters throw ClassCastException on a type mismatch.
		return ObjectUtil.optJsonValue(ObjectUtil.optString(preferences.getAll().get(key)), defaultValue);
	}

	/**
	 * Retrieves a JSON value or returns the provided fallback.
	 *
	 * @param key          Preference key.
	 * @param defaultValue Fallback when missing.
	 * @return Stored JSON or fallback.
	 */
	@Nullable
	@Contract("_,!null -> !null")
	@Override
	public synchronized JsonValue getJsonOrDefault(@NonNull final String key, @Nullable final JsonValue defaultValue)
	{
		// Whenever parsing yields null, the caller's fallback is returned.
		final JsonValue retValue = ObjectUtil.parseJsonValue(ObjectUtil.optString(preferences.getAll().get(key)));
		return retValue != null ? retValue : defaultValue;
	}

	/**
	 * Retrieves a double stored as a raw long.
	 *
	 * @param key          Preference key.
	 * @param defaultValue Fallback value.
	 * @return Double value or fallback.
	 */
	@Nullable
	@Contract("_,!null -> !null")
	@Override
	public synchronized Double getDouble(@NonNull final String key, @Nullable final Double defaultValue)
	{
		final Double retValue;
		// Pairs with putDouble: the stored long holds the double's raw bits. A value written
		// with putLong is reinterpreted too, so putLong(k, 1) reads back as 4.9E-324.
		final Long temp = ObjectUtil.optLong(preferences.getAll().get(key));
		// Example: 4607182418800017408 decodes to 1.0.
		retValue = temp == null ? null : Double.longBitsToDouble(temp);
		return retValue != null ? retValue : defaultValue;
	}

	/**
	 * Retrieves a {@link Parameters} value.
	 *
	 * @param key          Preference key.
	 * @param defaultValue Fallback value.
	 * @return Stored value or fallback.
	 */
	@Nullable
	@Contract("_,!null -> !null")
	@Override
	public synchronized Parameters getArrayOrDefault(@NonNull final String key, @Nullable final Parameters defaultValue)
	{
		final Parameters retValue = ObjectUtil.parseParameters(ObjectUtil.optString(preferences.getAll().get(key)));
		return retValue != null ? retValue : defaultValue;
	}

	/**
	 * Retrieves a string value.
	 *
	 * @param key          Preference key.
	 * @param defaultValue Fallback value.
	 * @return String value or fallback.
	 */
	@Nullable
	@Contract("_,!null -> !null")
	@Override
	public synchronized String getString(@NonNull final String key, @Nullable final String defaultValue)
	{
		// A non-string stored under this key goes through optString rather than the typed getter.
		final String retValue = ObjectUtil.optString(preferences.getAll().get(key));
		return retValue != null ? retValue : defaultValue;
	}

	/**
	 * Stores an integer value.
	 *
	 * @param key   Preference key.
	 * @param value Value to persist.
	 */
	@Override
	public synchronized void putInt(@NonNull final String key, final int value)
	{
		// See if it is closed
		if (closed) {
			return;
		}

		preferences.edit().putInt(key, value).apply();
	}

	/**
	 * Stores a string value.
	 *
	 * @param key   Preference key.
	 * @param value Value to persist.
	 */
	@Override
	public synchronized void putString(@NonNull final String key, @NonNull final String value)
	{
		// See if it is closed
		if (closed) {
			return;
		}

		preferences.edit().putString(key, value).apply();
	}

	/**
	 * Stores a JSON value.
	 *
	 * @param key   Preference key.
	 * @param value JSON to persist.
	 */
	@Override
	public synchronized void putJson(@NonNull final String key, @NonNull final JsonValue value)
	{
		// See if it is closed
		if (closed) {
			return;
		}

		// JSON is stored as its text form and parsed again by getJson and getJsonOrDefault.
		preferences.edit().putString(key, value.toString()).apply();
	}

	/**
	 * Checks whether the key exists.
	 *
	 * @param key Preference key.
	 * @return True when a value exists.
	 */
	@Override
	public synchronized boolean contains(@NonNull final String key)
	{
		// Like the getters, this ignores closed.
		return preferences.contains(key);
	}

	/**
	 * Adds a change listener.
	 *
	 * @param listener Listener to add.
	 */
	@Override
	public synchronized void addListener(@NonNull final PreferenceListener listener)
	{
		// See if it is closed
		if (closed) {
			return;
		}

		// Removing first keeps at most one copy of a listener and moves a re-added one to the end
		// of the notification order.
		listeners.remove(listener);
		listeners.add(listener);

		// Start listening if necessary
		if (!listening) {
			// Android holds preference listeners weakly, so notifications continue only while this
			// store is strongly referenced elsewhere.
			preferences.registerOnSharedPreferenceChangeListener(this);
			listening = true;
		}
	}

	/**
	 * Returns the number of stored keys.
	 *
	 * @return Count of preferences.
	 */
	@Contract(pure = true)
	@Override
	public synchronized int length()
	{
		// Counts every key in the file, including keys written through other stores with the same
		// name.
		return preferences.getAll().size();
	}

	/**
	 * Retrieves a boolean value.
	 *
	 * @param key          Preference key.
	 * @param defaultValue Fallback value.
	 * @return Boolean value or fallback.
	 */
	@Nullable
	@Contract("_,!null -> !null")
	@Override
	public synchronized Boolean getBoolean(@NonNull final String key, @Nullable final Boolean defaultValue)
	{
		final Boolean retValue = ObjectUtil.optBoolean(preferences.getAll().get(key));
		return retValue != null ? retValue : defaultValue;
	}

	/**
	 * Retrieves a {@link Parameters} value.
	 *
	 * @param key          Preference key.
	 * @param defaultValue When true, a value is always returned even if missing.
	 * @return Stored value or null.
	 */
	@Nullable
	@Contract("_,true -> !null")
	@Override
	public synchronized Parameters getArray(@NonNull final String key, final boolean defaultValue)
	{
		return ObjectUtil.optParameters(ObjectUtil.optString(preferences.getAll().get(key)), defaultValue);
	}

	/**
	 * Retrieves a long value.
	 *
	 * @param key          Preference key.
	 * @param defaultValue Fallback value.
	 * @return Long value or fallback.
	 */
	@Nullable
	@Contract("_,!null -> !null")
	@Override
	public synchronized Long getLong(@NonNull final String key, @Nullable final Long defaultValue)
	{
		final Long retValue = ObjectUtil.optLong(preferences.getAll().get(key));
		return retValue != null ? retValue : defaultValue;
	}

	/**
	 * Handles preference changes and notifies listeners.
	 *
	 * @param sharedPreferences Source preferences.
	 * @param key               Changed key, null when the preferences were cleared (API 30+).
	 */
	@Override
	public synchronized void onSharedPreferenceChanged(@NonNull final SharedPreferences sharedPreferences, @Nullable final String key)
	{
		// See if it is closed, or a clear (no callback at all before R, which listeners expect)
		if (closed || key == null) {
			return;
		}

		// Android calls this on the main thread. The posted task iterates this list, not the
		// field, and the listeners run on taskQueue.
		final List<PreferenceListener> localList = ObjectUtil.copyList(listeners);

		// See if it is empty
		if (localList.isEmpty()) {
			// No task is posted when nobody is listening.
			return;
		}

		// Pass processing to the task manager
		taskQueue.post(() -> {
			// See if it is closed
			if (closed) {
				// Checked again because reset may run between posting and execution; volatile
				// makes that write visible here without the lock.
				return;
			}

			for (final PreferenceListener listener : localList) {
				// Runs outside the store's lock, so listeners may call back into the store.
				listener.onChanged(this, key);
			}
		});
	}

	/**
	 * Checks whether the stored value matches the provided value type.
	 *
	 * @param key   Preference key.
	 * @param value Value to compare.
	 * @return True when values match.
	 */
	@Contract(pure = true)
	@Override
	public synchronized boolean matchesValue(@NonNull final String key, @NonNull final Object value)
	{
		// Each branch reads the key with a null fallback, so a missing key is compared as null.
		if (value instanceof String) {
			return ObjectUtil.isEqual(value, getString(key, null));
		} else if (value instanceof Boolean) {
			return ObjectUtil.isEqual(value, getBoolean(key, null));
		} else if (value instanceof Integer) {
			return ObjectUtil.isEqual(value, getInt(key, null));
		} else if (value instanceof Long) {
			return ObjectUtil.isEqual(value, getLong(key, null));
		} else if (value instanceof Float) {
			return ObjectUtil.isEqual(value, getFloat(key, null));
		} else if (value instanceof Double) {
			// Goes through getDouble so the raw-bit encoding is decoded before comparing.
			return ObjectUtil.isEqual(value, getDouble(key, null));
		} else if (value instanceof JsonValue) {
			return ObjectUtil.isEqual(value, getJsonOrDefault(key, null));
		} else if (value instanceof Parameters) {
			return ObjectUtil.isEqual(value, getArrayOrDefault(key, null));
		}

		// Value types without a branch never match.
		return false;
	}

	/**
	 * Stores a boolean value.
	 *
	 * @param key   Preference key.
	 * @param value Value to persist.
	 */
	@Override
	public synchronized void putBoolean(@NonNull final String key, final boolean value)
	{
		// See if it is closed
		if (closed) {
			return;
		}

		preferences.edit().putBoolean(key, value).apply();
	}

	/**
	 * Removes a listener from the store.
	 *
	 * @param listener Listener to remove.
	 */
	@Override
	public synchronized void removeListener(@NonNull final PreferenceListener listener)
	{
		// See if it is closed
		if (closed) {
			return;
		}

		listeners.remove(listener);

		// Stop listening if needed
		if (listeners.isEmpty() && listening) {
			// Unregistered only when the last listener leaves; a later addListener registers
			// again.
			preferences.unregisterOnSharedPreferenceChangeListener(this);
			listening = false;
		}
	}

	/**
	 * Removes a key from the store.
	 *
	 * @param key Preference key.
	 */
	@Override
	public synchronized void remove(@NonNull final String key)
	{
		// See if it is closed
		if (closed) {
			return;
		}

		preferences.edit().remove(key).apply();
	}

	/**
	 * Retrieves a float value.
	 */
	@Nullable
	@Override
	@Contract("_,!null -> !null")
	public synchronized Float getFloat(@NonNull final String key, @Nullable final Float defaultValue)
	{
		final Float retValue = ObjectUtil.optFloat(preferences.getAll().get(key));
		return retValue != null ? retValue : defaultValue;
	}

	/**
	 * Stores a double value.
	 */
	@Override
	public synchronized void putDouble(@NonNull final String key, final double value)
	{
		// See if it is closed
		if (closed) {
			return;
		}

		// Doubles are stored as long because sharedpreferences do not contain double T.T

		final long longValue = Double.doubleToRawLongBits(value);
		// Raw bits let every double round-trip exactly, including -0.0 and NaN bit patterns.
		// Example: 1.0 is stored as 4607182418800017408.
		preferences.edit().putLong(key, longValue).apply();
	}

	/**
	 * Stores a float value.
	 */
	@Override
	public synchronized void putFloat(@NonNull final String key, final float value)
	{
		// See if it is closed
		if (closed) {
			return;
		}

		preferences.edit().putFloat(key, value).apply();
	}

	/**
	 * Stores a {@link Parameters} value as its string form.
	 */
	@Override
	public synchronized void putArray(@NonNull final String key, @NonNull final Parameters value)
	{
		// See if it is closed
		if (closed) {
			return;
		}

		// Stored as text and parsed again by getArrayOrDefault and getArray.
		preferences.edit().putString(key, value.toString()).apply();
	}

	/**
	 * Retrieves an integer value.
	 */
	@Nullable
	@Override
	@Contract("_,!null -> !null")
	public synchronized Integer getInt(@NonNull final String key, @Nullable final Integer defaultValue)
	{
		final Integer retValue = ObjectUtil.optInt(preferences.getAll().get(key));
		return retValue != null ? retValue : defaultValue;
	}
}
