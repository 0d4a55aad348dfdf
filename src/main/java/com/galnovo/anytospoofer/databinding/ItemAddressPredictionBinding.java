/*
 * Builds a typed holder for one row of R.layout.item_address_prediction. The inflate methods
 * inflate that row and hand its root to bind. bind finds the arrow icon, two text views and a
 * divider in that order, and either returns a complete holder or throws naming the first ID it
 * cannot find.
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
 * Only bind can construct it, so all four child fields and the root are guaranteed non-null.
 */
public final class ItemAddressPredictionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowInsert;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  /**
   * A plain View with no behaviour here; bind still requires it, so dropping it from the layout
   * makes bind throw.
   */
  @NonNull
  public final View vDivider;

  /**
   * Copies each argument into its field with no checks; null rejection happens in bind.
   */
  private ItemAddressPredictionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowInsert, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivArrowInsert = ivArrowInsert;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressPredictionBinding inflate(@NonNull LayoutInflater inflater) {
    // Default form with no parent: the row is left detached and gets default layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressPredictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the row's layout parameters; attaching happens, if at all,
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_address_prediction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressPredictionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a miss the code breaks out of this block; id was set just before the lookup, so it still
    // names the missing view.
    missingId: {
      id = R.id.ivArrowInsert;
      ImageView ivArrowInsert = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowInsert == null) {
        break missingId;
      }

      id = R.id.tvInfo1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tvInfo2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast assumes the row root is a ConstraintLayout; another root type fails with a
      // ClassCastException.
      return new ItemAddressPredictionBinding((ConstraintLayout) rootView, ivArrowInsert, tvInfo1,
          tvInfo2, vDivider);
    }
    // Example: with tvInfo2 missing, the first two lookups succeed, id holds R.id.tvInfo2, and the
    // message ends in the form package:id/tvInfo2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
