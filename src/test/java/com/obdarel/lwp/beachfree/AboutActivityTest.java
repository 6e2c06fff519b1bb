/*
 * Checks that the about screen, once built by Robolectric, loads its WebView with an HTML page
 * that opens with the app's title heading.
 */
package com.obdarel.lwp.beachfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheAboutPage() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        WebView webview = activity.findViewById(R.id.webview);
        // The WebView shadow keeps the last loadDataWithBaseURL call, so the page text is read
        // without rendering; on failure the assertion message prints the whole page.
        String page = shadowOf(webview).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.startsWith("<html><body><h2>Cartoon Beach Free</h2>"));
    }
}
