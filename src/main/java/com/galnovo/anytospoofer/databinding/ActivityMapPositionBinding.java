/*
 * Gives typed access to the views of the activity_map_position layout: a map container, top bar,
 * search row, zoom and compass controls, a centre marker, and a block showing latitude and
 * longitude. Callers get an instance from inflate, which inflates the layout and forwards its root
 * to bind, or from bind on an existing root. bind resolves each child id in sequence and stops at
 * the first one absent, throwing an exception that carries that id's resource name. One field,
 * clContent, is the root itself and is not looked up. So the root is reachable both through
 * getRoot and through that field.
 */
package com.galnovo.anytospoofer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnovo.anytospoofer.R;

public final class ActivityMapPositionBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. It is also stored as clContent, so the two fields
   * reference the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a helper that positions other views and is itself not drawn. It
   * is still a required id here, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View centerPoint;

  @NonNull
  public final ConstraintLayout clCompass;

  /**
   * Not a separate child: bind fills this with the root view cast to ConstraintLayout, so it
   * always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clLocationInfo;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ConstraintLayout clZoom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCompass;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivMarker;

  @NonNull
  public final ImageView ivMyLocation;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  @NonNull
  public final View lineDivider;

  /**
   * Container view that hosts a fragment. The fragment inside it is not reachable through this
   * binding, only the container view.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final View statusView;

  /**
   * tvColon1 and tvColon2 are ordinary TextViews that bind requires like any other, so each must
   * exist in the layout.
   */
  @NonNull
  public final TextView tvColon1;

  @NonNull
  public final TextView tvColon2;

  @NonNull
  public final TextView tvLabelLatitude;

  @NonNull
  public final TextView tvLabelLongitude;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Twenty-nine arguments in a fixed order that bind's final call must match exactly. Many share a
   * type, such as eight ImageViews and nine TextViews, so a transposition compiles and silently
   * wires the wrong view to a field.
   */
  private ActivityMapPositionBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull View centerPoint, @NonNull ConstraintLayout clCompass,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clLocationInfo,
      @NonNull ConstraintLayout clSearch, @NonNull ConstraintLayout clTopBar,
      @NonNull ConstraintLayout clZoom, @NonNull ImageView ivBack, @NonNull ImageView ivCompass,
      @NonNull ImageView ivCopy, @NonNull ImageView ivFavorite, @NonNull ImageView ivMarker,
      @NonNull ImageView ivMyLocation, @NonNull ImageView ivSearch, @NonNull ImageView ivZoomIn,
      @NonNull ImageView ivZoomOut, @NonNull View lineDivider, @NonNull FragmentContainerView map,
      @NonNull View statusView, @NonNull TextView tvColon1, @NonNull TextView tvColon2,
      @NonNull TextView tvLabelLatitude, @NonNull TextView tvLabelLongitude,
      @NonNull TextView tvLatitude, @NonNull TextView tvLongitude, @NonNull TextView tvSearch,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.centerPoint = centerPoint;
    this.clCompass = clCompass;
    this.clContent = clContent;
    this.clLocationInfo = clLocationInfo;
    this.clSearch = clSearch;
    this.clTopBar = clTopBar;
    this.clZoom = clZoom;
    this.ivBack = ivBack;
    this.ivCompass = ivCompass;
    this.ivCopy = ivCopy;
    this.ivFavorite = ivFavorite;
    this.ivMarker = ivMarker;
    this.ivMyLocation = ivMyLocation;
    this.ivSearch = ivSearch;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.lineDivider = lineDivider;
    this.map = map;
    this.statusView = statusView;
    this.tvColon1 = tvColon1;
    this.tvColon2 = tvColon2;
    this.tvLabelLatitude = tvLabelLatitude;
    this.tvLabelLongitude = tvLabelLongitude;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvSearch = tvSearch;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is optional only while attachToParent is false. With true it is dereferenced to add the
   * root and must be non-null.
   */
  @NonNull
  public static ActivityMapPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root, not the parent, and that root
    // is what bind needs. Attaching, if asked for, follows as a separate step.
    View root = inflater.inflate(R.layout.activity_map_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout, a ConstraintLayout. Children are searched only beneath
   * rootView, so each id must belong to a descendant.
   */
  @NonNull
  public static ActivityMapPositionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup its id is stored in id, so a break leaves id naming the first missing
    // view. Reordering the steps changes which view is named when several are missing.
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById finds nothing and this first lookup
      // already breaks, so the error names barrier.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.centerPoint;
      View centerPoint = ViewBindings.findChildViewById(rootView, id);
      if (centerPoint == null) {
        break missingId;
      }

      id = R.id.clCompass;
      ConstraintLayout clCompass = ViewBindings.findChildViewById(rootView, id);
      if (clCompass == null) {
        break missingId;
      }

      // clContent is taken by casting rootView, with no lookup, because it is the root and the
      // search covers only descendants. This step leaves id unchanged and cannot break, but the
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.clLocationInfo;
      ConstraintLayout clLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (clLocationInfo == null) {
        break missingId;
      }

      id = R.id.clSearch;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.clTopBar;
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.clZoom;
      ConstraintLayout clZoom = ViewBindings.findChildViewById(rootView, id);
      if (clZoom == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCompass;
      ImageView ivCompass = ViewBindings.findChildViewById(rootView, id);
      if (ivCompass == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivMarker;
      ImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = R.id.ivMyLocation;
      ImageView ivMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivMyLocation == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivZoomIn;
      ImageView ivZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomIn == null) {
        break missingId;
      }

      id = R.id.ivZoomOut;
      ImageView ivZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomOut == null) {
        break missingId;
      }

      id = R.id.lineDivider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      // Resolved like the other views. A view with this id of any class other than
      // FragmentContainerView fails with ClassCastException at this assignment rather than with
      // the missing-view exception.
      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvColon1;
      TextView tvColon1 = ViewBindings.findChildViewById(rootView, id);
      if (tvColon1 == null) {
        break missingId;
      }

      id = R.id.tvColon2;
      TextView tvColon2 = ViewBindings.findChildViewById(rootView, id);
      if (tvColon2 == null) {
        break missingId;
      }

      id = R.id.tvLabelLatitude;
      TextView tvLabelLatitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLatitude == null) {
        break missingId;
      }

      id = R.id.tvLabelLongitude;
      TextView tvLabelLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLongitude == null) {
        break missingId;
      }

      id = R.id.tvLatitude;
      TextView tvLatitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tvLongitude;
      TextView tvLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLongitude == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Every lookup has succeeded here. rootView is passed twice, as the root and again as
      // clContent, through the variable cast earlier.
      return new ActivityMapPositionBinding((ConstraintLayout) rootView, barrier, centerPoint,
          clCompass, clContent, clLocationInfo, clSearch, clTopBar, clZoom, ivBack, ivCompass,
          ivCopy, ivFavorite, ivMarker, ivMyLocation, ivSearch, ivZoomIn, ivZoomOut, lineDivider,
          map, statusView, tvColon1, tvColon2, tvLabelLatitude, tvLabelLongitude, tvLatitude,
          tvLongitude, tvSearch, tvSubmit);
    }
    // Reached only through a break, with id still holding the failed lookup's id. For example, a
    // layout lacking tvSubmit yields the message Missing required view with ID:
    // com.galnovo.anytospoofer:id/tvSubmit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
