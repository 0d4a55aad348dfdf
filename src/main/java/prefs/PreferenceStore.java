package prefs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import annotation.AnyThread;

import contract.Contract;

import json.JsonValue;
import json.Parameters;

/**
 * High-level preference storage API.
 *
 * @noinspection unused
 */
@AnyThread
public interface PreferenceStore
{
	/**
	 * Resets the store state and optionally clears persisted data.
	 *
	 * @param clearBackingStore True to clear stored values.
	 */
	void reset(boolean clearBackingStore);

	/**
	 * Clears all values from the store.
	 */
	void clearAll();

	/**
	 * Retrieves an integer value.
	 *
	 * @param key          Preference key.
	 * @param defaultValue Fallback value.
	 * @return Stored integer or fallback.
	 */
	@Nullable
	@Contract("_,!null -> !null")
	Integer getInt(@NonNull String key, @Nullable Integer defaultValue);

	/**
	 * Stores a long value.
	 *
	 * @param key   Preference key.
	 * @param value Value to persist.
	 */
	void putLong(@NonNull String key, long value);

	/**
	 * Retrieves a JSON value.
	 *
	 * @param key          Preference key.
	 * @param defaultValue When true, a value is always returned even if missing.
	 * @return JSON value or null.
	 */
	@Nullable
	@Contract("_,true -> !null")
	JsonValue getJson(@NonNull String key, boolean defaultValue);

	/**
	 * Retrieves a JSON value or returns the provided fallback.
	 *
	 * @param key          Preference key.
	 * @param defaultValue Fallback when missing.
	 * @return Stored JSON or fallback.
	 */
	@Nullable
	@Contract("_,!null -> !null")
	JsonValue getJsonOrDefault(@NonNull String key, @Nullable JsonValue defaultValue);

	/**
	 * Retrieves a double stored as a raw long.
	 *
	 * @param key          Preference key.
	 * @param defaultValue Fallback value.
	 * @return Double value or fallback.
	 */
	@Nullable
	@Contract("_,!null -> !null")
	Double getDouble(@NonNull String key, @Nullable Double defaultValue);

	/**
	 * Retrieves a {@link Parameters} value.
	 *
	 * @param key          Preference key.
	 * @param defaultValue Fallback value.
	 * @return Stored value or fallback.
	 */
	@Nullable
	@Contract("_,!null -> !null")
	Parameters getArrayOrDefault(@NonNull String key, @Nullable Parameters defaultValue);

	/**
	 * Retrieves a float value.
	 *
	 * @param key          Preference key.
	 * @param defaultValue Fallback value.
	 * @return Float value or fallback.
	 */
	@Nullable
	@Contract("_,!null -> !null")
	Float getFloat(@NonNull String key, @Nullable Float defaultValue);

	/**
	 * Retrieves a string value.
	 *
	 * @param key          Preference key.
	 * @param defaultValue Fallback value.
	 * @return String value or fallback.
	 */
	@Nullable
	@Contract("_,!null -> !null")
	String getString(@NonNull String key, @Nullable String defaultValue);

	/**
	 * Stores an integer value.
	 *
	 * @param key   Preference key.
	 * @param value Value to persist.
	 */
	void putInt(@NonNull String key, int value);

	/**
	 * Stores a string value.
	 *
	 * @param key   Preference key.
	 * @param value Value to persist.
	 */
	void putString(@NonNull String key, @NonNull String value);

	/**
	 * Stores a JSON value.
	 *
	 * @param key   Preference key.
	 * @param value JSON to persist.
	 */
	void putJson(@NonNull String key, @NonNull JsonValue value);

	/**
	 * Checks whether the key exists.
	 *
	 * @param key Preference key.
	 * @return True when a value exists.
	 */
	boolean contains(@NonNull String key);

	/**
	 * Adds a change listener.
	 *
	 * @param listener Listener to add.
	 */
	void addListener(@NonNull PreferenceListener listener);

	/**
	 * Returns the number of stored keys.
	 *
	 * @return Count of preferences.
	 */
	@Contract(pure = true)
	int length();

	/**
	 * Retrieves a boolean value.
	 *
	 * @param key          Preference key.
	 * @param defaultValue Fallback value.
	 * @return Boolean value or fallback.
	 */
	@Nullable
	@Contract("_,!null -> !null")
	Boolean getBoolean(@NonNull String key, @Nullable Boolean defaultValue);

	/**
	 * Retrieves a {@link Parameters} value.
	 *
	 * @param key          Preference key.
	 * @param defaultValue When true, a value is always returned even if missing.
	 * @return Stored value or null.
	 */
	@Nullable
	@Contract("_,true -> !null")
	Parameters getArray(@NonNull String key, boolean defaultValue);

	/**
	 * Retrieves a long value.
	 *
	 * @param key          Preference key.
	 * @param defaultValue Fallback value.
	 * @return Long value or fallback.
	 */
	@Nullable
	@Contract("_,!null -> !null")
	Long getLong(@NonNull String key, @Nullable Long defaultValue);

	/**
	 * Checks whether the stored value matches the provided value type.
	 *
	 * @param key   Preference key.
	 * @param value Value to compare.
	 * @return True when values match.
	 */
	@Contract(pure = true)
	boolean matchesValue(@NonNull String key, @NonNull Object value);

	/**
	 * Stores a boolean value.
	 *
	 * @param key   Preference key.
	 * @param value Value to persist.
	 */
	void putBoolean(@NonNull String key, boolean value);

	/**
	 * Removes a listener from the store.
	 *
	 * @param listener Listener to remove.
	 */
	void removeListener(@NonNull PreferenceListener listener);

	/**
	 * Removes a key from the store.
	 *
	 * @param key Preference key.
	 */
	void remove(@NonNull String key);

	/**
	 * Stores a float value.
	 *
	 * @param key   Preference key.
	 * @param value Value to persist.
	 */
	void putFloat(@NonNull String key, float value);

	/**
	 * Stores a double by converting to raw long bits.
	 *
	 * @param key   Preference key.
	 * @param value Value to persist.
	 */
	void putDouble(@NonNull String key, double value);

	/**
	 * Stores a {@link Parameters} value.
	 *
	 * @param key   Preference key.
	 * @param value Value to persist.
	 */
	void putArray(@NonNull String key, @NonNull Parameters value);
}
