/*
 * Binds the dialog_delete layout's title, cancel and confirm text views to typed fields. inflate
 * creates the view tree without attaching it, adds it to the parent only when asked, and then
 * calls bind on the root. bind searches for all three children and throws on the first one
 * missing, so any binding it returns has every field set.
 */
package com.galnovo.anytospoofer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnovo.anytospoofer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDeleteBinding implements ViewBinding {
/**
 * Root of this binding, cast from the view given to bind; getRoot returns it unchanged.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final TextView tvCancel;

@NonNull
public final TextView tvConfirm;

@NonNull
public final TextView tvTitle;

private DialogDeleteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
@NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
}

@NonNull
public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; any parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_delete, parent, false);
    if (attachToParent)
        {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
    return bind(root);
}

@NonNull
public static DialogDeleteBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Lookups go cancel, confirm, title; if tv_confirm and tv_title were both absent, the
    // exception would name only tv_confirm.
    missingId: {
        id = R.id.tv_cancel;
        TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
        if (tvCancel == null)
            {
                break missingId;
            }
        id = R.id.tv_confirm;
        TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
        if (tvConfirm == null)
            {
                break missingId;
            }
        id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null)
            {
                break missingId;
            }
        return new DialogDeleteBinding((ConstraintLayout) rootView, tvCancel, tvConfirm,
            tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view with NullPointerException; the message ends with the full resource
    // name, for example com.galnovo.anytospoofer:id/tv_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
