/*
 * Gives typed access to the views of the fragment_chat layout: a ConstraintLayout container, a
 * RecyclerView, a LinearLayout input row, two image views, a plain View and a text view. Callers
 * either inflate the layout through one of the static inflate overloads or wrap a view that is
 * already inflated through bind. Each path ends in a ViewDataBinding helper that is given
 * R.layout.fragment_chat, and its result is cast to this abstract type. The view fields are final,
 * so they are set once in the constructor and never reassigned.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.agora.avc.R;

public abstract class FragmentChatBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivControl;

  @NonNull
  public final View ivLine;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final LinearLayout llChatInput;

  @NonNull
  public final RecyclerView rvChatList;

  @NonNull
  public final AppCompatTextView tvInput;

  /**
   * A subclass that has already located the views passes them in this exact parameter order;
   * _localFieldCount tells ViewDataBinding how many observable fields it must track.
   */
  protected FragmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatImageView ivControl, View ivLine,
      AppCompatImageView ivSend, LinearLayout llChatInput, RecyclerView rvChatList,
      AppCompatTextView tvInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivControl = ivControl;
    this.ivLine = ivLine;
    this.ivSend = ivSend;
    this.llChatInput = llChatInput;
    this.rvChatList = rvChatList;
    this.tvInput = tvInput;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component, which is null unless one was registered with
    // DataBindingUtil.setDefaultComponent. It then delegates to the two-argument overload, which
    // inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout params and the view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentChatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chat, root,
        attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached view that gets no layout params from a
    // parent.
    return (FragmentChatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chat, null,
        false, component);
  }

  public static FragmentChatBinding bind(@NonNull View view) {
    // Wraps an existing view tree inflated from fragment_chat instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChatBinding) ViewDataBinding.bind(component, view, R.layout.fragment_chat);
  }
}
