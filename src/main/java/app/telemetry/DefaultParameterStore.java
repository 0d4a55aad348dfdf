/*
 * Keeps the default event parameters in memory and mirrors them to the preference store under the
 * key "event.default_parameters". Every accessor is synchronized on the instance, so a load, reset
 * or set never interleaves with a read.
 */
package app.telemetry;

import androidx.annotation.NonNull;

import app.params.ParameterMap;
import app.params.Parameters;
import k.e1_2;

@k.d_2
public final class DefaultParameterStore extends BaseModule implements DefaultParameters {

    /**
     * Starts as an empty map, so getDefaultParameters returns a usable value before
     * loadDefaultParameters has run.
     */
    public Parameters defaultParameters = ParameterMap.create();

    public DefaultParameterStore(final prefs.PreferenceStore prefs) {
        super(prefs);
    }

    @NonNull
    @Override
    public synchronized Parameters getDefaultParameters() {
        return defaultParameters;
    }

    @e1_2
    @Override
    public synchronized void loadDefaultParameters() {
        // Replaces the in-memory map with whatever the preference store returns, discarding
        // unsaved changes.
        defaultParameters = prefs.getParameters("event.default_parameters", true);
    }

    @Override
    public synchronized void resetDefaultParameters(boolean reset) {
        if (reset) {
            // Clears only the in-memory copy; the stored value is untouched, so a later load
            // restores it.
            defaultParameters = ParameterMap.create();
        }
    }

    @Override
    public synchronized void setDefaultParameters(@NonNull Parameters parameters) {
        defaultParameters = parameters;
        // Writes the same map just assigned, keeping memory and preferences in step.
        prefs.setParameters("event.default_parameters", parameters);
    }

}
