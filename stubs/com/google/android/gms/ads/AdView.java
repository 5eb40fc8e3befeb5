/*
 * Draws nothing and loads no ad.
 */
package com.google.android.gms.ads;

import android.content.*;
import android.util.*;
import android.view.*;

/** Stand-in for the ad banner: a plain view; the layout gives it its placeholder look. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
