/*
 * Opens the start-up activity under Robolectric and works the dialog it shows. Views in the
 * dialog's layout start the rate, share and two social pages and leave the activity open; the
 * positive button opens the system live-wallpaper picker on this wallpaper and finishes, and the
 * negative one only finishes. Link clicks are checked by the intent they start, and, with activity
 * checking on, by the toast shown when nothing resolves.
 */
package com.obdarel.lwp.beachfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartingActivityTest {
    private StartingActivity activity;
    private AlertDialog dialog;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(StartingActivity.class).setup().get();
        // The most recent dialog shown, so it is read after setup, once the activity has shown its
        // dialog.
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * Returns the start caused by this click, or null if it started nothing.
     */
    private Intent click(int id) {
        dialog.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * An AlertDialog button calls its listener through a message on the main looper, so the
     * listener has run only after idling.
     */
    private void press(int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dialogButtonsOpenTheirPages() {
        assertTrue(dialog.isShowing());
        assertEquals("Cartoon Beach Free", shadowOf(dialog).getTitle().toString());

        Intent rate = click(R.id.rateus);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.obdarel.lwp.beachfree", rate.getDataString());

        Intent share = click(R.id.btnshare);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", text.getType());
        // Only the end of the share text is fixed: it must close with the store link.
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("market://details?id=com.obdarel.lwp.beachfree"));

        assertEquals("http://www.facebook.com/samplestudio", click(R.id.btnfacebook).getDataString());
        assertEquals("https://plus.google.com/+SampleStudio", click(R.id.btngoogle).getDataString());
        // Link clicks must leave the activity open, unlike the two dialog buttons.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pagesThatNothingOpensShowAToast() {
        // Unresolved intents now throw, and each link is expected to show the same toast; the
        // reset between clicks keeps an earlier toast from passing a later check.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.id.rateus);
        assertEquals("Application is not found to complete request.  ", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(R.id.btnfacebook);
        assertEquals("Application is not found to complete request.  ", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(R.id.btngoogle);
        assertEquals("Application is not found to complete request.  ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void continueOpensThePreviewAndFinishes() {
        press(DialogInterface.BUTTON_POSITIVE);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        // The extra names this wallpaper service, so the picker opens on it rather than on a list.
        assertEquals(new ComponentName(activity, CartoonBeachFree.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quitFinishes() {
        // Quit starts nothing and only finishes the activity.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
