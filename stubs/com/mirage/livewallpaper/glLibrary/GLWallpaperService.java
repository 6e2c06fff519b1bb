// Replacement for the GL wallpaper library's service: each GLEngine runs a GLSurfaceView's GL thread
// on the engine's own surface, paused while the engine is hidden and ended with the engine.
package com.mirage.livewallpaper.glLibrary;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class GLWallpaperService extends WallpaperService {

    public class GLEngine extends Engine {
        private final EngineSurfaceView view;

        public GLEngine(GLWallpaperService service) {
            view = new EngineSurfaceView(service);
        }

        /** A GLSurfaceView that draws on the engine's surface, whose holder calls it back. */
        private class EngineSurfaceView extends GLSurfaceView {
            EngineSurfaceView(Context context) {
                super(context);
            }

            @Override
            public SurfaceHolder getHolder() {
                return getSurfaceHolder();
            }

            void end() {
                onDetachedFromWindow();
            }
        }

        public void setEGLContextFactory(GLSurfaceView.EGLContextFactory factory) {
            view.setEGLContextFactory(factory);
        }

        public void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser chooser) {
            view.setEGLConfigChooser(chooser);
        }

        public void setRenderer(GLSurfaceView.Renderer renderer) {
            view.setRenderer(renderer);
        }

        public void setRenderMode(int renderMode) {
            view.setRenderMode(renderMode);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible)
                view.onResume();
            else
                view.onPause();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            view.end();
        }
    }
}
