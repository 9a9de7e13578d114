/*
 * Exposes the views of the fragment_address_book_search layout as final, typed fields and offers
 * static ways to get them. A caller either inflates the layout through an inflate overload or
 * attaches to an existing root through bind. Each path adds the default component when none is
 * given and hands the fixed layout id to ViewDataBinding's inflateInternal or bind helper. The
 * subclass locates each view and passes it in through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import io.agora.avc.R;
import io.agora.avc.widget.CustomActionBar;
import io.agora.avc.widget.Watermark;

/**
 * Fields are filled once by the constructor and never reassigned, so holding the binding keeps
 * every view reachable.
 */
public abstract class FragmentAddressBookSearchBinding extends ViewDataBinding {
  @NonNull
  public final CustomActionBar actionBar;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as TextInputEditText, so text listeners and getText work on it directly.
   */
  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final View ivLine;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final LinearProgressIndicator progressBar;

  /**
   * rvSelected and rvUserList share a type, so only their constructor position keeps them apart;
   * swapping the two arguments would still compile.
   */
  @NonNull
  public final RecyclerView rvSelected;

  @NonNull
  public final RecyclerView rvUserList;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final Watermark watermark;

  /**
   * Parameters arrive in the same order as the fields; _localFieldCount goes straight to
   * ViewDataBinding for its observed-field table.
   */
  protected FragmentAddressBookSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomActionBar actionBar, ConstraintLayout container,
      TextInputEditText etSearch, View ivLine, AppCompatImageView ivSearch,
      LinearProgressIndicator progressBar, RecyclerView rvSelected, RecyclerView rvUserList,
      AppCompatTextView tvCount, Watermark watermark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.container = container;
    this.etSearch = etSearch;
    this.ivLine = ivLine;
    this.ivSearch = ivSearch;
    this.progressBar = progressBar;
    this.rvSelected = rvSelected;
    this.rvUserList = rvUserList;
    this.tvCount = tvCount;
    this.watermark = watermark;
  }

  /**
   * The view given must be this layout's root as inflated with binding tags, not an arbitrary
   * child.
   */
  public static FragmentAddressBookSearchBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddressBookSearchBinding bind(@NonNull View root, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, which holds only when the tag on
    // root names this layout.
    return (FragmentAddressBookSearchBinding)bind(component, root, R.layout.fragment_address_book_search);
  }

  @NonNull
  public static FragmentAddressBookSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the view is created with no parent and is left
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddressBookSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddressBookSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this binding type always pairs with
    // fragment_address_book_search.
    return (FragmentAddressBookSearchBinding)inflateInternal(inflater, R.layout.fragment_address_book_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAddressBookSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes have nothing to resolve against until the
    // caller adds the view somewhere.
    return (FragmentAddressBookSearchBinding)inflateInternal(inflater, R.layout.fragment_address_book_search, null, false, component);
  }
}
