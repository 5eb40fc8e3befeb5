/*
 * Inflates the fragment_tunerstudio layout, which is passed to the Fragment constructor; the
 * fragment has no logic of its own.
 */
package com.af.tunems.fragment;

import androidx.fragment.app.*;

import com.af.tunems.R;

/** The start screen; its buttons call MainActivity's tunerStudio* methods. */
public class TunerStudioFragment extends Fragment {
    public TunerStudioFragment() {
        super(R.layout.fragment_tunerstudio);
    }
}
