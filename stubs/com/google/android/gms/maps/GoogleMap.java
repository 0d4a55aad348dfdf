// Stand-in for the Google Maps SDK (a renderer; the served play-services-maps needs Google Play
// services): the map as state (camera, map type, my-location switch,
// markers, polylines) with its listeners; nothing is drawn. Camera moves apply at once and report
// to the camera-move listener.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
  public static final int MAP_TYPE_NONE = 0;
  public static final int MAP_TYPE_NORMAL = 1;
  public static final int MAP_TYPE_SATELLITE = 2;
  public static final int MAP_TYPE_TERRAIN = 3;
  public static final int MAP_TYPE_HYBRID = 4;

  private static final float MIN_ZOOM = 2f;
  private static final float MAX_ZOOM = 21f;

  public interface OnMapLongClickListener {
    void onMapLongClick(LatLng point);
  }

  public interface OnCameraMoveListener {
    void onCameraMove();
  }

  private final UiSettings uiSettings = new UiSettings();
  private final List<Marker> markers = new ArrayList<>();
  private final List<Polyline> polylines = new ArrayList<>();
  private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
  private int mapType = MAP_TYPE_NORMAL;
  private boolean myLocationEnabled;
  private OnMapLongClickListener onMapLongClickListener;
  private OnCameraMoveListener onCameraMoveListener;

  GoogleMap() {}

  public CameraPosition getCameraPosition() {
    return cameraPosition;
  }

  public void moveCamera(CameraUpdate update) {
    CameraPosition p = update.move.apply(cameraPosition);
    float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, p.zoom));
    float bearing = ((p.bearing % 360f) + 360f) % 360f;
    cameraPosition = new CameraPosition(p.target, zoom, Math.max(0f, Math.min(90f, p.tilt)), bearing);
    if (onCameraMoveListener != null) onCameraMoveListener.onCameraMove();
  }

  /** Nothing is drawn here, so the animation ends at once, as moveCamera. */
  public void animateCamera(CameraUpdate update) {
    moveCamera(update);
  }

  public int getMapType() {
    return mapType;
  }

  public void setMapType(int type) {
    mapType = type;
  }

  public boolean isMyLocationEnabled() {
    return myLocationEnabled;
  }

  public void setMyLocationEnabled(boolean enabled) {
    myLocationEnabled = enabled;
  }

  public UiSettings getUiSettings() {
    return uiSettings;
  }

  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(options, markers);
    markers.add(marker);
    return marker;
  }

  public Polyline addPolyline(PolylineOptions options) {
    Polyline polyline = new Polyline(options, polylines);
    polylines.add(polyline);
    return polyline;
  }

  /** The markers on the map now, oldest first. */
  public List<Marker> getMarkers() {
    return Collections.unmodifiableList(new ArrayList<>(markers));
  }

  /** The polylines on the map now, oldest first. */
  public List<Polyline> getPolylines() {
    return Collections.unmodifiableList(new ArrayList<>(polylines));
  }

  public void setOnMapLongClickListener(OnMapLongClickListener listener) {
    onMapLongClickListener = listener;
  }

  public void setOnCameraMoveListener(OnCameraMoveListener listener) {
    onCameraMoveListener = listener;
  }

  /** A long press on the map's view lands on the point at the camera's centre. */
  void longClick() {
    if (onMapLongClickListener != null) onMapLongClickListener.onMapLongClick(cameraPosition.target);
  }
}
