/*
 * Declares the mutable state of one request: creation time, timeout and duration; parameter, extra
 * parameter, header and option maps; payload, body, response, error and failure; and cancelled,
 * sent and uploaded flags. The maps, device state and config are declared non-null, while payload,
 * body, response, metadata, error and failure are nullable.
 */
package app.telemetry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.job.Failure;
import app.tracking.DeviceIdentity;
import app.metadata.Metadata;
import app.params.Parameters;
import app.payload.Payload;
import app.request.RequestBody;
import app.response.Response;

@k.d_2
public interface Request extends Trackable {

    @Nullable Failure getFailure();

    void setCreatedTime(long time);

    void setState(@NonNull DeviceIdentity state);

    long getCreatedTime();

    @NonNull Parameters getParameters();

    /**
     * A separate map from getParameters, with its own setter, so the two are replaced
     * independently.
     */
    @NonNull Parameters getExtraParameters();

    void setFailure(@Nullable Failure failure);

    boolean isCancelled();

    @NonNull DeviceIdentity getState();

    long getTimeout();

    @NonNull Parameters getHeaders();

    void setTimeout(long timeout);

    @Nullable Payload getPayload();

    void setParameters(@NonNull Parameters parameters);

    /**
     * No setter is declared here, so the implementation alone decides this value.
     */
    boolean isEnabled();

    void setDuration(long duration);

    @Nullable Response getResponse();

    void setPayload(@Nullable Payload payload);

    @NonNull app.config.Config getConfig();

    void setRequestBody(@Nullable RequestBody body);

    void setCancelled(boolean cancelled);

    void setResponse(@Nullable Response response);

    /**
     * Like isEnabled, read-only in this interface, unlike the sent and uploaded flags.
     */
    boolean isPersisted();

    @Nullable
    Metadata getMetadata();

    void setError(@Nullable app.network.Error error);

    void setExtraParameters(@NonNull Parameters parameters);

    void setSent(boolean sent);

    void setOptions(@NonNull Parameters parameters);

    boolean isSent();

    @Nullable
    RequestBody getRequestBody();

    void setHeaders(@NonNull Parameters headers);

    @Nullable app.network.Error getError();

    void setConfig(@NonNull app.config.Config config);

    @NonNull Parameters getOptions();

    void setMetadata(@Nullable Metadata metadata);

    void setUploaded(boolean uploaded);

    boolean isUploaded();

    long getDuration();
}
