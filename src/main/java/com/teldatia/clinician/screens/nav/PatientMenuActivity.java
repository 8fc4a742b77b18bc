/*
 * Abstract base for a per-patient menu. Subclasses supply the entries and a section string for
 * each, and this class flattens them into section headers, dividers and entry rows that one
 * adapter shows with three view types. onCreate finishes at once when there is no active patient.
 * Otherwise it creates a PatientCallViewModel whose canVideoCall updates rebuild the list, then
 * initActivity sets the title, the adapter and the tap handling. A tap starts the entry's intent;
 * during the product tour it may swap in a specific chart or advance the onboarding step. onResume
 * shows the tour info box only on the matching tour steps.
 */
package com.teldatia.clinician.screens.nav;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityPatientMenuBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.nav.PatientsMenuEntry;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.patient.charts.DataInsightsChart;
import com.teldatia.clinician.screens.videocall.PatientCallViewModel;
import com.teldatia.clinician.tour.TourHelper;
import com.teldatia.clinician.tour.TourInfoBox;
import com.teldatia.clinician.viewmodel.AllFlavorsPatientViewModelFactory;

import java.util.ArrayList;

public abstract class PatientMenuActivity<PME extends PatientsMenuEntry> extends RRDrawActivity {

    /**
     * Wraps one subclass entry; its view type 0 is how the click listener tells tappable rows from
     * headers and dividers.
     */
    public class MenuEntry<PME extends PatientsMenuEntry> implements MenuItem {
        private PME mEntry;

        public MenuEntry(PME entry) {
            mEntry = entry;

        }

        @Override
        public void bindView(View view) {
            TextView textView = (TextView) view.findViewById(R.id.text);
            ImageView imageView = (ImageView) view.findViewById(R.id.icon);
            // The label takes one of three forms: a format string filled with the active patient's
            // display name, one filled with the patient or client term from StringHelper, or the
            // plain string resource.
            if (mEntry.longNameNeedsPatientName()) {
                Application app = (Application) getApplication();
                // Depends on an active patient, which onCreate requires before initActivity builds
                // any rows.
                textView.setText(getString(mEntry.getLongName(), app.getActivePatient().displayName(PatientMenuActivity.this)));
            }
            else if (mEntry.longNameNeedsPatientType()) {
                StringHelper stringHelper = new StringHelper(PatientMenuActivity.this);
                textView.setText(getString(mEntry.getLongName(), getString(stringHelper.getPatientClientResId())));
            }
            else {
                textView.setText(mEntry.getLongName());
            }
            imageView.setImageResource(mEntry.getMainMenuIcon());
            imageView.setColorFilter(ContextCompat.getColor(PatientMenuActivity.this, R.color.bar_menu_dark_grey), PorterDuff.Mode.DST_IN);
        }

        @Override
        public View createView(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.list_item_patient_menu, null);
        }

        @Override
        public int getItemViewType() {
            return 0;
        }

        public PME getEntry() {
            return mEntry;
        }
    }

    /**
     * Drawn between sections; it has no content to bind. Its constructor is private, so only the
     * outer class creates dividers.
     */
    public class Divider implements MenuItem {

        private Divider() {
        }

        @Override
        public void bindView(View view) {

        }

        @Override
        public View createView(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.list_item_divider, null);
        }

        @Override
        public int getItemViewType() {
            return 1;
        }
    }

    /**
     * Holds the string resource of a section label; the view it binds is the inflated header
     * layout itself, used as a TextView.
     */
    public class SectionHeader implements MenuItem {
        @StringRes private int mSectionNameResId;

        public SectionHeader(@StringRes int sectionNameResId) {
            mSectionNameResId = sectionNameResId;
        }

        @Override
        public void bindView(View view) {
            // An id of 0 means the section has no label, so the text is cleared.
            if (mSectionNameResId == 0) {
                ((TextView) view).setText("");
                return;
            }

            TextView textView = (TextView) view;
            textView.setText(mSectionNameResId);
        }

        @Override
        public View createView(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.list_item_section_header, null);
        }

        @Override
        public int getItemViewType() {
            return 2;
        }
    }

    /**
     * A row kind for the adapter. getItemViewType must stay within 0 to 2, because the adapter
     * reports three view types and ListView recycles a view only between rows of the same type.
     */
    public interface MenuItem {
        void bindView(View view);
        View createView(Context context);
        int getItemViewType();
    }

    public class PatientMenuAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<MenuItem> mMenuItems;

        public PatientMenuAdapter(Context context, ArrayList<MenuItem> menuItems) {
            mContext = context;
            mMenuItems = menuItems;
        }

        @Override
        public int getCount() {
            return mMenuItems.size();
        }

        /**
         * Replaces the rows and notifies the list, so counts and views are queried again.
         */
        public void setMenuItems(ArrayList<MenuItem> menuItems) {
            mMenuItems = menuItems;
            notifyDataSetChanged();
        }

        @Override
        public MenuItem getItem(int position) {
            return mMenuItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).getItemViewType();
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuItem item = getItem(position);
            if (convertView == null) {
                // A recycled convertView has the same view type as this item, so bindView always
                // gets a view from the matching createView.
                convertView = item.createView(mContext);
            }

            item.bindView(convertView);
            return convertView;
        }
    }

    private ListView mListView;
    private PatientMenuActivity<PME>.PatientMenuAdapter mAdapter;
    private TourHelper mTourHelper;
    private TourInfoBox mTourInfoBox;
    private PatientCallViewModel mPatientCallViewModel;

    public ActivityPatientMenuBinding binding;

    public boolean cacheCanCall(){
        return mPatientCallViewModel.cacheCanCall();
    }

    /**
     * Walks getEntries in order and starts a new section whenever the section id changes. For
     * example, entries A and B in section s1 and C in s2 give: header s1, A, B, divider, header
     * s2, C. lastSectionNameResId starts at 0, so the first section has no divider above it, and
     * leading entries whose id is 0 get no header at all. A section that repeats after another
     * gets a second header.
     */
    private ArrayList<MenuItem> buildMenuItems() {
        ArrayList<MenuItem> menuItems = new ArrayList<>();

        int lastSectionNameResId = 0;
        for (PME entry : getEntries()) {
            // If this is a new section insert the label in the list and draw a line above it
            int sectionNameResId = getSectionResId(entry);
            if (lastSectionNameResId != sectionNameResId) {
                if (lastSectionNameResId != 0) {
                    menuItems.add(new Divider());
                }
                menuItems.add(new SectionHeader(sectionNameResId));
                lastSectionNameResId = sectionNameResId;
            }

            menuItems.add(new MenuEntry<>(entry));
        }

        return menuItems;
    }

    private void updateMenuItems() {
        mAdapter.setMenuItems(buildMenuItems());
    }

    /**
     * The value is not used; the whole list is rebuilt, so getEntries is consulted again.
     */
    private void onCanVideoCallChanged(Boolean canCall) {
        updateMenuItems();
    }

    public void initActivity() {
        // The title is formatted with the active patient's first name.
        setupClinicianActivity(getString(R.string.patient_menu,
                app.getActivePatient().displayFirstName(this)), false, -1);

        mListView = (ListView) findViewById(R.id.listView);

        // A fresh adapter is built on every call, including the call from onNewIntent.
        mAdapter = new PatientMenuAdapter(this, buildMenuItems());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuItem menuItem = mAdapter.getItem(position);
                // Headers (type 2) and dividers (type 1) ignore taps.
                if (menuItem.getItemViewType() != 0) return;

                MenuEntry<PME> menuEntry = (MenuEntry<PME>)menuItem;

                PME entry = menuEntry.getEntry();
                Intent intent = entry.getIntent(app, PatientMenuActivity.this, screenName());
                // A null intent also skips the tour step updates below.
                if (intent == null) return;

                // During the tour's tap-charts step, open the specific chart the user
                // was told to tap on instead of the regular charts screen
                if (entry.isCharts() && mTourHelper.isTapChartsStep() && mTourHelper.isTourPatientActive()) {
                    // The step is advanced before the chart opens, so on return handleTour no
                    // longer shows the tap-charts hint.
                    mTourHelper.updateOnboardingStep();
                    intent = new Intent(PatientMenuActivity.this, DataInsightsChart.class);
                    intent.putExtra("insightValue", DataInsightsChart.InsightValue.V_BINGE.getValue());
                    intent.putExtra("insightCategory", DataInsightsChart.InsightCategory.C_TIME_OF_DAY.getValue());
                    intent.putExtra("timePeriodIndex", 1);
                    intent.putExtra("hideMeals", true);
                }

                // If this is the patient menu in the tour and the correct log type option has been tapped.
                if (entry.isConfigureLogQuestions() && mTourHelper.isTapConfigureLogs() && mTourHelper.isTourPatientActive()) {
                    mTourHelper.updateOnboardingStep();
                }

                startActivity(intent);
                overridePendingTransition(R.anim.nothing, R.anim.nothing);
            }
        });
        mTourInfoBox = (TourInfoBox) findViewById(R.id.tour_info_box);
    }

    /**
     * Their order sets the row order, and consecutive entries with the same section id share a
     * header.
     */
    abstract public PME[] getEntries();

    /**
     * Returns a string resource id; 0 gives a header with no label, and none at all before the
     * first labelled section.
     */
    abstract public int getSectionResId(PME entry);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPatientMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        app = (Application) getApplication();
        // Finishing and returning skips the view model and initActivity, which both use the active
        // patient.
        if (app.getActivePatient() == null) {
            finish();
            return;
        }

        AllFlavorsPatientViewModelFactory factory = new AllFlavorsPatientViewModelFactory(PatientMenuActivity.this, app.getActivePatientId());
        mPatientCallViewModel = factory.create(PatientCallViewModel.class);
        // Tied to this activity's lifecycle; each change rebuilds the rows through
        // onCanVideoCallChanged.
        mPatientCallViewModel.canVideoCall().observe(PatientMenuActivity.this, canCall -> onCanVideoCallChanged(canCall));

        initActivity();

        // Created after initActivity; the click listener and onResume use it only later, after
        // onCreate has returned.
        mTourHelper = new TourHelper(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initActivity();
        reloadMainMenu(true);
    }

    @Override
    public String screenName() {
        return "PatientMenu";
    }

    @Override
    public void onResume() {
        super.onResume();
        handleTour();
    }

    /**
     * The tap-charts step is checked before the configure-logs step, and both need the tour
     * patient to be the active one; otherwise the box is hidden.
     */
    private void handleTour() {
        if (mTourHelper.isTapChartsStep() && mTourHelper.isTourPatientActive()) {
            mTourInfoBox.setVisibility(View.VISIBLE);
            // Only the action text is set; the info text is null.
            mTourInfoBox.setInfoTextAndActionText(null, getString(R.string.tap_charts_menu_item));
            mTourInfoBox.updateUI();
        } else if (mTourHelper.isTapConfigureLogs() && mTourHelper.isTourPatientActive()) {
            mTourInfoBox.setVisibility(View.VISIBLE);
            mTourInfoBox.setInfoTextAndActionText(null, getString(R.string.tap_configure_logs_menu_item));
            mTourInfoBox.updateUI();
        } else {
            mTourInfoBox.setVisibility(View.GONE);
        }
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
