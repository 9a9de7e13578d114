/*
 * Shows the participant list of the current call in a RecyclerView, and only while a call is
 * active. onCreate closes the activity at once when CallManager reports no call. Otherwise it
 * binds the layout, attaches a vertical list with the lazily built PartAdapter, registers a
 * call-state listener, and wires up and focuses the single button. The listener that onCreate
 * registers is the same stored object that onDestroy removes. The static adapterOf and bindingOf
 * accessors let helper classes reach the adapter and the binding.
 */
package io.agora.avc.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.agora.avc.adapter.PartAdapter;
import io.agora.avc.databinding.ActivityPartBinding;
import io.agora.avc.manager.CallManager;
import io.agora.avc.util.FocusListenerFactory;
import io.agora.vcall.R;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PartActivity extends BaseActivity {

    // Property metadata of the lazily created adapter
    static final KProperty[] propertyRefs;

    static {
        KProperty[] refs = new KProperty[1];
        PropertyReference1Impl adapterRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PartActivity.class), "adapter",
                "getAdapter()Lio/agora/avc/adapter/PartAdapter;");
        Reflection.property1(adapterRef);
        refs[0] = adapterRef;
        propertyRefs = refs;
    }

    private ActivityPartBinding binding;
    /**
     * Kotlin lazy: PartAdapterFactory builds the adapter on the first getValue call, which happens
     * in onCreate when the adapter is set on the list. Later calls return that same instance.
     */
    private final Lazy adapterLazy = LazyKt.lazy(new PartAdapterFactory(this));
    /**
     * Kept in a field so that onDestroy hands CallManager the exact object registered in onCreate.
     */
    private final CallStateListener stateListener = new CallStateListener(this, this);

    private PartAdapter getAdapter() {
        Lazy lazy = this.adapterLazy;
        KProperty property = propertyRefs[0];
        return (PartAdapter)lazy.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CallManager callManager = CallManager.instance;
        // With no call in progress the activity closes without ever assigning binding, so
        // bindingOf would throw if called afterwards.
        if (!callManager.isInCall()) {
            this.finish();
        } else {
            ViewDataBinding contentBinding = DataBindingUtil.setContentView((Activity)this, R.layout.activity_part);
            Intrinsics.checkExpressionValueIsNotNull(contentBinding, "DataBindingUtil.setConte…, R.layout.activity_part)");
            this.binding = (ActivityPartBinding)contentBinding;
            LinearLayoutManager layoutManager = new LinearLayoutManager((Context)this);
            ActivityPartBinding partBinding = this.binding;
            // Kotlin runtime check that throws if binding is still unset; it was assigned just
            // above, so this branch is not taken here.
            if (partBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            RecyclerView recyclerView = partBinding.partRecy;
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.partRecy");
            recyclerView.setLayoutManager((RecyclerView.LayoutManager)layoutManager);
            partBinding = this.binding;
            if (partBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            recyclerView = partBinding.partRecy;
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.partRecy");
            recyclerView.setAdapter((RecyclerView.Adapter)this.getAdapter());
            callManager.addListener(this.stateListener);
            partBinding = this.binding;
            if (partBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            partBinding.button.setOnClickListener((OnClickListener)(new ButtonClickListener(this)));
            partBinding = this.binding;
            if (partBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            ImageView button = partBinding.button;
            // The factory may return no handler; the button then receives a null focus-change
            // listener, which means it has none.
            Function2 focusHandler = FocusListenerFactory.getFocusHandler();
            OnFocusChangeListener focusListener = null;
            if (focusHandler != null) {
                focusListener = (OnFocusChangeListener)(new FocusChangeListener(focusHandler));
            }

            button.setOnFocusChangeListener(focusListener);
            partBinding = this.binding;
            if (partBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            // Gives the button initial focus, so key navigation starts from it.
            partBinding.button.requestFocus();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown runs. This also runs when onCreate closed early and
        // never registered the listener.
        CallManager.instance.removeListener(this.stateListener);
        super.onDestroy();
    }

    public static final PartAdapter adapterOf(PartActivity activity) {
        return activity.getAdapter();
    }

    public static final ActivityPartBinding bindingOf(PartActivity activity) {
        ActivityPartBinding partBinding = activity.binding;
        // Throws when the activity closed in onCreate for lack of a call, because binding was
        // never assigned.
        if (partBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return partBinding;
    }
}
