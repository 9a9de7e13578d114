/*
 * Holds typed references to the seven views of the pop_media_video layout, plus static ways to
 * obtain them. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id.
 * Every bindView overload ends in ViewDataBinding.bind on a view that is already inflated.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). The
 * abstract constructor only stores the views it is given, so a concrete subclass must locate them
 * in the layout and pass them in the declared parameter order.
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

import io.agora.avc.R;

public abstract class PopMediaVideoBinding extends ViewDataBinding {

    //--- Views
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView closeVideoIcon;

    @NonNull
    public final AppCompatImageView convertCameraIcon;

    @NonNull
    public final LinearLayout closeVideoLayout;

    @NonNull
    public final LinearLayout convertCameraLayout;

    @NonNull
    public final AppCompatTextView closeVideoText;

    @NonNull
    public final AppCompatTextView convertCameraText;


    /**
     * Parameter names follow the layout ids (clContent, ivCloseVideo and so on), while the fields
     * use longer names. Each field is assigned exactly once here and, being final, cannot point to
     * another view later.
     */
    protected PopMediaVideoBinding(Object bindingComponent, View root, int localFieldCount,
                                   ConstraintLayout clContent,
                                   AppCompatImageView ivCloseVideo,
                                   AppCompatImageView ivConvertCamera,
                                   LinearLayout llCloseVideo,
                                   LinearLayout llConvertCamera,
                                   AppCompatTextView tvCloseVideo,
                                   AppCompatTextView tvConvertCamera) {
        super(bindingComponent, root, localFieldCount);

        this.contentLayout = clContent;
        this.closeVideoIcon = ivCloseVideo;
        this.convertCameraIcon = ivConvertCamera;
        this.closeVideoLayout = llCloseVideo;
        this.convertCameraLayout = llConvertCamera;
        this.closeVideoText = tvCloseVideo;
        this.convertCameraText = tvConvertCamera;
    }


    //--- Inflate
    @NonNull
    public static PopMediaVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, so the root is created with no parent and is not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopMediaVideoBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // With attachToParent true the inflater adds the root to parent; with false, parent only
        // supplies layout parameters.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopMediaVideoBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent,
                                               @Nullable Object bindingComponent) {
        return (PopMediaVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pop_media_video, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static PopMediaVideoBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object bindingComponent) {
        // A null parent and false mean the returned root gets no layout params from a container
        // until it is added to one.
        return (PopMediaVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pop_media_video, null, false, bindingComponent);
    }


    //--- Bind
    public static PopMediaVideoBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopMediaVideoBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of a pop_media_video layout; the result is cast to this type.
        return (PopMediaVideoBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.pop_media_video);
    }
}
