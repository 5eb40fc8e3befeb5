/*
 * Forwards every touch on the view to the program as its masked action and raw position;
 * JvmContext scales the coordinates.
 */
package com.af.tunems.jvm;

import android.content.*;
import android.view.*;

public class JvmTouchListener implements View.OnTouchListener {
    public JvmContext jvmContext;

    public JvmTouchListener(Context context, JvmContext jvmContext) {
        this.jvmContext = jvmContext;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        jvmContext.sendTouch(event.getActionMasked(), event.getX(), event.getY());
        // Returning true consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
