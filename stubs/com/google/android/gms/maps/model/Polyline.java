// Stand-in for the Google Maps SDK (a renderer; the served play-services-maps needs Google Play
// services): a polyline held by the map until it is removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
  private final PolylineOptions options;
  private final List<Polyline> owner;
  private List<LatLng> points;

  /** owner is the map's polyline list, which this polyline leaves on remove(). */
  public Polyline(PolylineOptions options, List<Polyline> owner) {
    this.options = options;
    this.owner = owner;
    points = new ArrayList<>(options.getPoints());
  }

  public List<LatLng> getPoints() {
    return new ArrayList<>(points);
  }

  public void setPoints(List<LatLng> points) {
    this.points = new ArrayList<>(points);
  }

  public int getColor() {
    return options.getColor();
  }

  public void remove() {
    owner.remove(this);
  }
}
