// Stand-in for the Google Maps SDK (a renderer; the served play-services-maps needs Google Play
// services): the map-ready callback.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
  void onMapReady(GoogleMap googleMap);
}
