/*
 * Preference screen for the wallpaper, backed by the same named file the service listens to, so
 * toggles here reach the running wallpaper. After the XML preferences load, each clickable entry
 * gets a listener. These open the about page, a store listing for the full or free package, an
 * email chooser, a share chooser, or a publisher search. The activity registers itself as change
 * listener in onCreate and unregisters in onDestroy; its handler does nothing.
 */
package com.obdarel.lwp.beachfree;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Toast;

@SuppressWarnings("deprecation")
public class CartoonBeachFreeSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{
    /**
     * The free listing serves the rate and share entries; the full listing serves the upgrade
     * entry.
     */
    private String mFreeVersion = "market://details?id=com.obdarel.lwp.beachfree";
    private String mFullVersion = "market://details?id=com.obdarel.lwp.beach";
	
    @Override
    protected void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
        // This must come before addPreferencesFromResource, so the XML preferences read and write
        // the wallpaper's file instead of the default one.
        getPreferenceManager().setSharedPreferencesName(CartoonBeachFree.SHARED_PREFS_NAME);
        addPreferencesFromResource(R.xml.wallpaper_settings);
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        registerClickListeners();
    }

    @Override
    protected void onDestroy()
    {
        // Unregisters with the same instance that onCreate registered, so the file stops notifying
        // this destroyed activity.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {

    }
    
    private void registerClickListeners() {
		// Each key must match an entry in wallpaper_settings, because the result is used without a
		// check.
		Preference pref = findPreference("key_about");
		pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent i = new Intent(CartoonBeachFreeSettings.this, AboutActivity.class);
				startActivity(i);
				// Returning true marks the click as handled, so the preference takes no default
				// action.
				return true;
			}

		});
		
		pref = findPreference("key_pro");
		pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Needs an app that handles market: URIs. Without one, a toast says so.
				try {
					// When no app handles the market URI, startActivity throws, and the catch
					// turns that into a toast.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(mFullVersion)));
				} catch (Exception e) {
					Toast.makeText(CartoonBeachFreeSettings.this,
							"Application is not found to complete request.  ", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				// Returns true whether or not an app opened.
				return true;
			}

		});

		pref = findPreference("key_rate");
		pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(mFreeVersion)));
				} catch (Exception e) {
					Toast.makeText(CartoonBeachFreeSettings.this,
							"Application is not found to complete request.  ", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				return true;
			}

		});

		pref = findPreference("key_facebook");
		pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
                // The message/rfc822 type narrows the chooser to apps that send email; the
                // recipient and subject are filled in beforehand.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "feedback@samplestudio.example" });
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "[3 D Temple] Feedback");
                intent.setType("message/rfc822");
                // Wrapping in a chooser lets the user pick an app each time, rather than using a
                // remembered default.
                startActivity(Intent.createChooser(intent, "Choose an Email client :"));
				return true;
			}
		});

		pref = findPreference("key_share");
		pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_SUBJECT,
						getString(R.string.app_name));
				// The shared text is a fixed sentence followed by the free listing URI.
				i.putExtra(
						Intent.EXTRA_TEXT,
						"Check out this cool wallpaper in Google Playstore. Here is the link "
								+ mFreeVersion);
				startActivity(Intent.createChooser(i,"Share this wallpaper via"));
				return true;
			}

		});
		pref = findPreference("key_more_apps");
		pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				try {
					// Opens a store search for the publisher's other apps, with the same toast
					// fallback when nothing handles it.
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:Sample Studio")));
				} catch (Exception e) {
					Toast.makeText(CartoonBeachFreeSettings.this,
							"Application is not found to complete request.  ", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				return true;
			}
		});

	}
}
