/*
 * Holds typed references to the views of the activity_main layout, so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate methods, which
 * hand the new root to bind, or calls bind directly on a root that is already inflated. bind looks
 * up each required child by id in a fixed order and builds the holder only once all of them are
 * found. The first absent view ends the lookups and raises an exception naming its id. getRoot
 * exposes the root.
 */
package com.galnovo.anytospoofer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnovo.anytospoofer.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reached from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included shimmer layout rather than a plain View, built by
   * LayoutAdShimmerBinding.bind from the included layout's root.
   */
  @NonNull
  public final LayoutAdShimmerBinding adLoading;

  @NonNull
  public final TemplateView adTemplate;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ConstraintLayout clAdArea;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final FrameLayout homeContainer;

  @NonNull
  public final TextView tvDearUser;

  @NonNull
  public final TextView tvDevModeTip;

  @NonNull
  public final TextView tvGoToSettings;

  @NonNull
  public final TextView tvTutorial;

  /**
   * Private so instances come only from bind, which has checked that every argument was found.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAdShimmerBinding adLoading, @NonNull TemplateView adTemplate,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ConstraintLayout clAdArea,
      @NonNull ConstraintLayout clBottom, @NonNull FrameLayout homeContainer,
      @NonNull TextView tvDearUser, @NonNull TextView tvDevModeTip,
      @NonNull TextView tvGoToSettings, @NonNull TextView tvTutorial) {
    this.rootView = rootView;
    this.adLoading = adLoading;
    this.adTemplate = adTemplate;
    this.bottomNavigation = bottomNavigation;
    this.clAdArea = clAdArea;
    this.clBottom = clBottom;
    this.homeContainer = homeContainer;
    this.tvDearUser = tvDearUser;
    this.tvDevModeTip = tvDevModeTip;
    this.tvGoToSettings = tvGoToSettings;
    this.tvTutorial = tvTutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root get no parent to produce
   * layout params and the root is left unattached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because a true flag dereferences it to
   * add the root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the layout's own root rather than the parent. Passing
    // parent still lets the root receive layout params made by it, and attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a ConstraintLayout, or the cast in the final
   * construction throws ClassCastException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after any break out of this block it holds the id of
    // the first view not found. The lookup order therefore decides which missing view is reported.
    missingId: {
      id = R.id.adLoading;
      View adLoading = ViewBindings.findChildViewById(rootView, id);
      if (adLoading == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the remaining lookups
      // run.
      LayoutAdShimmerBinding binding_adLoading = LayoutAdShimmerBinding.bind(adLoading);

      id = R.id.adTemplate;
      TemplateView adTemplate = ViewBindings.findChildViewById(rootView, id);
      if (adTemplate == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.clAdArea;
      ConstraintLayout clAdArea = ViewBindings.findChildViewById(rootView, id);
      if (clAdArea == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.homeContainer;
      FrameLayout homeContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeContainer == null) {
        break missingId;
      }

      id = R.id.tvDearUser;
      TextView tvDearUser = ViewBindings.findChildViewById(rootView, id);
      if (tvDearUser == null) {
        break missingId;
      }

      id = R.id.tvDevModeTip;
      TextView tvDevModeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDevModeTip == null) {
        break missingId;
      }

      id = R.id.tvGoToSettings;
      TextView tvGoToSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToSettings == null) {
        break missingId;
      }

      id = R.id.tvTutorial;
      TextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded.
      return new ActivityMainBinding((ConstraintLayout) rootView, binding_adLoading, adTemplate,
          bottomNavigation, clAdArea, clBottom, homeContainer, tvDearUser, tvDevModeTip,
          tvGoToSettings, tvTutorial);
    }
    // Reached only through a break. Turning the integer id into its resource name, for example
    // com.galnovo.anytospoofer:id/tvTutorial when that view is absent, makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
