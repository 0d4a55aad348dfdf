/*
 * Holds direct, typed references to every identified child view of the activity_route_profile
 * layout, so callers reach them as fields instead of looking each one up. The inflate overloads
 * create the view tree from that layout and pass its root to bind, which can also be called on a
 * tree inflated elsewhere. bind looks each child up by id in a fixed order. It either builds an
 * instance holding all of them or throws, naming the first one it could not find. An instance
 * never changes once built, and its fields point at the same view objects that are in the tree.
 */
package com.galnovo.anytospoofer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.anytospoofer.R;
import com.galnovo.anytospoofer.widget.MySpinner;
import com.google.android.ads.nativetemplates.TemplateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding is implemented only through getRoot; every public field is final and is assigned
 * once in the private constructor, so the references stay fixed after bind succeeds.
 */
public final class ActivityRouteProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the layout's root to ConstraintLayout, so
   * a layout whose root is another class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a plain view but a nested binding, built from the included child found under the adLoading
   * id.
   */
  @NonNull
  public final LayoutAdShimmerBinding adLoading;

  @NonNull
  public final TemplateView adTemplate;

  @NonNull
  public final ConstraintLayout clAdArea;

  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final ConstraintLayout clConfirm;

  @NonNull
  public final ConstraintLayout clSpeed;

  /**
   * The guidelines are bound like any other view, so a layout that drops one of them makes bind
   * throw even if no code reads the field.
   */
  @NonNull
  public final Guideline guidelineBiCycle;

  @NonNull
  public final Guideline guidelineCar;

  @NonNull
  public final Guideline guidelineMotorcycle;

  @NonNull
  public final Guideline guidelineOnFoot;

  @NonNull
  public final ImageView ivAdTag;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBiCycle;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivMotorcycle;

  @NonNull
  public final ImageView ivOnFoot;

  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final SeekBar sbSpeed;

  @NonNull
  public final MySpinner spLoopMode;

  @NonNull
  public final MySpinner spLoopTimes;

  @NonNull
  public final View spinnerBg1;

  @NonNull
  public final View spinnerBg2;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvChoseLocation;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvLabelLoopTip;

  @NonNull
  public final TextView tvSetSpeed;

  @NonNull
  public final TextView tvSpeedKMh;

  @NonNull
  public final TextView tvSpeedMs;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking it
   * is non-null. That call passes arguments by position, so adding or reordering a parameter here
   * needs the same change there; otherwise views of the same type, such as the seven TextViews,
   * would compile but land in each other's fields.
   */
  private ActivityRouteProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAdShimmerBinding adLoading, @NonNull TemplateView adTemplate,
      @NonNull ConstraintLayout clAdArea, @NonNull ConstraintLayout clAdd,
      @NonNull ConstraintLayout clConfirm, @NonNull ConstraintLayout clSpeed,
      @NonNull Guideline guidelineBiCycle, @NonNull Guideline guidelineCar,
      @NonNull Guideline guidelineMotorcycle, @NonNull Guideline guidelineOnFoot,
      @NonNull ImageView ivAdTag, @NonNull ImageView ivBack, @NonNull ImageView ivBiCycle,
      @NonNull ImageView ivCar, @NonNull ImageView ivHistory, @NonNull ImageView ivMotorcycle,
      @NonNull ImageView ivOnFoot, @NonNull RecyclerView rcy, @NonNull SeekBar sbSpeed,
      @NonNull MySpinner spLoopMode, @NonNull MySpinner spLoopTimes, @NonNull View spinnerBg1,
      @NonNull View spinnerBg2, @NonNull View statusView, @NonNull TextView tvChoseLocation,
      @NonNull TextView tvConfirm, @NonNull TextView tvLabelLoopTip, @NonNull TextView tvSetSpeed,
      @NonNull TextView tvSpeedKMh, @NonNull TextView tvSpeedMs, @NonNull TextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.adLoading = adLoading;
    this.adTemplate = adTemplate;
    this.clAdArea = clAdArea;
    this.clAdd = clAdd;
    this.clConfirm = clConfirm;
    this.clSpeed = clSpeed;
    this.guidelineBiCycle = guidelineBiCycle;
    this.guidelineCar = guidelineCar;
    this.guidelineMotorcycle = guidelineMotorcycle;
    this.guidelineOnFoot = guidelineOnFoot;
    this.ivAdTag = ivAdTag;
    this.ivBack = ivBack;
    this.ivBiCycle = ivBiCycle;
    this.ivCar = ivCar;
    this.ivHistory = ivHistory;
    this.ivMotorcycle = ivMotorcycle;
    this.ivOnFoot = ivOnFoot;
    this.rcy = rcy;
    this.sbSpeed = sbSpeed;
    this.spLoopMode = spLoopMode;
    this.spLoopTimes = spLoopTimes;
    this.spinnerBg1 = spinnerBg1;
    this.spinnerBg2 = spinnerBg2;
    this.statusView = statusView;
    this.tvChoseLocation = tvChoseLocation;
    this.tvConfirm = tvConfirm;
    this.tvLabelLoopTip = tvLabelLoopTip;
    this.tvSetSpeed = tvSetSpeed;
    this.tvSpeedKMh = tvSpeedKMh;
    this.tvSpeedMs = tvSpeedMs;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the root's parent-dependent layout attributes into
   * layout params, and the root is returned unattached.
   */
  @NonNull
  public static ActivityRouteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent, which is what bind needs; parent is still passed so the inflater can build layout
    // params for the root from it.
    View root = inflater.inflate(R.layout.activity_route_profile, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, but its lookups search only below root, so attaching
    // does not change what it finds.
    return bind(root);
  }

  @NonNull
  public static ActivityRouteProfileBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // A labelled block used as a jump target: each step stores its id before searching, so a break
    // leaves id naming the view that was not found. Example: if clConfirm is missing, id holds
    // R.id.clConfirm at the break, and none of the lookups after it run.
    missingId: {
      id = R.id.adLoading;
      // The first check is written the other way round. When adLoading is absent, the block simply
      // ends with id still set to R.id.adLoading and reaches the same throw as a break.
      View adLoading = ViewBindings.findChildViewById(rootView, id);
      if (adLoading != null) {
        // The nested binding is built as soon as its child is found, before any of the remaining
        // lookups.
        LayoutAdShimmerBinding binding_adLoading = LayoutAdShimmerBinding.bind(adLoading);
        id = R.id.adTemplate;
        // The result type is inferred from the variable, so a view with this id but an unrelated
        // class fails with a ClassCastException here instead of the NullPointerException at the
        // end.
        TemplateView adTemplate = ViewBindings.findChildViewById(rootView, id);
        if (adTemplate == null) {
          break missingId;
        }

        id = R.id.clAdArea;
        ConstraintLayout clAdArea = ViewBindings.findChildViewById(rootView, id);
        if (clAdArea == null) {
          break missingId;
        }

        id = R.id.clAdd;
        ConstraintLayout clAdd = ViewBindings.findChildViewById(rootView, id);
        if (clAdd == null) {
          break missingId;
        }

        id = R.id.clConfirm;
        ConstraintLayout clConfirm = ViewBindings.findChildViewById(rootView, id);
        if (clConfirm == null) {
          break missingId;
        }

        id = R.id.clSpeed;
        ConstraintLayout clSpeed = ViewBindings.findChildViewById(rootView, id);
        if (clSpeed == null) {
          break missingId;
        }

        id = R.id.guidelineBiCycle;
        Guideline guidelineBiCycle = ViewBindings.findChildViewById(rootView, id);
        if (guidelineBiCycle == null) {
          break missingId;
        }

        id = R.id.guidelineCar;
        Guideline guidelineCar = ViewBindings.findChildViewById(rootView, id);
        if (guidelineCar == null) {
          break missingId;
        }

        id = R.id.guidelineMotorcycle;
        Guideline guidelineMotorcycle = ViewBindings.findChildViewById(rootView, id);
        if (guidelineMotorcycle == null) {
          break missingId;
        }

        id = R.id.guidelineOnFoot;
        Guideline guidelineOnFoot = ViewBindings.findChildViewById(rootView, id);
        if (guidelineOnFoot == null) {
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

        id = R.id.ivBiCycle;
        ImageView ivBiCycle = ViewBindings.findChildViewById(rootView, id);
        if (ivBiCycle == null) {
          break missingId;
        }

        id = R.id.ivCar;
        ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
        if (ivCar == null) {
          break missingId;
        }

        id = R.id.ivHistory;
        ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
        if (ivHistory == null) {
          break missingId;
        }

        id = R.id.ivMotorcycle;
        ImageView ivMotorcycle = ViewBindings.findChildViewById(rootView, id);
        if (ivMotorcycle == null) {
          break missingId;
        }

        id = R.id.ivOnFoot;
        ImageView ivOnFoot = ViewBindings.findChildViewById(rootView, id);
        if (ivOnFoot == null) {
          break missingId;
        }

        id = R.id.rcy;
        RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
        if (rcy == null) {
          break missingId;
        }

        id = R.id.sbSpeed;
        SeekBar sbSpeed = ViewBindings.findChildViewById(rootView, id);
        if (sbSpeed == null) {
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

        id = R.id.tvChoseLocation;
        TextView tvChoseLocation = ViewBindings.findChildViewById(rootView, id);
        if (tvChoseLocation == null) {
          break missingId;
        }

        id = R.id.tvConfirm;
        TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
        if (tvConfirm == null) {
          break missingId;
        }

        id = R.id.tvLabelLoopTip;
        TextView tvLabelLoopTip = ViewBindings.findChildViewById(rootView, id);
        if (tvLabelLoopTip == null) {
          break missingId;
        }

        id = R.id.tvSetSpeed;
        TextView tvSetSpeed = ViewBindings.findChildViewById(rootView, id);
        if (tvSetSpeed == null) {
          break missingId;
        }

        id = R.id.tvSpeedKMh;
        TextView tvSpeedKMh = ViewBindings.findChildViewById(rootView, id);
        if (tvSpeedKMh == null) {
          break missingId;
        }

        id = R.id.tvSpeedMs;
        TextView tvSpeedMs = ViewBindings.findChildViewById(rootView, id);
        if (tvSpeedMs == null) {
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

        // Reached only when all lookups succeeded; the arguments must follow the constructor's
        // parameter order exactly.
        return new ActivityRouteProfileBinding((ConstraintLayout) rootView, binding_adLoading,
            adTemplate, clAdArea, clAdd, clConfirm, clSpeed, guidelineBiCycle, guidelineCar,
            guidelineMotorcycle, guidelineOnFoot, ivAdTag, ivBack, ivBiCycle, ivCar, ivHistory,
            ivMotorcycle, ivOnFoot, rcy, sbSpeed, spLoopMode, spLoopTimes, spinnerBg1, spinnerBg2,
            statusView, tvChoseLocation, tvConfirm, tvLabelLoopTip, tvSetSpeed, tvSpeedKMh,
            tvSpeedMs, tvTitle, vDivider);
      }
    }
    // Runs only after a break or a missing adLoading. getResourceName yields the full
    // package:type/entry name, so a missing ivBack is reported as the app's package followed by
    // :id/ivBack.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an absent
    // view; the check happens once, at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
