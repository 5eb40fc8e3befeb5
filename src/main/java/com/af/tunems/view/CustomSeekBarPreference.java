/*
 * The summary shows the value divided by divisor, followed by the suffix. For example, 150 with
 * divisor 100 and suffix "x" gives 1.5x, and with divisor 1 it gives 150.0.
 */
package com.af.tunems.view;

import android.content.*;
import android.util.*;

import androidx.preference.*;

public class CustomSeekBarPreference extends SeekBarPreference {
    public int divisor = 1;
    public String suffix = "";

    public CustomSeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CharSequence getSummary() {
        return (float) getValue() / divisor + suffix;
    }
}
