/*
 * Runs the wallpaper service under Robolectric and checks what reaches the Unity player, whose
 * calls are written to the log under the tag UnityPlayer and read back in order. attach() must run
 * first in each test: it sets controller, wrapper and engine, makes the engine visible and clears
 * the log, so each test sees only messages caused by its own steps. Helpers then feed launcher
 * offsets through the engine's window and touches through the wrapper, idling the main looper
 * after each so posted work has run before assertions. Preferences are written straight into the
 * wallpaper's file to switch features mid-test.
 */
package com.obdarel.lwp.beachfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.display.DisplayManagerGlobal;
import android.os.Binder;
import android.os.Looper;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.DisplayInfo;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.android.internal.view.BaseIWindow;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Starts the wallpaper as Android does: binds the service and attaches an engine through its binder. */
@RunWith(RobolectricTestRunner.class)
public class CartoonBeachFreeTest {
    private ServiceController<CartoonBeachFree> controller;
    /**
     * The engine object handed back through attachEngine; visibility changes and touches go
     * through it as the system would send them.
     */
    private IWallpaperEngine wrapper;
    /**
     * The service's Engine itself, read from the wrapper's mEngine field and used only to reach
     * its window.
     */
    private WallpaperService.Engine engine;

    private void attach(boolean preview) throws Exception {
        // Robolectric leaves the display's state unknown; the system reports it on.
        DisplayManagerGlobal displays = DisplayManagerGlobal.getInstance();
        // Display 0's info is copied, marked on and pushed back through the shadow's
        // changeDisplay, reached by reflection.
        DisplayInfo info = new DisplayInfo(displays.getDisplayInfo(0));
        info.committedState = Display.STATE_ON;
        ReflectionHelpers.callInstanceMethod(Shadow.extract(displays), "changeDisplay",
                ClassParameter.from(int.class, 0), ClassParameter.from(DisplayInfo.class, info));
        controller = Robolectric.buildService(CartoonBeachFree.class).create();
        IWallpaperService binder = IWallpaperService.Stub.asInterface(
                controller.get().onBind(new Intent(WallpaperService.SERVICE_INTERFACE)));
        // A one-element array lets the lambda store the engine it is given; the proxy answers
        // every other connection call with null.
        IWallpaperEngine[] attached = new IWallpaperEngine[1];
        IWallpaperConnection connection = (IWallpaperConnection) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {IWallpaperConnection.class}, (p, m, a) -> {
                    if (m.getName().equals("attachEngine")) attached[0] = (IWallpaperEngine) a[0];
                    return null;
                });
        // A 1080 by 1920 wallpaper window on display 0 for the system wallpaper; preview is passed
        // through so tests can take the preview path.
        binder.attach(connection, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, preview,
                1080, 1920, new Rect(), 0, WallpaperManager.FLAG_SYSTEM, null);
        // Attachment is handled through a message on the main looper, so attachEngine has been
        // called only after idling.
        idle();
        wrapper = attached[0];
        engine = ReflectionHelpers.getField(wrapper, "mEngine");
        wrapper.setVisibility(true);
        idle();
        // Startup messages are dropped here, so expected lists start from the first step a test
        // takes.
        ShadowLog.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Message bodies under the UnityPlayer tag, oldest first, which is how the tests see every
     * player call.
     */
    private static List<String> unityLog() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) out.add(item.msg);
        return out;
    }

    /**
     * Sends offsets as a launcher does through the engine's window: x as given, y at 0, a 0.25 x
     * step and zoom 1.
     */
    private void offsets(float x) {
        BaseIWindow window = ReflectionHelpers.getField(engine, "mWindow");
        window.dispatchWallpaperOffsets(x, 0f, 0.25f, 0f, 1f, false);
        idle();
    }

    /**
     * One pointer at (x, 100) with down time 0, passed to the engine through the wrapper as the
     * system would.
     */
    private void touch(int action, long time, float x) throws Exception {
        wrapper.dispatchPointer(MotionEvent.obtain(0, time, action, x, 100, 0));
        idle();
    }

    /**
     * Both taps at (50, 100); the second down comes 100 ms after the first up, inside the default
     * double-tap window, so a GestureDetector reports a double tap.
     */
    private void doubleTap() throws Exception {
        touch(MotionEvent.ACTION_DOWN, 0, 50);
        touch(MotionEvent.ACTION_UP, 50, 50);
        touch(MotionEvent.ACTION_DOWN, 150, 50);
        touch(MotionEvent.ACTION_UP, 200, 50);
    }

    /**
     * commit writes at once, so the new value is in place before the test's next step.
     */
    private void setPreference(String key, boolean value) {
        controller.get().getSharedPreferences(CartoonBeachFree.SHARED_PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).commit();
    }

    /**
     * Hiding pauses the player; showing resumes it and then logs PauseMediaVolume 401; destroying
     * the service logs quit as the fourth message.
     */
    @Test
    public void playerFollowsVisibilityAndQuitsWithTheService() throws Exception {
        attach(false);
        wrapper.setVisibility(false);
        idle();
        assertEquals(List.of("pause"), unityLog());
        wrapper.setVisibility(true);
        idle();
        assertEquals(List.of("pause", "resume", "PauseMediaVolume 401"), unityLog());
        controller.destroy();
        assertEquals("quit", unityLog().get(3));
    }

    /**
     * A launcher offset of 0.25 goes to the camera unchanged, and a touch down goes on as its x,y
     * in floats.
     */
    @Test
    public void launcherOffsetsAndTouchesReachTheCamera() throws Exception {
        attach(false);
        offsets(0.25f);
        touch(MotionEvent.ACTION_DOWN, 0, 12);
        assertEquals(List.of("UnitySendMessage BeachCamera SetCamOffset 0.25",
                "UnitySendMessage BeachCamera SendTouchXY 12.0,100.0"), unityLog());
    }

    /**
     * In preview, launcher offsets send nothing, so the log stays empty.
     */
    @Test
    public void previewIgnoresLauncherOffsets() throws Exception {
        attach(true);
        offsets(0.25f);
        assertEquals(List.of(), unityLog());
    }

    /**
     * Before the preference is set, a drag moves no camera; after it, launcher offsets stop
     * reaching the camera and drags do. The first drag from 300 to 200 gives distanceX 100, so the
     * offset rises from 0.5 by 100 over the screen width, above 0.5 and below 1; the jump to
     * -100000 adds 100200 over the width and clamps at 1.0, and the jump to 100000 subtracts
     * 200000 over the width and clamps at 0.0.
     */
    @Test
    public void swipeEmulationTakesOverTheCameraOncePreferenceChanges() throws Exception {
        attach(false);
        touch(MotionEvent.ACTION_DOWN, 0, 300);
        touch(MotionEvent.ACTION_MOVE, 20, 200);
        touch(MotionEvent.ACTION_UP, 40, 200);
        assertEquals(List.of(), camOffsets());

        setPreference("swipeEmul", true);
        offsets(0.25f);
        assertEquals(List.of(), camOffsets());
        // Times from 1000 start a gesture apart from the earlier drag.
        touch(MotionEvent.ACTION_DOWN, 1000, 300);
        touch(MotionEvent.ACTION_MOVE, 1020, 200);
        touch(MotionEvent.ACTION_MOVE, 1040, -100000);
        touch(MotionEvent.ACTION_MOVE, 1060, 100000);
        List<String> sent = camOffsets();
        float leftward = Float.parseFloat(sent.get(0));
        assertTrue(leftward > 0.5f && leftward < 1f);
        assertEquals(List.of("1.0", "0.0"), sent.subList(1, 3));
    }

    /**
     * Keeps the value after the last space of each SetCamOffset message, in the order sent.
     */
    private static List<String> camOffsets() {
        List<String> out = new ArrayList<>();
        for (String message : unityLog())
            if (message.startsWith("UnitySendMessage BeachCamera SetCamOffset "))
                out.add(message.substring(message.lastIndexOf(' ') + 1));
        return out;
    }

    /**
     * Preview mode is used, and the settings activity must start as a new task because the start
     * comes from the service, not from an activity; once doubleTap is off, the same taps start
     * nothing.
     */
    @Test
    public void doubleTapOpensThisWallpapersSettingsWhileEnabled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        attach(true);
        doubleTap();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CartoonBeachFreeSettings.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        setPreference("doubleTap", false);
        doubleTap();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
