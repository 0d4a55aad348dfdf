/*
 * Binds the splash screen layout to one final, typed field for each of eleven child views: two
 * ConstraintLayout sections, three images, a plain View and five text views. Callers inflate the
 * layout through one of the inflate overloads or bind an existing root, and both routes run bind's
 * lookup of every child in declaration order. Unlike the other screens shown, this layout has no
 * nested binding, so each field is the found view itself. If a child is absent, bind throws before
 * any instance exists, so every field of a returned object is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnovo.anytospoofer.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * The layout's root, exposed through getRoot; bind casts it to ConstraintLayout, so other root
   * types are rejected there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSplash;

  @NonNull
  public final ConstraintLayout clUserNeedToAgree;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivLogo2;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  /**
   * Called only from bind after every child is known to be present.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSplash, @NonNull ConstraintLayout clUserNeedToAgree,
      @NonNull ImageView ivLoading, @NonNull ImageView ivLogo, @NonNull ImageView ivLogo2,
      @NonNull View statusView, @NonNull TextView tvAgree, @NonNull TextView tvDisagree,
      @NonNull TextView tvTip, @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.clSplash = clSplash;
    this.clUserNeedToAgree = clUserNeedToAgree;
    this.ivLoading = ivLoading;
    this.ivLogo = ivLogo;
    this.ivLogo2 = ivLogo2;
    this.statusView = statusView;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
    this.tvTip = tvTip;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, giving a detached root with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the return value as the layout's own root, so bind
    // receives the right view even when the caller wants it attached.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    // Runs after attaching, so a failed lookup leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every step records its id before searching, so when several children are missing the
    // reported one is whichever is checked first; with tvTip1 and tvTip2 both absent, tvTip1 is
    // named.
    missingId: {
      id = R.id.clSplash;
      ConstraintLayout clSplash = ViewBindings.findChildViewById(rootView, id);
      if (clSplash == null) {
        break missingId;
      }

      id = R.id.clUserNeedToAgree;
      ConstraintLayout clUserNeedToAgree = ViewBindings.findChildViewById(rootView, id);
      if (clUserNeedToAgree == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivLogo2;
      ImageView ivLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo2 == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvDisagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; this is the only place an instance is
      // created.
      return new ActivitySplashBinding((ConstraintLayout) rootView, clSplash, clUserNeedToAgree,
          ivLoading, ivLogo, ivLogo2, statusView, tvAgree, tvDisagree, tvTip, tvTip1, tvTip2);
    }
    // Resolves the numeric id to its resource name so the error identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
