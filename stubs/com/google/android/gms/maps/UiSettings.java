// Stand-in for the Google Maps SDK (a renderer; the served play-services-maps needs Google Play
// services): the map's control switches, kept as state.
package com.google.android.gms.maps;

public final class UiSettings {
  private boolean compassEnabled = true;
  private boolean mapToolbarEnabled = true;
  private boolean myLocationButtonEnabled = true;

  UiSettings() {}

  public boolean isCompassEnabled() {
    return compassEnabled;
  }

  public void setCompassEnabled(boolean enabled) {
    compassEnabled = enabled;
  }

  public boolean isMapToolbarEnabled() {
    return mapToolbarEnabled;
  }

  public void setMapToolbarEnabled(boolean enabled) {
    mapToolbarEnabled = enabled;
  }

  public boolean isMyLocationButtonEnabled() {
    return myLocationButtonEnabled;
  }

  public void setMyLocationButtonEnabled(boolean enabled) {
    myLocationButtonEnabled = enabled;
  }
}
