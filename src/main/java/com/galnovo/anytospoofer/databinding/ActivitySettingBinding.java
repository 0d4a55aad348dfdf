/*
 * Wraps the settings screen layout in an object with one typed, non-null field for each child view
 * that other code reads or changes. Callers either inflate the layout through one of the two
 * inflate methods or hand an existing root to bind. Both paths end in bind, which looks up sixteen
 * views in a fixed order and builds the instance only when every one is found. The adLoading child
 * is kept as a nested LayoutAdShimmerBinding rather than a raw View, and no field changes after
 * construction.
 */
package com.galnovo.anytospoofer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnovo.anytospoofer.R;
import com.google.android.ads.nativetemplates.TemplateView;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The layout's top-level view, reachable only through getRoot; bind casts it to
   * ConstraintLayout, so a root of any other type fails before an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built over the child found under adLoading, not that child view itself, so
   * its inner views are reached through this object.
   */
  @NonNull
  public final LayoutAdShimmerBinding adLoading;

  @NonNull
  public final TemplateView adTemplate;

  @NonNull
  public final ConstraintLayout clAdArea;

  @NonNull
  public final ConstraintLayout clAppVersion;

  @NonNull
  public final ConstraintLayout clCompass;

  @NonNull
  public final ConstraintLayout clHeightSetting;

  @NonNull
  public final ConstraintLayout clSatellite;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View statusView;

  @NonNull
  public final Switch svCompass;

  @NonNull
  public final Switch svSatelliteView;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvLabelMeter;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, which is
   * what lets each field carry NonNull.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAdShimmerBinding adLoading, @NonNull TemplateView adTemplate,
      @NonNull ConstraintLayout clAdArea, @NonNull ConstraintLayout clAppVersion,
      @NonNull ConstraintLayout clCompass, @NonNull ConstraintLayout clHeightSetting,
      @NonNull ConstraintLayout clSatellite, @NonNull EditText etHeight, @NonNull ImageView ivBack,
      @NonNull View statusView, @NonNull Switch svCompass, @NonNull Switch svSatelliteView,
      @NonNull TextView tvAppVersion, @NonNull TextView tvLabelMeter, @NonNull TextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.adLoading = adLoading;
    this.adTemplate = adTemplate;
    this.clAdArea = clAdArea;
    this.clAppVersion = clAppVersion;
    this.clCompass = clCompass;
    this.clHeightSetting = clHeightSetting;
    this.clSatellite = clSatellite;
    this.etHeight = etHeight;
    this.ivBack = ivBack;
    this.statusView = statusView;
    this.svCompass = svCompass;
    this.svSatelliteView = svSatelliteView;
    this.tvAppVersion = tvAppVersion;
    this.tvLabelMeter = tvLabelMeter;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root is inflated on its own without layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here, even when attachToParent is true, because inflating with
    // attachment on would return the parent instead of the layout's own root; attaching is done by
    // hand just below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // A caller that passes true must also pass a non-null parent, because parent is dereferenced
      // here without a check.
      parent.addView(root);
    }
    // Binding runs after the attach step, so a missing view throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that was not found;
    // with both ivBack and tvTitle absent, ivBack is checked first and is the one reported.
    missingId: {
      id = R.id.adLoading;
      View adLoading = ViewBindings.findChildViewById(rootView, id);
      if (adLoading == null) {
        break missingId;
      }
      // The found child is bound again as its own layout, so its inner views become reachable
      // through the adLoading field.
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

      id = R.id.clAppVersion;
      ConstraintLayout clAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (clAppVersion == null) {
        break missingId;
      }

      id = R.id.clCompass;
      ConstraintLayout clCompass = ViewBindings.findChildViewById(rootView, id);
      if (clCompass == null) {
        break missingId;
      }

      id = R.id.clHeightSetting;
      ConstraintLayout clHeightSetting = ViewBindings.findChildViewById(rootView, id);
      if (clHeightSetting == null) {
        break missingId;
      }

      id = R.id.clSatellite;
      ConstraintLayout clSatellite = ViewBindings.findChildViewById(rootView, id);
      if (clSatellite == null) {
        break missingId;
      }

      id = R.id.etHeight;
      EditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.svCompass;
      Switch svCompass = ViewBindings.findChildViewById(rootView, id);
      if (svCompass == null) {
        break missingId;
      }

      id = R.id.svSatelliteView;
      Switch svSatelliteView = ViewBindings.findChildViewById(rootView, id);
      if (svSatelliteView == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvLabelMeter;
      TextView tvLabelMeter = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMeter == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast expects the inflated root to be a
      // ConstraintLayout.
      return new ActivitySettingBinding((ConstraintLayout) rootView, binding_adLoading, adTemplate,
          clAdArea, clAppVersion, clCompass, clHeightSetting, clSatellite, etHeight, ivBack,
          statusView, svCompass, svSatelliteView, tvAppVersion, tvLabelMeter, tvTitle, vDivider);
    }
    // Turns the numeric id into its full resource name, in the package:id/entry form, so the
    // message names the missing child instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
