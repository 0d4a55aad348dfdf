/*
 * Contract for reading and replacing the default parameters attached to events.
 */
package app.telemetry;

import androidx.annotation.NonNull;

import app.params.Parameters;

@k.d_2
public interface DefaultParameters extends Trackable {

    @NonNull
    Parameters getDefaultParameters();

    void setDefaultParameters(@NonNull Parameters parameters);

}
