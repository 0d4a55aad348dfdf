// Stand-in for the Google Maps SDK (a renderer; the served play-services-maps needs Google Play
// services): the round polyline end cap.
package com.google.android.gms.maps.model;

public final class RoundCap extends Cap {
  public RoundCap() {}
}
