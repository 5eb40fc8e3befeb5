/*
 * A hidden input field that raises and lowers the soft keyboard on request and records that state
 * itself; isShown reports the recorded flag. Typed text reaches a KeyboardListener attached as a
 * text watcher.
 */
package com.af.tunems.view;

import android.content.*;
import android.util.*;
import android.view.inputmethod.*;

import androidx.appcompat.widget.*;

import flat.*;

public class KeyboardEditText extends AppCompatEditText {
    public boolean keyboardShown;

    public KeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        // Focus comes first because showSoftInput acts only on the view that has input focus.
        requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this, 0);
        keyboardShown = true;
    }

    public void dismiss() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
        keyboardShown = false;
        clearFocus();
    }

    /** Whether the keyboard is up, not whether the (hidden) field is. */
    @Override
    public boolean isShown() {
        return keyboardShown;
    }

    public void setListener(KeyboardListener listener) {
        addTextChangedListener(listener);
    }
}
