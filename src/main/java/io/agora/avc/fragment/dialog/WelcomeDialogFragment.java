/*
 * Shows a full-screen welcome dialog that cannot be cancelled and has a single start button.
 * onCreate picks the full-screen style, onCreateView inflates the layout and wires the button, and
 * onStart stretches the window and moves focus to the button. A click passes true to the
 * welcome-dismissed value of the activity-scoped UIViewModel and then closes the dialog.
 */
package io.agora.avc.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

import io.agora.avc.viewmodel.UIViewModel;
import io.agora.vcall.R;

public final class WelcomeDialogFragment extends BaseDialogFragment {
    /**
     * Assigned in onCreateView; focusWelcomeButton throws if it runs before that, which onStart's
     * place after view creation avoids.
     */
    private MaterialButton welcomeButton;

    private final void focusWelcomeButton() {
        Button button = this.welcomeButton;
        if (button != null) {
            button.requestFocus();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnWelcome");
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root size is not applied; onStart sizes the
        // window instead.
        View welcomeView = LayoutInflater.from(getContext()).inflate(R.layout.layout_welcome, null);
        View findViewById = welcomeView.findViewById(R.id.start);
        this.welcomeButton = (MaterialButton) findViewById;
        Button button = this.welcomeButton;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FragmentActivity activity = WelcomeDialogFragment.this.getActivity();
                    if (activity != null) {
                        // Taken from the activity's provider, so this is the same UIViewModel
                        // instance that any other owner scoped to this activity receives, not one
                        // tied to this dialog.
                        ViewModel viewModel = new ViewModelProvider(activity).get(UIViewModel.class);
                        ((UIViewModel) viewModel).getWelcomeDismissed().a(true);
                        // The dialog is dismissed only after the view model has been updated, so
                        // observers see the flag even though the dialog is going away.
                        Dialog dialog = WelcomeDialogFragment.this.getDialog();
                        if (dialog != null) {
                            dialog.dismiss();
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
            });
            // Back presses and outside taps no longer close the dialog, which leaves the start
            // button as the way out.
            setCancelable(false);
            return welcomeView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("btnWelcome");
        throw null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so it can be stretched here to fill the screen in
        // both directions.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(-1, -1);
            }
        }
        // Focus goes straight to the button so key or remote navigation can press it without first
        // moving focus.
        focusWelcomeButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.FullScreenMaterialAlertDialog);
    }
}
