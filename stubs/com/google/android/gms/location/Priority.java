// Stand-in for fused location (the served play-services-location needs Google Play services):
// request priorities.
package com.google.android.gms.location;

public final class Priority {
  public static final int PRIORITY_HIGH_ACCURACY = 100;

  private Priority() {}
}
