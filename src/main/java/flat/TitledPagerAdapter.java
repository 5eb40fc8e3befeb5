/*
 * Pager adapter over a fixed list of fragments, each with a title resource at the same index for
 * tab labels. addPage must be called for every page before the adapter is attached, since the item
 * count comes from pages and a position indexes both lists.
 */
package flat;

import androidx.fragment.app.*;
import androidx.lifecycle.*;
import androidx.viewpager2.adapter.*;

import java.util.*;

public class TitledPagerAdapter extends FragmentStateAdapter {
    public final List<Integer> titles = new ArrayList<>();
    public final List<Fragment> pages = new ArrayList<>();

    public TitledPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void addPage(int titleRes, Fragment page) {
        titles.add(titleRes);
        pages.add(page);
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance instead of creating a new fragment.
        return pages.get(position);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
