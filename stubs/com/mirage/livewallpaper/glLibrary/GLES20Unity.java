// Stand-in for Unity's renderer, which is not rebuilt here: it fits the viewport to the surface and
// clears each frame to one solid colour.
package com.mirage.livewallpaper.glLibrary;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLES20Unity implements GLSurfaceView.Renderer {

    public GLES20Unity(UnityPlayer player, int glesVersion) {
    }

    public void PauseMediaVolume(String code) {
        Log.i("UnityPlayer", "PauseMediaVolume " + code);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0.25f, 0.7f, 0.95f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
