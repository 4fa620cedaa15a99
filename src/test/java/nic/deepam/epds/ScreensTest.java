/*
 * Drives the screens through Robolectric without a service. It covers card entry and Dashboard's
 * length check, the offline dialog, Dashboard's two buttons, back navigation and the results
 * Dashboard receives from a child. enter and dialogMessage are shared with ApplicationStatusTest.
 */
package nic.deepam.epds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Fifteen characters, the same length as the card numbers that ApplicationStatusTest looks up.
     */
    static final String CARD = "WAP123456789012";

    /** Types the number into MainActivity, presses its button and starts the Dashboard it opens. */
    static Dashboard enter(String number) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.rcnumber)).setText(number);
        main.findViewById(R.id.submit).performClick();
        // Takes the Intent off the shadow's queue of started activities, so each started activity
        // is checked only once.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        // Building Dashboard through setup is what shows its wrong-length and offline dialogs, so
        // tests can read them right after enter returns.
        return Robolectric.buildActivity(Dashboard.class, next).setup().get();
    }

    /**
     * Gives the message of the most recent AlertDialog, so callers must read it before any other
     * dialog appears.
     */
    static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void cardEntryStoresTheNumberAndOpensDashboardWithItsActionBar() {
        Dashboard dashboard = enter(CARD);
        assertEquals(CARD, PreferenceManager.getDefaultSharedPreferences(dashboard).getString("RCnumber", null));
        assertEquals("DEEPAM", dashboard.getSupportActionBar().getTitle());
    }

    @Test
    public void wrongLengthIsRefusedAndOkReturnsToMainActivityWithResultOne() {
        // The text is stored with its spaces, so it is five characters long and is refused.
        Dashboard dashboard = enter(" ABC ");
        assertEquals("Invalid CardNo.Try again", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's listener reaches the main looper as a message, and in paused
        // looper mode that message runs only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // 1 is also the code that makes Dashboard finish when a child returns it, as the last test
        // shows.
        assertEquals(1, shadowOf(dashboard).getResultCode());
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void offlineShowsTheConnectionDialogOnBothScreens() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, AndroidUtil.isOnline gives false on both screens.
        shadowOf(manager).setActiveNetworkInfo(null);
        enter(CARD);
        assertEquals("Please check your INTERNET CONNECTION", dialogMessage());
        // create() alone, with no Intent, is enough to show the offline dialog here.
        Robolectric.buildActivity(ApplicationStatus.class).create();
        // The request's progress dialog follows the offline one.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertEquals("Please check your INTERNET CONNECTION",
                shadowOf((AlertDialog) shown.get(shown.size() - 2)).getMessage().toString());
    }

    @Test
    public void buttonsOpenUidScreenWithTheNumberAndApplicationStatus() {
        Dashboard dashboard = enter(CARD);
        dashboard.findViewById(R.id.button1).performClick();
        Intent uid = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(UIDScreen.class.getName(), uid.getComponent().getClassName());
        UIDScreen screen = Robolectric.buildActivity(UIDScreen.class, uid).setup().get();
        assertEquals(CARD, ((TextView) screen.findViewById(R.id.rcnumber)).getText().toString());
        // The second button only starts ApplicationStatus here; that screen is never built, so no
        // request is sent.
        dashboard.findViewById(R.id.button2).performClick();
        assertEquals(ApplicationStatus.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAndChildResultsNavigate() {
        Dashboard dashboard = enter(CARD);
        dashboard.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dashboard.isFinishing());

        // Built without an Intent or a stored card, its back press still returns to Dashboard.
        ApplicationStatus status = Robolectric.buildActivity(ApplicationStatus.class).create().get();
        status.onBackPressed();
        assertEquals(Dashboard.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
        assertTrue(status.isFinishing());

        dashboard = enter(CARD);
        dashboard.findViewById(R.id.button2).performClick();
        Intent child = shadowOf(dashboard).getNextStartedActivity();
        // Result 0 from the child leaves Dashboard open, while result 1 finishes it, matching the
        // code set by the wrong-length dialog.
        shadowOf(dashboard).receiveResult(child, 0, null);
        assertTrue(!dashboard.isFinishing());
        shadowOf(dashboard).receiveResult(child, 1, null);
        assertTrue(dashboard.isFinishing());
    }
}
