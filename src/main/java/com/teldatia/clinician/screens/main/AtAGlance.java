/*
 * Shows the clinician's active patients as a list, each with a traffic-light status,
 * unread-message flags and buttons to open that patient's logs or messages. onCreate wires up the
 * filter, keyboard and sync listeners, then initActivity shows a spinner and starts PullDataTask.
 * The task reads the patients off the UI thread, locks out any beyond the plan's limit and
 * prepares each one. Its onPostExecute swaps the result into patients and rebuilds the list
 * through preparationComplete, reapplying any active name filter. Server syncs report back through
 * syncCompleted and syncFinished, which reload the list when the sync changed anything.
 */
package com.teldatia.clinician.screens.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldatia.ClassFactory;
import com.teldatia.ClassFactoryInterface;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.AtAGlanceBinding;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.ideas.IdeasActivity;
import com.teldatia.clinician.screens.patient.messages.MessagesOverviewActivity;
import com.teldatia.clinician.tour.TourHelper;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/*
	The Traffic light screen.
 */

public class AtAGlance extends RRDrawActivity implements SwipeRefreshLayout.OnRefreshListener,
        SyncWithServer.SyncListener {

    /**
     * Inflated in onCreate and used for every view lookup, so nothing that touches views may run
     * before onCreate has set it.
     */
    private AtAGlanceBinding binding;

    /**
     * Set to true in the background task when any patient's prepareForAtAGlance returns true, and
     * read in onPostExecute to decide whether to show exchanges.
     */
    private boolean showExchangeFeed = false;

    /**
     * Starts empty so the filter and adapter work before the first load; each reload replaces it
     * with a new list rather than changing it in place.
     */
    private ArrayList<Patient> patients = new ArrayList<>();
    /**
     * Read by handleTour on resume and by the row click listeners, which only exist after the
     * first load has posted its result.
     */
    private TourHelper mTourHelper;

    /**
     * Null means no filter is active and the list shows patients; a non-null list, even an empty
     * one, holds the current prefix matches. preparationComplete checks for null to decide whether
     * to reapply the filter after a reload.
     */
    private ArrayList<Patient> filteredPatients;

    /**
     * Acts only for a German locale while the view options show exchanges, raising the layout
     * weight to 1.5 to give that control more width; it sets a fixed value, so calling it again
     * changes nothing.
     */
    private void adjustForExchanges() {
        /* widen the view options for German when exchanges are shown */
        if (Locale.getDefault().getLanguage().equals("de") && binding.viewOpts.showingExcahnges()) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.viewOpts.getLayoutParams();
            lp.weight = 1.5f;
            binding.viewOpts.setLayoutParams(lp);
        }
    }

    /**
     * Runs on every resume, so the info box follows tour progress made by tapping a row's
     * view-logs button.
     */
    private void handleTour() {
        if (mTourHelper.isTapViewLogsStep()) {
            binding.tourInfoBox.setVisibility(View.VISIBLE);
            binding.tourInfoBox.setInfoTextAndActionText(
                getString(R.string.you_can_check_patient_status),
                getString(R.string.tap_view_logs));
        } else {
            binding.tourInfoBox.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onCreate and onNewIntent; the spinner shown here is hidden again by
     * PullDataTask.onPostExecute.
     */
    private void initActivity() {
        final SharedPreferences.Editor edit = app.conf().edit();
        edit.putBoolean("home_view_glance", true);
        edit.apply();

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        reloadLogs();
        adjustForExchanges();
    }

    /**
     * The filter box appears at seven or more patients, so six stay unfiltered and seven show it.
     * With a filter active, updateFilter rebuilds the list from the new data so the typed text
     * still applies.
     */
    private void preparationComplete(Boolean result) {
        if (patients.size() >= 7) {
            binding.filterBox.setVisibility(View.VISIBLE);
        }
        binding.listView.setVisibility(patients.isEmpty() ? View.GONE : View.VISIBLE);
        if (filteredPatients != null)
            updateFilter();
        else
            binding.listView.setAdapter(new Adapter(this, patients));
    }

    /**
     * Each call starts a separate task; every one that finishes replaces patients and rebuilds the
     * adapter.
     */
    private void reloadLogs() {
        PullDataTask logLoaderTask = new PullDataTask();
        logLoaderTask.execute();  // calls onPostExecute when finished
    }

    /**
     * Logs the first visible row's position each time scrolling comes to rest.
     */
    private void setupListScrollAnalytics() {
        binding.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    int logOffset = binding.listView.getFirstVisiblePosition();
                    RRAnalytics.event(screenName(), "ScrollEnded", "LogOffset",
                            RRAnalytics.valueInt1(logOffset), "Af4eeyi7");
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // do nothing
            }
        });
    }

    /**
     * Trims and lower-cases the typed text and keeps patients whose lower-cased display name
     * starts with it, so "  Ann" keeps "Anna Smith" but not "Joanne". Empty text leaves
     * filteredPatients null and shows every patient. A new adapter is built on each call.
     */
    private void updateFilter() {
        filteredPatients = null;
        String criteria = binding.filterEdit.getText().toString().trim().toLowerCase();
        if (!criteria.isEmpty()) {
            filteredPatients = new ArrayList<>();
            for (Patient p : patients) {
                if (p.displayName(this).toLowerCase().startsWith(criteria)) {
                    filteredPatients.add(p);
                }
            }
        }
        ArrayAdapter<Patient> pta = new Adapter(this, filteredPatients != null ? filteredPatients : patients);
        binding.listView.setAdapter(pta);
        pta.notifyDataSetChanged();
    }

    /**
     * A missing preference reads as 0 and hides the banner; a positive count shows it as a link to
     * the logs with new comments. Called from onCreate and again after each sync finishes.
     */
    private void updateNewCommentCount() {
        final int count = app.conf().getInt("num_comments_of_interest_since_previous_unlock", 0);
        if (count > 0) {
            binding.numCommentsSinceLogin.setText(getString(R.string.num_comments_since_login, count));
            binding.numCommentsSinceLogin.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    RRAnalytics.event(screenName(), "ClickedButton", "CommentsSinceLastLogin", "ieYoog3k");
                    Intent intent = new Intent(AtAGlance.this, LogsWithNewCommentsActivity.class);
                    AtAGlance.this.startActivity(intent);
                    AtAGlance.this.overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
                }
            });
            binding.numCommentsSinceLogin.setVisibility(View.VISIBLE);
        } else {
            binding.numCommentsSinceLogin.setVisibility(View.GONE);
        }
    }

    /**
     * Text appears only after more than 60 seconds: 61 gives the plural string with 61, while 60
     * or less clears it. The int cast picks the plural form and the long is the formatted value.
     */
    private void updateSecondsSinceSync() {
        long secondsSinceSync = app.getSecondsSinceLastSync();
        if (secondsSinceSync > 60) {
            binding.secondsSinceSync.setText(
                getResources().getQuantityString(
                    R.plurals.last_synced_n_seconds_ago, (int)secondsSinceSync, secondsSinceSync));
        } else {
            binding.secondsSinceSync.setText("");
        }
    }

    @Override
    public BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The binding must be set before anything touches views, and the sync listener is registered
     * before initActivity starts the first load. The filter box starts hidden until
     * preparationComplete finds enough patients.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AtAGlanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianActivity(getString(R.string.title_home), true, R.drawable.main_menu_home);

        binding.filterBox.setVisibility(View.GONE);

        app.setupGCM();
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        // Without bottom navigation the bar menu is hidden from the start.
        if (!useBottomBarNav()) {
            barMenu().setVisibility(View.GONE);
        }

        updateNewCommentCount();

        binding.filterEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    RRAnalytics.event(screenName(), "Focused", "FilterByName", "KaGief4l");
                }
            }
        });

        // Each edit fires an analytics event in onTextChanged and then reapplies the filter in
        // afterTextChanged.
        binding.filterEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                updateFilter();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                RRAnalytics.event(screenName(), "Filtered", "ByPatientName", "ooGh7aeb");
            }
        });

        // Clears the filter text, hides the soft keyboard and resets the list to every patient.
        binding.filterClearButton.setOnClickListener(new OnSingleClickListener() {
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "ClearSearch", "Jaereg9w");
                binding.filterEdit.setText("");
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.filterEdit.getWindowToken(), 0);
                updateFilter();
            }
        });

        // Hides the bar menu while the soft keyboard is up and brings it back 200 ms after the
        // keyboard goes away.
        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardShow() {
                barMenu().setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardHide() {
                // A Handler created without arguments posts to the current thread's looper, here
                // the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        barMenu().setVisibility(View.VISIBLE);
                    }
                }, 200);
            }
        });

        // Paired with the unregister in onDestroy, so sync callbacks reach this screen only while
        // it exists.
        app.registerSyncListener(this);

        setupListScrollAnalytics();
        initActivity();
        mTourHelper = new TourHelper(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only when the ideas feature is on; returning true either way lets
        // the framework show whatever menu was built.
        if (Application.enableIdeasFeature()) {
            getMenuInflater().inflate(R.menu.at_a_glance_menu, menu);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        app.unregisterSyncListener(this);
    }

    /**
     * When the existing instance is brought back, the list is reloaded and the main menu is
     * rebuilt.
     */
    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        initActivity();

        reloadMainMenu(true);
    }

    /**
     * The ideas item opens IdeasActivity with a slide-up animation; every other item goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_ideas) {
            Intent intent = new Intent(this, IdeasActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Passes the pause on to the view options control, and onResume does the same for resume.
     */
    @Override
    public void onPause() {
        super.onPause();

        binding.viewOpts.onPause();
    }

    public void onRefresh() {
        RRAnalytics.event(screenName(), "Refresh", "PullRefreshStarted", "eeP3Laik");
        refresh();
    }

    /**
     * A pending NPS trigger tag shows the dialog once and is then cleared, so the next resume does
     * not show it again. handleTour runs last to match the current tour step.
     */
    public void onResume() {
        super.onResume();

        binding.viewOpts.onResume();
        updateSecondsSinceSync();

        if (app.getNpsTriggerTag() != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            NpsDialogFragment dialog = new NpsDialogFragment();
            dialog.show(ft, "nps");
            dialog.setNpsTriggerTag(app.getNpsTriggerTag());
            app.setNpsTriggerTag(null);
        }

        handleTour();
    }

    /**
     * Starts a server sync with this screen as listener; the pull-to-refresh spinner stays on
     * until syncFinished or a reload's onPostExecute turns it off.
     */
    public void refresh (){
        app.syncWithServer(this);
    }

    @Override
    public Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    /**
     * The time since the last sync is refreshed whether or not a reload starts.
     */
    public void syncCompleted(boolean patientsAddedRemovedOrModified, int patientCount, int synced) {
        // Reloads when the sync added, removed or changed patients, or stored or removed anything
        // else.
        if (patientsAddedRemovedOrModified || synced > 0) {
            reloadLogs();
        }
        updateSecondsSinceSync();
    }

    @Override
    public View throbber() {
        return binding.throbberLayout.throbber;
    }

    public void syncedStepCount(int stepCount) {
        /* don't do anything */
    }

    public void syncFinished(boolean success, int numNew) {
        // The banner is refreshed first because the sync may have changed the stored comment
        // count.
        updateNewCommentCount();
        // When the sync stored or removed anything, the spinner is left running and the list is
        // reloaded. The reload's onPostExecute stops the spinner.
        if (numNew == 0) {
            binding.swipeRefreshLayout.setRefreshing(false);
        } else {
            reloadLogs();
        }
    }

    @Override
    public String screenName() {
        return "AtAGlance";
    }

    /*
     *                  SUB CLASSES :
    */

    public class Adapter extends ArrayAdapter<Patient> {
        /**
         * Used to inflate rows and to resolve drawables by name.
         */
        private final Context context;
        /**
         * The same list given to the superclass; rows are read from it by position.
         */
        private final ArrayList<Patient> patients;

        /**
         * Each call builds a new single-click listener that makes this patient active, advances
         * the tour when it is on the view-logs step with the tour patient active, and opens the
         * log-viewer class chosen by ClassFactory with the "pushed" extra.
         */
        private View.OnClickListener getViewLogsListener(final Patient patient) {
            return new OnSingleClickListener() {

                public void onSingleClick(View v) {
                    /* This should transition to Log View most of the time */
                    RRAnalytics.event(screenName(), "ClickedButton", "ViewLogs",
                            RRAnalytics.valueInt1(patient.rrId()), "ailaze6G");
                    app.setActivePatientId(patient.rrId());
                    if (mTourHelper.isTapViewLogsStep() && mTourHelper.isTourPatientActive()) {
                        mTourHelper.updateOnboardingStep();
                    }
                    Intent intent = new Intent(AtAGlance.this, ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.LOG_VIEWER));
                    intent.putExtra("pushed", true);
                    AtAGlance.this.startActivity(intent);
                    AtAGlance.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            };
        }

        /**
         * Like the view-logs listener, but opens the messages overview for this patient and leaves
         * the tour alone.
         */
        private View.OnClickListener getWriteMessageListener(final Patient patient) {
            return new OnSingleClickListener() {

                public void onSingleClick(View v) {
                    RRAnalytics.event(screenName(), "ClickedButton", "WriteMessage",
                            RRAnalytics.valueInt1(patient.rrId()), "Jei5Uxim");
                    app.setActivePatientId(patient.rrId());
                    Intent intent = new Intent(AtAGlance.this, MessagesOverviewActivity.class);
                    intent.putExtra("pushed", true);
                    AtAGlance.this.startActivity(intent);
                    AtAGlance.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            };
        }

        /**
         * Rows are built by getView from the traffic-light cell layout.
         */
        public Adapter(Context context, ArrayList<Patient> patients) {
            super(context, R.layout.questionnaires, patients);
            this.context = context;
            this.patients = patients;
        }

        /**
         * Row views are recycled, so every property is set on each call, both branches included:
         * visibility, colour filters, text colours, enabled state and listeners. That keeps a
         * previous patient's state from showing up on a reused row.
         */
        @Override
        @NonNull
        public View getView(int position, View rowView, @NonNull ViewGroup parent) {
            final Patient patient = patients.get(position);
            if (rowView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.traffic_light_cell, parent, false);
            }
            ImageView imgView = rowView.findViewWithTag("traffic_light");
            ImageView patientIcon = rowView.findViewWithTag("patientIcon");
            TextView patientName = rowView.findViewWithTag("patientName");
            TextView status_text = rowView.findViewWithTag("status_text");
            TextView newDirectMessages = rowView.findViewById(R.id.new_direct_messages);
            TextView newTeamMessages = rowView.findViewById(R.id.new_team_and_patient_messages);

            Button writeMsgButton = rowView.findViewById(R.id.traffic_write_message_button);
            Button viewLogsButton = rowView.findViewById(R.id.traffic_view_logs_button);

            // GREEN and AMBER map to their own names; any other status is shown as red.
            String statusColor;
            //TODO: get rid of hardcoded strings by using app constants
            switch(patient.getTrafficLightStatus()) {
                case GREEN:
                    statusColor = "green";
                    break;
                case AMBER:
                    statusColor = "amber";
                    break;
                default:
                    statusColor = "red";
                    break;
            };

            // getIdentifier resolves the drawable by name at run time, so amber looks up
            // traffic_light_amber; an unknown name returns 0.
            int resId = context.getResources().getIdentifier("drawable/traffic_light_"+statusColor , null, context.getPackageName());
            imgView.setImageResource(resId);

            // The avatar is found the same way, so avatarId 3 looks up avatar_no_bg_3.
            patientIcon.setImageResource(context.getResources()
            .getIdentifier("drawable/avatar_no_bg_" + Integer.toString(patient.avatarId()), null, context.getPackageName()));

            patientName.setText(patient.shortenedName());

            status_text.setText(patient.getTrafficLightText(AtAGlance.this));

            /* flag unread direct messages and team chat */
            if (patient.hasUnreadMessage()) {
                newDirectMessages.setVisibility(View.VISIBLE);
            } else {
                newDirectMessages.setVisibility(View.GONE);
            }

            if (patient.hasUnreadTeamChat()) {
                newTeamMessages.setVisibility(View.VISIBLE);
            } else {
                newTeamMessages.setVisibility(View.GONE);
            }

            writeMsgButton.setOnClickListener(getWriteMessageListener(patient));
            viewLogsButton.setOnClickListener(getViewLogsListener(patient));
            // Cleared here and set again only for patients who are not locked out.
            patientIcon.setOnClickListener(null);
            patientName.setOnClickListener(null);


            // A locked-out row turns the icon and light grey by setting saturation to 0, greys the
            // text, and swaps the status for the plan-limit message built with the localized
            // patients or clients word. Both buttons are disabled and the icon and name stay
            // unclickable.
            if (patient.isLockedOut()) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                patientIcon.setColorFilter(filter);
                patientName.setTextColor(ContextCompat.getColor(AtAGlance.this,R.color.all_gray));

                imgView.setColorFilter(filter);
                status_text.setTextColor(ContextCompat.getColor(AtAGlance.this,R.color.all_gray));

                StringHelper sh = new StringHelper(AtAGlance.this);
                String patients_clients = AtAGlance.this.getString(sh.getPatientsClientsLCResId());
                status_text.setText(String.format(AtAGlance.this.getString(R.string.too_many_clients_or_patients_for_your_current_plan), patients_clients));

                writeMsgButton.setEnabled(false);
                viewLogsButton.setEnabled(false);
            } else {

                patientIcon.setColorFilter(null);
                patientName.setTextColor(ContextCompat.getColor(AtAGlance.this,R.color.all_black));

                imgView.setColorFilter(null);
                status_text.setTextColor(ContextCompat.getColor(AtAGlance.this,R.color.all_black));

                writeMsgButton.setEnabled(true);
                viewLogsButton.setEnabled(true);

                patientIcon.setOnClickListener(getViewLogsListener(patient));
                patientName.setOnClickListener(getViewLogsListener(patient));
            }


            return rowView;
        }
    }

    /**
     * The database read runs in doInBackground off the UI thread, and onPostExecute applies the
     * result on the UI thread. Only reloadLogs creates it.
     */
    public class PullDataTask extends AsyncTask<Object, Void, Boolean> {
        private PullDataTask() {}

        /**
         * Filled in doInBackground and handed to the activity in onPostExecute.
         */
        private ArrayList<Patient> loadedPatients;

        /**
         * A shallow copy is sorted by ascending rrId and filtered down to patients that are
         * neither demo nor free-link. Those at positions from patientLimit onward are locked out,
         * so with a limit of 3 and counted ids 5, 8, 12 and 20, only 20 is locked. The flags are
         * set on the shared Patient objects, so they show in loadedPatients, which keeps its
         * original order.
         */
        @Override
        public Boolean doInBackground(Object... args) {  // DB read
            /* this should be being done in a background thread: */
            loadedPatients = Patient.allActivePatients(app.db(), app.cryptoKey());

            //sort based on rr_id
            ArrayList<Patient> sortedPatients = (ArrayList<Patient>) loadedPatients.clone();
            Collections.sort(sortedPatients, new Comparator<Patient>() {
                @Override
                public int compare(Patient o1, Patient o2) {
                    return o1.rrId() - o2.rrId();
                }
            });

            /* lock out the patients beyond the plan's patient limit, skipping demo and free link patients */
            ArrayList<Patient> countedPatients = new ArrayList<>();
            for (Patient p : sortedPatients) {
                if (!p.isDemoPatient() && !app.qualifiesForFreeLink(p.rrId())) {
                    countedPatients.add(p);
                }
            }

            // With a limit at or above the counted size the loop does nothing; with a limit of 0
            // every counted patient is locked out.
            for(int i=app.patientLimit(); i<countedPatients.size(); i++) {
                countedPatients.get(i).setLockedOut(true);
            }

            for (Patient p: loadedPatients) {
                if (p.prepareForAtAGlance(AtAGlance.this)) showExchangeFeed = true;
            }
            return Boolean.TRUE;
        }

        /**
         * Hides both spinners, swaps in the new list and rebuilds the adapter. Exchanges are
         * shown, and the German width adjustment applied, only when a patient asked for them.
         */
        @Override
        public void onPostExecute(Boolean result) {  // UI
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            patients = loadedPatients;
            preparationComplete(result);
            if (showExchangeFeed) {
                binding.viewOpts.showExchanges();
                adjustForExchanges();
            }
        }
    }
}
