/*
 * Wraps a layout whose root is itself a RecyclerView, so no id lookup is needed and the root and
 * statusList are the same object. Inflation never attaches at first; when the caller asks, the
 * view is added to the parent afterwards with addView.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.agora.avc.R;

import java.util.Objects;

public final class LayoutStatusPopBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView statusList;

  private LayoutStatusPopBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView statusList) {
    this.rootView = rootView;
    this.statusList = statusList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusPopBinding bindView(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // A root that is not a RecyclerView fails this cast with a ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;
    // Both constructor arguments are the same view, so getRoot and statusList return one object.
    return new LayoutStatusPopBinding((RecyclerView) rootView, recyclerView);
  }

  @NonNull
  public static LayoutStatusPopBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayoutWithParent(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusPopBinding inflateLayoutWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout parameters without adding the view;
    // when attachToParent is true, parent must be non-null because addView is then called on it.
    View rootView = inflater.inflate(R.layout.layout_status_pop, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bindView(rootView);
  }
}
