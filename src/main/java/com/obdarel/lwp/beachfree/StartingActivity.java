/*
 * Launcher activity with no layout of its own: onCreate shows a dialog built from the launcher
 * view. The dialog's four image buttons share one click listener, which dispatches by view id to
 * rating, sharing and two external web pages. "Continue..." opens the system live-wallpaper
 * picker, then finishes the activity. On Jelly Bean and later that picker comes with this
 * wallpaper preselected; on older versions it is the general chooser. "Quit" just finishes, and
 * onDestroy cancels the dialog so it does not outlive the activity.
 */
package com.obdarel.lwp.beachfree;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

public class StartingActivity extends Activity {
	/**
	 * A single instance serves all four buttons and tells them apart by id.
	 */
	private CustomOnlickListener mCustomOnlickListener;
	private AlertDialog mDialog;
    private String mFreeVersion = "market://details?id=com.obdarel.lwp.beachfree";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before initLauncherDialoug, which hands this listener to the buttons; otherwise
		// they would get null.
		mCustomOnlickListener = new CustomOnlickListener();
		initLauncherDialoug();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initLauncherDialoug() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.launcher, null);
		builder.setTitle(R.string.app_name);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setView(view);
		// Back presses and outside taps do not dismiss the dialog, so only its two buttons close
		// it, and both finish the activity.
		builder.setCancelable(false);
		
		ImageButton rateus = view.findViewById(R.id.rateus);
		ImageButton share = view.findViewById(R.id.btnshare);
		ImageButton btnFacebook = view.findViewById(R.id.btnfacebook);
		ImageButton btngoogle = view.findViewById(R.id.btngoogle);
		
		rateus.setOnClickListener(mCustomOnlickListener);
		share.setOnClickListener(mCustomOnlickListener);
		btnFacebook.setOnClickListener(mCustomOnlickListener);
		btngoogle.setOnClickListener(mCustomOnlickListener);

		builder.setPositiveButton("Continue...", new DialogInterface.OnClickListener() {
					@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
					@Override
					public void onClick(DialogInterface dialog, int which) {
                        // Preselecting a given wallpaper needs API 16; older systems only offer
                        // the general chooser.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // Builds the service name from the package name, for example
                            // "com.obdarel.lwp.beachfree.CartoonBeachFree". It only matches while
                            // the service class stays in that package.
                            ComponentName comp = new ComponentName(getPackageName(),getPackageName() + "." + "CartoonBeachFree");
                            Intent i = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                            i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, comp);
                            startActivity(i);
                        }
                        else {
                                Intent i = new Intent();
                                i.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                                startActivity(i);
                                }
						// Finishes in both branches, so the launcher does not stay behind the
						// picker.
						finish();
					}
				});
		builder.setNegativeButton("Quit", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});

		mDialog = builder.create();
		mDialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling keeps the dialog window from outliving the activity. Clearing the field makes
		// a second call do nothing.
		if (mDialog != null) {
			mDialog.cancel();
			mDialog = null;
		}
	}

	class CustomOnlickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Ids not listed fall through the switch and are ignored.
			switch (v.getId()) {
			case R.id.rateus:
				try {
					// No app for the market URI makes startActivity throw; the user sees a toast
					// instead.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(mFreeVersion)));
				} catch (Exception e) {
					Toast.makeText(StartingActivity.this,
							"Application is not found to complete request.  ", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				break;
			case R.id.btnshare:
				// Shares the same fixed text plus free listing URI as the settings screen's share
				// entry.
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_SUBJECT,
						getString(R.string.app_name));
				i.putExtra(
						Intent.EXTRA_TEXT,
						"Check out this cool wallpaper in Google Playstore. Here is the link "
								+ mFreeVersion);
				startActivity(Intent
						.createChooser(i,
								"Share this wallpaper via"));
				break;
			case R.id.btnfacebook:
				String url = "www.facebook.com/samplestudio";
				if (!url.startsWith("https://") && !url.startsWith("http://")){
				    url = "http://" + url;
				}
				try {
					
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (Exception e) {
					Toast.makeText(StartingActivity.this,
							"Application is not found to complete request.  ", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				break;
			case R.id.btngoogle:
				try {
					// Same pattern as the other links: view the page, or show a toast if nothing
					// can open it.
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://plus.google.com/+SampleStudio")));
				} catch (Exception e) {
					Toast.makeText(StartingActivity.this,
							"Application is not found to complete request.  ", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				break;
			}

		}

	}
}
