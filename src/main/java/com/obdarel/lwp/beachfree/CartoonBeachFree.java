/*
 * Runs a live wallpaper whose frames come from a Unity player drawn through a GLES renderer.
 * onCreate builds one player, one renderer and one gesture listener, and every engine the service
 * creates shares them. It then listens to the private preference file, and any change rereads the
 * double-tap and swipe-emulation flags. Each WallpaperEngine sets up EGL around the shared
 * renderer and pauses or resumes the player on visibility and surface changes. It forwards touches
 * and, outside preview, home-screen offsets to the "BeachCamera" scene object as text messages,
 * and a double tap opens the settings screen when allowed.
 */
package com.obdarel.lwp.beachfree;

import android.app.WallpaperInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.mirage.livewallpaper.glLibrary.ConfigChooser;
import com.mirage.livewallpaper.glLibrary.ContextFactory;
import com.mirage.livewallpaper.glLibrary.GLES20Unity;
import com.mirage.livewallpaper.glLibrary.GLWallpaperService;
import com.unity3d.player.UnityPlayer;

public class CartoonBeachFree extends GLWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener {


    @Override
    public void onCreate() {
        super.onCreate();
        player = new UnityPlayer(this);
        // The GLES mode comes from the player's settings and defaults to 2. The same value picks
        // the renderer and each engine's EGL context version.
        glesVersion = player.getSettings().getInt("gles_mode", 2);
        renderer = new GLES20Unity(player, glesVersion);
        simulateSwipe = new GestureLstr();
        pPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
        // simulateSwipe must exist before this point, because the listener calls readPreferences,
        // which uses it. The flags are first read when an engine is built.
        pPrefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quits the shared player once, when the whole service ends, not when a single engine goes
        // away.
        if (player != null)
            player.quit();
    }

    public static final String SHARED_PREFS_NAME = "CartoonBeachFreeLWSettings";
    private UnityPlayer player;
    private GLES20Unity renderer;
    private GestureDetector gd;
    private int glesVersion = 2;
    private GestureLstr simulateSwipe;
    /**
     * These defaults match the getBoolean defaults in readPreferences, so behaviour is the same
     * before and after the first read of an empty preference file.
     */
    private boolean enableDoubleTap = true;
    private boolean swipeEmul = false;
    private SharedPreferences pPrefs;

    @Override
    public Engine onCreateEngine() {
        // Each call makes a new engine, but all of them share the service's player, renderer and
        // listener. Raw touch events are off for wallpaper engines by default, so enabling them is
        // what lets onTouchEvent run.
        WallpaperEngine myEngine = new WallpaperEngine(this);
        myEngine.setTouchEventsEnabled(true);
        return myEngine;
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The changed key is not checked: any change rereads both flags.
        readPreferences();
    }

    private void readPreferences() {
        enableDoubleTap = pPrefs.getBoolean("doubleTap", true);
        swipeEmul = pPrefs.getBoolean("swipeEmul", false);
        // The gesture listener's enabled state always follows the swipeEmul flag.
        simulateSwipe.setEnabled(swipeEmul);
    }

    public void startSettingsActivity() {
        // This wallpaper's own description, not the one currently set, so a double tap in preview
        // opens these settings too.
        WallpaperInfo wallpaperInfo = null;
        try {
            // Resolves this very service class with the wallpaper action and its meta-data. Any
            // failure while building the WallpaperInfo leaves it null, and then nothing opens.
            wallpaperInfo = new WallpaperInfo(this, getPackageManager().resolveService(
                    new Intent(SERVICE_INTERFACE).setClass(this, getClass()), PackageManager.GET_META_DATA));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (wallpaperInfo != null) {
            String settingsActivity = wallpaperInfo.getSettingsActivity();

            if (settingsActivity != null) {
                String packageName = wallpaperInfo.getPackageName();
                Intent startPreferencesIntent = new Intent();
                ComponentName component = new ComponentName(packageName, settingsActivity);
                startPreferencesIntent.setComponent(component);
                // NEW_TASK is needed because the activity is started from a service context, not
                // from an activity.
                startPreferencesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startPreferencesIntent);
            }
        }
    }

    class WallpaperEngine extends GLEngine {

        public WallpaperEngine(GLWallpaperService service) {
            super(service);
            setEGLContextFactory(new ContextFactory(glesVersion));
            setEGLConfigChooser(new ConfigChooser(5, 6, 5, 0, 16, 0));
            setRenderer(renderer);
            setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
            // gd is a field of the service, not of the engine, so each engine built replaces the
            // detector, and every engine's onTouchEvent uses the newest one.
            gd = new GestureDetector(service, simulateSwipe);
            gd.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {

                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // The flag is read at tap time, so turning it off in settings takes effect at
                    // once, through the preference listener.
                    if (CartoonBeachFree.this.enableDoubleTap)
                        startSettingsActivity();
                    // All three callbacks return false; the detector's result is ignored in
                    // onTouchEvent anyway.
                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {

                    return false;
                }
            });
            // Reads the stored flags during construction, before the first touch or offset can
            // arrive.
            readPreferences();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Ignore a "visible" notification while the engine itself is not reported visible
            boolean isVisible = isVisible();
            // Only a "visible" report is filtered; a hidden report always passes through, so
            // pausing is never skipped.
            if (!isVisible && visible)
                return;
            super.onVisibilityChanged(visible);
            if (player != null) {
                if (visible) {
                    player.resume();
                    renderer.PauseMediaVolume("401");
                } else {
                    player.pause();
                }
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            if (player != null) {
                // Matches the player's state to the engine's current visibility before the
                // superclass handles the new surface.
                if (isVisible())
                    player.resume();
                else
                    player.pause();
            }
            super.onSurfaceCreated(holder);
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
            // The camera follows home-screen scrolling only on the real home screen with emulation
            // off. xOffset is sent as text, for example 0.5 becomes "0.5".
            if (player != null && !isPreview() && !CartoonBeachFree.this.swipeEmul)
                UnityPlayer.UnitySendMessage("BeachCamera", "SetCamOffset", String.valueOf(xOffset));
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // Floats concatenate as "x,y" text, for example a touch at 120.0, 340.5 sends
            // "120.0,340.5".
            if (player != null)
                UnityPlayer.UnitySendMessage("BeachCamera", "SendTouchXY", event.getX() + "," + event.getY());
            // Every touch reaches the scene before the detector, so taps that become a double tap
            // are also seen by the scene.
            gd.onTouchEvent(event);
        }

    }
}
