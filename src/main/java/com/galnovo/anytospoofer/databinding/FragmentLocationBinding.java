/*
 * Gives typed access to the views of the fragment_location layout, among them a map
 * FragmentContainerView, a Barrier, and latitude and longitude text views. The inflate overloads
 * create the tree and pass its root to bind. bind looks up thirty-one children by id in a fixed
 * order, takes clContent from the root itself, and hands all of them to the private constructor.
 * The first missing id aborts binding with a NullPointerException that names it, so callers get
 * every field filled or no binding at all. No field changes after construction.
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

import com.galnovo.anytospoofer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a field like any widget, though a Barrier is a ConstraintLayout helper whose position
   * comes from the views it references.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View centerPoint;

  @NonNull
  public final ConstraintLayout clCompass;

  /**
   * Refers to the same object as rootView and what getRoot returns, so changes through either
   * reference act on one view.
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
  public final ImageView ivAdTag;

  @NonNull
  public final ImageView ivCompass;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivGoToLocation;

  @NonNull
  public final ImageView ivJoySticker;

  @NonNull
  public final ImageView ivMarker;

  @NonNull
  public final ImageView ivMyLocation;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSurvey;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  @NonNull
  public final View lineDivider;

  /**
   * Only the container view is held; any fragment placed inside it is not reachable through this
   * binding.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final View statusView;

  /**
   * Held as an ImageView; bind casts the view with id toggleMock to that type, so the layout must
   * declare an ImageView or a subclass there.
   */
  @NonNull
  public final ImageView toggleMock;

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

  /**
   * Private, and fed only from bind. Many parameters share a type, so a swapped argument in that
   * call would still compile but wire the wrong views; the call's order must match this list
   * exactly.
   */
  private FragmentLocationBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull View centerPoint, @NonNull ConstraintLayout clCompass,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clLocationInfo,
      @NonNull ConstraintLayout clSearch, @NonNull ConstraintLayout clTopBar,
      @NonNull ConstraintLayout clZoom, @NonNull ImageView ivAdTag, @NonNull ImageView ivCompass,
      @NonNull ImageView ivCopy, @NonNull ImageView ivFavorite, @NonNull ImageView ivGoToLocation,
      @NonNull ImageView ivJoySticker, @NonNull ImageView ivMarker,
      @NonNull ImageView ivMyLocation, @NonNull ImageView ivSearch, @NonNull ImageView ivSurvey,
      @NonNull ImageView ivVip, @NonNull ImageView ivZoomIn, @NonNull ImageView ivZoomOut,
      @NonNull View lineDivider, @NonNull FragmentContainerView map, @NonNull View statusView,
      @NonNull ImageView toggleMock, @NonNull TextView tvColon1, @NonNull TextView tvColon2,
      @NonNull TextView tvLabelLatitude, @NonNull TextView tvLabelLongitude,
      @NonNull TextView tvLatitude, @NonNull TextView tvLongitude, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.centerPoint = centerPoint;
    this.clCompass = clCompass;
    this.clContent = clContent;
    this.clLocationInfo = clLocationInfo;
    this.clSearch = clSearch;
    this.clTopBar = clTopBar;
    this.clZoom = clZoom;
    this.ivAdTag = ivAdTag;
    this.ivCompass = ivCompass;
    this.ivCopy = ivCopy;
    this.ivFavorite = ivFavorite;
    this.ivGoToLocation = ivGoToLocation;
    this.ivJoySticker = ivJoySticker;
    this.ivMarker = ivMarker;
    this.ivMyLocation = ivMyLocation;
    this.ivSearch = ivSearch;
    this.ivSurvey = ivSurvey;
    this.ivVip = ivVip;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.lineDivider = lineDivider;
    this.map = map;
    this.statusView = statusView;
    this.toggleMock = toggleMock;
    this.tvColon1 = tvColon1;
    this.tvColon2 = tvColon2;
    this.tvLabelLatitude = tvLabelLatitude;
    this.tvLabelLongitude = tvLabelLongitude;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object also stored as clContent.
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView below, so attachToParent true needs a non-null
    // parent; the parent otherwise only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so a break reports the first missing view in this order. For
    // example, if both ivVip and map were absent, the message names ivVip, which is checked
    // earlier. A view with the right id but another type makes its cast throw ClassCastException
    // instead.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.centerPoint;
      // centerPoint, lineDivider and statusView are held as plain View, so no cast is made and any
      // widget type with these ids is accepted.
      View centerPoint = ViewBindings.findChildViewById(rootView, id);
      if (centerPoint == null) {
        break missingId;
      }

      id = R.id.clCompass;
      ConstraintLayout clCompass = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCompass == null) {
        break missingId;
      }

      // The root view itself is the content layout.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // No id is assigned for clContent, so it can never be reported missing; findChildViewById
      // searches the root's children, which is why the root is not looked up by id.
      id = R.id.clLocationInfo;
      ConstraintLayout clLocationInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLocationInfo == null) {
        break missingId;
      }

      id = R.id.clSearch;
      ConstraintLayout clSearch = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.clTopBar;
      ConstraintLayout clTopBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.clZoom;
      ConstraintLayout clZoom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clZoom == null) {
        break missingId;
      }

      id = R.id.ivAdTag;
      ImageView ivAdTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdTag == null) {
        break missingId;
      }

      id = R.id.ivCompass;
      ImageView ivCompass = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCompass == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivGoToLocation;
      ImageView ivGoToLocation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGoToLocation == null) {
        break missingId;
      }

      id = R.id.ivJoySticker;
      ImageView ivJoySticker = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivJoySticker == null) {
        break missingId;
      }

      id = R.id.ivMarker;
      ImageView ivMarker = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = R.id.ivMyLocation;
      ImageView ivMyLocation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMyLocation == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivSurvey;
      ImageView ivSurvey = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSurvey == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ivZoomIn;
      ImageView ivZoomIn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivZoomIn == null) {
        break missingId;
      }

      id = R.id.ivZoomOut;
      ImageView ivZoomOut = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivZoomOut == null) {
        break missingId;
      }

      id = R.id.lineDivider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.map;
      // The cast requires a FragmentContainerView, or a subclass, at this id.
      FragmentContainerView map = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.toggleMock;
      ImageView toggleMock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toggleMock == null) {
        break missingId;
      }

      id = R.id.tvColon1;
      TextView tvColon1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColon1 == null) {
        break missingId;
      }

      id = R.id.tvColon2;
      TextView tvColon2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColon2 == null) {
        break missingId;
      }

      id = R.id.tvLabelLatitude;
      TextView tvLabelLatitude = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLatitude == null) {
        break missingId;
      }

      id = R.id.tvLabelLongitude;
      TextView tvLabelLongitude = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLongitude == null) {
        break missingId;
      }

      id = R.id.tvLatitude;
      TextView tvLatitude = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tvLongitude;
      TextView tvLongitude = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLongitude == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout once more here, so a root of another type fails only
      // after every child was found.
      return new FragmentLocationBinding((ConstraintLayout) rootView, barrier, centerPoint,
          clCompass, clContent, clLocationInfo, clSearch, clTopBar, clZoom, ivAdTag, ivCompass,
          ivCopy, ivFavorite, ivGoToLocation, ivJoySticker, ivMarker, ivMyLocation, ivSearch,
          ivSurvey, ivVip, ivZoomIn, ivZoomOut, lineDivider, map, statusView, toggleMock, tvColon1,
          tvColon2, tvLabelLatitude, tvLabelLongitude, tvLatitude, tvLongitude, tvSearch);
    }
    // getResourceName yields the package:id/name form, so the message names the view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
