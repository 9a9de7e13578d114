/*
 * Gives typed access to the views of the fragment_chat_input layout: a ConstraintLayout container,
 * an edit text, a send image view, a LinearLayout row and a plain View. The inflate overloads
 * create the layout, and the bind overloads wrap a view that is already inflated. All of them end
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_chat_input and
 * cast the result to this type. The final fields are filled only by the constructor, which
 * subclasses call after mapping the layout's views.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

public abstract class FragmentChatInputBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final LinearLayout llChatInput;

  @NonNull
  public final View touchOutside;

  /**
   * Arguments must arrive in this parameter order, because each one is assigned straight to the
   * field of the same position.
   */
  protected FragmentChatInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatEditText etInput, AppCompatImageView ivSend,
      LinearLayout llChatInput, View touchOutside) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.etInput = etInput;
    this.ivSend = ivSend;
    this.llChatInput = llChatInput;
    this.touchOutside = touchOutside;
  }

  @NonNull
  public static FragmentChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, null unless one was registered, and inflates with no parent, so
    // the caller must attach the view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the new view to root. Passing false uses root only for layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentChatInputBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chat_input, root,
        attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the returned view has no parent and no parent layout
    // params.
    return (FragmentChatInputBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chat_input, null,
        false, component);
  }

  public static FragmentChatInputBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_chat_input, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChatInputBinding) ViewDataBinding.bind(component, view, R.layout.fragment_chat_input);
  }
}
