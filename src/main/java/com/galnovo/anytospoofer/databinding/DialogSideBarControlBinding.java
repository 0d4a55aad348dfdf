/*
 * Binds the dialog_side_bar_control layout, a ConstraintLayout root with six image views, to typed
 * fields. The inflate overloads inflate unattached, optionally attach, then call bind, which
 * checks the six ids in order and throws, naming the first absent one. Since only bind reaches the
 * private constructor, each field of a returned binding holds a found view.
 */
package com.galnovo.anytospoofer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnovo.anytospoofer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSideBarControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  /**
   * Private, so an instance exists only after bind has found all six image views.
   */
  private DialogSideBarControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivHome, @NonNull ImageView ivMove,
      @NonNull ImageView ivSetting, @NonNull ImageView ivZoomIn, @NonNull ImageView ivZoomOut) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHome = ivHome;
    this.ivMove = ivMove;
    this.ivSetting = ivSetting;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSideBarControlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the layout root's layout_ attributes are not applied as LayoutParams at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSideBarControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the result is the layout root; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_side_bar_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSideBarControlBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in {@code id}.
    int id;
    missingId: {
      // Checked first, so if iv_close and iv_zoom_out are both missing only iv_close is reported;
      // each cast requires an ImageView or a subclass of it.
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_move;
      ImageView ivMove = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_zoom_in;
      ImageView ivZoomIn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivZoomIn == null) {
        break missingId;
      }

      id = R.id.iv_zoom_out;
      ImageView ivZoomOut = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivZoomOut == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; rootView must be a ConstraintLayout for this
      // cast.
      return new DialogSideBarControlBinding((ConstraintLayout) rootView, ivClose, ivHome, ivMove,
          ivSetting, ivZoomIn, ivZoomOut);
    }
    // Reached only through a break with id set to the failed lookup, e.g. a name ending in
    // id/iv_setting if iv_setting is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
