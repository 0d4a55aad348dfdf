/*
 * Binds the item_vip_package layout, keeping its ConstraintLayout root and seven required
 * children: a nested ConstraintLayout clSelectBg and six TextViews. Both inflate overloads inflate
 * that layout and pass the root to bind. bind looks up each child by id and builds the binding
 * only when all of them are present. Because a failed lookup throws, each public field is non-null
 * for the binding's whole life.
 */
package com.galnovo.anytospoofer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnovo.anytospoofer.R;

public final class ItemVipPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found below the root, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clSelectBg;

  @NonNull
  public final TextView tvBottomText;

  @NonNull
  public final TextView tvConversionPrice;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvMainText;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, with bind as its only caller, so the arguments arrive already checked for null.
   */
  private ItemVipPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelectBg, @NonNull TextView tvBottomText,
      @NonNull TextView tvConversionPrice, @NonNull TextView tvCountDown,
      @NonNull TextView tvMainText, @NonNull TextView tvMark, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.clSelectBg = clSelectBg;
    this.tvBottomText = tvBottomText;
    this.tvConversionPrice = tvConversionPrice;
    this.tvCountDown = tvCountDown;
    this.tvMainText = tvMainText;
    this.tvMark = tvMark;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_package, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPackageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // clSelectBg is searched first and tvPrice last. If tvCountDown is the first absent view, id
    // stays R.id.tvCountDown at the break, and tvMainText, tvMark and tvPrice are never searched.
    missingId: {
      id = R.id.clSelectBg;
      // findChildViewById is generic, so the declared local type is cast to at this call; a view
      // with this id of another type throws ClassCastException.
      ConstraintLayout clSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (clSelectBg == null) {
        break missingId;
      }

      id = R.id.tvBottomText;
      TextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tvConversionPrice;
      TextView tvConversionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvConversionPrice == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvMainText;
      TextView tvMainText = ViewBindings.findChildViewById(rootView, id);
      if (tvMainText == null) {
        break missingId;
      }

      id = R.id.tvMark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemVipPackageBinding((ConstraintLayout) rootView, clSelectBg, tvBottomText,
          tvConversionPrice, tvCountDown, tvMainText, tvMark, tvPrice);
    }
    // id still holds the id of the failing lookup, so exactly one view is named even when several
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
