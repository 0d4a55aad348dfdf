/*
 * Builds a typed holder for the teleport screen's view tree, so callers reach each child view
 * through a field instead of looking it up by ID. Both inflate methods inflate
 * R.layout.fragment_teleport and pass the result to bind. bind then looks up every required child
 * under that root in a fixed order. It either returns a holder whose fields are all filled, or
 * throws at the first ID it cannot find. The holder keeps no state beyond these final view
 * references, so one instance stays tied to the single root it was built from.
 */
package com.galnovo.anytospoofer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Instances can only come from bind, because the constructor is private, so every field is known
 * to be non-null once an instance exists.
 */
public final class FragmentTeleportBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; in instances built by bind it is the very same
   * object as clContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View centerPoint;

  @NonNull
  public final ConstraintLayout clCompass;

  /**
   * bind does not look this one up by ID: it casts the root itself, so clContent and getRoot()
   * return one object, and changing its layout parameters changes the root.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clMode;

  @NonNull
  public final ConstraintLayout clMove;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ConstraintLayout clZoom;

  /**
   * The only editable field in the layout; its text arrives as free input, so any number read from
   * it must be parsed and checked by the caller.
   */
  @NonNull
  public final EditText etTimeInterval;

  @NonNull
  public final ImageView ivAdTag;

  @NonNull
  public final ImageView ivCompass;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivMyLocation;

  @NonNull
  public final ImageView ivSearch;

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
   * Holds only the container view; a fragment placed inside it is not referenced by this binding
   * and must be reached through a fragment manager.
   */
  @NonNull
  public final FragmentContainerView map;

  /**
   * The three custom spinner fields share the MySpinner type, so a layout change that swaps any of
   * them for another widget class breaks the assignments in bind.
   */
  @NonNull
  public final MySpinner spLoopMode;

  @NonNull
  public final MySpinner spLoopTimes;

  @NonNull
  public final MySpinner spTimeUnit;

  /**
   * The three spinnerBg fields are plain Views with no behaviour of their own here; bind still
   * requires each one, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final View spinnerBg1;

  @NonNull
  public final View spinnerBg2;

  @NonNull
  public final View spinnerBg3;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvLabelTimeInterval;

  @NonNull
  public final TextView tvMove;

  @NonNull
  public final TextView tvSearch;

  /**
   * Assigns each argument to its field in order and does no checks of its own; it relies on bind
   * having rejected every null before calling it.
   */
  private FragmentTeleportBinding(@NonNull ConstraintLayout rootView, @NonNull View centerPoint,
      @NonNull ConstraintLayout clCompass, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clMode, @NonNull ConstraintLayout clMove,
      @NonNull ConstraintLayout clSearch, @NonNull ConstraintLayout clTopBar,
      @NonNull ConstraintLayout clZoom, @NonNull EditText etTimeInterval,
      @NonNull ImageView ivAdTag, @NonNull ImageView ivCompass, @NonNull ImageView ivEdit,
      @NonNull ImageView ivMyLocation, @NonNull ImageView ivSearch, @NonNull ImageView ivStop,
      @NonNull ImageView ivSurvey, @NonNull ImageView ivVip, @NonNull ImageView ivZoomIn,
      @NonNull ImageView ivZoomOut, @NonNull FragmentContainerView map,
      @NonNull MySpinner spLoopMode, @NonNull MySpinner spLoopTimes, @NonNull MySpinner spTimeUnit,
      @NonNull View spinnerBg1, @NonNull View spinnerBg2, @NonNull View spinnerBg3,
      @NonNull View statusView, @NonNull TextView tvBack, @NonNull TextView tvLabelTimeInterval,
      @NonNull TextView tvMove, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.centerPoint = centerPoint;
    this.clCompass = clCompass;
    this.clContent = clContent;
    this.clMode = clMode;
    this.clMove = clMove;
    this.clSearch = clSearch;
    this.clTopBar = clTopBar;
    this.clZoom = clZoom;
    this.etTimeInterval = etTimeInterval;
    this.ivAdTag = ivAdTag;
    this.ivCompass = ivCompass;
    this.ivEdit = ivEdit;
    this.ivMyLocation = ivMyLocation;
    this.ivSearch = ivSearch;
    this.ivStop = ivStop;
    this.ivSurvey = ivSurvey;
    this.ivVip = ivVip;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.map = map;
    this.spLoopMode = spLoopMode;
    this.spLoopTimes = spLoopTimes;
    this.spTimeUnit = spTimeUnit;
    this.spinnerBg1 = spinnerBg1;
    this.spinnerBg2 = spinnerBg2;
    this.spinnerBg3 = spinnerBg3;
    this.statusView = statusView;
    this.tvBack = tvBack;
    this.tvLabelTimeInterval = tvLabelTimeInterval;
    this.tvMove = tvMove;
    this.tvSearch = tvSearch;
  }

  /**
   * Satisfies ViewBinding by handing back the stored root, typed as ConstraintLayout rather than
   * plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching, so the root's layout parameters fall
   * back to defaults.
   */
  @NonNull
  public static FragmentTeleportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentTeleportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root picks up layout parameters that suit it, and always passes
    // false so the inflater itself never attaches the root; attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.fragment_teleport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated root goes through bind, so a layout missing any required ID fails here
    // instead of later at first use.
    return bind(root);
  }

  /**
   * The given view must be a ConstraintLayout whose subtree holds every required ID; otherwise the
   * method throws instead of returning a partly filled holder.
   */
  @NonNull
  public static FragmentTeleportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block stands in for a lookup helper: any failed lookup jumps straight past the
    // return to the error code below, carrying the failing ID in id.
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that was not found,
      // and the error message can name it.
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

      // id is not updated here, so a root that is not a ConstraintLayout fails with a
      // ClassCastException naming no ID, not with the missing-view error.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.clMode;
      ConstraintLayout clMode = ViewBindings.findChildViewById(rootView, id);
      if (clMode == null) {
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

      id = R.id.etTimeInterval;
      EditText etTimeInterval = ViewBindings.findChildViewById(rootView, id);
      if (etTimeInterval == null) {
        break missingId;
      }

      id = R.id.ivAdTag;
      ImageView ivAdTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAdTag == null) {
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

      id = R.id.spTimeUnit;
      MySpinner spTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (spTimeUnit == null) {
        break missingId;
      }

      id = R.id.spinnerBg1;
      View spinnerBg1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBg1 == null) {
        break missingId;
      }

      id = R.id.spinnerBg2;
      View spinnerBg2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBg2 == null) {
        break missingId;
      }

      id = R.id.spinnerBg3;
      View spinnerBg3 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBg3 == null) {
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

      id = R.id.tvLabelTimeInterval;
      TextView tvLabelTimeInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTimeInterval == null) {
        break missingId;
      }

      id = R.id.tvMove;
      TextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      // Last lookup; the checks run in field order and stop at the first miss, so if both ivStop
      // and tvSearch were absent, only ivStop would be reported.
      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView field,
      // which matches clContent.
      return new FragmentTeleportBinding((ConstraintLayout) rootView, centerPoint, clCompass,
          clContent, clMode, clMove, clSearch, clTopBar, clZoom, etTimeInterval, ivAdTag, ivCompass,
          ivEdit, ivMyLocation, ivSearch, ivStop, ivSurvey, ivVip, ivZoomIn, ivZoomOut, map,
          spLoopMode, spLoopTimes, spTimeUnit, spinnerBg1, spinnerBg2, spinnerBg3, statusView, tvBack,
          tvLabelTimeInterval, tvMove, tvSearch);
    }
    // Example: if R.id.tvSearch were missing, id still holds that value and getResourceName turns
    // it into a name of the form package:id/tvSearch, which goes into the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with a readable ID name, so the failure points at the
    // layout instead of at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
