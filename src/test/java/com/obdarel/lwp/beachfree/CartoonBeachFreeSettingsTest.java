/*
 * Drives the wallpaper's preference screen under Robolectric by clicking entries by key, then
 * checks the values stored and the intents each entry starts. Clicks go through performClick, so
 * the same click handling runs as on a tap. started() pops the next recorded activity start, so
 * each call sees only the intent from its own click. With activity checking on, an intent that no
 * activity resolves throws ActivityNotFoundException, and the last test expects a toast in its
 * place.
 */
package com.obdarel.lwp.beachfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class CartoonBeachFreeSettingsTest {
    private CartoonBeachFreeSettings activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(CartoonBeachFreeSettings.class).setup().get();
    }

    private Preference click(String key) {
        Preference preference = activity.findPreference(key);
        preference.performClick(activity.getPreferenceScreen());
        return preference;
    }

    private Intent started(String key) {
        click(key);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void optionsAreStoredInTheWallpapersFile() {
        // getPreferenceCount counts only the screen's direct entries, so adding or removing one
        // changes this number.
        assertEquals(8, activity.getPreferenceScreen().getPreferenceCount());
        // One click flips a checkbox, so these results mean doubleTap starts checked and swipeEmul
        // starts unchecked.
        assertFalse(((CheckBoxPreference) click("doubleTap")).isChecked());
        assertTrue(((CheckBoxPreference) click("swipeEmul")).isChecked());
        // The values are read from the wallpaper's own preferences file, not the default one; each
        // getBoolean default is the opposite of the expected value, so a key that was never
        // written fails the check.
        SharedPreferences stored = activity.getSharedPreferences(CartoonBeachFree.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        assertFalse(stored.getBoolean("doubleTap", true));
        assertTrue(stored.getBoolean("swipeEmul", false));
    }

    @Test
    public void entriesStartTheirPages() {
        assertEquals(AboutActivity.class.getName(), started("key_about").getComponent().getClassName());
        assertEquals("market://details?id=com.obdarel.lwp.beach", started("key_pro").getDataString());
        assertEquals("market://details?id=com.obdarel.lwp.beachfree", started("key_rate").getDataString());
        // The feedback and share entries wrap the intent that does the work in EXTRA_INTENT, as a
        // chooser does, so the type is checked on the inner intent.
        Intent feedback = started("key_facebook").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", feedback.getType());
        Intent share = started("key_share").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("Cartoon Beach Free", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("market://search?q=pub:Sample Studio", started("key_more_apps").getDataString());
    }

    @Test
    public void marketPagesThatNothingOpensShowAToast() {
        // From here on, startActivity throws for any intent that no known activity resolves, as on
        // a device with no store app.
        shadowOf(activity.getApplication()).checkActivities(true);
        for (String key : new String[] {"key_pro", "key_rate", "key_more_apps"}) {
            // Reset before each click so a toast left by the previous key cannot satisfy the
            // check.
            ShadowToast.reset();
            click(key);
            // The expected text ends with two spaces; the key is passed as the message so a
            // failure names the entry.
            assertEquals(key, "Application is not found to complete request.  ", ShadowToast.getTextOfLatestToast());
        }
    }
}
