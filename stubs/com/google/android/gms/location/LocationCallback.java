// Stand-in for fused location (the served play-services-location needs Google Play services):
// receives location updates.
package com.google.android.gms.location;

public abstract class LocationCallback {
  public void onLocationResult(LocationResult result) {}
}
