package app.tracking;

import androidx.annotation.NonNull;

import json.Parameters;

/**
 * Exposes a device identifier and its JSON form; neither may be null.
 */
@k.d_2
public interface DeviceIdentity
{
    /*
    Returns the device identifier
    */
    @NonNull
    String getDeviceId();
    
    /*
    Returns the device identity as a JSON object
    */
    @NonNull
    Parameters toJson();
    
}
