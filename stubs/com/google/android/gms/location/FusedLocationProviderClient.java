// Stand-in for fused location (the served play-services-location needs Google Play services): hands
// on to android.location.LocationManager (the GPS and network providers) through real Tasks.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.Collections;

public class FusedLocationProviderClient {
  private static final String[] PROVIDERS = {
    LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER
  };

  private final LocationManager locationManager;

  FusedLocationProviderClient(Context context) {
    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  /** The newest last known fix of the GPS and network providers; null when there is none. */
  public Task<Location> getLastLocation() {
    TaskCompletionSource<Location> source = new TaskCompletionSource<>();
    try {
      Location best = null;
      for (String provider : PROVIDERS) {
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null && (best == null || location.getTime() > best.getTime())) {
          best = location;
        }
      }
      source.setResult(best);
    } catch (SecurityException e) {
      source.setException(e);
    }
    return source.getTask();
  }

  /** Updates come from the GPS provider, or the network provider when GPS is off. */
  public Task<Void> requestLocationUpdates(
      LocationRequest request, LocationCallback callback, Looper looper) {
    TaskCompletionSource<Void> source = new TaskCompletionSource<>();
    String provider =
        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            ? LocationManager.GPS_PROVIDER
            : LocationManager.NETWORK_PROVIDER;
    LocationListener listener =
        location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
    try {
      locationManager.requestLocationUpdates(
          provider,
          request.getIntervalMillis(),
          0f,
          listener,
          looper != null ? looper : Looper.getMainLooper());
      source.setResult(null);
    } catch (SecurityException | IllegalArgumentException e) {
      source.setException(e);
    }
    return source.getTask();
  }
}
