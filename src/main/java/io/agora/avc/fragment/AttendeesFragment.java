package io.agora.avc.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import io.agora.avc.adapter.AttendeesAdapter;
import io.agora.avc.bean.RoomInfo;
import io.agora.avc.bean.User;
import io.agora.avc.callback.DeviceAccessCallback;
import io.agora.avc.databinding.FragmentAttendeesBinding;
import io.agora.avc.fragment.dialog.MediaActionDialog;
import io.agora.avc.manager.CallManager;
import io.agora.avc.viewmodel.Resource;
import io.agora.avc.viewmodel.RoomViewModel;
import io.agora.vcall.R;

import java.util.List;

/**
 * 成员界面fragment
 */
public final class AttendeesFragment extends BaseFragment
        implements AttendeesAdapter.AttendeeActionListener {

    /**
     * Created on first access and cached, so every later read returns the same RoomViewModel.
     */
    private final Lazy bizViewModel = LazyKt.lazy((Function0)
            (new Function0<RoomViewModel>() {
                @Override
                public final RoomViewModel invoke() {
                    return (new ViewModelProvider(AttendeesFragment.this.m0()))
                            .get(RoomViewModel.class);
                }
            })
    );
    /**
     * Built once on first access, with this fragment as its action listener, so attendee clicks
     * arrive in onUserClick.
     */
    private final Lazy adapter = LazyKt.lazy((Function0)
            (new Function0<AttendeesAdapter>() {
                @Override
                public final AttendeesAdapter invoke() {
                    Context context = AttendeesFragment.this.n0();
                    return new AttendeesAdapter(context, AttendeesFragment.this);
                }
            })
    );

    static final KProperty[] delegates;

    static {
        // Slot order matches the getters: index 0 is bizViewModel, index 1 is adapter.
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl bizViewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttendeesFragment.class),
                "bizViewModel", "getBizViewModel()Lio/agora/avc/viewmodel/RoomViewModel;");
        Reflection.property1(bizViewModelProperty);
        properties[0] = bizViewModelProperty;
        PropertyReference1Impl adapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AttendeesFragment.class),
                "adapter", "getAdapter()Lio/agora/avc/adapter/AttendeesAdapter;");
        Reflection.property1(adapterProperty);
        properties[1] = adapterProperty;
        delegates = properties;
        new Companion(null);
    }

    private FragmentAttendeesBinding binding;
    /**
     * Kept in a field so that removeObservers can unregister the same instance. A resource whose
     * data is null is ignored.
     */
    private final Observer<Resource<Pair<User, Integer>>> participantsObserver = new Observer<Resource<Pair<User, Integer>>>() {
        @Override
        public final void onChanged(Resource<Pair<User, Integer>> resource) {
            Pair<User, Integer> pair = resource.getData();
            if (pair != null) {
                User user = pair.c();
                // The second pair element is the status code, passed to the adapter unchanged.
                int status = ((Number) pair.d()).intValue();

                AttendeesFragment.this.getAdapter().setStatus(user, status);
                MeetingDialogs.AttendeeEventBus.update(user, null, false);
            }
        }
    };

    /**
     * Links focus both ways between the back icon and the list, so key navigation can move between
     * them.
     */
    private final void setupFocusLinks() {
        ImageView backIconView = binding.actionBar.getBackIconView();
        RecyclerView partRecy = binding.partRecy;
        backIconView.setNextFocusDownId(partRecy.getId());
        partRecy = binding.partRecy;
        partRecy.setNextFocusUpId(binding.actionBar.getBackIconView().getId());

    }

    private final void initViews() {
        if (!CallManager.AgoraRoomManager.isInRoom()) {
            // not in a room: leave this screen
            androidx.navigation.fragment.a.a(this).d();
        } else {
            // The layout manager must be set before the adapter so the list can lay out its rows.
            LinearLayoutManager manager = new LinearLayoutManager(this.n0());

            RecyclerView recyclerView = binding.partRecy;
            recyclerView.setLayoutManager(manager);
            recyclerView = binding.partRecy;
            recyclerView.setAdapter(this.getAdapter());
            this.resolveTextColors();
            this.setupFocusLinks();
        }
    }

    private final void removeObservers() {
        this.getBizViewModel().getUserUpdates().b(participantsObserver);
    }

    private final AttendeesAdapter getAdapter() {
        Lazy temp = this.adapter;
        KProperty property = delegates[1];
        return (AttendeesAdapter) temp.getValue();
    }

    private final RoomViewModel getBizViewModel() {
        Lazy temp = this.bizViewModel;
        KProperty property = delegates[0];
        return (RoomViewModel) temp.getValue();
    }

    // The resolved colors are currently not used.
    private final void resolveTextColors() {
        TypedValue typedValue = new TypedValue();
        Context context = this.n0();
        context.getTheme().resolveAttribute(android.R.attr.textColorSecondary, typedValue, true);
        int secondaryTextColor = typedValue.data;
        context = this.n0();
        context.getTheme().resolveAttribute(android.R.attr.textColor, typedValue, true);
        int textColor = typedValue.data;
    }

    @SuppressLint({"FragmentLiveDataObserve"})
    private final void observeViewModel() {
        // These observers are bound to I() and end with it. The user-update observer registered at
        // the end is not bound this way and must be removed by hand.
        getBizViewModel().getRtmState().observe(I(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer it) {
                binding.actionBar.setRoomRtmState(it);
            }
        });
        getBizViewModel().getSignalQuality().observe(I(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer it) {
                binding.actionBar.setSignalQuality(it);
            }
        });
        getBizViewModel().getRoomInfo().observe(I(), new Observer<RoomInfo>() {
            @Override
            public final void onChanged(RoomInfo roomInfo) {
                // A room info change refreshes every row. Payload 4 lets the adapter update part
                // of each item instead of rebinding all of it.
                MeetingDialogs.AttendeeEventBus.update(null, null, true);
                Iterable<User> currentList = AttendeesFragment.this.getAdapter().getCurrentList();
                int index = 0;
                for (User user : currentList) {
                    AttendeesFragment.this.getAdapter().notifyItemChanged(index, Integer.valueOf(4));
                    index++;
                }

            }
        });
        getBizViewModel().getParticipants().observe(I(), new Observer<List<User>>() {
            @Override
            public final void onChanged(List<User> it) {
                // The title shows the participant count, which is 0 for an empty list.
                binding.actionBar.setTitle(getString(R.string.participant, new Object[]{it.size()}));
                getAdapter().submitList(it);
                MeetingDialogs.AttendeeEventBus.update(null, it, false);
            }
        });
        // Registered without an owner, so it stays active until removeObservers runs in W().
        getBizViewModel().getUserUpdates().a(participantsObserver);
    }

    @Override
    public void W() {
        super.W();
        // Stops user updates from reaching the adapter and the event bus after this point.
        this.removeObservers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding tempBinding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_attendees, container, false);
        this.binding = (FragmentAttendeesBinding) tempBinding;
        tempBinding = this.binding;
        return tempBinding.getRoot();
    }

    @Override
    protected void onPermissionsDenied(int requestCode, List<String> deniedList) {
        super.onPermissionsDenied(requestCode, deniedList);
    }

    @Override
    protected void onPermissionsGranted(int requestCode, boolean all,
                                        List<String> grantedList) {
        super.onPermissionsGranted(requestCode, all, grantedList);
        // Acts only when every requested permission was granted. Codes 2 and 3 match the camera
        // and microphone requests made in onUserClick.
        if (all) {
            User user = CallManager.AgoraRoomManager.getLocalUser();
            if (requestCode == 2) {
                MediaActionDialog.Companion.show(false, user.getUserId(), user.getName(), true);
            } else if (requestCode == 3) {
                MediaActionDialog.Companion.show(true, user.getUserId(), user.getName(), true);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Outside a room, leave instead of building the list. In that case none of the observers
        // are registered.
        if (!CallManager.AgoraRoomManager.isInRoom()) {
            CallManager.AgoraRoomManager.leaveRoom();
        } else {
            this.initViews();
            this.observeViewModel();
        }
    }

    @Override
    public void onUserClick(User user) {
        // The dialog's device-access callbacks request permissions with codes 2 and 3. The results
        // come back to onPermissionsGranted.
        MeetingDialogs.AttendeeEventBus.showAttendeeDialog(this.getHostActivity(), user, CallManager.AgoraRoomManager.isHost(), null, new DeviceAccessCallback() {
            @Override
            public void onCameraAccess() {
                AttendeesFragment.this.requestPermission(2, new String[]{"android.permission.CAMERA"});
            }

            @Override
            public void onMicrophoneAccess() {
                AttendeesFragment.this.requestPermission(3, new String[]{"android.permission.RECORD_AUDIO"});
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
