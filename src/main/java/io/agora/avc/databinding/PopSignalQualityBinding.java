/*
 * Holds ten view references for the pop_signal_quality layout: the ConstraintLayout root, a Group,
 * a plain View and seven TextViews. It also offers static helpers that create or attach the
 * binding. inflate leads to ViewDataBinding.inflateInternal and bindView to ViewDataBinding.bind,
 * both with R.layout.pop_signal_quality. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The protected constructor only stores its arguments in
 * final fields, so a concrete subclass must find the views and pass them in the declared order.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

public abstract class PopSignalQualityBinding extends ViewDataBinding {
    //--- Views
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references in one
     * call.
     */
    @NonNull
    public final Group rtcGroup;

    /**
     * Filled from the layout view with id line and typed as plain View.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView labelLatencyText;

    @NonNull
    public final TextView labelPacketText;

    @NonNull
    public final TextView latencyText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView packetReceiveText;

    @NonNull
    public final TextView packetSendText;

    @NonNull
    public final TextView signalQualityText;


    /**
     * Parameter names mirror the layout ids; seven arguments share the TextView type, so the
     * compiler cannot catch two of them being swapped.
     */
    protected PopSignalQualityBinding(Object bindingComponent, View root, int localFieldCount,
                                      ConstraintLayout clContent,
                                      Group groupRtc,
                                      View line,
                                      TextView tvLabelLatency,
                                      TextView tvLabelPacket,
                                      TextView tvLatency,
                                      TextView tvMessage,
                                      TextView tvPacketReceive,
                                      TextView tvPacketSend,
                                      TextView tvSignalQuality) {
        super(bindingComponent, root, localFieldCount);

        this.contentLayout = clContent;
        this.rtcGroup = groupRtc;
        this.divider = line;
        this.labelLatencyText = tvLabelLatency;
        this.labelPacketText = tvLabelPacket;
        this.latencyText = tvLatency;
        this.messageText = tvMessage;
        this.packetReceiveText = tvPacketReceive;
        this.packetSendText = tvPacketSend;
        this.signalQualityText = tvSignalQuality;
    }


    //--- Inflate
    @NonNull
    public static PopSignalQualityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, giving a root with no parent that is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopSignalQualityBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // When attachToParent is true the root is added to parent; when false, parent only
        // supplies layout parameters.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopSignalQualityBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent,
                                                  @Nullable Object bindingComponent) {
        return (PopSignalQualityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pop_signal_quality, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static PopSignalQualityBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object bindingComponent) {
        // A null parent and false leave the root unattached and without a container's layout
        // params.
        return (PopSignalQualityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pop_signal_quality, null, false, bindingComponent);
    }


    //--- Bind
    public static PopSignalQualityBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopSignalQualityBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of a pop_signal_quality layout; the result is cast to this
        // type.
        return (PopSignalQualityBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.pop_signal_quality);
    }
}
