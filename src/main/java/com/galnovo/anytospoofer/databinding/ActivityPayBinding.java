/*
 * Gives typed access to the views of the activity_pay layout. Either inflate overload builds the
 * view tree and hands it to bind. bind looks up twenty-one required child views by ID and passes
 * them to the private constructor, with the root cast to ConstraintLayout. The resulting object
 * holds only final references, so it always reflects the tree as it was bound, and getRoot returns
 * the same root that was inflated or supplied.
 */
package com.galnovo.anytospoofer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.galnovo.anytospoofer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPayBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts it to ConstraintLayout, so a layout with a different root
   * type fails there with a ClassCastException instead of producing a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoNeedToPayNow;

  @NonNull
  public final ConstraintLayout clSwitch;

  @NonNull
  public final Switch freeTrialSwitch;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rcyVip;

  @NonNull
  public final Space spacer;

  @NonNull
  public final View statusView;

  @NonNull
  public final View topBg;

  @NonNull
  public final TextView tvAutoRenew;

  @NonNull
  public final TextView tvCancelAnytime;

  @NonNull
  public final TextView tvLabelSwitch;

  @NonNull
  public final TextView tvNoNeedToPayNow;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvTermsOfUse;

  @NonNull
  public final ViewPager2 viewPage2;

  /**
   * Private, so bind is the only path that creates an instance, and it calls this only after every
   * lookup returned non-null; each public field is therefore non-null for the binding's lifetime.
   */
  private ActivityPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoNeedToPayNow, @NonNull ConstraintLayout clSwitch,
      @NonNull Switch freeTrialSwitch, @NonNull ImageView ivChecked, @NonNull ImageView ivClose,
      @NonNull LinearLayout llIndicator, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rcyVip, @NonNull Space spacer, @NonNull View statusView,
      @NonNull View topBg, @NonNull TextView tvAutoRenew, @NonNull TextView tvCancelAnytime,
      @NonNull TextView tvLabelSwitch, @NonNull TextView tvNoNeedToPayNow,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRefresh, @NonNull TextView tvRestore,
      @NonNull TextView tvSubscribe, @NonNull TextView tvTermsOfUse,
      @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.clNoNeedToPayNow = clNoNeedToPayNow;
    this.clSwitch = clSwitch;
    this.freeTrialSwitch = freeTrialSwitch;
    this.ivChecked = ivChecked;
    this.ivClose = ivClose;
    this.llIndicator = llIndicator;
    this.nestedScrollView = nestedScrollView;
    this.rcyVip = rcyVip;
    this.spacer = spacer;
    this.statusView = statusView;
    this.topBg = topBg;
    this.tvAutoRenew = tvAutoRenew;
    this.tvCancelAnytime = tvCancelAnytime;
    this.tvLabelSwitch = tvLabelSwitch;
    this.tvNoNeedToPayNow = tvNoNeedToPayNow;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRefresh = tvRefresh;
    this.tvRestore = tvRestore;
    this.tvSubscribe = tvSubscribe;
    this.tvTermsOfUse = tvTermsOfUse;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact object bind received, not a new lookup.
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so no parent is consulted and the root is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because inflating with attach on would return the
    // parent instead of the layout's own root, which bind needs to cast. Attaching, if requested,
    // happens in the next step through addView.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a lookup fails, the break leaves this set to
    // that ID, and the error path after the block reports it.
    int id;
    // Labeled block used as a jump: each break skips the constructor call and falls through to the
    // exception below. Lookups run in this fixed order and stop at the first missing view, so only
    // one missing ID is reported even if several are absent.
    missingId: {
      id = R.id.clNoNeedToPayNow;
      // findChildViewById returns null when no view inside rootView has this ID. Its generic
      // result is assigned straight to the declared type, so a view of another class with this ID
      // would fail with a ClassCastException.
      ConstraintLayout clNoNeedToPayNow = ViewBindings.findChildViewById(rootView, id);
      if (clNoNeedToPayNow == null) {
        break missingId;
      }

      id = R.id.clSwitch;
      ConstraintLayout clSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clSwitch == null) {
        break missingId;
      }

      id = R.id.freeTrialSwitch;
      Switch freeTrialSwitch = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialSwitch == null) {
        break missingId;
      }

      id = R.id.ivChecked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llIndicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rcyVip;
      RecyclerView rcyVip = ViewBindings.findChildViewById(rootView, id);
      if (rcyVip == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.topBg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tvAutoRenew;
      TextView tvAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRenew == null) {
        break missingId;
      }

      id = R.id.tvCancelAnytime;
      TextView tvCancelAnytime = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAnytime == null) {
        break missingId;
      }

      id = R.id.tvLabelSwitch;
      TextView tvLabelSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSwitch == null) {
        break missingId;
      }

      id = R.id.tvNoNeedToPayNow;
      TextView tvNoNeedToPayNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNeedToPayNow == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tvTermsOfUse;
      TextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.viewPage2;
      ViewPager2 viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast requires the layout's root to
      // be a ConstraintLayout.
      return new ActivityPayBinding((ConstraintLayout) rootView, clNoNeedToPayNow, clSwitch,
          freeTrialSwitch, ivChecked, ivClose, llIndicator, nestedScrollView, rcyVip, spacer,
          statusView, topBg, tvAutoRenew, tvCancelAnytime, tvLabelSwitch, tvNoNeedToPayNow,
          tvPrivacyPolicy, tvRefresh, tvRestore, tvSubscribe, tvTermsOfUse, viewPage2);
    }
    // Example: if tvRefresh is absent, the lookups before it pass, id still holds R.id.tvRefresh,
    // and getResourceName turns it into a package:id/tvRefresh style name for the message.
    // getResourceName throws Resources.NotFoundException for an ID it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout out of step with this binding. It escapes from bind and, through it, from
    // both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
