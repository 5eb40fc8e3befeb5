/*
 * Hosts the surface the program draws on. It hands the holder's surface to JatLib when the surface
 * is created and withdraws it when the surface is destroyed, keeping the same value in JvmContext.
 * Size changes are written into JvmContext and announced as a DisplayChangedEvent. The public
 * jvmContext and eventDispatcher fields must be set before the first layout, because onSizeChanged
 * uses both.
 */
package com.af.tunems.view;

import android.content.*;
import android.util.*;
import android.view.*;

import com.af.tunems.*;
import com.af.tunems.R;
import com.af.tunems.jvm.*;

import flat.*;
import jat.*;

/** A new size is announced with the scale factor setting. */
public class JreSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public JvmContext jvmContext;
    public EventDispatcher eventDispatcher;

    public JreSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public static void nativeSetBuffersGeometry(int width, int height) {
        JatLib.setBuffersGeometry(width, height);
    }

    public void suspendRendering() {
        JatLib.setRendering(false);
    }

    public void resumeRendering() {
        JatLib.setRendering(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        jvmContext.viewWidth = w;
        jvmContext.viewHeight = h;
        App app = (App) getContext().getApplicationContext();
        // The stored percentage becomes a factor, so 150 gives 1.5. The default comes from the
        // scale_factor string resource, which AppPreferences parses as an integer.
        eventDispatcher.post(new DisplayChangedEvent(app.settings.getInt("scale_factor", R.string.scale_factor) / 100f));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The assignment inside the call keeps JvmContext.surface and JatLib's surface the same.
        JatLib.setSurface(jvmContext.surface = holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Both JatLib and JvmContext lose the surface when it is destroyed.
        JatLib.setSurface(jvmContext.surface = null);
    }
}
