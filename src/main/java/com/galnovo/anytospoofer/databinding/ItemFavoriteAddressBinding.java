/*
 * Builds a typed holder for one row of R.layout.item_favorite_address. The inflate methods inflate
 * the row and pass its root to bind. bind looks up the delete icon and three text views in that
 * order, and either returns a holder with all of them or throws on the first ID it cannot find.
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

import com.galnovo.anytospoofer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The private constructor makes bind the only source of instances, so no field is ever null.
 */
public final class ItemFavoriteAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A reference only; any click handling on the delete icon is attached by the caller, not here.
   */
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLatitudeLongitude;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the four child views and the root without checks; bind has already rejected nulls.
   */
  private ItemFavoriteAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull TextView tvAddress,
      @NonNull TextView tvLatitudeLongitude, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvAddress = tvAddress;
    this.tvLatitudeLongitude = tvLatitudeLongitude;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the row gets default layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach the row; with attachToParent true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_favorite_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the ID being looked up, so a break out of this block leaves the missing ID in id
    // for the message.
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvLatitudeLongitude;
      TextView tvLatitudeLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLatitudeLongitude == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of another type fails with a
      // ClassCastException, not the missing-view error.
      return new ItemFavoriteAddressBinding((ConstraintLayout) rootView, ivDelete, tvAddress,
          tvLatitudeLongitude, tvTime);
    }
    // Example: if tvLatitudeLongitude is missing, id holds R.id.tvLatitudeLongitude, and the
    // message names it in the form package:id/tvLatitudeLongitude.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
