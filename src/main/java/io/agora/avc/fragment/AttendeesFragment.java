/*
 * Shows the current room's participants in a list the user can search. The view model comes lazily
 * from the hosting MainActivity's factory. Its users LiveData feeds both the adapter and the
 * title, and typing in the search field calls search on it. A tap on a row comes back through
 * onAttendeeClick and navigates to the operation screen with that user's uid. Setup runs only when
 * the view model reports being in a room; otherwise the fragment navigates up.
 */
package io.agora.avc.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;

import io.agora.avc.activity.MainActivity;
import io.agora.avc.app.attendees.AttendeesAdapter;
import io.agora.avc.app.attendees.AttendeesViewModel;
import io.agora.avc.app.operation.OperationFragment;
import io.agora.avc.bo.valoran.ARoomUser;
import io.agora.avc.databinding.FragmentAttendeesBinding;
import io.agora.vcall.R;

import java.util.List;

/**
 * 成员界面fragment
 */
public final class AttendeesFragment extends BaseFragment
        implements AttendeesAdapter.AttendeeClickListener {

    /**
     * Created on first access and cached, so every later read returns the same view model.
     */
    private final Lazy<AttendeesViewModel> bizViewModel = LazyKt.lazy(() ->
            new ViewModelProvider(this, ((MainActivity) requireActivity()).viewModelFactory)
                    .get(AttendeesViewModel.class));
    /**
     * Built once on first access, with this fragment as its click listener, so attendee clicks
     * arrive in onAttendeeClick.
     */
    private final Lazy<AttendeesAdapter> adapter = LazyKt.lazy(() -> new AttendeesAdapter(this));

    /**
     * Set in onCreateView and read by every view helper, so those helpers must only run after
     * inflation.
     */
    private FragmentAttendeesBinding binding;

    /**
     * Links the back icon and the list for key or D-pad focus: moving down from the back icon
     * reaches the list, and moving up from the list returns to the icon.
     */
    private final void setupFocusLinks() {
        ImageView backIconView = binding.actionBar.getBackIconView();
        RecyclerView userList = binding.userList;
        backIconView.setNextFocusDownId(userList.getId());
        userList.setNextFocusUpId(binding.actionBar.getBackIconView().getId());
    }

    /**
     * The adapter is attached here before observeViewModel starts submitting lists, and the later
     * steps need the inflated binding.
     */
    private final void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        RecyclerView recyclerView = binding.userList;
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(this.getAdapter());
        this.resolveTextColors();
        this.setupFocusLinks();
        // The search field filters the list as the user types.
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each change re-runs the search with the field's whole current text, so clearing
                // the field passes an empty string.
                getBizViewModel().search(editable.toString());
            }
        });
    }

    private final AttendeesAdapter getAdapter() {
        return adapter.getValue();
    }

    private final AttendeesViewModel getBizViewModel() {
        return bizViewModel.getValue();
    }

    // The resolved colors are currently not used.
    private final void resolveTextColors() {
        TypedValue typedValue = new TypedValue();
        Context context = requireContext();
        // With resolveRefs true, an attribute that points to another resource is followed to its
        // final value before data is read.
        context.getTheme().resolveAttribute(android.R.attr.textColorSecondary, typedValue, true);
        int secondaryTextColor = typedValue.data;
        // The same TypedValue is reused, so the second lookup overwrites it; the first color is
        // copied out before that.
        context.getTheme().resolveAttribute(android.R.attr.textColor, typedValue, true);
        int textColor = typedValue.data;
    }

    private final void observeViewModel() {
        // Using the view lifecycle owner ties updates to the fragment's current view, so they stop
        // when the view, and the binding they touch, is destroyed.
        getBizViewModel().users().observe(getViewLifecycleOwner(), new Observer<List<ARoomUser>>() {
            @Override
            public final void onChanged(List<ARoomUser> it) {
                // The title shows the room's participant count, whatever the search shows.
                binding.actionBar.setTitle(getString(R.string.participant, getBizViewModel().userCount()));
                getAdapter().submitList(it);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding tempBinding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_attendees, container, false);
        // The cast relies on fragment_attendees being a data-binding layout that generates
        // FragmentAttendeesBinding.
        this.binding = (FragmentAttendeesBinding) tempBinding;
        return tempBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Outside a room, leave instead of building the list. In that case no observer is
        // registered.
        if (!getBizViewModel().isInRoom()) {
            NavHostFragment.findNavController(this).navigateUp();
        } else {
            this.initViews();
            this.observeViewModel();
        }
    }

    /**
     * Opens the operation sheet for the tapped user.
     */
    @Override
    public void onAttendeeClick(ARoomUser user) {
        Bundle args = new Bundle();
        // Only the uid is passed, under the argument key that OperationFragment defines.
        args.putString(OperationFragment.argumentUserKey, user.getUid());
        NavHostFragment.findNavController(this).navigate(R.id.operation, args);
    }
}
