// Stand-in for the Google Maps SDK (a renderer; the served play-services-maps needs Google Play
// services): a polyline end cap.
package com.google.android.gms.maps.model;

public class Cap {
  protected Cap() {}
}
