/*
 * Builds the bottom navigation bar: it inflates the bar's item views, highlights one entry chosen
 * by layout attributes, and wires each item to start its screen. The constructor reads the styled
 * attributes, calls init to bind the views, then calls setSelectedEntry, so the fields are bound
 * before selection runs. updateForActivePatient shows or hides the patient section from the active
 * patient, read through an application object cached in a static field that all bars share. Every
 * click goes through the private startActivity, which reuses an existing target screen and turns
 * off the transition animation.
 */
package com.teldatia.clinician.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatia.ClassFactory;
import com.teldatia.ClassFactoryInterface;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.linking.ManagePatients;
import com.teldatia.clinician.screens.main.ActivityFeed;
import com.teldatia.clinician.screens.main.AtAGlance;
import com.teldatia.clinician.screens.nav.MoreMenuActivity;
import com.teldatia.clinician.screens.patient.messages.MessagesOverviewActivity;
import com.teldatia.clinician.tour.TourHelper;
import com.teldatia.clinician.util.ContextUtil;

public class BarMenu extends LinearLayout {
    private static final boolean USE_PATIENTS_ENTRY = false;

    /**
     * Cached on first use by getApp and shared by every BarMenu instance; while ContextUtil
     * returns null, it stays null and getApp asks again on the next call.
     */
    private static Application sApplication;

    /**
     * Looked up from the view's context by getActivity on first use and then reused; all
     * navigation starts screens from this activity.
     */
    private Activity mActivity = null;

    /**
     * These fields are bound in init from the inflated nav_bar_menu layout and are null until init
     * runs, so the constructor must not touch them earlier.
     */
    public BarMenuItem mHomeItem;
    public BarMenuItem mPatientsItem;
    public BarMenuItem mPatientMenuItem;
    public BarMenuItem mPatientLogsItem;
    public BarMenuItem mPatientVariableItem;
    public BarMenuItem mOtherVariableItem;
    public BarMenuItem mSettingsItem;
    public TextView mPatientNameItem;
    public ViewGroup mPatientMenuSection;
    public View mLeftIncluder;
    public View mRightIncluder;

    /**
     * Created at the end of the constructor, after init has set the listeners; those listeners
     * read it only when tapped, and by then it is set.
     */
    private TourHelper mTourHelper;

    public BarMenu(Context context) {
        this(context, null);
    }

    public BarMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarMenu(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // These are the fallbacks for missing or out-of-range attributes: NONE falls to the
        // default case and selects nothing, and a null secondary entry makes the variable cases
        // throw in setSelectedEntry.
        BarMenuEntry menuEntry = BarMenuEntry.NONE;
        MoreMenuEntry moreMenuEntry = null;

        PatientsMenuEntry patientsMenuEntry = null;

        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.BarMenu,
                0, 0
        );

        try {
            // attribute indices: 0 = patients menu entry, 1 = entry, 2 = more menu entry
            int entryIndex = styledAttributes.getInt(R.styleable.BarMenu_barSelectedEntry, 7);
            // The bounds check stops a bad attribute value from indexing past the enum; such a
            // value leaves NONE in place.
            if (entryIndex >= 0 && entryIndex < BarMenuEntry.values().length) {
                menuEntry = BarMenuEntry.values()[entryIndex];
            }

            // The secondary attributes are read only when the chosen entry depends on them; an
            // absent one yields -1, which fails the range check and leaves moreMenuEntry null.
            if (menuEntry.equals(BarMenuEntry.SETTINGS_VARIABLE)) {
                entryIndex = styledAttributes.getInt(R.styleable.BarMenu_barSettingsEntry, -1);
                if (entryIndex >= 0 && entryIndex < MoreMenuEntry.values().length) {
                    moreMenuEntry = MoreMenuEntry.values()[entryIndex];
                }
            }
            if (menuEntry.equals(BarMenuEntry.PATIENT_VARIABLE)) {
                entryIndex = styledAttributes.getInt(R.styleable.BarMenu_barPatientsEntry, -1);
                // The index goes to the factory unchecked, including -1 when the attribute is
                // absent; whether the factory returns null decides whether setSelectedEntry
                // throws.
                patientsMenuEntry = ClassFactory.getInstance()
                        .getPatientsMenuEntry(entryIndex);
            }

        } finally {
            // Recycled in finally so the TypedArray is released even if a lookup throws.
            styledAttributes.recycle();
        }

        // While the layout editor renders a preview, the factory is asked for a fallback with
        // index -1 so that, if it returns one, the PATIENT_VARIABLE check passes.
        if (patientsMenuEntry == null && isInEditMode()) {
            patientsMenuEntry = ClassFactory.getInstance().getPatientsMenuEntry(-1);
        }

        // init must come first, because setSelectedEntry uses the item fields that init binds.
        init();

        setSelectedEntry(menuEntry, moreMenuEntry, patientsMenuEntry);

        mTourHelper = new TourHelper(context);
    }

    /**
     * Returns null when no application object is found, and updateForActivePatient treats that the
     * same as having no active patient.
     */
    private Patient getActivePatient() {
        return getApp() == null ? null : getApp().getActivePatient();
    }

    private Activity getActivity() {
        if (mActivity == null) {
            mActivity = ContextUtil.findActivity(getContext());
        }
        return mActivity;
    }

    private Application getApp() {
        if (sApplication == null) {
            sApplication = ContextUtil.getApp(getContext());
        }
        return sApplication;
    }

    /**
     * Resolved on every call, so the label follows whichever patient or client wording
     * StringHelper reports at that moment.
     */
    private String getPatientOrClientString() {
        StringHelper stringHelper = new StringHelper(getContext());
        return getContext().getString(stringHelper.getPatientsClientsResId());
    }

    private void init() {
        // Attaching to this layout makes the inflated items children of the bar, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.nav_bar_menu, this, true);

        mHomeItem = findViewById(R.id.bar_menu_home);
        mPatientsItem = findViewById(R.id.bar_menu_patients);
        mPatientsItem.setText(getPatientOrClientString());

        mPatientMenuItem = findViewById(R.id.bar_menu_menu);

        mPatientLogsItem = findViewById(R.id.bar_menu_logs);

        mPatientVariableItem = findViewById(R.id.bar_menu_patient_variable);

        mOtherVariableItem = findViewById(R.id.bar_menu_other_variable);

        mSettingsItem = findViewById(R.id.bar_menu_settings);

        mPatientMenuSection = findViewById(R.id.patient_bar_menu_section);

        mLeftIncluder = findViewById(R.id.left_includer);
        // Both includers start unselected; setPatientItemSelected turns them on for patient
        // entries.
        mLeftIncluder.setSelected(false);

        mPatientNameItem = findViewById(R.id.patient_name);

        mRightIncluder = findViewById(R.id.right_includer);
        mRightIncluder.setSelected(false);

        // Runs before the listeners are set, so the patient section is already hidden or filled
        // when the bar first appears.
        updateForActivePatient();

        mHomeItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // The configuration flag home_view_glance picks the home screen, and ActivityFeed
                // is used when the flag is absent or false.
                if (getApp().conf().getBoolean("home_view_glance", false)) {
                    intent = new Intent(getActivity(), AtAGlance.class);
                } else {
                    intent = new Intent(getActivity(), ActivityFeed.class);
                }
                startActivity(intent);
            }
        });

        mPatientsItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Advances the onboarding tour only at the tap-patients step with the tour patient
                // active; navigation happens either way.
                if (mTourHelper.isTapPatientsIconStep() && mTourHelper.isTourPatientActive()) {
                    mTourHelper.updateOnboardingStep();
                }

                Intent intent = new Intent(getActivity(), ManagePatients.class);
                startActivity(intent);
            }
        });

        mPatientMenuItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // The tour advances from either of these two steps, and again only while the tour
                // patient is active.
                if (mTourHelper.isLookForTriggersStep() || mTourHelper.isTapMenuAfterChartsStep()) {
                    if (mTourHelper.isTourPatientActive()) {
                        mTourHelper.updateOnboardingStep();
                    }
                }

                // The concrete patient menu screen comes from ClassFactory by variant type, not
                // from a fixed class.
                Intent intent = new Intent(getActivity(), ClassFactory.getInstance().getVariantClass(
                        ClassFactoryInterface.VariantType.PATIENT_MENU));
                startActivity(intent);
            }
        });

        mPatientLogsItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ClassFactory.getInstance().getVariantClass(
                        ClassFactoryInterface.VariantType.LOG_VIEWER));
                startActivity(intent);
            }
        });

        mPatientVariableItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // This item always opens the messages overview, whatever entry is selected; in
                // SETTINGS_VARIABLE mode it is hidden and the other-variable item answers taps
                // instead.
                Intent intent =  new Intent(getContext(), MessagesOverviewActivity.class);
                startActivity(intent);

            }
        });

        mSettingsItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MoreMenuActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setPatientItemSelected() {
        mLeftIncluder.setSelected(true);
        mRightIncluder.setSelected(true);
        mPatientNameItem.setSelected(true);
    }

    private void startActivity(Intent intent) {
        // With CLEAR_TOP and SINGLE_TOP, an existing instance of the target returns to the top and
        // the screens above it are finished, instead of a new copy being stacked. setFlags also
        // replaces any flags the intent already had.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        getActivity().startActivity(intent);
        // The nothing animation is used for both enter and exit, so switching tabs looks instant.
        getActivity().overridePendingTransition(R.anim.nothing, R.anim.nothing);
    }

    /**
     * Only ever sets items selected and never clears any, so a second call adds to the earlier
     * highlight instead of moving it; NONE and any other unlisted entry select nothing.
     */
    public void setSelectedEntry(BarMenuEntry selectedEntry, final MoreMenuEntry settingsEntry,
                                 final PatientsMenuEntry patientsEntry) {
        switch (selectedEntry) {
            case HOME:
                mHomeItem.setSelected(true);
                break;

            case PATIENTS:
                mPatientsItem.setSelected(true);
                break;

            case PATIENT_MENU:
                mPatientMenuItem.setSelected(true);
                // Patient entries also highlight the patient name and both includer outlines,
                // marking the whole patient section as current.
                setPatientItemSelected();
                break;

            case PATIENT_LOGS:
                mPatientLogsItem.setSelected(true);
                setPatientItemSelected();
                break;

            case PATIENT_MESSAGES:
                // PATIENT_MESSAGES and PATIENT_VARIABLE highlight the same item; the variable case
                // only adds the required patientsEntry check.
                mPatientVariableItem.setSelected(true);
                setPatientItemSelected();
                break;

            case PATIENT_VARIABLE:
                if (patientsEntry == null) {
                    throw new IllegalStateException(
                            "patientsEntry must be set to use patientVariable");
                }
                mPatientVariableItem.setSelected(true);
                setPatientItemSelected();
                break;


            case SETTINGS_VARIABLE:
                if (settingsEntry == null) {
                    throw new IllegalStateException(
                            "settingsEntry must be set to use settingsVariable");
                }

                // The other-variable item takes the place of the patient variable item in the
                // patient section, which keeps its width.
                mPatientVariableItem.setVisibility(GONE);
                mOtherVariableItem.setVisibility(VISIBLE);

                // The settings entry supplies the icon, the short label and the target screen, so
                // this one slot can stand for any more-menu entry.
                mOtherVariableItem.setImageResource(settingsEntry.getBarMenuIcon());
                mOtherVariableItem.setText(settingsEntry.getShortName(getContext()));
                mOtherVariableItem.setSelected(true);
                mOtherVariableItem.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Activity activity = getActivity();
                        // The current screen's name is passed to getIntent as the analytics
                        // source, or BarMenu when the host is not an RRBaseActivity.
                        String prevScreenName =
                                (activity != null && activity instanceof RRBaseActivity)
                                        ? ((RRBaseActivity) activity).screenName() : "BarMenu";
                        // getIntent logs the navigation event before it builds the intent, so each
                        // tap records one event.
                        Intent intent = settingsEntry.getIntent(getApp(), getContext(), prevScreenName);
                        startActivity(intent);
                    }
                });
                break;

            case SETTINGS:
                mSettingsItem.setSelected(true);
                break;

            default:
                break;
        }
    }


    /**
     * Hidden items use INVISIBLE rather than GONE, so they keep their space and the bar does not
     * shift when a patient is chosen. After SETTINGS_VARIABLE the patient variable item stays
     * gone, its place taken by the other-variable item.
     */
    public void updateForActivePatient() {
        if (getActivePatient() == null) {
            mPatientMenuItem.setVisibility(INVISIBLE);

            mPatientLogsItem.setVisibility(INVISIBLE);

            mPatientVariableItem.setVisibility(INVISIBLE);

            mLeftIncluder.setVisibility(INVISIBLE);
            mPatientNameItem.setVisibility(INVISIBLE);
            mRightIncluder.setVisibility(INVISIBLE);
        } else {
            // The shown name is reloaded from the patient on each update, which overwrites any
            // text set by updatePatientName.
            mPatientNameItem.setText(getActivePatient().displayName(getContext()));
            mPatientMenuItem.setVisibility(VISIBLE);

            mPatientLogsItem.setVisibility(VISIBLE);

            mPatientVariableItem.setVisibility(mOtherVariableItem.getVisibility() == VISIBLE ? GONE : VISIBLE);

            mLeftIncluder.setVisibility(VISIBLE);
            mPatientNameItem.setVisibility(VISIBLE);
            mRightIncluder.setVisibility(VISIBLE);
        }

        // The patients label is reset on every update, so a change in patient or client wording
        // shows without rebuilding the bar.
        mPatientsItem.setText(getPatientOrClientString());
    }


    /**
     * Changes only the text; updateForActivePatient still controls visibility and sets the name
     * again from the active patient.
     */
    public void updatePatientName(String name) {
        mPatientNameItem.setText(name);
    }
}
