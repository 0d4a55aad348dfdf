// Stand-in for fused location (the served play-services-location needs Google Play services): how
// often to ask. The priority is not kept: LocationManager's providers decide the precision.
package com.google.android.gms.location;

public final class LocationRequest {
  private final long intervalMillis;

  private LocationRequest(long intervalMillis) {
    this.intervalMillis = intervalMillis;
  }

  public long getIntervalMillis() {
    return intervalMillis;
  }

  public static final class Builder {
    private final long intervalMillis;

    public Builder(long intervalMillis) {
      this.intervalMillis = intervalMillis;
    }

    public Builder setPriority(int priority) {
      return this;
    }

    public LocationRequest build() {
      return new LocationRequest(intervalMillis);
    }
  }
}
