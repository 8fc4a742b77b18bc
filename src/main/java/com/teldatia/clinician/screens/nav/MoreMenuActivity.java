/*
 * Shows the "more" menu: a list of entries supplied by the flavor configuration, trimmed by the
 * product tour's state, each of which starts its own intent when tapped. onCreate binds the layout
 * and wires the click listener through initActivity, then hides the banner once the list is laid
 * out if not every row fits. onResume rebuilds mEntries and a fresh adapter through reloadEntries,
 * and the adapter and click listener both index that same list by position. Tour entries are
 * handled apart from the rest: stop cancels onboarding and reloads in place, while run and rerun
 * reset the tour and re-clone the demo patients before their intent starts.
 */
package com.teldatia.clinician.screens.nav;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.teldatia.FlavorConfig;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityMoreMenuBinding;
import com.teldatia.clinician.demodata.CloneDemoPatients;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.nav.MoreMenuEntry;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.tour.TourHelper;

import java.util.ArrayList;

public class MoreMenuActivity extends RRDrawActivity {
    /**
     * Rows of the list; the adapter and the click listener read it by position, and reloadEntries
     * replaces it.
     */
    private ArrayList<MoreMenuEntry> mEntries;
    private TourHelper mTourHelper;
    private ActivityMoreMenuBinding binding;

    public ListView mListView;
    public ViewGroup mBanner;
    /**
     * Supplies the entries for this screen; reloadEntries fetches the implementation from
     * FlavorConfig.
     */
    public interface Configurator {
        ArrayList<MoreMenuEntry> getMoreMenuEntries(Application app);
    }

    /**
     * Reads the outer mEntries directly, so it shows whatever list reloadEntries last assigned.
     */
    public class SettingsAdapter extends BaseAdapter {
        private Context mContext;

        public SettingsAdapter(Context context) {
            mContext = context;
        }

        public Context getContext() {
            return mContext;
        }

        @Override
        public int getCount() {
            return mEntries.size();
        }

        @Override
        public Object getItem(int position) {
            return mEntries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when the list has no recycled view to hand over; every field
            // is set below, so a reused row keeps no stale text.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_setting, null);
            }

            TextView textView = (TextView) convertView.findViewById(R.id.text);
            TextView detailTextView = (TextView) convertView.findViewById(R.id.detailText);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.icon);

            MoreMenuEntry entry = (MoreMenuEntry)getItem(position);
            textView.setText(entry.getLongName(MoreMenuActivity.this));
            imageView.setImageResource(entry.getMainMenuIcon());
            imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.bar_menu_dark_grey), PorterDuff.Mode.DST_IN);
            // The compliance-region entry is recognised by its icon and shows the hosting region
            // as detail text; every other row clears the detail text, so a recycled region row
            // does not keep the label.
            if (entry.getMainMenuIcon() == R.drawable.main_menu_compliance_region) {
                int text_region = app.useEuropeHosting() ? R.string.region_europe : R.string.region_non_europe;
                detailTextView.setText(getString(text_region));
            } else {
                detailTextView.setText("");
            }

            return convertView;
        }
    }

    private void reloadEntries() {
        mEntries = FlavorConfig.getInstance().getMoreMenuConfigurator().getMoreMenuEntries(app);

        // If the tutorial is running then modify the options that are shown
        TourHelper tourHelper = new TourHelper(this);
        // remove(Object) does nothing when the entry is absent, so a configurator that leaves out
        // tour entries needs no special case.
        if (!tourHelper.showRerunOption()) {
            mEntries.remove(MoreMenuEntry.RE_RUN_PRODUCT_TOUR);
        }
        if (!tourHelper.showRunOption()) {
            mEntries.remove(MoreMenuEntry.RUN_PRODUCT_TOUR);
        }
        if (!tourHelper.showStopOption()) {
            mEntries.remove(MoreMenuEntry.STOP_PRODUCT_TOUR);
        }

        // A new adapter is attached instead of notifying the old one, so the list redraws from the
        // new mEntries.
        SettingsAdapter adapter = new SettingsAdapter(this);
        mListView.setAdapter(adapter);
    }

    private void initActivity() {
        mListView = (ListView) findViewById(R.id.listView);

        final Application app = (Application) getApplication();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter has no header or divider rows, so the clicked position maps straight
                // onto mEntries.
                final MoreMenuEntry entry = mEntries.get(position);

                // Of the more menu items only the cancel onboarding one needs special handling
                // as when clicked we don't want to start a new activity or run anything else but
                // just need to update the MoreMenuActivity UI (by reloading entries)
                if(entry == MoreMenuEntry.STOP_PRODUCT_TOUR) {
                    TourHelper tourHelper = new TourHelper(MoreMenuActivity.this);
                    tourHelper.cancelOnboarding();
                    reloadEntries();
                    return;
                }

                // The intent is built before the tour checks; the run and rerun branch hands it on
                // even when it is null, while other entries stop at the null check below.
                Intent intent = entry.getIntent(app, MoreMenuActivity.this, screenName());
                if (entry == MoreMenuEntry.RE_RUN_PRODUCT_TOUR || entry == MoreMenuEntry.RUN_PRODUCT_TOUR) {
                    // The tour state is reset before the demo patients are re-cloned and the tour
                    // screen is started.
                    new TourHelper(MoreMenuActivity.this).reset(false);
                    handleRerunTour(intent);
                    return;
                }
                if (intent == null) {
                    return;
                }
                startActivity(intent);
                overridePendingTransition(R.anim.nothing, R.anim.nothing);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMoreMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianActivity(getString(R.string.tab_more), true, -1);

        initActivity();
        // Looked up after initActivity, and before the layout listener below that reads it.
        mBanner = findViewById(R.id.banner);
        mListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // A height of 0 means the list has not been measured yet, so the check waits for a
                // real layout. The list makes child views only for rows that fit, so fewer
                // children than entries means the list overflows. For example, 8 entries with 6
                // visible rows hides the banner to give the list room. The listener then removes
                // itself, so the check runs once.
                if (mListView.getHeight() > 0) {
                    if(mListView.getChildCount() != mListView.getAdapter().getCount())
                       mBanner.setVisibility(View.GONE);
                    mListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }

        });
    }

    /**
     * Deletes and re-clones the demo patients before starting the tour.
     * The intent is started whether or not cloning succeeds.
     */
    private void handleRerunTour(final Intent intent) {
        // Both callbacks hide the throbber shown below before starting the tour intent.
        CloneDemoPatients cloneDemoPatients = new CloneDemoPatients(this, getLocalClassName(),
                new CloneDemoPatients.CloneDemoPatientListener() {
                    @Override
                    public void onCloneSuccess() {
                        throbber().setVisibility(View.GONE);
                        startActivity(intent);
                        overridePendingTransition(R.anim.nothing, R.anim.nothing);
                    }

                    @Override
                    public void onCloneFailure(SAHTTPDelegate.FailureType failureType) {
                        throbber().setVisibility(View.GONE);
                        startActivity(intent);
                        overridePendingTransition(R.anim.nothing, R.anim.nothing);
                    }
                });

        // The throbber is shown before the delete and clone calls so it covers the wait until one
        // of the callbacks hides it.
        throbber().setVisibility(View.VISIBLE);
        cloneDemoPatients.deleteDemoPatients();
        cloneDemoPatients.cloneDemoPatients(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadEntries();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebinds the list view and its click listener. The entries themselves are rebuilt in
        // onResume, which follows onNewIntent.
        initActivity();
        reloadMainMenu(false);
    }

    @Override
    public String screenName() {
        // Passed to each entry's getIntent as the name of the screen that launched it.
        return "MainMenu";
    }

    @Override
    public BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    public View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    public Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }
}
