/*
 * Binds the dialog_click_and_point layout, which holds a ConstraintLayout container and a
 * RemoteControlView. inflate builds the views and delegates to bind, which looks up both children
 * beneath the root before constructing the binding. If either child is absent, bind throws instead
 * of returning, so both fields are set in any instance it returns.
 */
package com.galnovo.anytospoofer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnovo.anytospoofer.R;
import com.galnovo.anytospoofer.widget.RemoteControlView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogClickAndPointBinding implements ViewBinding {
/**
 * Root view passed to bind, cast to ConstraintLayout, which is the type getRoot exposes.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ConstraintLayout clManipulator;

@NonNull
public final RemoteControlView remoteControlView;

private DialogClickAndPointBinding(@NonNull ConstraintLayout rootView,
@NonNull ConstraintLayout clManipulator, @NonNull RemoteControlView remoteControlView) {
    this.rootView = rootView;
    this.clManipulator = clManipulator;
    this.remoteControlView = remoteControlView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static DialogClickAndPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
}

@NonNull
public static DialogClickAndPointBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.dialog_click_and_point, parent, false);
    if (attachToParent)
        {
            // parent must be non-null if attachToParent is true.
            parent.addView(root);
        }
    return bind(root);
}

@NonNull
public static DialogClickAndPointBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Only two lookups guard construction; if cl_manipulator is absent, the block breaks at once
    // and remote_control_view is never searched.
    missingId: {
        id = R.id.cl_manipulator;
        ConstraintLayout clManipulator = ViewBindings.findChildViewById(rootView, id);
        if (clManipulator == null)
            {
                break missingId;
            }
        id = R.id.remote_control_view;
        // The generic lookup infers RemoteControlView from the assignment, so a view with this id
        // of another type would fail with ClassCastException here.
        RemoteControlView remoteControlView = ViewBindings.findChildViewById(rootView, id);
        if (remoteControlView == null)
            {
                break missingId;
            }
        return new DialogClickAndPointBinding((ConstraintLayout) rootView, clManipulator,
            remoteControlView);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
