/*
 * Exposes the views of the dialog_configure_phone layout: a LinearLayout named ll and two text
 * views, tvSet and tvTutorial. Callers obtain an instance through inflate, which builds the layout
 * and passes its root to bind, or through bind on an inflated tree. bind checks the three children
 * in a fixed order and fails on the first one it cannot find, so every field of a constructed
 * binding is non-null.
 */
package com.galnovo.anytospoofer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnovo.anytospoofer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogConfigurePhoneBinding implements ViewBinding {
/**
 * The tree's root, obtained by casting the view passed to bind to ConstraintLayout.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final LinearLayout ll;

@NonNull
public final TextView tvSet;

@NonNull
public final TextView tvTutorial;

private DialogConfigurePhoneBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout ll,
@NonNull TextView tvSet, @NonNull TextView tvTutorial) {
    this.rootView = rootView;
    this.ll = ll;
    this.tvSet = tvSet;
    this.tvTutorial = tvTutorial;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static DialogConfigurePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form: no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
}

@NonNull
public static DialogConfigurePhoneBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, which keeps the returned view as the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.dialog_configure_phone, parent, false);
    if (attachToParent)
        {
            // Relies on parent being non-null when attachToParent is true.
            parent.addView(root);
        }
    return bind(root);
}

@NonNull
public static DialogConfigurePhoneBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // id is reassigned before each lookup, so after a break it names the missing child; with ll
    // present but tv_set absent, the message names tv_set.
    missingId: {
        id = R.id.ll;
        LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
        if (ll == null)
            {
                break missingId;
            }
        id = R.id.tv_set;
        TextView tvSet = ViewBindings.findChildViewById(rootView, id);
        if (tvSet == null)
            {
                break missingId;
            }
        id = R.id.tv_tutorial;
        TextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
        if (tvTutorial == null)
            {
                break missingId;
            }
        return new DialogConfigurePhoneBinding((ConstraintLayout) rootView, ll, tvSet,
            tvTutorial);
    }
    // Builds the message from the resource name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
