/*
 * Gives typed access to the views of the dialog_limited_ad_unlock layout: a ConstraintLayout
 * container, two image views and six text views. Both inflate overloads end in bind, which
 * resolves the nine children in declaration order and either returns a fully populated binding or
 * throws naming the first id it could not find. The fields are final, so an instance keeps
 * pointing at the same views for its whole life.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLimitedAdUnlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFunc;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvGetPro;

  @NonNull
  public final TextView tvRemainTimes;

  @NonNull
  public final TextView tvTipWatchAd;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnlockTip;

  @NonNull
  public final TextView tvWatchAd;

  /**
   * Private, so bind is the only route in; arguments are stored unchecked because bind has already
   * rejected nulls.
   */
  private DialogLimitedAdUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFunc, @NonNull ImageView ivAd, @NonNull ImageView ivBack,
      @NonNull TextView tvGetPro, @NonNull TextView tvRemainTimes, @NonNull TextView tvTipWatchAd,
      @NonNull TextView tvTitle, @NonNull TextView tvUnlockTip, @NonNull TextView tvWatchAd) {
    this.rootView = rootView;
    this.clFunc = clFunc;
    this.ivAd = ivAd;
    this.ivBack = ivBack;
    this.tvGetPro = tvGetPro;
    this.tvRemainTimes = tvRemainTimes;
    this.tvTipWatchAd = tvTipWatchAd;
    this.tvTitle = tvTitle;
    this.tvUnlockTip = tvUnlockTip;
    this.tvWatchAd = tvWatchAd;
  }

  /**
   * Returns the same root view that bind received, cast to ConstraintLayout once at construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes have nothing to resolve against, and the view
   * is returned unattached.
   */
  @NonNull
  public static DialogLimitedAdUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitedAdUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so the inflated root, not parent, is returned; attaching follows by
    // hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_limited_ad_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the root after it has been attached, so a failing lookup leaves the root inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogLimitedAdUnlockBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup; a null result breaks out with id still naming that view
    // and skips the remaining lookups.
    missingId: {
      id = R.id.cl_func;
      ConstraintLayout clFunc = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFunc == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      // The search is confined to views under this rootView, so a view with the same id in another
      // tree does not interfere.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_get_pro;
      TextView tvGetPro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetPro == null) {
        break missingId;
      }

      id = R.id.tv_remain_times;
      TextView tvRemainTimes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTimes == null) {
        break missingId;
      }

      id = R.id.tv_tip_watch_ad;
      TextView tvTipWatchAd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipWatchAd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unlock_tip;
      TextView tvUnlockTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockTip == null) {
        break missingId;
      }

      id = R.id.tv_watch_ad;
      TextView tvWatchAd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAd == null) {
        break missingId;
      }

      // The argument order must line up with the constructor: six TextView parameters in a row
      // would accept a swap without a compile error.
      return new DialogLimitedAdUnlockBinding((ConstraintLayout) rootView, clFunc, ivAd, ivBack,
          tvGetPro, tvRemainTimes, tvTipWatchAd, tvTitle, tvUnlockTip, tvWatchAd);
    }
    // For example, a missing tv_watch_ad yields a resource name ending in id/tv_watch_ad in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
