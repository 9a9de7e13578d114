/*
 * Gives typed access to the views of the fragment_address_book_container layout, plus static
 * factories that either inflate that layout or attach to a root that is already inflated. Every
 * bind and inflate overload ends in one of two ViewDataBinding helpers with this layout's id
 * fixed, so callers never pass a layout id. The shorter overloads fill in DataBindingUtil's
 * default component before delegating. The constructor only stores the views it is given; finding
 * them in the view tree is left to a concrete subclass.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.agora.avc.R;
import io.agora.avc.widget.CustomActionBar;

/**
 * Abstract because a subclass must look up the views and pass them to the constructor; each field
 * is final and assigned exactly once there.
 */
public abstract class FragmentAddressBookContainerBinding extends ViewDataBinding {
  @NonNull
  public final CustomActionBar actionBar;

  @NonNull
  public final MaterialButton btnCall;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Typed as a plain View, so only View methods are reachable through this field without a cast.
   */
  @NonNull
  public final View ivLine;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final RecyclerView rvSelected;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final MaterialTextView tvSearch;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields; arguments are assigned by
   * position, so same-typed parameters must not be swapped.
   */
  protected FragmentAddressBookContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomActionBar actionBar, MaterialButton btnCall,
      ConstraintLayout container, FragmentContainerView fragmentContainer, View ivLine,
      AppCompatImageView ivSearch, RecyclerView rvSelected, AppCompatTextView tvCount,
      MaterialTextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btnCall = btnCall;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.ivLine = ivLine;
    this.ivSearch = ivSearch;
    this.rvSelected = rvSelected;
    this.tvCount = tvCount;
    this.tvSearch = tvSearch;
  }

  /**
   * root must be the top view of this layout, inflated with its data binding tags; the default
   * component may be null if none was registered.
   */
  public static FragmentAddressBookContainerBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddressBookContainerBinding bind(@NonNull View root,
      @Nullable Object component) {
    // ViewDataBinding casts the Object component before use, so it must be null or a
    // DataBindingComponent.
    return (FragmentAddressBookContainerBinding)bind(component, root, R.layout.fragment_address_book_container);
  }

  @NonNull
  public static FragmentAddressBookContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddressBookContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddressBookContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with a null root nothing is attached
    // and no parent layout params are applied.
    return (FragmentAddressBookContainerBinding)inflateInternal(inflater, R.layout.fragment_address_book_container, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAddressBookContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the layout root's own layout_ attributes are not resolved
    // against any parent.
    return (FragmentAddressBookContainerBinding)inflateInternal(inflater, R.layout.fragment_address_book_container, null, false, component);
  }
}
