/*
 * Binds the item_teleport_history layout: a ConstraintLayout root with three required ImageViews
 * and four required TextViews exposed as public final fields. The static inflate overloads inflate
 * that layout and hand the root to bind, and bind can also wrap a root inflated elsewhere. An
 * instance exists only when all seven children were found, so callers can use any field without a
 * null check.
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

public final class ItemTeleportHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLatLng;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final TextView tvInternal;

  @NonNull
  public final TextView tvLatLngList;

  @NonNull
  public final TextView tvLoopMode;

  @NonNull
  public final TextView tvLoopTimes;

  /**
   * Takes the root and children in the same order bind finds them, and only bind calls it.
   */
  private ItemTeleportHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivLatLng, @NonNull ImageView ivMode,
      @NonNull TextView tvInternal, @NonNull TextView tvLatLngList, @NonNull TextView tvLoopMode,
      @NonNull TextView tvLoopTimes) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivLatLng = ivLatLng;
    this.ivMode = ivMode;
    this.tvInternal = tvInternal;
    this.tvLatLngList = tvLatLngList;
    this.tvLoopMode = tvLoopMode;
    this.tvLoopTimes = tvLoopTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeleportHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeleportHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from it, and attaching is left to the check that
    // follows. parent.addView needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_teleport_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeleportHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // Each lookup sets id before searching, so a break carries out the id of the child that just
    // failed. If tvInternal is the first absent view, the message names tvInternal, and
    // tvLatLngList, tvLoopMode and tvLoopTimes go unchecked.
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

      id = R.id.tvInternal;
      TextView tvInternal = ViewBindings.findChildViewById(rootView, id);
      if (tvInternal == null) {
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

      // Reached only when all seven lookups succeed. The root must itself be a ConstraintLayout
      // for this cast to succeed.
      return new ItemTeleportHistoryBinding((ConstraintLayout) rootView, ivDelete, ivLatLng, ivMode,
          tvInternal, tvLatLngList, tvLoopMode, tvLoopTimes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
