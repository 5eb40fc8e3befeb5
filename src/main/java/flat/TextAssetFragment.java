/*
 * Shows the text of a bundled asset, named in the arguments, in a padded scrolling TextView.
 * newInstance stores the asset name. onCreateView reads the whole asset as UTF-8 through
 * StreamUtils.readText, which closes the asset stream.
 */
package flat;

import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.*;

import java.io.*;

public class TextAssetFragment extends Fragment {
    public static Fragment newInstance(String asset) {
        TextAssetFragment fragment = new TextAssetFragment();
        Bundle args = new Bundle();
        args.putString("asset", asset);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(requireContext());
        // The padding is in raw pixels, 48 on each side, not density-independent units.
        text.setPadding(48, 48, 48, 48);
        try {
            text.setText(StreamUtils.readText(requireContext().getAssets().open(requireArguments().getString("asset"))));
        } catch (IOException e) {
            // A missing or unreadable asset is logged and leaves the text empty instead of failing
            // the screen.
            ErrorLog.log(e);
        }
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(text);
        return scroll;
    }
}
