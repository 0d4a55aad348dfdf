/*
 * Binds the views of the fragment_guide_native_ad layout: the adLoading child as a nested
 * LayoutAdShimmerBinding, the TemplateView and the ConstraintLayout named clAdArea. Either inflate
 * overload passes the new root to bind. bind checks the three children in a fixed order and either
 * returns a fully filled binding or throws a NullPointerException naming the first missing id.
 */
package com.galnovo.anytospoofer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnovo.anytospoofer.R;
import com.google.android.ads.nativetemplates.TemplateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGuideNativeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by LayoutAdShimmerBinding.bind from the adLoading child, so any failure inside that call
   * surfaces before adTemplate is looked up.
   */
  @NonNull
  public final LayoutAdShimmerBinding adLoading;

  @NonNull
  public final TemplateView adTemplate;

  @NonNull
  public final ConstraintLayout clAdArea;

  private FragmentGuideNativeAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAdShimmerBinding adLoading, @NonNull TemplateView adTemplate,
      @NonNull ConstraintLayout clAdArea) {
    this.rootView = rootView;
    this.adLoading = adLoading;
    this.adTemplate = adTemplate;
    this.clAdArea = clAdArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes the layout params, and the addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_guide_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideNativeAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is updated before every lookup, so the break leaves it on the missing view. The order
    // adLoading, adTemplate, clAdArea decides which one is reported when several are absent.
    missingId: {
      id = R.id.adLoading;
      View adLoading = ViewBindings.findChildViewById(rootView, id);
      if (adLoading == null) {
        break missingId;
      }
      LayoutAdShimmerBinding binding_adLoading = LayoutAdShimmerBinding.bind(adLoading);

      id = R.id.adTemplate;
      TemplateView adTemplate = (TemplateView) ViewBindings.findChildViewById(rootView, id);
      if (adTemplate == null) {
        break missingId;
      }

      id = R.id.clAdArea;
      ConstraintLayout clAdArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAdArea == null) {
        break missingId;
      }

      return new FragmentGuideNativeAdBinding((ConstraintLayout) rootView, binding_adLoading,
          adTemplate, clAdArea);
    }
    // The message carries the resource name, not the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
