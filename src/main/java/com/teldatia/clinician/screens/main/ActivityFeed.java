package com.teldatia.clinician.screens.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityFeedBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.MealPhoto;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.logs.adapter.AllPatientsLogAdapter;
import com.teldatia.clinician.logs.context.AllPatientsAllLogContext;
import com.teldatia.clinician.logs.entry.Entry;
import com.teldatia.clinician.logs.filter.EditActivityFeedFilter;
import com.teldatia.clinician.logs.loader.BaseModelLoader;
import com.teldatia.clinician.logs.scrolllisteners.LoadingScrollListener;
import com.teldatia.clinician.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.nav.BarMenuEntry;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The home screen: the logs of all linked patients, newest first, a day header above each day's
 * logs. The types shown are the ones the feed filter (EditActivityFeedFilter) leaves in; the
 * menu also turns the thoughts and the food and drink photos of meal rows on and off. Patients
 * past the plan's patient limit are locked out of the feed, and the lock-out screen is shown when
 * the feed finds any.
 */
public class ActivityFeed extends RRDrawActivity implements SwipeRefreshLayout.OnRefreshListener {

    public static final int EDIT_FILTER_REQUEST_CODE = 611;

    public static final String TOGGLE_THOUGHTS_KEY = "activity_feed_toggle_thoughts_on";
    public static final String TOGGLE_FOOD_AND_DRINK_KEY = "activity_feed_toggle_food_and_drink_on";

    @InjectExtra(optional = true, value = "allowBack")
    public Boolean allowBack;

    private ActivityFeedBinding binding;

    private AllPatientsAllLogContext logContext;
    private BaseModelLoader modelLoader;
    private AllPatientsLogAdapter logAdapter;
    private ArrayList<Entry> entries = new ArrayList<>();

    /**
     * Starts true so that, until a load begins, the delayed throbber check never shows the
     * throbber.
     */
    private boolean taskFinished = true;
    private Handler delayHandler = new Handler();

    /**
     * Set when the list is loaded again from its start, so that the rows of the new first page
     * replace the old ones instead of following them.
     */
    private boolean mClearEntriesOnSetup = false;

    /**
     * Set by the loads after which the lock-out is checked: the first one and those after a sync.
     */
    private boolean mCheckLockOut = true;

    /**
     * Raised by each load from the first page, so that rows made for an earlier load are dropped.
     */
    private int mLoadGeneration = 0;

    public boolean thoughtToggleOn;
    public boolean foodAndDrinkToggleOn;

    /**
     * Flattens a page of models into rows, newest first: a day header whenever the day changes,
     * then one row per model. Meals carry the photos of their food and drink.
     */
    public class CreateEntriesTask extends AsyncTask<Object, Void, Boolean> {
        public ArrayList<Entry> pullDataEntries = new ArrayList<>();
        private final boolean mFirstPage;
        private final int mGeneration;

        private CreateEntriesTask(boolean firstPage, int generation) {
            mFirstPage = firstPage;
            mGeneration = generation;
        }

        @Override
        public Boolean doInBackground(Object... args) {
            @SuppressWarnings("unchecked")
            ArrayList<BaseModel> models = new ArrayList<>((List<BaseModel>) args[0]);
            Integer lastModelId = (Integer) args[1];
            final SimpleDateFormat sdf = new SimpleDateFormat(BaseModel.LOCAL_TIME_FORMAT, Locale.US);

            Collections.sort(models, new Comparator<BaseModel>() {
                @Override
                public int compare(BaseModel lhs, BaseModel rhs) {
                    Date lhsDate = lhs.eventAtBestGuess(sdf);
                    Date rhsDate = rhs.eventAtBestGuess(sdf);
                    if (lhsDate == null || rhsDate == null) {
                        return lhsDate == null ? (rhsDate == null ? 0 : 1) : -1;
                    }
                    return rhsDate.compareTo(lhsDate);
                }
            });

            // A page that goes on with the day the last page ended with gets no second header
            String lastDateString = null;
            BaseModel previousModel = modelLoader.getPreviousModel(lastModelId);
            if (previousModel != null) {
                lastDateString = previousModel.dateString();
            }

            for (BaseModel model : models) {
                if (lastDateString == null || !model.dateString().equals(lastDateString)) {
                    Entry header = new Entry();
                    header.dateStr = model.dateString();
                    pullDataEntries.add(header);
                    lastDateString = model.dateString();
                }

                model.linkComments();

                Entry entry = new Entry();
                entry.contentId = model.identifier();
                entry.patientId = model.ownerId();

                if (model.modelType() == BaseModel.ModelType.MEALS) {
                    Meal meal = (Meal) model;
                    entry.mealPhotoList = MealPhoto.allMealPhotosAssociated(meal,
                            String.format(Locale.US, "_meal_name_%d", getMealIndex(meal.mealName(ActivityFeed.this))),
                            app.db(), app.cryptoKey(), app);
                    for (MealPhoto mealPhoto : entry.mealPhotoList) {
                        mealPhoto.linkComments();
                        meal.mergeComments(mealPhoto.comments());
                    }
                }

                pullDataEntries.add(entry);
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean success) {
            if (mGeneration != mLoadGeneration) {
                return;
            }
            taskFinished = true;
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            entriesPopulated(pullDataEntries);
            if (mFirstPage) {
                showExchangesOptionIfUsed();
            }
            if (mFirstPage && mCheckLockOut) {
                mCheckLockOut = false;
                showLockOutIfNeeded();
            }
        }
    }

    /**
     * The index of the first configured meal name (meal_name_0 to meal_name_5) equal to the
     * meal's name, -1 when none is.
     */
    private int getMealIndex(String mealName) {
        for (int index = 0; index < 6; ++index) {
            if (app.conf().getString("meal_name_" + index, "").equals(mealName)) {
                return index;
            }
        }
        return -1;
    }

    private void entriesPopulated(ArrayList<Entry> newEntries) {
        if (mClearEntriesOnSetup) {
            entries.clear();
            mClearEntriesOnSetup = false;
        }
        entries.addAll(newEntries);

        if (logAdapter == null) {
            logAdapter = new AllPatientsLogAdapter(this, logContext, modelLoader, entries, logContext.getPatientMap());
            logAdapter.setThoughtToggleOn(thoughtToggleOn);
            logAdapter.setFoodAndDrinkToggleOn(foodAndDrinkToggleOn);
            binding.recyclerView.setAdapter(logAdapter);
        } else {
            logAdapter.setEntries(entries);
            logAdapter.setPatients(logContext.getPatientMap());
            logAdapter.notifyDataSetChanged();
        }

        binding.recyclerView.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);
        binding.noLogs.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the feed again from its first page. silently keeps the rows on screen until the new
     * ones arrive and shows no throbber.
     */
    private void setupData(final boolean silently) {
        if (!silently && !binding.swipeRefreshLayout.isRefreshing()) {
            binding.recyclerView.setVisibility(View.GONE);
        }
        mClearEntriesOnSetup = true;
        taskFinished = false;
        final int generation = ++mLoadGeneration;

        // The throbber appears only if the load is still running after 600 ms
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!taskFinished && !silently && !binding.swipeRefreshLayout.isRefreshing()) {
                    binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
                }
            }
        }, 600);

        modelLoader.setListener(new BaseModelLoader.BaseModelLoadListener() {
            @Override
            public void modelLoadComplete(List<BaseModel> models, Integer lastModelId, Boolean moreAvailable, Integer modelCount) {
                new CreateEntriesTask(lastModelId == null, generation).execute(models, lastModelId);
            }
        });
        modelLoader.refreshFetch(null);
    }

    /**
     * The home views offer the exchanges feed once a patient logs meal exchanges.
     */
    private void showExchangesOptionIfUsed() {
        for (Patient patient : logContext.getPatientMap().values()) {
            if (patient.prepareForAtAGlance(this)) {
                binding.viewOpts.showExchanges();
                return;
            }
        }
    }

    /**
     * Shows the lock-out screen when patients are past the plan's limit, unless another modal
     * screen is up. Leaving it finishes the modal action, or asks for a check again later.
     */
    private void showLockOutIfNeeded() {
        if (app.isShowingModalAction()) {
            return;
        }
        for (Patient patient : logContext.getPatientMap().values()) {
            if (patient.isLockedOut()) {
                RRAnalytics.event(screenName(), "System", "ShowedPatientLockedOut", "GvEUyn1I");
                app.setStartedModalAction();
                startActivity(new Intent(this, PatientLockedOut.class));
                transitionPushVertical();
                return;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianActivity(getString(R.string.activity_feed), true, R.drawable.main_menu_home);
        barMenu().setSelectedEntry(BarMenuEntry.HOME, null, null);

        // Records that home was last shown as the activity feed
        app.conf().edit().putBoolean("home_view_glance", false).apply();

        app.setupGCM();

        thoughtToggleOn = app.conf().getBoolean(TOGGLE_THOUGHTS_KEY, true);
        foodAndDrinkToggleOn = app.conf().getBoolean(TOGGLE_FOOD_AND_DRINK_KEY, true);

        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.noLogs.setVisibility(View.GONE);

        logContext = new AllPatientsAllLogContext(this);
        modelLoader = new BaseModelLoader(logContext);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Drawable horizontalDivider = getResources().getDrawable(R.drawable.grey_line);
        binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(horizontalDivider));
        binding.recyclerView.addOnScrollListener(new LoadingScrollListener(modelLoader));

        setupData(false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        reloadMainMenu(true);
        // The product tour starts at the top of the feed
        if (intent.getBooleanExtra("scrollToTop", false)) {
            binding.recyclerView.scrollToPosition(0);
            mCheckLockOut = true;
            setupData(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.viewOpts.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.viewOpts.onPause();
    }

    /**
     * Opened from the passcode screen as the first screen, back leaves the app but keeps the
     * feed.
     */
    @Override
    public void onBackPressed() {
        if (Boolean.FALSE.equals(allowBack)) {
            moveTaskToBack(true);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_feed_menu, menu);
        menu.findItem(R.id.action_toggle_thoughts).setChecked(thoughtToggleOn);
        menu.findItem(R.id.action_toggle_food_and_drink).setChecked(foodAndDrinkToggleOn);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_filter) {
            RRAnalytics.event(screenName(), "ClickedButton", "EditFilter", "9CxWNjjG");
            startActivityForResult(new Intent(this, EditActivityFeedFilter.class), EDIT_FILTER_REQUEST_CODE);
            transitionPushVertical();
            return true;
        } else if (id == R.id.action_toggle_thoughts) {
            thoughtToggleOn = !thoughtToggleOn;
            RRAnalytics.event(screenName(), "Toggled", "Thoughts", RRAnalytics.valueInt1(thoughtToggleOn ? 1 : 0), "faNXp0Q2");
            saveToggles(item, thoughtToggleOn);
            return true;
        } else if (id == R.id.action_toggle_food_and_drink) {
            foodAndDrinkToggleOn = !foodAndDrinkToggleOn;
            RRAnalytics.event(screenName(), "Toggled", "FoodAndDrink", RRAnalytics.valueInt1(foodAndDrinkToggleOn ? 1 : 0), "QNMiJhi2");
            saveToggles(item, foodAndDrinkToggleOn);
            return true;
        } else if (id == R.id.action_let_all_patients_know) {
            letAllPatientsKnowLogsReviewed();
            return true;
        } else if (id == R.id.action_refresh) {
            binding.swipeRefreshLayout.setRefreshing(true);
            refresh();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveToggles(MenuItem item, boolean checked) {
        item.setChecked(checked);
        SharedPreferences.Editor edit = app.conf().edit();
        edit.putBoolean(TOGGLE_THOUGHTS_KEY, thoughtToggleOn);
        edit.putBoolean(TOGGLE_FOOD_AND_DRINK_KEY, foodAndDrinkToggleOn);
        edit.apply();
        if (logAdapter != null) {
            logAdapter.setThoughtToggleOn(thoughtToggleOn);
            logAdapter.setFoodAndDrinkToggleOn(foodAndDrinkToggleOn);
            logAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // The filter answers "reloadAll" once at least one type is left in
        if (data.hasExtra("reloadAll")) {
            setupData(false);
        } else if (logAdapter != null) {
            logAdapter.handleActivityResult(data);
        }
    }

    @Override
    public void onRefresh() {
        RRAnalytics.event(screenName(), "Refresh", "PullRefreshStarted", "Ht0R8AZc");
        refresh();
    }

    public void refresh() {
        // The feed loads again when the sync's success is broadcast, see syncCompleted
        app.syncWithServer(this);
    }

    @Override
    public void syncFinished(boolean success, int numNew) {
        if (!success) {
            binding.swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(this, getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
        } else if (numNew == 0) {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Every successful sync, whoever started it, is broadcast here. A sync that brought anything
     * loads the feed again, keeping the rows on screen meanwhile, and checks the lock-out again.
     */
    @Override
    public void syncCompleted(boolean patientsAddedRemovedOrModified, int patientCount, int synced) {
        super.syncCompleted(patientsAddedRemovedOrModified, patientCount, synced);
        if (patientsAddedRemovedOrModified || synced > 0) {
            mCheckLockOut = true;
            setupData(true);
        }
    }

    @Override
    public void refreshVisibleLogs() {
        if (logAdapter != null) {
            logAdapter.notifyDataSetChanged();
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

    @Override
    public String screenName() {
        return "ActivityFeed";
    }
}
