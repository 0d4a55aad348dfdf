/*
 * Binds the dialog_retention layout to sixteen typed view fields plus its ConstraintLayout root.
 * Both inflate overloads inflate unattached, optionally add the root to a parent, and hand it to
 * bind. bind is the only caller of the private constructor: it checks the sixteen ids one after
 * another and stops at the first absent one, throwing with that id's resource name, so a returned
 * binding never has a null field.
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
import androidx.core.widget.NestedScrollView;

import com.galnovo.anytospoofer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRetentionBinding implements ViewBinding {
  /**
   * The bound root; getRoot returns this exact object, narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVipPackage1;

  @NonNull
  public final ConstraintLayout clVipPackage2;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvBottomText1;

  @NonNull
  public final TextView tvBottomText2;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvDecline;

  @NonNull
  public final TextView tvMainText1;

  @NonNull
  public final TextView tvMainText2;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, with parameters in the order bind gathers them, so no instance exists with a view
   * left unresolved.
   */
  private DialogRetentionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVipPackage1, @NonNull ConstraintLayout clVipPackage2,
      @NonNull ImageView ivArrow, @NonNull ImageView ivBox, @NonNull ImageView ivClose,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvBottomText1,
      @NonNull TextView tvBottomText2, @NonNull TextView tvContinue, @NonNull TextView tvDecline,
      @NonNull TextView tvMainText1, @NonNull TextView tvMainText2, @NonNull TextView tvMark,
      @NonNull TextView tvPrice1, @NonNull TextView tvPrice2, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clVipPackage1 = clVipPackage1;
    this.clVipPackage2 = clVipPackage2;
    this.ivArrow = ivArrow;
    this.ivBox = ivBox;
    this.ivClose = ivClose;
    this.scrollView = scrollView;
    this.tvBottomText1 = tvBottomText1;
    this.tvBottomText2 = tvBottomText2;
    this.tvContinue = tvContinue;
    this.tvDecline = tvDecline;
    this.tvMainText1 = tvMainText1;
    this.tvMainText2 = tvMainText2;
    this.tvMark = tvMark;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root that bind needs
    // rather than parent; parent is still passed so LayoutParams fit its type.
    View root = inflater.inflate(R.layout.dialog_retention, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, which needs a non-null parent, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetentionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in {@code id}.
    int id;
    missingId: {
      // Order matters for reporting: if both cl_vip_package1 and tv_tip are missing, only
      // cl_vip_package1 is named, because the block breaks at the first failure.
      id = R.id.cl_vip_package1;
      ConstraintLayout clVipPackage1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clVipPackage1 == null) {
        break missingId;
      }

      id = R.id.cl_vip_package2;
      ConstraintLayout clVipPackage2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clVipPackage2 == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_box;
      ImageView ivBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The cast requires the view under scroll_view to be a NestedScrollView; a different
      // scrolling class throws ClassCastException, not the missing-view error.
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_bottom_text1;
      TextView tvBottomText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomText1 == null) {
        break missingId;
      }

      id = R.id.tv_bottom_text2;
      TextView tvBottomText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomText2 == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_decline;
      TextView tvDecline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDecline == null) {
        break missingId;
      }

      id = R.id.tv_main_text1;
      TextView tvMainText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMainText1 == null) {
        break missingId;
      }

      id = R.id.tv_main_text2;
      TextView tvMainText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMainText2 == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_price1;
      TextView tvPrice1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_price2;
      TextView tvPrice2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned views; the root passed to bind must itself
      // be a ConstraintLayout.
      return new DialogRetentionBinding((ConstraintLayout) rootView, clVipPackage1, clVipPackage2,
          ivArrow, ivBox, ivClose, scrollView, tvBottomText1, tvBottomText2, tvContinue, tvDecline,
          tvMainText1, tvMainText2, tvMark, tvPrice1, tvPrice2, tvTip);
    }
    // Only reached via a break; getResourceName yields the package:type/entry form, so a missing
    // tv_price2 gives a name ending in id/tv_price2.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces an absent view at bind time instead of leaving null in a NonNull
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
