/*
 * Binds the activity_route_history layout: inflate creates the tree, and bind resolves eight
 * required children, one of them wrapped in its own LayoutAdShimmerBinding. bind then passes them,
 * with the root cast to ConstraintLayout, to the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.anytospoofer.R;
import com.google.android.ads.nativetemplates.TemplateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRouteHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the view with ID adLoading, not the view itself.
   */
  @NonNull
  public final LayoutAdShimmerBinding adLoading;

  @NonNull
  public final TemplateView adTemplate;

  @NonNull
  public final ConstraintLayout clAdArea;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rcyHistory;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field is null.
   */
  private ActivityRouteHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAdShimmerBinding adLoading, @NonNull TemplateView adTemplate,
      @NonNull ConstraintLayout clAdArea, @NonNull ImageView ivBack,
      @NonNull RecyclerView rcyHistory, @NonNull View statusView, @NonNull TextView tvClear,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adLoading = adLoading;
    this.adTemplate = adTemplate;
    this.clAdArea = clAdArea;
    this.ivBack = ivBack;
    this.rcyHistory = rcyHistory;
    this.statusView = statusView;
    this.tvClear = tvClear;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouteHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, even when attachToParent is true, so the returned root is
    // the layout's own root, which bind can cast; attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_route_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouteHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break at any failed lookup skips the constructor and reaches the exception
    // with id still naming that view.
    missingId: {
      id = R.id.adLoading;
      View adLoading = ViewBindings.findChildViewById(rootView, id);
      if (adLoading == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything LayoutAdShimmerBinding.bind throws escapes
      // from here and leaves later missing IDs unreported.
      LayoutAdShimmerBinding binding_adLoading = LayoutAdShimmerBinding.bind(adLoading);

      id = R.id.adTemplate;
      TemplateView adTemplate = ViewBindings.findChildViewById(rootView, id);
      if (adTemplate == null) {
        break missingId;
      }

      id = R.id.clAdArea;
      ConstraintLayout clAdArea = ViewBindings.findChildViewById(rootView, id);
      if (clAdArea == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rcyHistory;
      RecyclerView rcyHistory = ViewBindings.findChildViewById(rootView, id);
      if (rcyHistory == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Example: if only tvClear were missing, the first six lookups pass, id becomes
      // R.id.tvClear, the break fires, and the message below names tvClear.
      return new ActivityRouteHistoryBinding((ConstraintLayout) rootView, binding_adLoading,
          adTemplate, clAdArea, ivBack, rcyHistory, statusView, tvClear, tvTitle);
    }
    // Converts the numeric ID to its resource name for the message. This needs the resources of
    // rootView to contain that ID, or getResourceName throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
