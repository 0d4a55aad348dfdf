/*
 * Gives the mine tab typed references to its fourteen views found by id: eight ConstraintLayout
 * rows, two ImageView icons and four TextViews. inflate creates fragment_mine and passes the root
 * to bind. bind looks up each view by id, in the same order as the fields, and throws naming the
 * first one it cannot find. Only a binding whose fields are all non-null is ever constructed, so
 * callers need no null checks on them.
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

/**
 * Binding for fragment_mine: one row per entry of the mine tab, the contact icons and the user
 * line.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFavoriteLocation;

  @NonNull
  public final ConstraintLayout clHistoryLocation;

  @NonNull
  public final ConstraintLayout clPersonalSetting;

  @NonNull
  public final ConstraintLayout clPrivacyPolicy;

  @NonNull
  public final ConstraintLayout clRealLocation;

  @NonNull
  public final ConstraintLayout clShareApp;

  @NonNull
  public final ConstraintLayout clTermsOfUse;

  @NonNull
  public final ConstraintLayout clTutorial;

  @NonNull
  public final ImageView ivDiscord;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvJoinNow;

  @NonNull
  public final TextView tvPro;

  @NonNull
  public final TextView tvUserId;

  /**
   * Private: instances come only from bind, after all fourteen lookups have succeeded.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFavoriteLocation, @NonNull ConstraintLayout clHistoryLocation,
      @NonNull ConstraintLayout clPersonalSetting, @NonNull ConstraintLayout clPrivacyPolicy,
      @NonNull ConstraintLayout clRealLocation, @NonNull ConstraintLayout clShareApp,
      @NonNull ConstraintLayout clTermsOfUse, @NonNull ConstraintLayout clTutorial,
      @NonNull ImageView ivDiscord, @NonNull ImageView ivEmail, @NonNull TextView tvCopy,
      @NonNull TextView tvJoinNow, @NonNull TextView tvPro, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.clFavoriteLocation = clFavoriteLocation;
    this.clHistoryLocation = clHistoryLocation;
    this.clPersonalSetting = clPersonalSetting;
    this.clPrivacyPolicy = clPrivacyPolicy;
    this.clRealLocation = clRealLocation;
    this.clShareApp = clShareApp;
    this.clTermsOfUse = clTermsOfUse;
    this.clTutorial = clTutorial;
    this.ivDiscord = ivDiscord;
    this.ivEmail = ivEmail;
    this.tvCopy = tvCopy;
    this.tvJoinNow = tvJoinNow;
    this.tvPro = tvPro;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root stays detached and its layout_* attributes get no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * With a parent but attachToParent false, the parent only supplies layout params and the caller
   * attaches the view, as a fragment's onCreateView expects.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned root is the layout's own view and never the
    // parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // A NullPointerException is thrown here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up; after a break it still names the missing view.
    int id;
    // A null lookup breaks straight to the throw below, and the remaining lookups are skipped.
    missingId: {
      id = R.id.clFavoriteLocation;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // the typed view or null.
      ConstraintLayout clFavoriteLocation = ViewBindings.findChildViewById(rootView, id);
      if (clFavoriteLocation == null) {
        break missingId;
      }

      id = R.id.clHistoryLocation;
      ConstraintLayout clHistoryLocation = ViewBindings.findChildViewById(rootView, id);
      if (clHistoryLocation == null) {
        break missingId;
      }

      id = R.id.clPersonalSetting;
      ConstraintLayout clPersonalSetting = ViewBindings.findChildViewById(rootView, id);
      if (clPersonalSetting == null) {
        break missingId;
      }

      id = R.id.clPrivacyPolicy;
      ConstraintLayout clPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.clRealLocation;
      ConstraintLayout clRealLocation = ViewBindings.findChildViewById(rootView, id);
      if (clRealLocation == null) {
        break missingId;
      }

      id = R.id.clShareApp;
      ConstraintLayout clShareApp = ViewBindings.findChildViewById(rootView, id);
      if (clShareApp == null) {
        break missingId;
      }

      id = R.id.clTermsOfUse;
      ConstraintLayout clTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (clTermsOfUse == null) {
        break missingId;
      }

      id = R.id.clTutorial;
      ConstraintLayout clTutorial = ViewBindings.findChildViewById(rootView, id);
      if (clTutorial == null) {
        break missingId;
      }

      id = R.id.ivDiscord;
      ImageView ivDiscord = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscord == null) {
        break missingId;
      }

      id = R.id.ivEmail;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvJoinNow;
      TextView tvJoinNow = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinNow == null) {
        break missingId;
      }

      id = R.id.tvPro;
      TextView tvPro = ViewBindings.findChildViewById(rootView, id);
      if (tvPro == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of fragment_mine is not a ConstraintLayout.
      return new FragmentMineBinding((ConstraintLayout) rootView, clFavoriteLocation,
          clHistoryLocation, clPersonalSetting, clPrivacyPolicy, clRealLocation, clShareApp,
          clTermsOfUse, clTutorial, ivDiscord, ivEmail, tvCopy, tvJoinNow, tvPro, tvUserId);
    }
    // getResourceName gives a name such as com.galnovo.anytospoofer:id/tvUserId, so the error
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any of these ids fails here at bind time, instead of later when the field
    // is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
