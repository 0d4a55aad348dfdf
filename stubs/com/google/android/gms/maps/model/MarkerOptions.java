// Stand-in for the Google Maps SDK (a renderer; the served play-services-maps needs Google Play
// services): what a marker is made from.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
  private LatLng position;
  private BitmapDescriptor icon;

  public MarkerOptions position(LatLng latLng) {
    position = latLng;
    return this;
  }

  public MarkerOptions icon(BitmapDescriptor descriptor) {
    icon = descriptor;
    return this;
  }

  /** Nothing is drawn here, so the anchor is not kept. */
  public MarkerOptions anchor(float u, float v) {
    return this;
  }

  public LatLng getPosition() {
    return position;
  }

  public BitmapDescriptor getIcon() {
    return icon;
  }
}
