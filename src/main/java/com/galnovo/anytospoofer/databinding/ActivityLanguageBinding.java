/*
 * Gives the language screen direct references to its ad template, ad area, apply icon, language
 * list and status spacer. inflate builds activity_language and passes its root to bind. bind looks
 * up the views by id in a fixed order and either returns a complete binding or throws naming the
 * first missing id.
 */
package com.galnovo.anytospoofer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.anytospoofer.R;
import com.google.android.ads.nativetemplates.TemplateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_language. clAdLoading is the included shimmer layout, exposed as a nested
 * LayoutAdShimmerBinding.
 */
public final class ActivityLanguageBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the layout's root, cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TemplateView adTemplate;

  @NonNull
  public final ConstraintLayout clAdArea;

  @NonNull
  public final LayoutAdShimmerBinding clAdLoading;

  @NonNull
  public final ImageView ivApply;

  @NonNull
  public final RecyclerView rcyLanguage;

  @NonNull
  public final View statusView;

  /**
   * Private: only bind calls this, once every view has been found.
   */
  private ActivityLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateView adTemplate, @NonNull ConstraintLayout clAdArea,
      @NonNull LayoutAdShimmerBinding clAdLoading, @NonNull ImageView ivApply,
      @NonNull RecyclerView rcyLanguage, @NonNull View statusView) {
    this.rootView = rootView;
    this.adTemplate = adTemplate;
    this.clAdArea = clAdArea;
    this.clAdLoading = clAdLoading;
    this.ivApply = ivApply;
    this.rcyLanguage = rcyLanguage;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_* attributes get no parent params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind always receives the layout root, then attaches it by hand
    // if asked.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the throw below can report which view was missing.
    int id;
    missingId: {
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

      id = R.id.clAdLoading;
      // Found as a plain View by the include's id, because only its nested binding is kept.
      View clAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (clAdLoading == null) {
        break missingId;
      }
      // Any exception from the nested bind passes straight through to the caller; it is not caught
      // here.
      LayoutAdShimmerBinding binding_clAdLoading = LayoutAdShimmerBinding.bind(clAdLoading);

      id = R.id.ivApply;
      ImageView ivApply = ViewBindings.findChildViewById(rootView, id);
      if (ivApply == null) {
        break missingId;
      }

      id = R.id.rcyLanguage;
      RecyclerView rcyLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rcyLanguage == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityLanguageBinding((ConstraintLayout) rootView, adTemplate, clAdArea,
          binding_clAdLoading, ivApply, rcyLanguage, statusView);
    }
    // Turns the int id into its resource name, such as com.galnovo.anytospoofer:id/ivApply, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
