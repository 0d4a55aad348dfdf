// Stand-in for the Google Maps SDK (a renderer; the served play-services-maps needs Google Play
// services): what a polyline is made from.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
  private final List<LatLng> points = new ArrayList<>();
  private int color = 0xff000000;

  public PolylineOptions addAll(Iterable<LatLng> latLngs) {
    for (LatLng p : latLngs) points.add(p);
    return this;
  }

  public PolylineOptions width(float width) {
    return this;
  }

  public PolylineOptions color(int color) {
    this.color = color;
    return this;
  }

  /** Nothing is drawn here, so caps and joints are not kept. */
  public PolylineOptions startCap(Cap cap) {
    return this;
  }

  public PolylineOptions jointType(int jointType) {
    return this;
  }

  public List<LatLng> getPoints() {
    return points;
  }

  public int getColor() {
    return color;
  }
}
