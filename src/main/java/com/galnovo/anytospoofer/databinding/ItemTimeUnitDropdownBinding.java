/*
 * Binds the item_time_unit_dropdown layout to its ConstraintLayout root and the single required
 * TextView tvTimeUnit.
 */
package com.galnovo.anytospoofer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnovo.anytospoofer.R;

public final class ItemTimeUnitDropdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null for the binding's life, because bind throws before construction when the view is
   * absent.
   */
  @NonNull
  public final TextView tvTimeUnit;

  private ItemTimeUnitDropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTimeUnit) {
    this.rootView = rootView;
    this.tvTimeUnit = tvTimeUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeUnitDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeUnitDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_time_unit_dropdown, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeUnitDropdownBinding bind(@NonNull View rootView) {
    // With only one child there is no chain of lookups, so the missing-view check is done inline
    // instead of through a labeled block.
    int id = R.id.tvTimeUnit;
    TextView tvTimeUnit = ViewBindings.findChildViewById(rootView, id);
    if (tvTimeUnit == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to ConstraintLayout, so passing any other root type throws
    // ClassCastException.
    return new ItemTimeUnitDropdownBinding((ConstraintLayout) rootView, tvTimeUnit);
  }
}
