/*
 * Binds the item_route_point layout to its ConstraintLayout root and four required children: three
 * ImageViews and one TextView. Callers get an instance only from inflate or bind. inflate inflates
 * the layout and delegates to bind, and bind throws rather than return a binding with a missing
 * child.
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

public final class ItemRoutePointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivLocate;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final TextView tvLatLng;

  private ItemRoutePointBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDel,
      @NonNull ImageView ivLocate, @NonNull ImageView ivMove, @NonNull TextView tvLatLng) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivLocate = ivLocate;
    this.ivMove = ivMove;
    this.tvLatLng = tvLatLng;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoutePointBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoutePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_route_point, parent, false);
    // Attaching here rather than inside the inflate call keeps that call the same for both cases.
    // A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoutePointBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // The four lookups run ivDel, ivLocate, ivMove, tvLatLng. If only tvLatLng is absent, the
    // first three succeed and id ends as R.id.tvLatLng.
    missingId: {
      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivLocate;
      ImageView ivLocate = ViewBindings.findChildViewById(rootView, id);
      if (ivLocate == null) {
        break missingId;
      }

      id = R.id.ivMove;
      ImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.tvLatLng;
      TextView tvLatLng = ViewBindings.findChildViewById(rootView, id);
      if (tvLatLng == null) {
        break missingId;
      }

      return new ItemRoutePointBinding((ConstraintLayout) rootView, ivDel, ivLocate, ivMove,
          tvLatLng);
    }
    // getResourceName turns the int id that failed into its package-qualified resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
