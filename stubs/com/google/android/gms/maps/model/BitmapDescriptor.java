// Stand-in for the Google Maps SDK (a renderer; the served play-services-maps needs Google Play
// services): a marker image, kept as its bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
  private final Bitmap bitmap;

  BitmapDescriptor(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }
}
