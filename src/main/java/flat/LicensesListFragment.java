/*
 * Lists the first field of each licenses entry. A tap passes all five fields as arguments to the
 * license destination.
 */
package flat;

import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.*;
import androidx.navigation.fragment.*;

import com.af.tunems.R;

import java.util.*;

/** Each entry of the licenses array is "dependency|name|url|source|file". */
public class LicensesListFragment extends ListFragment {
    public static final String[] KEYS = {"dependency", "name", "url", "source", "file"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        for (String entry : getResources().getStringArray(R.array.licenses)) {
            // A plain split is enough here since only field 0 is read.
            names.add(entry.split("\\|")[0]);
        }
        setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        // The limit -1 keeps trailing empty fields, so "a|b|c||" gives five fields, not three, and
        // an empty source or file still fills its key.
        String[] fields = getResources().getStringArray(R.array.licenses)[position].split("\\|", -1);
        Bundle args = new Bundle();
        for (int i = 0; i < KEYS.length; i++) {
            args.putString(KEYS[i], fields[i]);
        }
        NavHostFragment.findNavController(this).navigate(R.id.nav_license, args);
    }
}
