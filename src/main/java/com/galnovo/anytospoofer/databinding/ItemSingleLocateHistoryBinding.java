/*
 * Binds the item_single_locate_history layout, holding its ConstraintLayout root and four required
 * children: one ImageView and three TextViews. inflate produces the root and passes it to bind.
 * bind either returns a binding with every field set or throws, naming the first child it could
 * not find.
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

public final class ItemSingleLocateHistoryBinding implements ViewBinding {
  /**
   * getRoot returns this exact instance, the same view bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLatitudeLongitude;

  @NonNull
  public final TextView tvTime;

  private ItemSingleLocateHistoryBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemSingleLocateHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleLocateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_single_locate_history, parent, false);
    // addView on a null parent throws, so attachToParent true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleLocateHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // Children are found in the order ivDelete, tvAddress, tvLatitudeLongitude, tvTime. If
    // tvAddress is missing, id holds R.id.tvAddress when the block is left, and the last two are
    // never searched.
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

      return new ItemSingleLocateHistoryBinding((ConstraintLayout) rootView, ivDelete, tvAddress,
          tvLatitudeLongitude, tvTime);
    }
    // Reached only through a break, so id always names a child for which findChildViewById
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
