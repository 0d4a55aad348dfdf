/*
 * Keeps direct references to the views of the route screen layout, so callers reach each control
 * without repeated id lookups. `inflate` builds the view tree from `R.layout.fragment_route`,
 * optionally adds it to a parent, then passes the root to `bind`. `bind` looks up every required
 * child by id. It either builds the holder or throws, naming the first id it could not find. All
 * fields are final and set once by the private constructor, so a binding only reflects the tree it
 * was made from. `getRoot` returns the top `ConstraintLayout`, which the caller puts on screen.
 */
package com.galnovo.anytospoofer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.galnovo.anytospoofer.R;
import com.galnovo.anytospoofer.widget.MySpinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for fragment_route: the map host, the map controls and the bottom panel with speed and
 * loop settings.
 */
public final class FragmentRouteBinding implements ViewBinding {
  /**
   * The layout's top view. `bind` casts the view it is given to `ConstraintLayout`, so a layout
   * whose root is another type fails there with a `ClassCastException`.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCompass;

  @NonNull
  public final ConstraintLayout clMove;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ImageView ivAdTag;

  @NonNull
  public final ImageView ivBiCycle;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final ImageView ivCompass;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivMotorcycle;

  @NonNull
  public final ImageView ivMyLocation;

  @NonNull
  public final ImageView ivOnFoot;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final ImageView ivSurvey;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  /**
   * Container that hosts a child fragment. The fragment is added by whatever code owns this
   * binding, not here.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final SeekBar sbSpeed;

  @NonNull
  public final MySpinner spLoopMode;

  @NonNull
  public final MySpinner spLoopTimes;

  /**
   * Declared as a plain `View`, so the lookup accepts any view type carrying this id.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvSpeedKMh;

  @NonNull
  public final TextView tvSpeedMs;

  /**
   * Private, so the only way to get an instance is through `bind`, which first checks that none of
   * these arguments is null.
   */
  private FragmentRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clCompass,
      @NonNull ConstraintLayout clMove, @NonNull ConstraintLayout clSearch,
      @NonNull ImageView ivAdTag, @NonNull ImageView ivBiCycle, @NonNull ImageView ivCar,
      @NonNull ImageView ivCompass, @NonNull ImageView ivEdit, @NonNull ImageView ivMotorcycle,
      @NonNull ImageView ivMyLocation, @NonNull ImageView ivOnFoot, @NonNull ImageView ivStop,
      @NonNull ImageView ivSurvey, @NonNull ImageView ivVip, @NonNull ImageView ivZoomIn,
      @NonNull ImageView ivZoomOut, @NonNull FragmentContainerView map, @NonNull SeekBar sbSpeed,
      @NonNull MySpinner spLoopMode, @NonNull MySpinner spLoopTimes, @NonNull View statusView,
      @NonNull TextView tvBack, @NonNull TextView tvSpeedKMh, @NonNull TextView tvSpeedMs) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clCompass = clCompass;
    this.clMove = clMove;
    this.clSearch = clSearch;
    this.ivAdTag = ivAdTag;
    this.ivBiCycle = ivBiCycle;
    this.ivCar = ivCar;
    this.ivCompass = ivCompass;
    this.ivEdit = ivEdit;
    this.ivMotorcycle = ivMotorcycle;
    this.ivMyLocation = ivMyLocation;
    this.ivOnFoot = ivOnFoot;
    this.ivStop = ivStop;
    this.ivSurvey = ivSurvey;
    this.ivVip = ivVip;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.map = map;
    this.sbSpeed = sbSpeed;
    this.spLoopMode = spLoopMode;
    this.spLoopTimes = spLoopTimes;
    this.statusView = statusView;
    this.tvBack = tvBack;
    this.tvSpeedKMh = tvSpeedKMh;
    this.tvSpeedMs = tvSpeedMs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the XML root's layout parameters are not resolved against any container
    // and the returned view is detached; the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view by hand. `LayoutInflater` returns
    // the parent, not the layout root, when it attaches, and `bind` needs the root.
    View root = inflater.inflate(R.layout.fragment_route, parent, false);
    if (attachToParent) {
      // Although `parent` is marked nullable, passing true with a null parent throws a
      // `NullPointerException` here, so callers asking for attachment must supply a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouteBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the error message can name the
    // view that was not found.
    int id;
    // Labeled block. The first lookup that returns null breaks out past the constructor. The
    // lookup order therefore decides which id is reported when several are absent: if `clCompass`
    // and `tvBack` are both missing, `clCompass` is named.
    missingId: {
      id = R.id.clBottom;
      // Searches for the id beneath `rootView`. A null result means this layout variant has no
      // such view.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clCompass;
      ConstraintLayout clCompass = ViewBindings.findChildViewById(rootView, id);
      if (clCompass == null) {
        break missingId;
      }

      id = R.id.clMove;
      ConstraintLayout clMove = ViewBindings.findChildViewById(rootView, id);
      if (clMove == null) {
        break missingId;
      }

      id = R.id.clSearch;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.ivAdTag;
      ImageView ivAdTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAdTag == null) {
        break missingId;
      }

      id = R.id.ivBiCycle;
      ImageView ivBiCycle = ViewBindings.findChildViewById(rootView, id);
      if (ivBiCycle == null) {
        break missingId;
      }

      id = R.id.ivCar;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.ivCompass;
      ImageView ivCompass = ViewBindings.findChildViewById(rootView, id);
      if (ivCompass == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivMotorcycle;
      ImageView ivMotorcycle = ViewBindings.findChildViewById(rootView, id);
      if (ivMotorcycle == null) {
        break missingId;
      }

      id = R.id.ivMyLocation;
      ImageView ivMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivMyLocation == null) {
        break missingId;
      }

      id = R.id.ivOnFoot;
      ImageView ivOnFoot = ViewBindings.findChildViewById(rootView, id);
      if (ivOnFoot == null) {
        break missingId;
      }

      id = R.id.ivStop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.ivSurvey;
      ImageView ivSurvey = ViewBindings.findChildViewById(rootView, id);
      if (ivSurvey == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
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

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.sbSpeed;
      SeekBar sbSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sbSpeed == null) {
        break missingId;
      }

      id = R.id.spLoopMode;
      MySpinner spLoopMode = ViewBindings.findChildViewById(rootView, id);
      if (spLoopMode == null) {
        break missingId;
      }

      id = R.id.spLoopTimes;
      MySpinner spLoopTimes = ViewBindings.findChildViewById(rootView, id);
      if (spLoopTimes == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvSpeedKMh;
      TextView tvSpeedKMh = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedKMh == null) {
        break missingId;
      }

      id = R.id.tvSpeedMs;
      TextView tvSpeedMs = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedMs == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so all constructor arguments are non-null.
      return new FragmentRouteBinding((ConstraintLayout) rootView, clBottom, clCompass, clMove,
          clSearch, ivAdTag, ivBiCycle, ivCar, ivCompass, ivEdit, ivMotorcycle, ivMyLocation,
          ivOnFoot, ivStop, ivSurvey, ivVip, ivZoomIn, ivZoomOut, map, sbSpeed, spLoopMode,
          spLoopTimes, statusView, tvBack, tvSpeedKMh, tvSpeedMs);
    }
    // Turns the numeric id into its full resource name for the message. `getResourceName` throws
    // `Resources.NotFoundException` instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that the inflated layout does not match the fields this class expects.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
