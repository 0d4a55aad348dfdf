/*
 * Binds the layout of a history list screen to one final, typed field for each of eight child
 * views, among them a RecyclerView and the nested ad-loading binding. Both inflate overloads lead
 * into bind, which searches the root for each child in declaration order and stops at the first
 * one it cannot find. A complete lookup yields an instance whose fields stay fixed for its
 * lifetime.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnovo.anytospoofer.R;
import com.google.android.ads.nativetemplates.TemplateView;

public final class ActivitySingleLocateHistoryBinding implements ViewBinding {
  /**
   * Stored as a ConstraintLayout, so any root passed to bind must be one or the cast during
   * construction fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the included child rather than the View itself.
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

  private ActivitySingleLocateHistoryBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivitySingleLocateHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false keep the new root detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleLocateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the call returns the layout's root; if the third argument were true,
    // inflate would return parent instead.
    View root = inflater.inflate(R.layout.activity_single_locate_history, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleLocateHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before every search, so after a break it still holds the first missing child's
    // id, which is what the error reports.
    missingId: {
      id = R.id.adLoading;
      View adLoading = ViewBindings.findChildViewById(rootView, id);
      if (adLoading == null) {
        break missingId;
      }
      // Binds the found child as a separate layout so the adLoading field exposes its inner views.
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

      // Reached only when all eight lookups found a view.
      return new ActivitySingleLocateHistoryBinding((ConstraintLayout) rootView, binding_adLoading,
          adTemplate, clAdArea, ivBack, rcyHistory, statusView, tvClear, tvTitle);
    }
    // Looks up the id's full resource name so the exception message shows which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
