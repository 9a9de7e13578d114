/*
 * Gives typed access to the attendees screen views: a container, a custom action bar, a search
 * field with its text input layout, a control image, a line view, a tab strip and a user list.
 * Inflation and binding both go through ViewDataBinding keyed by R.layout.fragment_attendees, and
 * DataBindingUtil.getDefaultComponent() is used when no component is passed. The constructor
 * stores views taken under id-style parameter names in public fields with other names. The
 * concrete subclass decides which view lands in each parameter.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.agora.avc.R;

public abstract class FragmentAttendeesBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Declared second but received as the last constructor parameter, so the order of the fields
   * says nothing about the order of the arguments.
   */
  @NonNull
  public final io.agora.avc.widget.CustomActionBar actionBar;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final AppCompatImageView controlImage;

  @NonNull
  public final View lineView;

  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextInputLayout searchLayout;

  /**
   * Parameter names follow the layout ids while the fields use other names: etSearch becomes
   * searchInput, ivControl becomes controlImage, ivLine becomes lineView, rvUserList becomes
   * userList, tabLayout becomes tabs and tilSearch becomes searchLayout. To find the view behind a
   * field, read the parameter it is assigned from.
   */
  protected FragmentAttendeesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerLayout, TextInputEditText etSearch, AppCompatImageView ivControl,
      View ivLine, RecyclerView rvUserList, TabLayout tabLayout, TextInputLayout tilSearch,
      io.agora.avc.widget.CustomActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.searchInput = etSearch;
    this.controlImage = ivControl;
    this.lineView = ivLine;
    this.userList = rvUserList;
    this.tabs = tabLayout;
    this.searchLayout = tilSearch;
    this.actionBar = actionBar;
  }

  @NonNull
  public static FragmentAttendeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a parent and attachToRoot false, the root's layout_ attributes are resolved against that
   * parent but the view is not added to it. With attachToRoot true, the view is added to the
   * parent.
   */
  @NonNull
  public static FragmentAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAttendeesBinding>inflateInternal(inflater, R.layout.fragment_attendees, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back detached, and its layout_ attributes are left unresolved because there
    // is no parent.
    return ViewDataBinding.<FragmentAttendeesBinding>inflateInternal(inflater, R.layout.fragment_attendees, null, false, component);
  }

  public static FragmentAttendeesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAttendeesBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the fragment_attendees layout id, so the view passed in should be
    // that layout's root.
    return (FragmentAttendeesBinding)bind(component, view, R.layout.fragment_attendees);
  }
}
