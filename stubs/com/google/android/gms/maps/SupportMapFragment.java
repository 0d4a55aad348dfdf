// Stand-in for the Google Maps SDK (a renderer; the served play-services-maps needs Google Play
// services): a Fragment with a plain view; getMapAsync hands over its
// GoogleMap on the main looper; a long press on the view is a long click at the camera's centre.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
  private final GoogleMap map = new GoogleMap();

  public SupportMapFragment() {}

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FrameLayout view = new FrameLayout(inflater.getContext());
    view.setOnLongClickListener(v -> {
      map.longClick();
      return true;
    });
    return view;
  }

  public void getMapAsync(OnMapReadyCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
  }
}
