package com.obdarel.lwp.beachfree;

import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.unity3d.player.UnityPlayer;

/**
 * Swipe emulation: while enabled, horizontal drags move the Unity camera as a launcher's home-screen
 * swipe would, by sending the same offset (0..1, starting in the middle) that onOffsetsChanged sends.
 */
public class GestureLstr extends GestureDetector.SimpleOnGestureListener {

    private boolean enabled = false;
    private float offset = 0.5f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!enabled)
            return false;
        // distanceX is the last position less the new one, so a finger moving left moves toward 1.
        float width = Resources.getSystem().getDisplayMetrics().widthPixels;
        offset = Math.max(0f, Math.min(1f, offset + distanceX / width));
        UnityPlayer.UnitySendMessage("BeachCamera", "SetCamOffset", String.valueOf(offset));
        return true;
    }
}
