/*
 * Gives typed access to the views of the activity_turorial layout: four ConstraintLayout sections,
 * a scroll-content container, image views, a ShapeableImageView with a play icon, many text views
 * and four dividers. inflate builds the view tree from the layout resource and passes its root to
 * bind. bind resolves all 42 required children by id in one fixed order and feeds them to the
 * private constructor, which stores them in final fields. If any id is absent or has an unexpected
 * class, no binding is made and bind throws. getRoot hands back the top ConstraintLayout for the
 * caller to display.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnovo.anytospoofer.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Built only by bind, since the constructor is private; after construction no reference can
 * change, and none is null.
 */
public final class ActivityTurorialBinding implements ViewBinding {
      /**
       * Top of the inflated tree, returned by getRoot; bind casts the view it receives to this
       * type.
       */
      @NonNull
  private final ConstraintLayout rootView;

      /**
       * The cl1 through cl4 sections are plain ConstraintLayout references; bind checks only that
       * each id is present, not how they are nested.
       */
      @NonNull
  public final ConstraintLayout cl1;

      @NonNull
  public final ConstraintLayout cl2;

      @NonNull
  public final ConstraintLayout cl3;

      @NonNull
  public final ConstraintLayout cl4;

      @NonNull
  public final ConstraintLayout clScrollContent;

      @NonNull
  public final ImageView iv1;

      @NonNull
  public final ImageView iv3;

      @NonNull
  public final ImageView iv4;

      @NonNull
  public final ImageView iv5;

      @NonNull
  public final ImageView iv6;

      @NonNull
  public final ImageView iv7;

      @NonNull
  public final ImageView iv8;

      @NonNull
  public final ImageView ivBack;

      @NonNull
  public final ImageView ivPlay;

      /**
       * Typed as ShapeableImageView rather than ImageView. The layout element for ivVideo must be
       * that class or a subclass, or the lookup in bind throws ClassCastException.
       */
      @NonNull
  public final ShapeableImageView ivVideo;

      /**
       * Held only as a generic View, so any widget class under this id satisfies bind.
       */
      @NonNull
  public final View statusView;

      /**
       * The text views are ordered tv1, tv10 to tv14, then tv2 to tv9: sorted as strings, not as
       * numbers. The constructor and the call in bind follow the same sequence.
       */
      @NonNull
  public final TextView tv1;

      @NonNull
  public final TextView tv10;

      @NonNull
  public final TextView tv11;

      @NonNull
  public final TextView tv12;

      @NonNull
  public final TextView tv13;

      @NonNull
  public final TextView tv14;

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
  public final TextView tv9;

      @NonNull
  public final TextView tvFindBuildNumber;

      @NonNull
  public final TextView tvGoToSettings;

      @NonNull
  public final TextView tvTip1;

      @NonNull
  public final TextView tvTip2;

      @NonNull
  public final TextView tvTitle;

      @NonNull
  public final TextView tvTurnOnDevMode;

      @NonNull
  public final TextView tvTutorial;

      @NonNull
  public final TextView tvTutorialIncorrect;

      @NonNull
  public final View vDivider;

      @NonNull
  public final View vDivider2;

      @NonNull
  public final View vDivider3;

      @NonNull
  public final View vDivider4;

  /**
   * Parameters follow the same string-sorted order as the fields. All text parameters share the
   * TextView type, so swapping tv10 and tv2 in the call would still compile but leave each field
   * pointing at the wrong view; bind, the only caller, must match this order exactly.
   */
  private ActivityTurorialBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3, @NonNull ConstraintLayout cl4,
      @NonNull ConstraintLayout clScrollContent, @NonNull ImageView iv1, @NonNull ImageView iv3,
      @NonNull ImageView iv4, @NonNull ImageView iv5, @NonNull ImageView iv6,
      @NonNull ImageView iv7, @NonNull ImageView iv8, @NonNull ImageView ivBack,
      @NonNull ImageView ivPlay, @NonNull ShapeableImageView ivVideo, @NonNull View statusView,
      @NonNull TextView tv1, @NonNull TextView tv10, @NonNull TextView tv11, @NonNull TextView tv12,
      @NonNull TextView tv13, @NonNull TextView tv14, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7,
      @NonNull TextView tv8, @NonNull TextView tv9, @NonNull TextView tvFindBuildNumber,
      @NonNull TextView tvGoToSettings, @NonNull TextView tvTip1, @NonNull TextView tvTip2,
      @NonNull TextView tvTitle, @NonNull TextView tvTurnOnDevMode, @NonNull TextView tvTutorial,
      @NonNull TextView tvTutorialIncorrect, @NonNull View vDivider, @NonNull View vDivider2,
      @NonNull View vDivider3, @NonNull View vDivider4) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.cl4 = cl4;
    this.clScrollContent = clScrollContent;
    this.iv1 = iv1;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.iv7 = iv7;
    this.iv8 = iv8;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.ivVideo = ivVideo;
    this.statusView = statusView;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvFindBuildNumber = tvFindBuildNumber;
    this.tvGoToSettings = tvGoToSettings;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
    this.tvTurnOnDevMode = tvTurnOnDevMode;
    this.tvTutorial = tvTutorial;
    this.tvTutorialIncorrect = tvTutorialIncorrect;
    this.vDivider = vDivider;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
    this.vDivider4 = vDivider4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_* attributes are not resolved against
   * any container.
   */
  @NonNull
  public static ActivityTurorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTurorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so inflate returns the layout root itself; a non-null parent
    // is still used to generate the root's layout params.
    View root = inflater.inflate(R.layout.activity_turorial, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflation. attachToParent true with a null parent throws
      // NullPointerException here, before bind is reached.
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing-view failure leaves the root already added to
    // the parent.
    return bind(root);
  }

  /**
   * Looks up 42 required children one by one. Each lookup is typed by the local it is assigned to,
   * so a view of the wrong class fails with ClassCastException, and an absent one ends the search.
   */
  @NonNull
  public static ActivityTurorialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed check breaks out with id holding the id that failed. The block ends with a
    // return, so control only falls through to the code after it on failure.
    missingId: {
      id = R.id.cl1;
      // findChildViewById searches below rootView for the id, so each of these views may sit at
      // any depth under the root.
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl3;
      ConstraintLayout cl3 = ViewBindings.findChildViewById(rootView, id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.cl4;
      ConstraintLayout cl4 = ViewBindings.findChildViewById(rootView, id);
      if (cl4 == null) {
        break missingId;
      }

      id = R.id.clScrollContent;
      ConstraintLayout clScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (clScrollContent == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv5;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv6;
      ImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv7;
      ImageView iv7 = ViewBindings.findChildViewById(rootView, id);
      if (iv7 == null) {
        break missingId;
      }

      id = R.id.iv8;
      ImageView iv8 = ViewBindings.findChildViewById(rootView, id);
      if (iv8 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      // A plain ImageView under ivVideo would pass an ImageView lookup but fail this one, because
      // the target type is ShapeableImageView.
      ShapeableImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv1;
      // The text-view lookups follow the same string-sorted order as the fields. If tv2 and tv10
      // were both absent, tv10 would be reported, because it is tried first.
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv12;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv13;
      TextView tv13 = ViewBindings.findChildViewById(rootView, id);
      if (tv13 == null) {
        break missingId;
      }

      id = R.id.tv14;
      TextView tv14 = ViewBindings.findChildViewById(rootView, id);
      if (tv14 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tvFindBuildNumber;
      TextView tvFindBuildNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFindBuildNumber == null) {
        break missingId;
      }

      id = R.id.tvGoToSettings;
      TextView tvGoToSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToSettings == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTurnOnDevMode;
      TextView tvTurnOnDevMode = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOnDevMode == null) {
        break missingId;
      }

      id = R.id.tvTutorial;
      TextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial == null) {
        break missingId;
      }

      id = R.id.tvTutorialIncorrect;
      TextView tvTutorialIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialIncorrect == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // The four divider lookups are the last checks, so a layout missing only a divider still
      // runs every earlier lookup before failing.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.vDivider3;
      View vDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider3 == null) {
        break missingId;
      }

      id = R.id.vDivider4;
      View vDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider4 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. Handing bind a view tree whose root is another
      // class fails at this cast even when all 42 children were found.
      return new ActivityTurorialBinding((ConstraintLayout) rootView, cl1, cl2, cl3, cl4,
          clScrollContent, iv1, iv3, iv4, iv5, iv6, iv7, iv8, ivBack, ivPlay, ivVideo, statusView,
          tv1, tv10, tv11, tv12, tv13, tv14, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9,
          tvFindBuildNumber, tvGoToSettings, tvTip1, tvTip2, tvTitle, tvTurnOnDevMode, tvTutorial,
          tvTutorialIncorrect, vDivider, vDivider2, vDivider3, vDivider4);
    }
    // Turns the last attempted id into its package:type/entry name. For a missing tvGoToSettings,
    // for example, the message ends in id/tvGoToSettings.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only one id per failure; fixing that view and binding again may reveal the next
    // missing one further down the order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
