/*
 * Holds typed references to the seventeen child views of the dialog_operation_mode layout and to
 * its ConstraintLayout root, so callers read fields instead of repeating findViewById calls. Both
 * inflate overloads end in bind, which is also the only path to the private constructor. bind
 * looks up every required id in a fixed order and throws, naming the first id it cannot find, so
 * every field of a returned object refers to a view.
 */
package com.galnovo.anytospoofer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnovo.anytospoofer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogOperationModeBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; private and handed out only through getRoot, which returns
   * exactly the view bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clJoystick;

  @NonNull
  public final ConstraintLayout clManipulator;

  @NonNull
  public final ConstraintLayout clStart1;

  @NonNull
  public final ConstraintLayout clStart2;

  @NonNull
  public final EditText etDistance;

  @NonNull
  public final EditText etJoystickSpeed;

  @NonNull
  public final ImageView ivAdTag1;

  @NonNull
  public final ImageView ivAdTag2;

  @NonNull
  public final ImageView ivWay1;

  @NonNull
  public final ImageView ivWay2;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvJoystick;

  @NonNull
  public final TextView tvManipulator;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStart1;

  @NonNull
  public final TextView tvStart2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance can only come from bind after all seventeen lookups have succeeded;
   * the arguments are stored as given, in the same order bind passes them.
   */
  private DialogOperationModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clJoystick, @NonNull ConstraintLayout clManipulator,
      @NonNull ConstraintLayout clStart1, @NonNull ConstraintLayout clStart2,
      @NonNull EditText etDistance, @NonNull EditText etJoystickSpeed, @NonNull ImageView ivAdTag1,
      @NonNull ImageView ivAdTag2, @NonNull ImageView ivWay1, @NonNull ImageView ivWay2,
      @NonNull TextView tvDistance, @NonNull TextView tvJoystick, @NonNull TextView tvManipulator,
      @NonNull TextView tvSpeed, @NonNull TextView tvStart1, @NonNull TextView tvStart2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clJoystick = clJoystick;
    this.clManipulator = clManipulator;
    this.clStart1 = clStart1;
    this.clStart2 = clStart2;
    this.etDistance = etDistance;
    this.etJoystickSpeed = etJoystickSpeed;
    this.ivAdTag1 = ivAdTag1;
    this.ivAdTag2 = ivAdTag2;
    this.ivWay1 = ivWay1;
    this.ivWay2 = ivWay2;
    this.tvDistance = tvDistance;
    this.tvJoystick = tvJoystick;
    this.tvManipulator = tvManipulator;
    this.tvSpeed = tvSpeed;
    this.tvStart1 = tvStart1;
    this.tvStart2 = tvStart2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOperationModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOperationModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so it returns the layout root itself and
    // not the parent; bind needs that root, and passing parent still lets the inflater build
    // LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.dialog_operation_mode, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent; with a null
      // parent this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOperationModeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in {@code id}.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is reported;
      // with cl_joystick present and cl_manipulator absent, the block breaks with id holding
      // R.id.cl_manipulator.
      id = R.id.cl_joystick;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself; the cast assumes the declared class, and a view of another class under this id
      // throws ClassCastException instead of the missing-view error.
      ConstraintLayout clJoystick = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clJoystick == null) {
        break missingId;
      }

      id = R.id.cl_manipulator;
      ConstraintLayout clManipulator = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clManipulator == null) {
        break missingId;
      }

      id = R.id.cl_start1;
      ConstraintLayout clStart1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clStart1 == null) {
        break missingId;
      }

      id = R.id.cl_start2;
      ConstraintLayout clStart2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clStart2 == null) {
        break missingId;
      }

      id = R.id.et_distance;
      EditText etDistance = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etDistance == null) {
        break missingId;
      }

      id = R.id.et_joystick_speed;
      EditText etJoystickSpeed = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etJoystickSpeed == null) {
        break missingId;
      }

      id = R.id.iv_ad_tag1;
      ImageView ivAdTag1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdTag1 == null) {
        break missingId;
      }

      id = R.id.iv_ad_tag2;
      ImageView ivAdTag2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdTag2 == null) {
        break missingId;
      }

      id = R.id.iv_way1;
      ImageView ivWay1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWay1 == null) {
        break missingId;
      }

      id = R.id.iv_way2;
      ImageView ivWay2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWay2 == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_joystick;
      TextView tvJoystick = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJoystick == null) {
        break missingId;
      }

      id = R.id.tv_manipulator;
      TextView tvManipulator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvManipulator == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_start1;
      TextView tvStart1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStart1 == null) {
        break missingId;
      }

      id = R.id.tv_start2;
      TextView tvStart2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStart2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast also requires the root passed to
      // bind to be a ConstraintLayout.
      return new DialogOperationModeBinding((ConstraintLayout) rootView, clJoystick, clManipulator,
          clStart1, clStart2, etDistance, etJoystickSpeed, ivAdTag1, ivAdTag2, ivWay1, ivWay2,
          tvDistance, tvJoystick, tvManipulator, tvSpeed, tvStart1, tvStart2, tvTitle);
    }
    // Reached only through a break; getResourceName returns the package:type/entry form, so the
    // example above yields a name ending in id/cl_manipulator, and an id unknown to the resources
    // throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException names the absent view at bind time, rather than leaving a
    // null in a field marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
