/*
 * Shows the room's participants in a RecyclerView and keeps that list in step with call events.
 * onCreate finishes at once when CallManager reports no room. Otherwise it inflates the layout,
 * attaches a lazily built adapter, links keyboard focus between the back icon and the list, and
 * registers roomListener with CallManager. onDestroy unregisters that listener. The listener
 * updates the action bar's connection state and signal quality, sends single-user changes and
 * whole-list updates to the adapter, and sets the title to the participant count. It also relays
 * each change to RoomActions.notifyChange and refreshes every row when room info changes.
 */
package io.agora.avc.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import io.agora.avc.adapter.AttendeesAdapter;
import io.agora.avc.databinding.AttendeesBinding;
import io.agora.avc.manager.CallManager;
import io.agora.avc.model.RoomInfo;
import io.agora.avc.model.RoomUser;
import io.agora.avc.room.RoomActions;
import io.agora.avc.widget.CustomActionBar;
import io.agora.vcall.R;

import java.util.List;

public final class AttendeesActivity extends BaseActivity {

    /**
     * The adapter is created by AdapterFactory on the first getAdapter call. That call is the
     * setAdapter step in onCreate, because the listener that also reads the adapter is registered
     * only afterwards.
     */
    private final Lazy adapterDelegate = LazyKt.lazy(new AdapterFactory());
    /**
     * Null until onCreate assigns it; getBinding and the other reads throw
     * UninitializedPropertyAccessException while it is null.
     */
    private AttendeesBinding binding;

    /**
     * One instance is kept so the same object passed to addListener in onCreate can be passed to
     * removeListener in onDestroy.
     */
    private final CallManager.CallAdapter roomListener;


    public AttendeesActivity() {
        roomListener = new CallManager.CallAdapter() {

            @Override
            public void onConnectionStateChanged(int state) {

                AttendeesBinding attendeesBinding = AttendeesActivity.getBinding(AttendeesActivity.this);

                attendeesBinding.actionBar.setConnectionState(state);
            }

            @Override
            public void onSignalQualityChanged(int quality) {

                // Signal, user and room-info events are dropped whenever isActive() is false, so
                // they touch neither views nor the adapter.
                if(!AttendeesActivity.this.isActive()){
                    return;
                }

                AttendeesBinding attendeesBinding = AttendeesActivity.getBinding(AttendeesActivity.this);

                attendeesBinding.actionBar.setSignalQuality(quality);
            }

            @Override
            public void onUserStateChanged(RoomUser roomUser, int changeType) {
                Intrinsics.checkParameterIsNotNull(roomUser, "user");

                if(!AttendeesActivity.this.isActive()){
                    return;
                }

                // The adapter applies the single-user change itself; RoomActions then gets the
                // same user with no list and a false flag.
                AttendeesActivity.adapterOf(AttendeesActivity.this).updateUser(roomUser, changeType);
                RoomActions.INSTANCE.notifyChange(roomUser, null, false);
            }

            @Override
            public void onUserListUpdated(List<RoomUser> list) {
                Intrinsics.checkParameterIsNotNull(list, "userList");

                if(!AttendeesActivity.this.isActive()){
                    return;
                }

                AttendeesBinding attendeesBinding = AttendeesActivity.getBinding(AttendeesActivity.this);
                CustomActionBar actionBar = attendeesBinding.actionBar;
                // The title is the participant format string filled with the list size, so a
                // five-user list formats R.string.participant with 5.
                String string = AttendeesActivity.this.getString(R.string.participant, Integer.valueOf(list.size()));
                Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.participant, userList.size)");
                actionBar.setTitle(string);
                // submitUsers hands the whole new list to the adapter, and RoomActions receives
                // the list with no single user.
                AttendeesActivity.adapterOf(AttendeesActivity.this).submitUsers(list);
                RoomActions.INSTANCE.notifyChange(null, list, false);
            }

            @Override
            public void onRoomInfoUpdated(RoomInfo roomInfo) {
                Intrinsics.checkParameterIsNotNull(roomInfo, "roomInfo");

                if(!AttendeesActivity.this.isActive()){
                    return;
                }

                // This is the only place the third notifyChange argument is true, with neither a
                // user nor a list.
                RoomActions.INSTANCE.notifyChange(null, null, true);
                Iterable currentList = AttendeesActivity.adapterOf(AttendeesActivity.this).getCurrentList();
                Intrinsics.checkExpressionValueIsNotNull(currentList, "adapter.currentList");
                // Positions are counted by hand while walking getCurrentList(); if the counter
                // ever wraps negative, throwIndexOverflow throws instead of passing a bad index
                // on.
                int i = 0;
                for (Object next : currentList) {
                    int i2 = i + 1;
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    RoomUser roomUser = (RoomUser) next;
                    // Each position gets the same payload 4, so three rows give updateItem(0, 4),
                    // updateItem(1, 4) and updateItem(2, 4).
                    AttendeesActivity.adapterOf(AttendeesActivity.this).updateItem(i, Integer.valueOf(4));
                    i = i2;
                }
            }
        };
    }

    /**
     * Opens the user dialog for the tapped participant only when the local user is host; for
     * anyone else the call does nothing.
     */
    public final void showUserInfo(RoomUser roomUser) {
        Intrinsics.checkParameterIsNotNull(roomUser, "user");

        if(CallManager.INSTANCE.isHost()){
            RoomActions.Defaults.openUserDialog(RoomActions.INSTANCE, this, roomUser, true, null, 8, null);
        }
    }


    private final AttendeesAdapter getAdapter(){
        return (AttendeesAdapter) this.adapterDelegate.getValue();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Leaving before setContentView means binding stays null and roomListener is never added
        // for this instance.
        if (!CallManager.INSTANCE.isInRoom()) {
            finish();
            return;
        }
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_attendees);
        Intrinsics.checkExpressionValueIsNotNull(dataBinding, "DataBindingUtil.setConte…ayout.activity_attendees)");
        this.binding = (AttendeesBinding) dataBinding;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // binding was assigned just above, so the nested null checks pass and the layout manager
        // and adapter are attached to partRecy.
        AttendeesBinding attendeesBinding = this.binding;
        if (attendeesBinding != null) {
            RecyclerView recyclerView = attendeesBinding.partRecy;
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.partRecy");
            recyclerView.setLayoutManager(linearLayoutManager);
            AttendeesBinding attendeesBinding2 = this.binding;
            if (attendeesBinding2 != null) {
                RecyclerView recyclerView2 = attendeesBinding2.partRecy;
                Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "binding.partRecy");
                recyclerView2.setAdapter(getAdapter());
                applyThemeColors();
                linkFocusIds();
                // Registration comes last, so by the first callback the binding and the adapter
                // are both in place.
                CallManager.INSTANCE.addListener(this.roomListener);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy(), so CallManager stops calling into this
        // activity as it is torn down.
        CallManager.INSTANCE.removeListener(this.roomListener);
        super.onDestroy();
    }

    /**
     * Resolves textColorSecondary and then textColor from the current theme into one shared
     * TypedValue, following references to the final value.
     */
    private final void applyThemeColors() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.textColorSecondary, typedValue, true);
        int i2 = typedValue.data;
        getTheme().resolveAttribute(android.R.attr.textColor, typedValue, true);
        int i3 = typedValue.data;
    }

    /**
     * Sets keyboard and D-pad focus order: down from the back icon moves into the list, and up
     * from the list returns to the back icon. binding must already be set.
     */
    private final void linkFocusIds() {
        AttendeesBinding attendeesBinding = this.binding;
        if (attendeesBinding != null) {
            ImageView backIconView = attendeesBinding.actionBar.getBackIconView();
            AttendeesBinding attendeesBinding2 = this.binding;
            if (attendeesBinding2 != null) {
                RecyclerView recyclerView = attendeesBinding2.partRecy;
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.partRecy");
                backIconView.setNextFocusDownId(recyclerView.getId());
                AttendeesBinding attendeesBinding3 = this.binding;
                if (attendeesBinding3 != null) {
                    RecyclerView recyclerView2 = attendeesBinding3.partRecy;
                    Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "binding.partRecy");
                    AttendeesBinding attendeesBinding4 = this.binding;
                    if (attendeesBinding4 != null) {
                        recyclerView2.setNextFocusUpId(attendeesBinding4.actionBar.getBackIconView().getId());
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Static accessors let the anonymous listener reach the private adapter and binding;
     * getBinding throws if onCreate has not assigned binding.
     */
    public static final AttendeesAdapter adapterOf(AttendeesActivity $this) {
        return $this.getAdapter();
    }

    public static final AttendeesBinding getBinding(AttendeesActivity $this) {
        AttendeesBinding attendeesBinding = $this.binding;
        if (attendeesBinding != null) {
            return attendeesBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Holds a reflective reference to the activity's "adapter" property, built once when the class
     * loads.
     */
    static final KProperty[] delegatedProperties;

    static {
        PropertyReference1Impl jVar = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttendeesActivity.class), "adapter", "getAdapter()Lio/agora/avc/adapter/AttendeesAdapter;");
        Reflection.property1(jVar);
        delegatedProperties = new KProperty[]{jVar};
    }

    /**
     * The initializer for adapterDelegate: invoke builds an AttendeesAdapter bound to the
     * enclosing activity, and the Lazy calls it once.
     */
    final class AdapterFactory extends Lambda<AttendeesAdapter> implements Function0<AttendeesAdapter> {

        AdapterFactory() {
            super(0);
        }

        @Override
        public final AttendeesAdapter invoke() {
            return new AttendeesAdapter(AttendeesActivity.this);
        }
    }
}
