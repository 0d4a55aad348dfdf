/*
 * Binds the activity_manual_locate layout, whose latitude and longitude inputs and labels, search
 * text, back and ad images, and ad area are held as typed public fields. Inflation and binding
 * follow one path: either inflate method creates the root and passes it to bind, which is also
 * callable on its own for a root inflated elsewhere. bind checks each required id in turn, and the
 * first one it cannot find stops the process with an exception naming that id. The resulting
 * object is immutable, and all fields are set once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnovo.anytospoofer.R;
import com.google.android.ads.nativetemplates.TemplateView;

public final class ActivityManualLocateBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. It is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the included shimmer layout through its own generated binding rather than as a bare
   * View.
   */
  @NonNull
  public final LayoutAdShimmerBinding adLoading;

  @NonNull
  public final TemplateView adTemplate;

  @NonNull
  public final ConstraintLayout clAdArea;

  @NonNull
  public final ConstraintLayout clSearch;

  /**
   * Typed as EditText so callers can read or set the entered coordinate text directly, without
   * casting.
   */
  @NonNull
  public final EditText editTextLatitude;

  @NonNull
  public final EditText editTextLongitude;

  @NonNull
  public final ImageView ivAdTag;

  @NonNull
  public final ImageView ivBack;

  /**
   * statusView and vDivider are kept as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvLabelLatitude;

  @NonNull
  public final TextView tvLabelLongitude;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * Argument order must match bind's call. Several neighbours share a type, such as the two
   * EditTexts, the two ImageViews and the TextViews, so a swap would still compile.
   */
  private ActivityManualLocateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAdShimmerBinding adLoading, @NonNull TemplateView adTemplate,
      @NonNull ConstraintLayout clAdArea, @NonNull ConstraintLayout clSearch,
      @NonNull EditText editTextLatitude, @NonNull EditText editTextLongitude,
      @NonNull ImageView ivAdTag, @NonNull ImageView ivBack, @NonNull View statusView,
      @NonNull TextView tvLabelLatitude, @NonNull TextView tvLabelLongitude,
      @NonNull TextView tvSearch, @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.adLoading = adLoading;
    this.adTemplate = adTemplate;
    this.clAdArea = clAdArea;
    this.clSearch = clSearch;
    this.editTextLatitude = editTextLatitude;
    this.editTextLongitude = editTextLongitude;
    this.ivAdTag = ivAdTag;
    this.ivBack = ivBack;
    this.statusView = statusView;
    this.tvLabelLatitude = tvLabelLatitude;
    this.tvLabelLongitude = tvLabelLongitude;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManualLocateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used to add the root.
   */
  @NonNull
  public static ActivityManualLocateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns this layout's root, which bind
    // requires. The optional attach happens separately afterwards.
    View root = inflater.inflate(R.layout.activity_manual_locate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualLocateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records the id it is about to look up, so breaking out leaves id naming exactly
    // the view that was not found.
    missingId: {
      id = R.id.adLoading;
      View adLoading = ViewBindings.findChildViewById(rootView, id);
      if (adLoading == null) {
        break missingId;
      }
      // The found view is passed as the root of the included layout to build the nested binding.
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

      id = R.id.clSearch;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      // findChildViewById infers its return type from the assignment. A view with this id but a
      // different class fails with ClassCastException rather than the missing-view exception.
      id = R.id.editTextLatitude;
      EditText editTextLatitude = ViewBindings.findChildViewById(rootView, id);
      if (editTextLatitude == null) {
        break missingId;
      }

      id = R.id.editTextLongitude;
      EditText editTextLongitude = ViewBindings.findChildViewById(rootView, id);
      if (editTextLongitude == null) {
        break missingId;
      }

      id = R.id.ivAdTag;
      ImageView ivAdTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAdTag == null) {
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

      id = R.id.tvLabelLatitude;
      TextView tvLabelLatitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLatitude == null) {
        break missingId;
      }

      id = R.id.tvLabelLongitude;
      TextView tvLabelLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLongitude == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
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

      // All fifteen views are present at this point. The root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new ActivityManualLocateBinding((ConstraintLayout) rootView, binding_adLoading,
          adTemplate, clAdArea, clSearch, editTextLatitude, editTextLongitude, ivAdTag, ivBack,
          statusView, tvLabelLatitude, tvLabelLongitude, tvSearch, tvTitle, vDivider);
    }
    // Only a break reaches here. getResourceName returns the package, type and entry name, so a
    // missing tvSearch is reported as com.galnovo.anytospoofer:id/tvSearch, not as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
