// Stand-in for the Google Maps SDK (a renderer; the served play-services-maps needs Google Play
// services): polyline joint types.
package com.google.android.gms.maps.model;

public final class JointType {
  public static final int DEFAULT = 0;
  public static final int BEVEL = 1;
  public static final int ROUND = 2;

  private JointType() {}
}
