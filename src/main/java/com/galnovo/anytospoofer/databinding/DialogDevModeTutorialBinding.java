/*
 * Wraps the dialog_dev_mode_tutorial layout so callers reach its views through typed final fields
 * instead of repeated findViewById calls. Callers either inflate the layout through one of the
 * inflate overloads, both of which end in bind, or pass an already inflated root straight to bind.
 * bind looks up each required child by id in a fixed order and builds the object only once all 26
 * have been found, so a returned instance never holds a null view. The instance keeps no other
 * state; each field points into the view tree under the root.
 */
package com.galnovo.anytospoofer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnovo.anytospoofer.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder: every field is final and set once in the private constructor, so bind is the
 * only way to get an instance.
 */
public final class DialogDevModeTutorialBinding implements ViewBinding {
  /**
   * Top of the inflated tree; kept private and handed out through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout clScrollContent;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tvFindBuildNumber;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTurnOnDevMode;

  @NonNull
  public final TextView tvTurnOnDevMode2;

  @NonNull
  public final TextView tvTutorial;

  @NonNull
  public final TextView tvTutorialIncorrect;

  @NonNull
  public final TextView tvVideoTutorial;

  @NonNull
  public final View vDivider2;

  /**
   * bind casts the view found for this id to ShapeableImageView, so the layout must declare that
   * class or a subclass for it.
   */
  @NonNull
  public final ShapeableImageView videoView;

  /**
   * Called only from bind after every lookup succeeded, which is why it stores its non-null
   * arguments without checking them.
   */
  private DialogDevModeTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2,
      @NonNull ConstraintLayout clScrollContent, @NonNull ImageView iv1, @NonNull ImageView iv3,
      @NonNull ImageView iv4, @NonNull ImageView ivBack, @NonNull ImageView ivPlay,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8,
      @NonNull TextView tvFindBuildNumber, @NonNull TextView tvSet, @NonNull TextView tvTitle,
      @NonNull TextView tvTurnOnDevMode, @NonNull TextView tvTurnOnDevMode2,
      @NonNull TextView tvTutorial, @NonNull TextView tvTutorialIncorrect,
      @NonNull TextView tvVideoTutorial, @NonNull View vDivider2,
      @NonNull ShapeableImageView videoView) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.clScrollContent = clScrollContent;
    this.iv1 = iv1;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tvFindBuildNumber = tvFindBuildNumber;
    this.tvSet = tvSet;
    this.tvTitle = tvTitle;
    this.tvTurnOnDevMode = tvTurnOnDevMode;
    this.tvTurnOnDevMode2 = tvTurnOnDevMode2;
    this.tvTutorial = tvTutorial;
    this.tvTutorialIncorrect = tvTutorialIncorrect;
    this.tvVideoTutorial = tvVideoTutorial;
    this.vDivider2 = vDivider2;
    this.videoView = videoView;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, so callers get the layout's API
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout attributes declared on the root have nothing to resolve against, and
   * the view is returned unattached.
   */
  @NonNull
  public static DialogDevModeTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * then called on it.
   */
  @NonNull
  public static DialogDevModeTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout attributes become LayoutParams of the parent's type,
    // but attach is always false; attaching happens by hand below so the inflated root, not the
    // parent that inflate would return when attaching, is what gets bound.
    View root = inflater.inflate(R.layout.dialog_dev_mode_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static DialogDevModeTutorialBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is assigned before each search so that on failure
    // it still names the view that was missing.
    int id;
    // Labeled block: a null lookup breaks out and falls through to the throw, while full success
    // returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.cl1;
      // findChildViewById searches the views under rootView; the cast throws ClassCastException if
      // the view with this id has another type, which is separate from the missing case.
      ConstraintLayout cl1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl_scroll_content;
      ConstraintLayout clScrollContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clScrollContent == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv_find_build_number;
      TextView tvFindBuildNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFindBuildNumber == null) {
        break missingId;
      }

      id = R.id.tv_set;
      TextView tvSet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_turn_on_dev_mode;
      TextView tvTurnOnDevMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOnDevMode == null) {
        break missingId;
      }

      id = R.id.tv_turn_on_dev_mode2;
      TextView tvTurnOnDevMode2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOnDevMode2 == null) {
        break missingId;
      }

      id = R.id.tv_tutorial;
      TextView tvTutorial = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_incorrect;
      TextView tvTutorialIncorrect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialIncorrect == null) {
        break missingId;
      }

      id = R.id.tv_video_tutorial;
      TextView tvVideoTutorial = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTutorial == null) {
        break missingId;
      }

      id = R.id.v_divider2;
      // Kept as a plain View, so no cast is applied and any view type with this id is accepted.
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.video_view;
      ShapeableImageView videoView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null; the arguments must follow the
      // constructor's order, since many share a type and a swap would still compile. The root cast
      // throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new DialogDevModeTutorialBinding((ConstraintLayout) rootView, cl1, cl2,
          clScrollContent, iv1, iv3, iv4, ivBack, ivPlay, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8,
          tvFindBuildNumber, tvSet, tvTitle, tvTurnOnDevMode, tvTurnOnDevMode2, tvTutorial,
          tvTutorialIncorrect, tvVideoTutorial, vDivider2, videoView);
    }
    // Turns the numeric id into its package:type/entry resource name, for example a name ending in
    // id/tv_title when tv_title is absent. Only the first missing view in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view therefore fails here at bind time rather than later when
    // the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
