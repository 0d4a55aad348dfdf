// Stand-in for the Google Maps SDK (a renderer; the served play-services-maps needs Google Play
// services): a marker held by the map until it is removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
  private final MarkerOptions options;
  private final List<Marker> owner;

  /** owner is the map's marker list, which this marker leaves on remove(). */
  public Marker(MarkerOptions options, List<Marker> owner) {
    this.options = options;
    this.owner = owner;
  }

  public LatLng getPosition() {
    return options.getPosition();
  }

  public BitmapDescriptor getIcon() {
    return options.getIcon();
  }

  public void remove() {
    owner.remove(this);
  }
}
