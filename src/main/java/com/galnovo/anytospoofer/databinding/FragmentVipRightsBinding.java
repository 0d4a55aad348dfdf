/*
 * Builds a typed holder for the views of R.layout.fragment_vip_rights. The inflate methods inflate
 * that layout and pass the root to bind. bind requires four children, checked in a fixed order,
 * and either returns a holder with every field set or throws on the first missing ID.
 */
package com.galnovo.anytospoofer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.galnovo.anytospoofer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind is the only source of instances and every field is non-null.
 */
public final class FragmentVipRightsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Typed as a Lottie animation view, not an ImageView, so callers can drive its animation through
   * the Lottie API.
   */
  @NonNull
  public final LottieAnimationView ivVipRights;

  @NonNull
  public final View outline;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the arguments without checks, relying on bind to have rejected nulls.
   */
  private FragmentVipRightsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull LottieAnimationView ivVipRights, @NonNull View outline, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivVipRights = ivVipRights;
    this.outline = outline;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipRightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets default layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; when attachToParent is true the explicit
    // addView below does it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_vip_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipRightsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view for the error below.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivVipRights;
      LottieAnimationView ivVipRights = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRights == null) {
        break missingId;
      }

      id = R.id.outline;
      View outline = ViewBindings.findChildViewById(rootView, id);
      if (outline == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a root of another type fails with a
      // ClassCastException, not the missing-view error.
      return new FragmentVipRightsBinding((ConstraintLayout) rootView, cardView, ivVipRights,
          outline, tvTitle);
    }
    // Example: if R.id.outline is absent but cardView and ivVipRights were found, id holds
    // R.id.outline and the message names it in the form package:id/outline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
