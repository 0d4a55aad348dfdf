/*
 * Holds typed references to the views of the activity_web layout: a toolbar container with back
 * icon and title, a loading bar, a status-bar scrim and a WebView. inflate builds the layout and
 * then hands its root to bind, and bind can also be called directly on a tree that is already
 * inflated. bind resolves every child up front, so after construction each public field is
 * non-null and lies inside the tree that getRoot returns.
 */
package com.galnovo.anytospoofer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnovo.anytospoofer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWebBinding implements ViewBinding {
/**
 * Root of the bound tree; bind casts whatever view it receives to ConstraintLayout, so a root of
 * any other type fails there with ClassCastException.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ConstraintLayout clToolbar;

@NonNull
public final ImageView ivBack;

@NonNull
public final ProgressBar progressLoading;

@NonNull
public final View statusBarScrim;

@NonNull
public final TextView tvTitle;

@NonNull
public final WebView webView;

private ActivityWebBinding(@NonNull ConstraintLayout rootView,
@NonNull ConstraintLayout clToolbar, @NonNull ImageView ivBack,
@NonNull ProgressBar progressLoading, @NonNull View statusBarScrim,
@NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.ivBack = ivBack;
    this.progressLoading = progressLoading;
    this.statusBarScrim = statusBarScrim;
    this.tvTitle = tvTitle;
    this.webView = webView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so this call returns the layout root rather
    // than the parent, and bind can search it; the parent, when given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent)
        {
            // attachToParent true needs a non-null parent, since parent is dereferenced here.
            parent.addView(root);
        }
    return bind(root);
}

@NonNull
public static ActivityWebBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Checks run in a fixed order, so only the first absent id is reported: if both iv_back and
    // web_view were missing, the message would name iv_back.
    missingId: {
        id = R.id.cl_toolbar;
        ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
        if (clToolbar == null)
            {
                break missingId;
            }
        id = R.id.iv_back;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack == null)
            {
                break missingId;
            }
        id = R.id.progress_loading;
        ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
        if (progressLoading == null)
            {
                break missingId;
            }
        id = R.id.status_bar_scrim;
        View statusBarScrim = ViewBindings.findChildViewById(rootView, id);
        if (statusBarScrim == null)
            {
                break missingId;
            }
        id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null)
            {
                break missingId;
            }
        id = R.id.web_view;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null)
            {
                break missingId;
            }
        return new ActivityWebBinding((ConstraintLayout) rootView, clToolbar, ivBack,
            progressLoading, statusBarScrim, tvTitle, webView);
    }
    // Resolves the numeric id to its full resource name for the message, for example
    // com.galnovo.anytospoofer:id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
