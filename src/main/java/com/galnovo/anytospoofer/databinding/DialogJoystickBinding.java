/*
 * Gives typed access to the dialog_joystick layout, whose only required child is a MyJoyStickView;
 * callers inflate or bind the layout and reach the joystick through myJoyStickView.
 */
package com.galnovo.anytospoofer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnovo.anytospoofer.R;
import com.galnovo.anytospoofer.widget.MyJoyStickView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogJoystickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MyJoyStickView, so bind's cast fails with ClassCastException if the layout declares
   * another class for this id.
   */
  @NonNull
  public final MyJoyStickView myJoyStickView;

  private DialogJoystickBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyJoyStickView myJoyStickView) {
    this.rootView = rootView;
    this.myJoyStickView = myJoyStickView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoystickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoystickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only; when attachToParent is true, parent must be
    // non-null and the root is attached by addView.
    View root = inflater.inflate(R.layout.dialog_joystick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoystickBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.my_joy_stick_view;
      MyJoyStickView myJoyStickView = (MyJoyStickView) ViewBindings.findChildViewById(rootView, id);
      if (myJoyStickView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException instead
      // of the missing-view error.
      return new DialogJoystickBinding((ConstraintLayout) rootView, myJoyStickView);
    }
    // With a single lookup, a failure here always names my_joy_stick_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
