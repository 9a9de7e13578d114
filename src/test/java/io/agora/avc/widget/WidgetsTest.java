/*
 * Inflates app layouts that contain the custom widgets, drives each widget's setters and checks
 * the child views those setters change. Data-bound layouts go through DataBindingUtil, so the
 * binding fields and the widgets' own inner bindings can be reached.
 */
package io.agora.avc.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import io.agora.avc.R;
import io.agora.avc.databinding.FragmentAddressBookContainerBinding;
import io.agora.avc.databinding.ItemAttendeeAssistantBinding;
import io.agora.avc.databinding.LayoutLoadingImageButtonBinding;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The custom widgets inflate from the app's layouts and show the states the screens set. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * A bare application context carries no app theme, so themed attributes in these layouts
     * resolve only through this wrapper.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void attendeeRowShowsMediaStates() {
        ItemAttendeeAssistantBinding row =
                DataBindingUtil.inflate(inflater, R.layout.item_attendee_assistant, null, false);
        // The video button inflates its own data-bound layout as its first child. That binding
        // exposes the state icon and the loading view that the setters change.
        LayoutLoadingImageButtonBinding video = DataBindingUtil.getBinding(row.btnVideo.getChildAt(0));

        row.btnVideo.setOpened(true);
        assertTrue(row.btnVideo.getOpened());
        assertTrue(video.ivState.isChecked());
        // Loading shows the loading view and dims the state icon to 0.3 alpha, on top of the
        // opened state.
        row.btnVideo.setLoading(true);
        assertTrue(row.btnVideo.getLoading());
        assertEquals(View.VISIBLE, video.loadingView.getVisibility());
        assertEquals(0.3f, video.ivState.getAlpha(), 0.01f);

        // Muting shows the mute icon and hides the speaking indicator.
        row.btnAudio.setMute(true);
        assertEquals(View.VISIBLE, row.btnAudio.findViewById(R.id.ivMute).getVisibility());
        assertEquals(View.GONE, row.btnAudio.findViewById(R.id.ivSpeaking).getVisibility());
    }

    @Test
    public void settingsItemCallsBackOnSwitch() {
        // The item is taken from the settings screen's layout, so its label comes from that
        // layout's attributes.
        SettingsItemView item = inflater.inflate(R.layout.fragment_me, null).findViewById(R.id.cameraSwitch);
        assertEquals("Camera on when joining",
                ((TextView) item.findViewById(R.id.itemFirstText)).getText().toString());
        // A one-element array lets the lambda record the value, since Java lambdas can only
        // capture effectively final locals.
        Boolean[] got = {null};
        item.setCallback(checked -> {
            got[0] = checked;
            // The callback is a Kotlin function type returning Unit, so the Java lambda has to
            // return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        // Setting the switch from code does not trigger the callback. Only the click does, turning
        // the switch from off to on and reporting true.
        item.setSwitchChecked(false);
        assertEquals(null, got[0]);
        item.performClick();
        assertEquals(Boolean.TRUE, got[0]);
    }

    @Test
    public void actionBarShowsDisconnection() {
        FragmentAddressBookContainerBinding screen =
                DataBindingUtil.inflate(inflater, R.layout.fragment_address_book_container, null, false);
        View disconnect = screen.actionBar.findViewById(R.id.disconnect);
        // The disconnect mark follows the state values the screens pass in: the RTM state shows
        // it, and the later connection state hides it again.
        screen.actionBar.setRoomRtmState(1);
        assertEquals(View.VISIBLE, disconnect.getVisibility());
        screen.actionBar.setConnectionState(3);
        assertEquals(View.GONE, disconnect.getVisibility());
    }
}
