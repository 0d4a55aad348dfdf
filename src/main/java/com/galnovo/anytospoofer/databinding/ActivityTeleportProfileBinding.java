/*
 * Gives typed, ready-made access to the views of the activity_teleport_profile layout so callers
 * never look children up themselves. Either inflate overload builds the view tree from the layout
 * resource and hands its root to bind. bind finds each required child by id, wraps the ad
 * placeholder in its own nested binding and passes everything to the private constructor. The
 * result is an immutable holder whose getRoot returns the top ConstraintLayout, which a caller can
 * set as content or add to a container.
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
import com.galnovo.anytospoofer.widget.MySpinner;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Instances come only from bind, because the constructor is private; once bind returns, every
 * public field is final and non-null.
 */
public final class ActivityTeleportProfileBinding implements ViewBinding {
      /**
       * Top of the inflated tree, kept private and exposed through getRoot as the ViewBinding
       * interface requires.
       */
      @NonNull
  private final ConstraintLayout rootView;

      /**
       * A nested binding rather than a plain view: bind finds the child under R.id.adLoading and
       * wraps it with LayoutAdShimmerBinding.bind, so that block's own children are reached
       * through this object.
       */
      @NonNull
  public final LayoutAdShimmerBinding adLoading;

      @NonNull
  public final TemplateView adTemplate;

      @NonNull
  public final ConstraintLayout clAdArea;

      @NonNull
  public final ConstraintLayout clConfirm;

      @NonNull
  public final EditText etJumpInterval;

      @NonNull
  public final EditText etMultiLocation;

      @NonNull
  public final ImageView ivAdTag;

      @NonNull
  public final ImageView ivBack;

      @NonNull
  public final ImageView ivCopy;

      @NonNull
  public final ImageView ivHistory;

      /**
       * The three spinners use the project's MySpinner type, so the layout must declare that class
       * (or a subclass) for these ids; otherwise the typed lookup in bind fails with
       * ClassCastException.
       */
      @NonNull
  public final MySpinner spLoopMode;

      @NonNull
  public final MySpinner spLoopTimes;

      @NonNull
  public final MySpinner spTimeUnit;

      @NonNull
  public final View spinnerBg;

      @NonNull
  public final View spinnerBg1;

      @NonNull
  public final View spinnerBg2;

      @NonNull
  public final View statusView;

      @NonNull
  public final TextView tvConfirm;

      @NonNull
  public final TextView tvInputLabel;

      @NonNull
  public final TextView tvLabelLoopTip;

      @NonNull
  public final TextView tvSelectLocation;

      @NonNull
  public final TextView tvTip2;

      @NonNull
  public final TextView tvTitle;

      @NonNull
  public final View vDivider;

  /**
   * Arguments are positional and must line up with the fields they fill. bind is the only caller,
   * so adding or removing a view means changing the field, this signature and the call in bind
   * together.
   */
  private ActivityTeleportProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAdShimmerBinding adLoading, @NonNull TemplateView adTemplate,
      @NonNull ConstraintLayout clAdArea, @NonNull ConstraintLayout clConfirm,
      @NonNull EditText etJumpInterval, @NonNull EditText etMultiLocation,
      @NonNull ImageView ivAdTag, @NonNull ImageView ivBack, @NonNull ImageView ivCopy,
      @NonNull ImageView ivHistory, @NonNull MySpinner spLoopMode, @NonNull MySpinner spLoopTimes,
      @NonNull MySpinner spTimeUnit, @NonNull View spinnerBg, @NonNull View spinnerBg1,
      @NonNull View spinnerBg2, @NonNull View statusView, @NonNull TextView tvConfirm,
      @NonNull TextView tvInputLabel, @NonNull TextView tvLabelLoopTip,
      @NonNull TextView tvSelectLocation, @NonNull TextView tvTip2, @NonNull TextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.adLoading = adLoading;
    this.adTemplate = adTemplate;
    this.clAdArea = clAdArea;
    this.clConfirm = clConfirm;
    this.etJumpInterval = etJumpInterval;
    this.etMultiLocation = etMultiLocation;
    this.ivAdTag = ivAdTag;
    this.ivBack = ivBack;
    this.ivCopy = ivCopy;
    this.ivHistory = ivHistory;
    this.spLoopMode = spLoopMode;
    this.spLoopTimes = spLoopTimes;
    this.spTimeUnit = spTimeUnit;
    this.spinnerBg = spinnerBg;
    this.spinnerBg1 = spinnerBg1;
    this.spinnerBg2 = spinnerBg2;
    this.statusView = statusView;
    this.tvConfirm = tvConfirm;
    this.tvInputLabel = tvInputLabel;
    this.tvLabelLoopTip = tvLabelLoopTip;
    this.tvSelectLocation = tvSelectLocation;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root element's layout_* attributes have no container to be
   * resolved against.
   */
  @NonNull
  public static ActivityTeleportProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeleportProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the call returns the layout root rather
    // than the parent. The parent still supplies the root's layout params, and attachment is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_teleport_profile, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException; the
      // one-argument overload avoids this by always passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks 24 required children in a fixed order and stops at the first one not found, so a
   * returned binding always holds every one of them.
   */
  @NonNull
  public static ActivityTeleportProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just tried.
    // Success returns from inside the block, so reaching the code after it always means a lookup
    // failed.
    missingId: {
      id = R.id.adLoading;
      View adLoading = ViewBindings.findChildViewById(rootView, id);
      if (adLoading == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind is raised before
      // later ids are checked.
      LayoutAdShimmerBinding binding_adLoading = LayoutAdShimmerBinding.bind(adLoading);

      id = R.id.adTemplate;
      // The result is cast to TemplateView by type inference. If a view of another class sits
      // under this id, a ClassCastException is thrown instead of the missing-view error.
      TemplateView adTemplate = ViewBindings.findChildViewById(rootView, id);
      if (adTemplate == null) {
        break missingId;
      }

      id = R.id.clAdArea;
      ConstraintLayout clAdArea = ViewBindings.findChildViewById(rootView, id);
      if (clAdArea == null) {
        break missingId;
      }

      id = R.id.clConfirm;
      ConstraintLayout clConfirm = ViewBindings.findChildViewById(rootView, id);
      if (clConfirm == null) {
        break missingId;
      }

      id = R.id.etJumpInterval;
      EditText etJumpInterval = ViewBindings.findChildViewById(rootView, id);
      if (etJumpInterval == null) {
        break missingId;
      }

      id = R.id.etMultiLocation;
      EditText etMultiLocation = ViewBindings.findChildViewById(rootView, id);
      if (etMultiLocation == null) {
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

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.spLoopMode;
      MySpinner spLoopMode = ViewBindings.findChildViewById(rootView, id);
      if (spLoopMode == null) {
        break missingId;
      }

      id = R.id.spLoopTimes;
      MySpinner spLoopTimes = ViewBindings.findChildViewById(rootView, id);
      if (spLoopTimes == null) {
        break missingId;
      }

      id = R.id.spTimeUnit;
      MySpinner spTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (spTimeUnit == null) {
        break missingId;
      }

      id = R.id.spinnerBg;
      View spinnerBg = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBg == null) {
        break missingId;
      }

      id = R.id.spinnerBg1;
      View spinnerBg1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBg1 == null) {
        break missingId;
      }

      id = R.id.spinnerBg2;
      View spinnerBg2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBg2 == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvInputLabel;
      TextView tvInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInputLabel == null) {
        break missingId;
      }

      id = R.id.tvLabelLoopTip;
      TextView tvLabelLoopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLoopTip == null) {
        break missingId;
      }

      id = R.id.tvSelectLocation;
      TextView tvSelectLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLocation == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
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

      // The cast assumes the layout's root element is a ConstraintLayout; a root of any other
      // class passed to bind fails here with ClassCastException.
      return new ActivityTeleportProfileBinding((ConstraintLayout) rootView, binding_adLoading,
          adTemplate, clAdArea, clConfirm, etJumpInterval, etMultiLocation, ivAdTag, ivBack, ivCopy,
          ivHistory, spLoopMode, spLoopTimes, spTimeUnit, spinnerBg, spinnerBg1, spinnerBg2,
          statusView, tvConfirm, tvInputLabel, tvLabelLoopTip, tvSelectLocation, tvTip2, tvTitle,
          vDivider);
    }
    // getResourceName returns the full package:type/entry name. For a missing adTemplate the
    // message therefore ends in id/adTemplate, after the app's package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id is reported. With tvTip2 and tvTitle both absent, the message names
    // tvTip2, because it is tried first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
