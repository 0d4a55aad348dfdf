/*
 * Binds the dialog_battery_optimize layout: a top background image, a content text and two text
 * views used as allow and deny actions. A caller either inflates the layout through inflate, which
 * then delegates to bind, or calls bind on an existing root. Construction only completes once all
 * four children are found, so the fields are never null afterwards.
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

import com.galnovo.anytospoofer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBatteryOptimizeBinding implements ViewBinding {
/**
 * Set from the view passed to bind, cast to ConstraintLayout, and returned unchanged by getRoot.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView ivTopBg;

@NonNull
public final TextView tvAllow;

@NonNull
public final TextView tvContent;

@NonNull
public final TextView tvDeny;

private DialogBatteryOptimizeBinding(@NonNull ConstraintLayout rootView,
@NonNull ImageView ivTopBg, @NonNull TextView tvAllow, @NonNull TextView tvContent,
@NonNull TextView tvDeny) {
    this.rootView = rootView;
    this.ivTopBg = ivTopBg;
    this.tvAllow = tvAllow;
    this.tvContent = tvContent;
    this.tvDeny = tvDeny;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static DialogBatteryOptimizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static DialogBatteryOptimizeBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is always the layout root; the parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_battery_optimize, parent, false);
    if (attachToParent)
        {
            // When attachToParent is true, parent must not be null, as it is dereferenced here.
            parent.addView(root);
        }
    return bind(root);
}

@NonNull
public static DialogBatteryOptimizeBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Each lookup overwrites id before the search, so on break, id holds the first child in this
    // order that was not found, for example tv_content when only that view is absent.
    missingId: {
        id = R.id.iv_top_bg;
        ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
        if (ivTopBg == null)
            {
                break missingId;
            }
        id = R.id.tv_allow;
        TextView tvAllow = ViewBindings.findChildViewById(rootView, id);
        if (tvAllow == null)
            {
                break missingId;
            }
        id = R.id.tv_content;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null)
            {
                break missingId;
            }
        id = R.id.tv_deny;
        TextView tvDeny = ViewBindings.findChildViewById(rootView, id);
        if (tvDeny == null)
            {
                break missingId;
            }
        return new DialogBatteryOptimizeBinding((ConstraintLayout) rootView, ivTopBg, tvAllow,
            tvContent, tvDeny);
    }
    // The exception message carries the readable resource name of the missing id rather than its
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
