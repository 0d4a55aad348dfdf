// Stand-in for the Google Maps SDK (a renderer; the served play-services-maps needs Google Play
// services): a camera move, applied to the map's camera state.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
  interface Move {
    CameraPosition apply(CameraPosition from);
  }

  final Move move;

  CameraUpdate(Move move) {
    this.move = move;
  }
}
