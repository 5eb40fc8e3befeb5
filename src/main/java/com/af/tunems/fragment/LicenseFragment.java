/*
 * Shows one dependency's license details, which are read from the fragment arguments in onCreate:
 * license name, URL, full license text from an asset file, and source. onCreateView reads the
 * fields that onCreate fills, so onCreate must run first. Each piece of text gets its view hidden
 * when its argument is empty. The action bar title is set to the dependency name on every resume.
 */
package com.af.tunems.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.af.tunems.R;
import com.af.tunems.activity.MainActivity;

import flat.BaseFragment;
import flat.ErrorLog;
import flat.StreamUtils;

import java.io.IOException;

public class LicenseFragment extends BaseFragment<MainActivity> {
    /**
     * Each field is filled in onCreate with "" as the default when its argument is missing or
     * null. This lets the view code test only isEmpty and never null.
     */
    public String dependencyName;
    public String licenseName;
    public String licenseUrl;
    public String licenseFile;
    public String sourceName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was created without an arguments bundle.
        dependencyName = requireArguments().getString("dependency", "");
        licenseName = requireArguments().getString("name", "");
        sourceName = requireArguments().getString("source", "");
        licenseUrl = requireArguments().getString("url", "");
        licenseFile = requireArguments().getString("file", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume so the title is restored after returning from another screen.
        getHostActivity().getSupportActionBar().setTitle(dependencyName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_license, container, false);
        TextView name = root.findViewById(R.id.license_name_title);
        TextView url = root.findViewById(R.id.license_url_text);
        TextView license = root.findViewById(R.id.license_text);
        TextView sourceTitle = root.findViewById(com.af.tunems.R.id.license_source_title);
        TextView source = root.findViewById(com.af.tunems.R.id.license_source_url);
        // The name view is only hidden, never explicitly shown, so it keeps its layout visibility
        // when a name is present.
        if (!licenseName.isEmpty()) {
            name.setText(licenseName);
        } else {
            name.setVisibility(View.GONE);
        }

        if (!licenseUrl.isEmpty()) {
            url.setVisibility(View.VISIBLE);
            url.setText(licenseUrl);
        } else {
            url.setVisibility(View.GONE);
        }

        if (!licenseFile.isEmpty()) {
            // If the asset cannot be opened or read, the error is logged and the text view is
            // still shown, with empty content instead of being hidden.
            String content = "";
            try {
                content = StreamUtils.readText(getContext().getAssets().open(licenseFile));
            } catch (IOException ex) {
                ErrorLog.log(ex);
            }
            license.setVisibility(View.VISIBLE);
            license.setText(content);
        } else {
            license.setVisibility(View.GONE);
        }

        // The source title and source text are shown or hidden together, so a heading never
        // appears without its value.
        if (!sourceName.isEmpty()) {
            source.setVisibility(View.VISIBLE);
            sourceTitle.setVisibility(View.VISIBLE);
            source.setText(sourceName);
        } else {
            source.setVisibility(View.GONE);
            sourceTitle.setVisibility(View.GONE);
        }

        return root;
    }
}
