/*
 * Binds the inviting-attendee row layout to typed fields without data binding. inflateView
 * inflates the layout and passes the root to bindView. bindView looks up the dialing icon and
 * three text views by id and builds the binding only if all four are found. The first missing view
 * stops the lookups and raises a NullPointerException that names its resource, so callers get
 * either a complete binding or an exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.agora.avc.R;

public final class ItemAttendeeInvitingBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivDialing;
    @NonNull
    public final AppCompatTextView tvAlias;
    @NonNull
    public final AppCompatTextView tvDepartment;
    @NonNull
    public final AppCompatTextView tvUserName;

    private ItemAttendeeInvitingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivDialing, @NonNull AppCompatTextView tvAlias, @NonNull AppCompatTextView tvDepartment, @NonNull AppCompatTextView tvUserName) {
        this.rootView = rootView;
        this.ivDialing = ivDialing;
        this.tvAlias = tvAlias;
        this.tvDepartment = tvDepartment;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAttendeeInvitingBinding inflateView(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // parent.
        return inflateView(inflater, null, false);
    }

    @NonNull
    public static ItemAttendeeInvitingBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params, and
        // attaching is then done by hand. Passing attachToParent true with a null parent therefore
        // throws NullPointerException on addView.
        View root = inflater.inflate(R.layout.item_attendee_inviting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bindView(root);
    }

    @NonNull
    public static ItemAttendeeInvitingBinding bindView(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Breaking out of this labelled block skips the constructor and falls through to the error
        // below, with id still holding the view that was not found.
        missingId:
        {
            id = R.id.ivDialing;
            AppCompatImageView ivDialing = ViewBindings.findChildViewById(rootView, id);
            if (ivDialing == null) {
                break missingId;
            }
            id = R.id.tvAlias;
            AppCompatTextView tvAlias = ViewBindings.findChildViewById(rootView, id);
            if (tvAlias == null) {
                break missingId;
            }
            id = R.id.tvDepartment;
            AppCompatTextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
            if (tvDepartment == null) {
                break missingId;
            }
            id = R.id.tvUserName;
            AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout, or this cast throws ClassCastException
            // even though every child was found.
            return new ItemAttendeeInvitingBinding((ConstraintLayout) rootView, ivDialing, tvAlias, tvDepartment, tvUserName);
        }
        // Turns the numeric id into its full resource name so the message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
