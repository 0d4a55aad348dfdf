// Stand-in for the Places SDK (not served): a place with the fields that were asked for.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
  public enum Field {
    LAT_LNG
  }

  private final LatLng latLng;

  public Place(LatLng latLng) {
    this.latLng = latLng;
  }

  /** Null unless Field.LAT_LNG was asked for. */
  public LatLng getLatLng() {
    return latLng;
  }
}
