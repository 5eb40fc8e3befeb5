/*
 * Builds a tabbed About screen with four pages. Three pages show text loaded from assets by
 * TextAssetFragment, and the fourth is a license list. A TabLayoutMediator links the tabs to a
 * ViewPager2, and a CallbackBridge wrapping the adapter serves as the mediator's tab configuration
 * strategy. The pages are rebuilt each time the view is created.
 */
package com.af.tunems.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.af.tunems.R;
import com.af.tunems.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import flat.BaseFragment;
import flat.CallbackBridge;
import flat.LicensesListFragment;
import flat.TextAssetFragment;
import flat.TitledPagerAdapter;

public class AboutFragment extends BaseFragment<MainActivity> {
    /**
     * Page index shown first. With the addPage order below, 0 is the "What's new" page.
     */
    public static final int defaultIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(com.af.tunems.R.layout.fragment_about, container, false);
        // Uses the child fragment manager and this fragment's lifecycle, so the pages live as
        // children of this fragment.
        TitledPagerAdapter adapter = new TitledPagerAdapter(getChildFragmentManager(), getLifecycle());
        // Pages are indexed in the order they are added, which defaultIndex relies on.
        adapter.addPage(com.af.tunems.R.string.about_whats_new_title, TextAssetFragment.newInstance("WhatsNew.txt"));
        adapter.addPage(com.af.tunems.R.string.about_terms_of_service_title, TextAssetFragment.newInstance("TermsOfService.txt"));
        adapter.addPage(com.af.tunems.R.string.about_privacy_policy_title, TextAssetFragment.newInstance("PrivacyPolicy.txt"));
        adapter.addPage(R.string.about_open_source_licenses, new LicensesListFragment());

        ViewPager2 pager = root.findViewById(R.id.about_view_pager);
        pager.setAdapter(adapter);
        pager.setCurrentItem(defaultIndex);
        TabLayout tabLayout = root.findViewById(R.id.about_tab_layout);
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, pager, new CallbackBridge(adapter));
        // Attach the mediator: link pager and tabs both ways and keep the tabs in sync with the adapter
        // The adapter is read back from the pager, so setAdapter must come before this or
        // attaching throws.
        mediator.attach();
        // Runs after attach so the tabs exist. It moves the indicator to the pager's current page
        // with zero offset and updates both the selected tab and the indicator position.
        tabLayout.setScrollPosition(pager.getCurrentItem(), 0.0f, true, true);

        return root;
    }
}
