/*
 * Gives typed field access to the identified child views of the activity_search_map layout, built
 * from an inflated tree in one pass. Both inflate overloads create the tree and hand its root to
 * bind. bind looks each child up by id in a fixed order and either returns an instance holding all
 * thirteen child references or throws, naming the first missing one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.anytospoofer.R;
import com.google.android.ads.nativetemplates.TemplateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySearchMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included child, created inside bind as soon as that child is found.
   */
  @NonNull
  public final LayoutAdShimmerBinding adLoading;

  @NonNull
  public final TemplateView adTemplate;

  @NonNull
  public final ConstraintLayout clAdArea;

  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  /**
   * The two RecyclerViews share a type, so the positional call in bind must keep rcySearchHistory
   * before rcySearchResult to match the constructor; swapping them would compile and put each list
   * in the other's field.
   */
  @NonNull
  public final RecyclerView rcySearchHistory;

  @NonNull
  public final RecyclerView rcySearchResult;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvLabelHistory;

  private ActivitySearchMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAdShimmerBinding adLoading, @NonNull TemplateView adTemplate,
      @NonNull ConstraintLayout clAdArea, @NonNull ConstraintLayout clHistory,
      @NonNull ConstraintLayout clSearch, @NonNull EditText etSearch, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull ImageView ivSearch,
      @NonNull RecyclerView rcySearchHistory, @NonNull RecyclerView rcySearchResult,
      @NonNull View statusView, @NonNull TextView tvLabelHistory) {
    this.rootView = rootView;
    this.adLoading = adLoading;
    this.adTemplate = adTemplate;
    this.clAdArea = clAdArea;
    this.clHistory = clHistory;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.rcySearchHistory = rcySearchHistory;
    this.rcySearchResult = rcySearchResult;
    this.statusView = statusView;
    this.tvLabelHistory = tvLabelHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root; passing parent
    // still lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.activity_search_map, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMapBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id at the missing view. For
    // example, a layout without ivClear ends the block with id equal to R.id.ivClear and skips the
    // last five lookups.
    missingId: {
      id = R.id.adLoading;
      View adLoading = ViewBindings.findChildViewById(rootView, id);
      // A missing adLoading lets the block end normally with id unchanged, leading to the same
      // throw as a break.
      if (adLoading != null) {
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

        id = R.id.clHistory;
        ConstraintLayout clHistory = ViewBindings.findChildViewById(rootView, id);
        if (clHistory == null) {
          break missingId;
        }

        id = R.id.clSearch;
        ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
        if (clSearch == null) {
          break missingId;
        }

        id = R.id.etSearch;
        EditText etSearch = ViewBindings.findChildViewById(rootView, id);
        if (etSearch == null) {
          break missingId;
        }

        id = R.id.ivBack;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack == null) {
          break missingId;
        }

        id = R.id.ivClear;
        ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
        if (ivClear == null) {
          break missingId;
        }

        id = R.id.ivSearch;
        ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
        if (ivSearch == null) {
          break missingId;
        }

        id = R.id.rcySearchHistory;
        RecyclerView rcySearchHistory = ViewBindings.findChildViewById(rootView, id);
        if (rcySearchHistory == null) {
          break missingId;
        }

        id = R.id.rcySearchResult;
        RecyclerView rcySearchResult = ViewBindings.findChildViewById(rootView, id);
        if (rcySearchResult == null) {
          break missingId;
        }

        id = R.id.statusView;
        View statusView = ViewBindings.findChildViewById(rootView, id);
        if (statusView == null) {
          break missingId;
        }

        id = R.id.tvLabelHistory;
        TextView tvLabelHistory = ViewBindings.findChildViewById(rootView, id);
        if (tvLabelHistory == null) {
          break missingId;
        }

        // The cast assumes the layout root is a ConstraintLayout; another root class fails here
        // with a ClassCastException.
        return new ActivitySearchMapBinding((ConstraintLayout) rootView, binding_adLoading,
            adTemplate, clAdArea, clHistory, clSearch, etSearch, ivBack, ivClear, ivSearch,
            rcySearchHistory, rcySearchResult, statusView, tvLabelHistory);
      }
    }
    // Reached only on a failed lookup; the message carries the full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
