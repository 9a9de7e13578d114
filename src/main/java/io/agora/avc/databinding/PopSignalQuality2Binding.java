/*
 * Holds fifteen view references for the pop_signal_quality2 layout: the ConstraintLayout root and
 * fourteen TextViews. It also offers static helpers to create the binding or attach it to an
 * existing view. The inflate overloads call ViewDataBinding.inflateInternal and the bindView
 * overloads call ViewDataBinding.bind, both with R.layout.pop_signal_quality2. Any overload that
 * takes no component supplies DataBindingUtil.getDefaultComponent(). The protected constructor
 * just copies its arguments into final fields, so every view reaches callers through a subclass
 * that finds the views and passes them in order.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.agora.avc.R;

public abstract class PopSignalQuality2Binding extends ViewDataBinding {
    //--- Views
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Filled from the layout view tvBandWithReceive.
     */
    @NonNull
    public final TextView bandWidthReceiveText;

    /**
     * Filled from tvBandWithSend.
     */
    @NonNull
    public final TextView bandWidthSendText;

    @NonNull
    public final TextView jitterReceiveText;

    @NonNull
    public final TextView jitterSendText;

    @NonNull
    public final TextView labelBandWidthText;

    @NonNull
    public final TextView labelJitterText;

    @NonNull
    public final TextView labelPacketText;

    @NonNull
    public final TextView labelRttText;

    @NonNull
    public final TextView labelReceiveText;

    @NonNull
    public final TextView labelSendText;

    @NonNull
    public final TextView packetReceiveText;

    @NonNull
    public final TextView packetSendText;

    /**
     * Filled from tvRTT; labelRttText comes from tvLabelRTT.
     */
    @NonNull
    public final TextView rttText;

    @NonNull
    public final TextView signalQualityText;

    /**
     * All arguments except the root are TextView. If two of them were swapped, the code would
     * still compile but would silently store views in the wrong fields, so a subclass must match
     * this order exactly.
     */
    protected PopSignalQuality2Binding(Object bindingComponent, View root, int localFieldCount,
                                       ConstraintLayout clContent,
                                       TextView tvBandWithReceive,
                                       TextView tvBandWithSend,
                                       TextView tvJitterReceive,
                                       TextView tvJitterSend,
                                       TextView tvLabelBandWith,
                                       TextView tvLabelJitter,
                                       TextView tvLabelPacket,
                                       TextView tvLabelRTT,
                                       TextView tvLabelReceive,
                                       TextView tvLabelSend,
                                       TextView tvPacketReceive,
                                       TextView tvPacketSend,
                                       TextView tvRTT,
                                       TextView tvSignalQuality) {
        super(bindingComponent, root, localFieldCount);

        this.contentLayout = clContent;
        this.bandWidthReceiveText = tvBandWithReceive;
        this.bandWidthSendText = tvBandWithSend;
        this.jitterReceiveText = tvJitterReceive;
        this.jitterSendText = tvJitterSend;
        this.labelBandWidthText = tvLabelBandWith;
        this.labelJitterText = tvLabelJitter;
        this.labelPacketText = tvLabelPacket;
        this.labelRttText = tvLabelRTT;
        this.labelReceiveText = tvLabelReceive;
        this.labelSendText = tvLabelSend;
        this.packetReceiveText = tvPacketReceive;
        this.packetSendText = tvPacketSend;
        this.rttText = tvRTT;
        this.signalQualityText = tvSignalQuality;
    }


    //--- Inflate
    @NonNull
    public static PopSignalQuality2Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component, giving an unattached
        // root with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopSignalQuality2Binding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Same as the four-argument form with the default component. When attachToParent is true
        // the root is added to parent; when false, parent only provides layout parameters.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopSignalQuality2Binding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent,
                                                   @Nullable Object bindingComponent) {
        // Casts the result of inflateInternal to this type. The returned object is the concrete
        // binding for pop_signal_quality2.
        return (PopSignalQuality2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.pop_signal_quality2, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static PopSignalQuality2Binding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the root is neither attached nor given a container's
        // layout params.
        return (PopSignalQuality2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.pop_signal_quality2, null, false, bindingComponent);
    }


    //--- Bind
    public static PopSignalQuality2Binding bindView(@NonNull View view) {
        // Uses the default component to bind a view inflated elsewhere.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopSignalQuality2Binding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of a pop_signal_quality2 layout; the returned binding is cast
        // to this type.
        return (PopSignalQuality2Binding) ViewDataBinding.bind(bindingComponent, view, R.layout.pop_signal_quality2);
    }
}
