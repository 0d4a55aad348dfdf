/*
 * Read side of a named payload filter: active and sleeping state, payload types, keys and
 * Parameters form.
 */
package tracker;

import androidx.annotation.NonNull;

import annotation.AnyThread;

import com.kochava.tracker.payload.internal.PayloadType;

import json.Parameters;

import java.util.List;

@AnyThread
public interface PayloadFilter
{
	boolean isActive();

	boolean isSleeping();

	@NonNull
	List<PayloadType> getPayloadTypes();

	@NonNull
	List<String> getKeys();

	@NonNull
	String getName();

	@NonNull
	Parameters toJson();
}
