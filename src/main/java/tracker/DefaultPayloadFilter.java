/*
 * Represents one named payload filter: a sleep flag plus arrays of payload-type strings and plain
 * keys. It can be built empty, from arguments, or from Parameters by fromJson, and toJson writes
 * the same four field names back out. isActive counts a filter as meaningful only when it has a
 * name and at least one effect. getPayloadTypes converts the stored strings to PayloadType on each
 * call. equals compares all four fields, while hashCode is taken from the toJson text.
 */
package tracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import annotation.AnyThread;

import com.kochava.tracker.payload.internal.PayloadType;

import contract.Contract;

import json.Parameters;
import json.ParametersFactory;

import util.ObjectUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@AnyThread
public final class DefaultPayloadFilter
	implements PayloadFilter
{
	@NonNull
	public final String name;
	public final boolean sleep;
	@NonNull
	public final String[] payloads;
	@NonNull
	public final String[] keys;

	/**
	 * The empty name makes isActive false whatever the other fields hold.
	 */
	public DefaultPayloadFilter()
	{
		name = "";
		sleep = false;
		payloads = new String[0];
		keys = new String[0];
	}

	@NonNull
	public static PayloadFilter empty()
	{
		return new DefaultPayloadFilter();
	}

	@NonNull
	public static PayloadFilter of(@NonNull final String name, final boolean sleep, @NonNull final String[] payloads, @NonNull final String[] keys)
	{
		return new DefaultPayloadFilter(name, sleep, payloads, keys);
	}

	/**
	 * Reads the four names toJson writes. A missing name falls back to the empty string and a
	 * missing sleep to false.
	 */
	@NonNull
	@Contract("_ -> new")
	public static PayloadFilter fromJson(@NonNull final Parameters parameters)
	{
		final String name = parameters.getString("name", "");
		final boolean sleep = parameters.getBoolean("sleep", Boolean.FALSE);

		final String[] payloads = ObjectUtil.toStringArray(parameters.getJsonValue("payloads", true));
		final String[] keys = ObjectUtil.toStringArray(parameters.getJsonValue("keys", true));

		return new DefaultPayloadFilter(name, sleep, payloads, keys);
	}

	/**
	 * The arrays are kept as passed, not copied, so a caller that later changes them changes this
	 * filter too.
	 */
	public DefaultPayloadFilter(@NonNull final String name, final boolean sleep, @NonNull final String[] payloads, @NonNull final String[] keys)
	{
		this.name = name;
		this.sleep = sleep;
		this.payloads = payloads;
		this.keys = keys;
	}

	@Override
	public boolean isActive()
	{
		// Example: name "a" with no payloads, no keys and sleep false is inactive, and the same
		// filter with sleep true is active.
		return name.length() > 0 && (payloads.length > 0 || keys.length > 0 || sleep);
	}

	@Override
	public boolean isSleeping()
	{
		return sleep;
	}

	@Override
	@NonNull
	public List<PayloadType> getPayloadTypes()
	{
		// Strings that PayloadType.fromKeyNullable maps to null are dropped, so the list can be
		// shorter than payloads. For example, two entries with one unknown give one type.
		final ArrayList<PayloadType> payloadTypes = new ArrayList<>();
		for (final String payload : payloads) {
			final PayloadType type = PayloadType.fromKeyNullable(payload);
			if (type != null) {
				payloadTypes.add(type);
			}
		}
		return payloadTypes;
	}

	@Override
	@NonNull
	public List<String> getKeys()
	{
		// Returns a new list on each call, so changing it leaves the keys array untouched.
		return new ArrayList<>(Arrays.asList(keys));
	}

	@Override
	@NonNull
	public String getName()
	{
		return name;
	}

	@Override
	@NonNull
	public Parameters toJson()
	{
		final Parameters parameters = ParametersFactory.build();
		parameters.setString("name", name);
		parameters.setBoolean("sleep", sleep);
		parameters.setJsonValue("payloads", ObjectUtil.toJsonValue(payloads));
		parameters.setJsonValue("keys", ObjectUtil.toJsonValue(keys));
		return parameters;
	}

	@Override
	@Contract(pure = true, value = "null -> false")
	public synchronized boolean equals(@Nullable final Object o)
	{
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		final DefaultPayloadFilter that = (DefaultPayloadFilter) o;
		// Arrays.equals compares element by element in order, so the same keys in a different
		// order make two filters unequal.
		return sleep == that.sleep &&
			   name.equals(that.name) &&
			   Arrays.equals(payloads, that.payloads) &&
			   Arrays.equals(keys, that.keys);
	}

	@Override
	@Contract(pure = true)
	public synchronized int hashCode()
	{
		// Builds a new Parameters and its string form on every call.
		return toJson().toString().hashCode();
	}
}
