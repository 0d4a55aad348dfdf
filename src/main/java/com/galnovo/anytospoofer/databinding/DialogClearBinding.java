/*
 * Gives typed access to the dialog_clear layout, which has a title, a second tip text and cancel
 * and confirm text views. inflate creates the views and passes the root to bind, and bind finds
 * each child beneath that root. Any missing child stops binding with a NullPointerException naming
 * that child, so a returned instance always has all four fields set.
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

public final class DialogClearBinding implements ViewBinding {
/**
 * The layout root, cast from the view passed to bind; getRoot hands back this same object.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final TextView tvCancel;

@NonNull
public final TextView tvConfirm;

@NonNull
public final TextView tvTip2;

@NonNull
public final TextView tvTitle;

private DialogClearBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
@NonNull TextView tvConfirm, @NonNull TextView tvTip2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static DialogClearBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
}

@NonNull
public static DialogClearBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false, so the result is always the layout root; attachment, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_clear, parent, false);
    if (attachToParent)
        {
            // Assumes a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
    return bind(root);
}

@NonNull
public static DialogClearBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Lookups run in the order cancel, confirm, tip, title, and the first null one ends the block
    // with id still set to that child.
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
        id = R.id.tv_tip2;
        TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
        if (tvTip2 == null)
            {
                break missingId;
            }
        id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null)
            {
                break missingId;
            }
        return new DialogClearBinding((ConstraintLayout) rootView, tvCancel, tvConfirm, tvTip2,
            tvTitle);
    }
    // Turns the id kept from the failed lookup into its resource name, so the message reads like
    // "Missing required view with ID: com.galnovo.anytospoofer:id/tv_tip2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
