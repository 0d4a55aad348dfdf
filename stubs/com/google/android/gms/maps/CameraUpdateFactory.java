// Stand-in for the Google Maps SDK (a renderer; the served play-services-maps needs Google Play
// services): makes camera moves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Unlike the real factory, these work without the maps SDK being initialized first.
 */
public final class CameraUpdateFactory {
  private CameraUpdateFactory() {}

  public static CameraUpdate newLatLng(LatLng latLng) {
    return new CameraUpdate(p -> new CameraPosition(latLng, p.zoom, p.tilt, p.bearing));
  }

  public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
    return new CameraUpdate(p -> new CameraPosition(latLng, zoom, p.tilt, p.bearing));
  }

  public static CameraUpdate newCameraPosition(CameraPosition position) {
    return new CameraUpdate(p -> position);
  }

  public static CameraUpdate zoomIn() {
    return new CameraUpdate(p -> new CameraPosition(p.target, p.zoom + 1f, p.tilt, p.bearing));
  }

  public static CameraUpdate zoomOut() {
    return new CameraUpdate(p -> new CameraPosition(p.target, p.zoom - 1f, p.tilt, p.bearing));
  }
}
