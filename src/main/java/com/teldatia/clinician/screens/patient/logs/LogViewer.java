/*
 * Shows one patient's logs in a tabbed list, one tab per log filter, with every tab sharing a
 * single list view. Picking a tab runs setupTab, which builds a filter context and a loader for it
 * and starts a fetch through setupData. The loader hands each page of models to CreateEntriesTask,
 * which sorts them and turns them into date-header and content rows in the background, then
 * appends them to the shared entries list and the adapter. Sync callbacks, pull-to-refresh and
 * results from detail screens either reload the current tab or refresh single entries in place.
 */
package com.teldatia.clinician.screens.patient.logs;

import static com.teldatia.clinician.db.BaseModel.ModelType.EPCOTS;
import static com.teldatia.clinician.db.BaseModel.ModelType.GOAL_SET_REVIEWS;
import static com.teldatia.clinician.db.BaseModel.ModelType.ISOLATED_THOUGHTS;
import static com.teldatia.clinician.db.BaseModel.ModelType.MEALS;
import static com.teldatia.clinician.db.BaseModel.ModelType.MEAL_PHOTOS;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.LogViewerBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.MealPhoto;
import com.teldatia.clinician.logs.adapter.SinglePatientLogAdapter;
import com.teldatia.clinician.logs.context.AllLogContext;
import com.teldatia.clinician.logs.context.BaseLogContext;
import com.teldatia.clinician.logs.context.CopingLogContext;
import com.teldatia.clinician.logs.context.DisorderedLogContext;
import com.teldatia.clinician.logs.context.ExerciseLogContext;
import com.teldatia.clinician.logs.context.FeelingsLogContext;
import com.teldatia.clinician.logs.context.FlaggedLogContext;
import com.teldatia.clinician.logs.context.GoalsLogContext;
import com.teldatia.clinician.logs.context.MissionsLogContext;
import com.teldatia.clinician.logs.context.ThoughtsLogContext;
import com.teldatia.clinician.logs.context.UrgesLogContext;
import com.teldatia.clinician.logs.entry.Entry;
import com.teldatia.clinician.logs.entry.EntryWithGoals;
import com.teldatia.clinician.logs.loader.BaseModelLoader;
import com.teldatia.clinician.logs.loader.GoalLoader;
import com.teldatia.clinician.logs.scrolllisteners.GoalLoadingScrollListener;
import com.teldatia.clinician.logs.scrolllisteners.LoadingScrollListener;
import com.teldatia.clinician.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.tour.TourHelper;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class LogViewer extends RRDrawActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Optional launch extra; when it is true, pressing back plays the slide-left/slide-right
     * transition.
     */
    @InjectExtra(
            optional = true,
            value = "pushed"
    )
    public Boolean pushed;

    /**
     * Optional launch extra; only an explicit false blocks back, so a missing extra (null) or true
     * both allow it.
     */
    @InjectExtra(
            optional = true,
            value = "allowBack"
    )
    public Boolean allowBack;

    /**
     * Filter for the selected tab, replaced on every tab switch by setupTab and read by the
     * adapter and the entries task.
     */
    private BaseLogContext mLogContext;
    private SinglePatientLogAdapter mLogAdapter;

    private RecyclerView mRecyclerView;

    private TextView mNoLogs;

    private LinearLayout mTabContent;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Loader for the selected tab, replaced on every tab switch; CreateEntriesTask compares its
     * own copy against this field to drop results from a tab that is no longer shown.
     */
    private BaseModelLoader mModelLoader;

    private LoadingScrollListener mLoadingScrollListener;

    /**
     * False from the start of setupData until the entries task posts its result; it suppresses the
     * delayed throbber and blocks menu actions while a load is running.
     */
    private boolean taskFinished = true;
    private Handler delayHandler;

    /**
     * Row list shared with the adapter: headers have only dateStr set, content rows have contentId
     * set; cleared on tab switch and full reload, appended to on each loaded page.
     */
    private ArrayList<EntryWithGoals> entries = new ArrayList<EntryWithGoals>();

    /**
     * Pairs of tab id and title in the same order as the tabs are added, so a tab's index in the
     * TabHost is also its index here.
     */
    private String[][] tabData = null;
    /**
     * Last tab set up, kept so sync callbacks can reload the same tab.
     */
    private String[] currentTabData;

    /**
     * Starts at -1 so the first idle scroll always reports a block, since a real block offset is
     * never negative.
     */
    private int lastAnalyticsScrollBlockOffset = -1;
    private TourHelper mTourHelper;

    // Binding variables

    private LogViewerBinding binding;

    public LogViewer() {
        delayHandler = new Handler();
    }

    /**
     * Returns the one shared list view for every tab, so switching tabs only swaps the data behind
     * it.
     */
    public TabHost.TabContentFactory tabContentFactory = new TabHost.TabContentFactory() {
        @Override
        public View createTabContent(String arg0) {
            return mTabContent;
        }
    };

    /**
     * Turns one loaded page of models into adapter rows off the main thread and hands them back on
     * the main thread in onPostExecute.
     */
    public class CreateEntriesTask extends AsyncTask<Object, Void, Boolean> {

        public ArrayList<EntryWithGoals> pullDataEntries = new ArrayList<EntryWithGoals>();
        /**
         * Context and loader are captured when the task is created, so a tab switch during the
         * background work cannot mix the old tab's models with the new tab's objects.
         */
        private final BaseLogContext mLogContext = LogViewer.this.mLogContext;
        private final BaseModelLoader mModelLoader = LogViewer.this.mModelLoader;

        private CreateEntriesTask() {
        }

        @Override
        public Boolean doInBackground(Object... params) {

            // Expects exactly the model list and the last model id, as passed from the load
            // listener in setupData; anything else reports failure, which shows the connection
            // toast.
            if (params.length != 2) {
                return false;
            }

            @SuppressWarnings("unchecked")
            ArrayList<BaseModel> models = new ArrayList<BaseModel>((List<BaseModel>) params[0]);
            Integer lastModelId = (Integer) params[1];

            final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

            // Models with no usable event time are dropped first, so the comparator below never
            // calls compareTo on a null.
            for (Iterator<BaseModel> it = models.iterator(); it.hasNext(); ) {
                BaseModel model = it.next();
                if (model.eventAtBestGuess(formatter) == null) {
                    it.remove();
                }
            }

            // Arguments are swapped (o2 against o1) to sort newest first.
            Collections.sort(models, new Comparator<BaseModel>() {
                @Override
                public int compare(BaseModel o1, BaseModel o2) {
                    return o2.eventAtBestGuess(formatter).compareTo(o1.eventAtBestGuess(formatter));
                }
            });

            // Exact class match, so only the goals context takes this path; its loader is then the
            // GoalLoader that setupTab creates for the "goals" tab, and that loader builds the
            // rows itself.
            if (mLogContext.getClass() == GoalsLogContext.class) {

                GoalsLogContext goalsLogContext = (GoalsLogContext) mLogContext;
                GoalLoader goalLoader = (GoalLoader) mModelLoader;
                goalLoader.crunchData(models);
                goalsLogContext.fetchGoalData();

                ArrayList<EntryWithGoals> goalEntries = new ArrayList<EntryWithGoals>();
                goalsLogContext.populateEntries(goalEntries, goalLoader);
                pullDataEntries.addAll(goalEntries);

            } else {

                // When a later page arrives, the last model of the page before it supplies the
                // starting date, so a day split across two pages does not get a second header.
                BaseModel predecessorModel = null;

                if (lastModelId != null) {
                    predecessorModel = mModelLoader.getPreviousModel(lastModelId);
                }

                String lastDateString = null;

                if (predecessorModel != null) {
                    lastDateString = predecessorModel.dateString();
                }

                for (BaseModel model : models) {

                    // Photos attached to a meal are not rows of their own; they are shown and
                    // commented under their meal below.
                    if (model.modelType() == MEAL_PHOTOS) {
                        MealPhoto mealPhoto = (MealPhoto) model;
                        if (mealPhoto.isAssociatedWithMeal()) {
                            continue;
                        }
                    }

                    // A header is added whenever the date changes: for models dated A, A, B with
                    // no predecessor the rows become header A, A, A, header B, B.
                    if (lastDateString == null || !model.dateString().equals(lastDateString)) {
                        EntryWithGoals headerEntry = new EntryWithGoals();
                        headerEntry.dateStr = model.dateString();
                        pullDataEntries.add(headerEntry);
                        lastDateString = model.dateString();
                    }

                    // Comments are linked before the row is added so the adapter can show them
                    // right away.
                    model.linkComments();

                    EntryWithGoals entry = new EntryWithGoals();
                    entry.contentId = model.identifier();

                    if (model.modelType() == MEALS) {
                        Meal parent = (Meal) model;
                        // Photos are looked up by the meal and a suffix built from the meal name's
                        // slot, for example slot 2 gives "_meal_name_2"; their comments are merged
                        // into the meal so the meal row shows them all.
                        entry.mealPhotoList = MealPhoto.allMealPhotosAssociated(parent, String.format(Locale.US, "_meal_name_%d", getMealIndex(parent.mealName(LogViewer.this))), app.db(), app.cryptoKey(), app);
                        for (MealPhoto mealPhoto : entry.mealPhotoList) {
                            mealPhoto.linkComments();
                            parent.mergeComments(mealPhoto.comments());
                        }
                    }

                    pullDataEntries.add(entry);
                }


            }

            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            // Results from a loader that has been replaced by a tab switch are dropped, leaving
            // taskFinished and the throbber to the current tab's task.
            if (mModelLoader != LogViewer.this.mModelLoader) {
                return;
            }
            taskFinished = true;
            throbber().setVisibility(View.GONE);
            if (null != mSwipeRefreshLayout) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            entriesPopulated(result, pullDataEntries);
        }
    }

    /**
     * On success appends the new rows to entries and either creates the adapter once or points the
     * existing one at the current context and loader; on failure only a toast is shown and the
     * rows stay as they were.
     */
    private void entriesPopulated(boolean result, ArrayList<EntryWithGoals> dataEntries) {
        if (result) {
            entries.addAll(dataEntries);

            // The empty message and the list are shown in turn, depending on whether any rows
            // exist after the append.
            mNoLogs.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
            mRecyclerView.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);

            if (null == mLogAdapter) {
                mLogAdapter = new SinglePatientLogAdapter(LogViewer.this, mLogContext, mModelLoader, entries);
                mRecyclerView.setAdapter(mLogAdapter);
            } else {
                mLogAdapter.setEntries(entries);
                mLogAdapter.setLogContext(mLogContext);
                mLogAdapter.setModelLoader(mModelLoader);
                mLogAdapter.notifyDataSetChanged();
            }

        } else {
            Toast.makeText(this, getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Finds which of the six configured meal name slots holds this name, returning 0 to 5, or -1
     * when no slot matches.
     */
    private int getMealIndex(String mealName) {
        String[] keys = {"meal_name_0", "meal_name_1", "meal_name_2", "meal_name_3", "meal_name_4", "meal_name_5"};
        for (int index = 0; index < keys.length; ++index) {
            if (app.conf().getString(keys[index], "").equals(mealName)) {
                return index;
            }
        }
        return -1;
    }

    private BaseModel getModel(BaseModelIdentifier baseModelIdentifier) {
        return mModelLoader.getModelById(baseModelIdentifier);
    }

    /**
     * Shows the tour box for the two tour steps this screen takes part in, only while the tour
     * patient is active, and hides it otherwise.
     */
    private void handleTour() {
        if (mTourHelper.isFilterDisorderedLogsStep() && mTourHelper.isTourPatientActive()) {
            binding.tourInfoBox.setVisibility(View.VISIBLE);
            binding.tourInfoBox.setInfoTextAndActionText(getString(R.string.filter_bar_to_narrow), getString(R.string.tap_disordered_filter_icon));
            binding.tourInfoBox.updateUI();
        } else if (mTourHelper.isLookForTriggersStep() && mTourHelper.isTourPatientActive()) {
            binding.tourInfoBox.setVisibility(View.VISIBLE);
            binding.tourInfoBox.setInfoTextAndActionTextAndIcon(getString(R.string.struggling_with_binging_purging), getString(R.string.tap_third_icon), getDrawable(R.drawable.bar_menu_icon_patient_menu_clipped));
            binding.tourInfoBox.updateUI();
        } else {
            binding.tourInfoBox.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the first tab ("allLogs") without changing the TabHost selection; used on create and
     * when a new intent arrives while tab 0 is already selected.
     */
    private void initActivity() {
        String[] idAndTitle = tabData[0];
        setupTab(idAndTitle, false);
    }

    /**
     * Hides the list, marks loading as running and starts the loader; rows appear later through
     * the listener and CreateEntriesTask.
     */
    private void setupData(final boolean noThrobber) {
        mRecyclerView.setVisibility(View.GONE);

        taskFinished = false;

        // The throbber appears only if loading is still running after 600 ms, so fast loads do not
        // flash it; it is also skipped for silent post-sync reloads and while the pull-to-refresh
        // spinner is showing.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Don't show the throbber if the task is already finished,
                // or if we want to refresh without a throbber (after a sync)
                // or if the swipeRefreshLayout is actively refreshing
                if (taskFinished || noThrobber || (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())) {
                    return;
                }
                throbber().setVisibility(View.VISIBLE);
            }
        }, 600);

        if (mModelLoader != null) {
                // Every page the loader delivers starts its own CreateEntriesTask, so later pages
                // from scrolling are appended to entries the same way as the first.
                mModelLoader.setListener(new BaseModelLoader.BaseModelLoadListener() {
                    @Override
                    public void modelLoadComplete(List<BaseModel> baseModels, Integer lastModelId, Boolean moreAvailable, Integer modelCount) {

                        new CreateEntriesTask().execute(baseModels, lastModelId);
                    }
                });

                // The listener must be set before this call, since loaded models come back only
                // through it.
                mModelLoader.refreshFetch(null);



        }

    }

    /**
     * Reports how far the user scrolled once scrolling stops, counting content rows only.
     */
    private void setupListScrollAnalytics() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        final int itemOffset = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                        int contentItemOffset = 0;
                        // Headers are skipped: if the first visible position is 7 and two of
                        // positions 0 to 6 are headers, the offset reported is 5.
                        for (int contentIndex = 0; contentIndex < entries.size() && contentIndex < itemOffset; ++contentIndex) {
                            EntryWithGoals entry = entries.get(contentIndex);
                            if (null != entry.contentId) {
                                ++contentItemOffset;
                            }
                        }

                        RRAnalytics.event(screenName(), "ScrollEnded", "LogOffset", RRAnalytics.valueInt1(contentItemOffset), "aeY6eiXi");

                        // Rounds down to a multiple of five, for example 13 becomes 10, and this
                        // event is sent only when that block changes.
                        int blockOffset = (contentItemOffset / 5 * 5);
                        if (blockOffset != lastAnalyticsScrollBlockOffset) {
                            lastAnalyticsScrollBlockOffset = blockOffset;
                            RRAnalytics.event(screenName(), "ScrollEnded", "LogOffsetBlocksOf5", RRAnalytics.valueInt1(lastAnalyticsScrollBlockOffset), "joic4oH7");
                        }

                        break;
                    default:
                        break;
                }
            }

        });
    }

    /**
     * Switches the screen to one tab: stores it for later reloads, updates the title, replaces the
     * context, loader and paging scroll listener, clears the rows and starts loading.
     */
    private void setupTab(String[] idAndTitle, boolean noThrobber) {

        currentTabData = idAndTitle;
        String tabId = idAndTitle[0];
        resetTitle(idAndTitle[1]);
        mLogContext = getLogContextForKey(tabId);

        // The old paging listener is removed so scrolling does not ask the previous tab's loader
        // for more pages.
        if (null != mLoadingScrollListener) {
            mRecyclerView.removeOnScrollListener(mLoadingScrollListener);
        }

        // Detaching the old loader's listener stops any load still running from starting an
        // entries task for the previous tab.
        if (null != mModelLoader) {
            mModelLoader.setListener(null);
        }

        // The goals tab needs the goal loader and its matching scroll listener, because
        // CreateEntriesTask casts the loader to GoalLoader for the goals context.
        if (tabId.equals("goals")) {
            mModelLoader = new GoalLoader(mLogContext);
            mLoadingScrollListener = new GoalLoadingScrollListener((GoalLoader) mModelLoader);
        } else {
            mModelLoader = new BaseModelLoader(mLogContext);
            mLoadingScrollListener = new LoadingScrollListener(mModelLoader);
        }

        mRecyclerView.addOnScrollListener(mLoadingScrollListener);

        // Rows are cleared before loading, since entriesPopulated only ever appends.
        entries.clear();

        setupData(noThrobber);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.log_viewer_menu, menu);

        // With bottom-bar navigation the same action is offered by the logs-reviewed button set up
        // in onCreate.
        if (useBottomBarNav()) {
            // Don't show this menu item when the bottomBarMenu is being displayed
            MenuItem letPatientKnowLogsReviewed = menu.findItem(R.id.action_let_all_patients_know);
            letPatientKnowLogsReviewed.setVisible(false);
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // Only an explicit false blocks back; the slide transition is applied after the normal
        // back handling.
        if (Boolean.FALSE.equals(allowBack)) {
            return;
        }
        super.onBackPressed();
        if (pushed != null && pushed) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Disable all menu items unless taskFinished, so that
        // we don't try to do something when data hasn't finished loading yet
        if (!taskFinished) {
            return true;
        }

        switch (item.getItemId()) {
            case R.id.action_let_all_patients_know:
                letActivePatientKnowLogsReviewed();
                return true;
            case R.id.action_print:
                Intent intent = new Intent(this, PrintPDF.class);
                startActivity(intent);
                overridePendingTransition(R.anim.nothing, R.anim.nothing);

                return true;
            case R.id.action_refresh:
                // The throbber is hidden again by syncFinished, directly or through the reload it
                // starts.
                throbber().setVisibility(View.VISIBLE);
                app.syncWithServer(this);
                return true;
            case R.id.action_direct_message:
                quickWriteMessagePatient(app.getActivePatient(), BaseModel.ModelType.UNKNOWN, -1, null);
                return true;

            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Applies the result from a detail screen: the extras are checked in a fixed order and only
     * the first one present is handled, by reloading one model in place, removing a row, or
     * reloading the whole tab.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        boolean needsReloadAll = false;
        BaseModel modelFoundToReload = null;
        Entry entryToRemove = null;

        // Only this branch falls through to the full reload at the end; every other branch either
        // returns or does nothing.
        if (data.hasExtra("reloadAll")) {
            needsReloadAll = true;
        } else if (data.hasExtra("mealId")) {
            // Finds the meal row by id and type, reloads it and merges its photos' comments into
            // it again, the same way CreateEntriesTask built it.
            int id = data.getIntExtra("mealId", 0);
            for (Entry currentEntry : entries) {
                if (currentEntry.contentId != null && currentEntry.contentId.equals(id, MEALS)) {
                    modelFoundToReload = getModel(currentEntry.contentId);
                    modelFoundToReload.reloadData();
                    modelFoundToReload.linkComments();
                    if (currentEntry.mealPhotoList != null && !currentEntry.mealPhotoList.isEmpty()) {
                        for (MealPhoto mealPhoto : currentEntry.mealPhotoList) {
                            mealPhoto.linkComments();
                            modelFoundToReload.mergeComments(mealPhoto.comments());
                        }
                    }
                    mLogAdapter.notifyDataSetChanged();
                    return;
                }
            }

        } else if (data.hasExtra("baseModelIdentifier")) {
            // The model is looked up directly by identifier without searching the rows; the
            // adapter is refreshed even when no model is found.
            BaseModelIdentifier baseModelIdentifier = data.getParcelableExtra("baseModelIdentifier");
            modelFoundToReload = getModel(baseModelIdentifier);
            if (modelFoundToReload != null) {
                modelFoundToReload.reloadData();
                modelFoundToReload.linkComments();
            }
            mLogAdapter.notifyDataSetChanged();
            return;

        } else if (data.hasExtra("thoughtId")) {
            int id = data.getIntExtra("thoughtId", 0);
            for (Entry currentEntry : entries) {
                if (currentEntry.contentId != null && currentEntry.contentId.equals(id, ISOLATED_THOUGHTS)) {
                    modelFoundToReload = getModel(currentEntry.contentId);
                    if (modelFoundToReload != null) {
                        modelFoundToReload.reloadData();
                        modelFoundToReload.linkComments();
                    }
                    mLogAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else if (data.hasExtra("goalSetReviewId")) {
            int goalSetReviewId = data.getIntExtra("goalSetReviewId", 0);
            for (Entry currentEntry : entries) {
                if (currentEntry.contentId != null && currentEntry.contentId.equals(goalSetReviewId, GOAL_SET_REVIEWS)) {
                    modelFoundToReload = getModel(currentEntry.contentId);
                    if (modelFoundToReload != null) {
                        modelFoundToReload.reloadData();
                        modelFoundToReload.linkComments();
                    }
                    mLogAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else if (data.hasExtra("epcotId")) {
            int epcotId = data.getIntExtra("epcotId", 0);
            for (Entry currentEntry : entries) {
                if (currentEntry.contentId != null && currentEntry.contentId.equals(epcotId, EPCOTS)) {
                    modelFoundToReload = getModel(currentEntry.contentId);
                    if (modelFoundToReload != null) {
                        modelFoundToReload.reloadData();
                        modelFoundToReload.linkComments();
                    }
                    mLogAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else if (data.hasExtra("deletedMealId")) {
            int id = data.getIntExtra("deletedMealId", 0);
            // The counter tracks the row's position so it can be removed by index; returning right
            // after the removal ends the loop without advancing the iterator again.
            int deleteIndex = 0;
            for (Entry entry : entries) {
                if (entry.contentId != null && entry.contentId.equals(id, MEALS)) {
                    entries.remove(deleteIndex);
                    mModelLoader.deleteModelByIdentifier(entry.contentId);
                    // Removing the last row switches the screen to the empty message.
                    mNoLogs.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
                    mRecyclerView.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);
                    mLogAdapter.notifyDataSetChanged();
                    return;
                }
                ++deleteIndex;
            }
        } else if (data.hasExtra("mealPhotoId")) {
            int id = data.getIntExtra("mealPhotoId", 0);
            for (Entry currentEntry : entries) {
                if (currentEntry.contentId != null && currentEntry.contentId.equals(id, MEAL_PHOTOS)) {
                    modelFoundToReload = getModel(currentEntry.contentId);
                    if (modelFoundToReload != null) {
                        modelFoundToReload.reloadData();
                        modelFoundToReload.linkComments();
                    }
                    mLogAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else if (data.hasExtra("deletedBaseModelIdentifier")) {
            // Finds the first row with a matching identifier; the remove happens after the loop,
            // and nothing changes when no row matches.
            BaseModelIdentifier deletedBaseModelIdentifier = data.getParcelableExtra("deletedBaseModelIdentifier");
            for (Entry entry : entries) {
                if (entry.contentId != null && entry.contentId.equals(deletedBaseModelIdentifier)) {
                    entryToRemove = entry;
                    break;
                } else {
                    entryToRemove = null;
                }
            }

            if (null != entryToRemove) {
                entries.remove(entryToRemove);
                mModelLoader.deleteModelByIdentifier(entryToRemove.contentId);
                mLogAdapter.notifyDataSetChanged();
            }
            return;
        }

        // A full reload clears the rows and shows the throbber.
        if (needsReloadAll) {
            entries.clear();
            setupData(false);
        }
    }

    /**
     * Builds the shared tab content view, adds one tab per tabData entry and loads the first tab;
     * the screen closes at once when no patient is active.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LogViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianActivity("", false, R.drawable.patient_menu_meals_feelings_and_thoughts);

        // Every tab reads the active patient, so without one the screen closes before any view is
        // set up.
        if (null == app.getActivePatient()) {
            finish();
            return;
        }

        tabData = getTabTexts();

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated once here and returned for every tab by tabContentFactory, so the list, empty
        // message and refresh layout fields hold across tab switches.
        mTabContent = (LinearLayout) inflater.inflate(R.layout.view_logs_list, null);

        mRecyclerView = mTabContent.findViewById(R.id.recycler_view);
        mNoLogs = mTabContent.findViewWithTag("noLogs");
        mSwipeRefreshLayout = mTabContent.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mNoLogs.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        Drawable dividerDrawable = getResources().getDrawable(R.drawable.grey_line);
        HorizontalDividerItemDecoration dividerHorizontalItemDecoration = new HorizontalDividerItemDecoration(dividerDrawable);
        mRecyclerView.addItemDecoration(dividerHorizontalItemDecoration);

        binding.tabhost.setup();

        // Tabs are added in tabData order, which keeps tab index and tabData index the same.
        for (String[] id_and_title : tabData) {
            TabHost.TabSpec spec = binding.tabhost.newTabSpec(id_and_title[0]).setIndicator(id_and_title[1]).setContent(tabContentFactory);
            binding.tabhost.addTab(spec);
        }

        binding.tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                // The tab is looked up by current index rather than by the tabId argument, which
                // relies on the matching order above.
                setupTab(tabData[binding.tabhost.getCurrentTab()], false);
            }
        });

        binding.moreIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                binding.tabScroll.smoothScrollBy(300, 0);
            }
        });

        // The logs-reviewed button only exists with bottom-bar navigation; without it the same
        // action stays in the options menu.
        if (!useBottomBarNav()) {
            binding.logsReviewed.setVisibility(View.GONE);
            barMenu().setVisibility(View.GONE);
        } else {
            String logsReviewedString = getString(R.string.patients_logs_reviewed, app.getActivePatient().displayName(this), app.getActivePatient().hisHer(this));
            binding.logsReviewed.setText(logsReviewedString);

            binding.logsReviewed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RRAnalytics.event(screenName(), "ClickedButton", "LetPatientKnowLogsReviewed", "aGaxae9u", true);
                    letActivePatientKnowLogsReviewed();
                }
            });
        }

        // The tour helper is created after initActivity; this only holds because tab 0 is
        // "allLogs", whose context does not touch the tour helper, while the disordered case does.
        setupListScrollAnalytics();
        initActivity();
        mTourHelper = new TourHelper(this);
    }

    /**
     * Builds the filter context for a tab id and logs which tab was chosen; an id with no case
     * returns null.
     */
    public BaseLogContext getLogContextForKey(String key) {

        BaseLogContext context = null;

        switch (key) {
            case "coping":
                RRAnalytics.event(screenName(), "SetTab", "CopingTactics", "zieZe3Ei", true);
                context = new CopingLogContext(LogViewer.this);
                break;
            case "thoughts":
                RRAnalytics.event(screenName(), "SetTab", "Thoughts", "ofahs2At", true);
                context = new ThoughtsLogContext(LogViewer.this);
                break;
            case "feelings":
                RRAnalytics.event(screenName(), "SetTab", "Feelings", "omooXie4", true);
                context = new FeelingsLogContext(LogViewer.this);
                break;
            case "urges":
                RRAnalytics.event(screenName(), "SetTab", "Urges", "Tho9Auf0", true);
                context = new UrgesLogContext(LogViewer.this);
                break;
            case "allLogs":
                RRAnalytics.event(screenName(), "SetTab", "All", "suxi6Ib8", true);
                context = new AllLogContext(LogViewer.this);
                break;
            case "disordered":
                RRAnalytics.event(screenName(), "SetTab", "DisorderedBehaviors", "ouVi8pho", true);

                // Selecting the disordered tab during its tour step moves the tour to the next
                // step and updates the tour box.
                if (mTourHelper.isFilterDisorderedLogsStep() && mTourHelper.isTourPatientActive()) {
                    mTourHelper.updateOnboardingStep();
                    handleTour();
                }

                context = new DisorderedLogContext(LogViewer.this);
                break;
            case "flagged":
                RRAnalytics.event(screenName(), "SetTab", "Flagged", "hahh1Hah", true);
                context = new FlaggedLogContext(LogViewer.this);
                break;
            case "goals":

                // The "goals" id gives a missions context or a goals context depending on the app
                // flavor check, while setupTab still picks the goal loader for this id either way.
                if (AppFlavorHelper.isNourishly()) {
                    RRAnalytics.event(screenName(), "SetTab", "Missions", "Biim2Ree", true);
                    context = new MissionsLogContext(LogViewer.this);
                } else {
                    RRAnalytics.event(screenName(), "SetTab", "Goals", "Ohfae8IR", true);
                    context = new GoalsLogContext(LogViewer.this);
                }

                break;
            case "exercise":
                RRAnalytics.event(screenName(), "SetTab", "Exercise", "ECaich8u", true);
                context = new ExerciseLogContext(LogViewer.this);
                break;
        }

        return context;
    }

    /**
     * Tab ids and titles in display order; the first pair is the tab that initActivity and
     * onNewIntent return to.
     */
    public String[][] getTabTexts() {
        return new String[][]{{"allLogs", getString(R.string.all_logs)}, {"disordered", getString(R.string.disordered)},
                {"thoughts", getString(R.string.thoughts)}, {"flagged", getString(R.string.flagged)},
                {"coping", getString(R.string.menu_item_coping_tactics)}, {"goals", getString(R.string.goals)},
                {"feelings", getString(R.string.feelings)}, {"urges", getString(R.string.urges)},
                {"exercise", getString(R.string.exercise)}};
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
        return "Logs";
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    /**
     * Returns to the first tab: changing the selection fires onTabChanged, which sets the tab up,
     * but selecting tab 0 again fires nothing, so initActivity is called directly in that case.
     */
    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        if (binding.tabhost.getCurrentTab() != 0) {
            binding.tabhost.setCurrentTab(0);
        } else {
            initActivity();
        }
        reloadMainMenu(true);
    }

    /**
     * Reloads the current tab without a throbber when the sync brought changes; during a
     * pull-to-refresh the reload is left to syncFinished.
     */
    @Override
    public void syncCompleted(boolean patientsAddedRemovedOrModified, int patientCount, int synced) {
        if (synced > 0 && !mSwipeRefreshLayout.isRefreshing()) {
            setupTab(currentTabData, true);
        }
    }

    /**
     * Every finished sync reloads the current tab, which also stops the pull-to-refresh spinner
     * when its entries task completes; with no tab set up yet only the throbber from the refresh
     * action is hidden.
     */
    @Override
    public void syncFinished(boolean success, int numNew) {
        if (null != currentTabData) {
            setupTab(currentTabData, false);
        } else {
            throbber().setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshVisibleLogs() {
        if (null != mLogAdapter) {
            mLogAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        handleTour();
    }

    /**
     * A pull-down only starts a sync; the spinner stays until the reload started by syncFinished
     * posts its rows.
     */
    @Override
    public void onRefresh() {
        RRAnalytics.event(screenName(), "Refresh", "PullRefreshStarted", "fu7Shaer");
        app.syncWithServer(this);
    }
}
