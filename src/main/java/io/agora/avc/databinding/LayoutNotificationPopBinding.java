/*
 * Wraps a layout whose root is itself the RecyclerView, so getRoot and notificationList return the
 * same object. inflate always passes attachToRoot false and adds the view to the parent itself
 * when asked. bind does no id lookup, only a null check and a cast.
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

public final class LayoutNotificationPopBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView notificationList;

  private LayoutNotificationPopBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvNotificationPop) {
    this.rootView = rootView;
    this.notificationList = rvNotificationPop;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root its parent's layout params without attaching
    // it. attachToParent true with a null parent throws a NullPointerException on the next line.
    View root = inflater.inflate(R.layout.layout_notification_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationPopBinding bind(@NonNull View rootView) {
    // Checked explicitly because @NonNull alone does not stop a null argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView.
    RecyclerView rvNotificationPop = (RecyclerView) rootView;

    return new LayoutNotificationPopBinding((RecyclerView) rootView, rvNotificationPop);
  }
}
