/*
 * Holds the root of the item_route_history layout together with its seven required child views, so
 * callers reach them as fields instead of searching the tree. Both inflate overloads inflate that
 * layout and pass the root to bind, and bind can also be called on a root that is already
 * inflated. bind returns a binding only when every child is found and otherwise throws, so each
 * public field is non-null for the object's whole life.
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

public final class ItemRouteHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLatLng;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final TextView tvLatLngList;

  @NonNull
  public final TextView tvLoopMode;

  @NonNull
  public final TextView tvLoopTimes;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Private, so bind is the only way in; the arguments are stored unchecked because bind has
   * already rejected nulls.
   */
  private ItemRouteHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivLatLng, @NonNull ImageView ivMode, @NonNull TextView tvLatLngList,
      @NonNull TextView tvLoopMode, @NonNull TextView tvLoopTimes, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivLatLng = ivLatLng;
    this.ivMode = ivMode;
    this.tvLatLngList = tvLatLngList;
    this.tvLoopMode = tvLoopMode;
    this.tvLoopTimes = tvLoopTimes;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it, and attaching is always left
    // to the check below. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_route_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // Lookups run in a fixed order and stop at the first absent child. With ivDelete and ivLatLng
    // found but ivMode missing, id is left as R.id.ivMode and the last four lookups never run.
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivLatLng;
      ImageView ivLatLng = ViewBindings.findChildViewById(rootView, id);
      if (ivLatLng == null) {
        break missingId;
      }

      id = R.id.ivMode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.tvLatLngList;
      TextView tvLatLngList = ViewBindings.findChildViewById(rootView, id);
      if (tvLatLngList == null) {
        break missingId;
      }

      id = R.id.tvLoopMode;
      TextView tvLoopMode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoopMode == null) {
        break missingId;
      }

      id = R.id.tvLoopTimes;
      TextView tvLoopTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvLoopTimes == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ItemRouteHistoryBinding((ConstraintLayout) rootView, ivDelete, ivLatLng, ivMode,
          tvLatLngList, tvLoopMode, tvLoopTimes, tvSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
