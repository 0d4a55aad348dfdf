/*
 * Gives the favourite location screen typed access to its back icon, favourites list, status
 * spacer and clear label. inflate builds the layout and calls bind. bind looks up each view by id,
 * in the same order as the fields, and throws naming the first one that is absent. getRoot returns
 * the ConstraintLayout root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnovo.anytospoofer.R;

/**
 * Binds the favorite location layout.
 */
public final class ActivityFavoriteLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rcyFavorite;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvClear;

  /**
   * Private: only bind builds an instance, and only once all four views are found.
   */
  private ActivityFavoriteLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull RecyclerView rcyFavorite, @NonNull View statusView,
      @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rcyFavorite = rcyFavorite;
    this.statusView = statusView;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so nothing is attached and the root's
    // layout_* attributes get no parent params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, so bind receives the inflated root and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_favorite_location, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out to the throw with id still holding that view's id; later views
    // are skipped.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rcyFavorite;
      RecyclerView rcyFavorite = ViewBindings.findChildViewById(rootView, id);
      if (rcyFavorite == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityFavoriteLocationBinding((ConstraintLayout) rootView, ivBack, rcyFavorite,
          statusView, tvClear);
    }
    // Turns the numeric id into its resource name so that the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
