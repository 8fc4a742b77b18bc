/*
 * Shows a feed of log entries for all patients, built through AllPatientsWithNewCommentsLogContext
 * and loaded page by page with a BaseModelLoader. setupData registers a load listener and starts a
 * fetch. Each batch of models goes to CreateEntriesTask, which sorts them off the main thread and
 * inserts date headers, then hands the result to entriesPopulated on the main thread, where it is
 * either appended or used to replace the list. The entries list is shared by the adapter, the
 * scroll analytics and the sync callbacks. mClearEntriesOnSetup is raised by sync results or an
 * activity result and is consumed by the next successful load. Pull-to-refresh starts a server
 * sync, and the sync callbacks decide whether a full reload is needed.
 */
package com.teldatia.clinician.screens.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityLogsNewCommentsBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.logs.adapter.AllPatientsLogAdapter;
import com.teldatia.clinician.logs.context.AllPatientsAllLogContext;
import com.teldatia.clinician.logs.context.AllPatientsWithNewCommentsLogContext;
import com.teldatia.clinician.logs.entry.Entry;
import com.teldatia.clinician.logs.loader.BaseModelLoader;
import com.teldatia.clinician.logs.scrolllisteners.LoadingScrollListener;
import com.teldatia.clinician.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.clinician.sahttp.DirtyFlags;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LogsWithNewCommentsActivity extends RRNoDrawActivity implements SyncWithServer.SyncDelegateActivity, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Fetches models for logContext. It is shared with the adapter and with LoadingScrollListener,
     * and every fetch result arrives through the listener set in setupData.
     */
    private BaseModelLoader modelLoader;
    private AllPatientsLogAdapter logAdapter;
    private AllPatientsAllLogContext logContext;
    private ActivityLogsNewCommentsBinding binding;
    /**
     * Stays true while no load is running. The delayed throbber runnable reads it, so a load that
     * finishes within the delay never shows the throbber.
     */
    private boolean taskFinished = true;
    /**
     * Created along with the activity, so its delayed runnables run on the main thread and may
     * touch views.
     */
    private Handler delayHandler = new Handler();
    /**
     * The last block of 5 sent to analytics. It starts at -1, so the first idle scroll always
     * reports a block, including block 0.
     */
    public int lastAnalyticsScrollBlockOffset = -1;
    /**
     * Holds date header entries (only dateStr set) mixed with content entries (contentId and
     * patientId set). The adapter is given this same list instance.
     */
    private ArrayList<Entry> entries = new ArrayList<>();

    /**
     * Set before a full reload and cleared only after a successful load has replaced the list.
     */
    public boolean mClearEntriesOnSetup = false;
    /**
     * Read from app configuration in onCreate and applied to the adapter only when the adapter is
     * first created.
     */
    public boolean thoughtToggleOn;
    public boolean foodAndDrinkToggleOn;

    /**
     * Turns one loaded batch into header and content entries. Sorting and linking run in the
     * background; the result is delivered on the main thread.
     */
    public class CreateEntriesTask extends AsyncTask<Object, Void, Boolean> {
        public ArrayList<Entry> pullDataEntries = new ArrayList();

        private CreateEntriesTask() {
        }

        /**
         * Expects exactly two arguments: the model list and the id to start after. Any other count
         * returns false, and entriesPopulated then shows the connection toast.
         */
        public Boolean doInBackground(Object... args) {
            if (args.length == 2) {
                ArrayList<BaseModel> models = new ArrayList<>();
                // Sorts a copy, so the loader's list keeps its order.
                models.addAll((List<BaseModel>)args[0]);
                Integer startAfterId = (Integer)args[1];
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

                // Sorts newest first, because the comparator compares right against left.
                Collections.sort(models, new Comparator<BaseModel>() {
                    public int compare(BaseModel lhs, BaseModel rhs) {
                        Date lhsDate = lhs.eventAtBestGuess(sdf);
                        Date rhsDate = rhs.eventAtBestGuess(sdf);
                        return rhsDate.compareTo(lhsDate);
                    }
                });

                BaseModel startAfterModel = null;

                // Looks up the model before the start id so its date seeds lastDateString. If that
                // model and the first new model share a dateString, a later page that continues
                // the same day gets no duplicate header.
                if (startAfterId != null)
                    startAfterModel = modelLoader.getPreviousModel(startAfterId);

                String lastDateString = null;

                if (startAfterModel != null)
                    lastDateString = startAfterModel.dateString();

                for (BaseModel model : models) {
                    // A header is added whenever the dateString changes. For dates A, A, B the
                    // entries are header A, A1, A2, header B, B1.
                    if (lastDateString == null || !model.dateString().equals(lastDateString)) {
                        Entry entry = new Entry();

                        entry.dateStr = model.dateString();

                        pullDataEntries.add(entry);

                        lastDateString = model.dateString();
                    }

                    model.linkComments();

                    Entry entry = new Entry();
                    entry.contentId = model.identifier();
                    entry.patientId = model.ownerId();
                    pullDataEntries.add(entry);
                }

                return true;
            }

            return false;
        }

        /**
         * Runs on the main thread. It marks the load finished before hiding the throbber, so a
         * pending delayed runnable will not show it again.
         */
        public void onPostExecute(Boolean success) {
            taskFinished = true;
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            entriesPopulated(success.booleanValue(), this.pullDataEntries);
        }
    }


    /**
     * Success with the clear flag set replaces the list; otherwise new entries are appended. The
     * flag and the dirty feed flag are reset only here, so after a failed reload the next
     * successful load still replaces the list.
     */
    private void entriesPopulated(boolean success, ArrayList<Entry> newEntries) {
        if (success) {
            if (mClearEntriesOnSetup) {
                entries.clear();

                mClearEntriesOnSetup = false;

                DirtyFlags.setLogsWithNewCommentsFeedDirty(false);
            }

            entries.addAll(newEntries);

            // The adapter is created on the first successful load. Later loads reuse it and
            // refresh its entries and patient map.
            if (logAdapter == null) {
                logAdapter = new AllPatientsLogAdapter(this, logContext, modelLoader, entries, logContext.getPatientMap());
                logAdapter.setFoodAndDrinkToggleOn(foodAndDrinkToggleOn);
                logAdapter.setThoughtToggleOn(thoughtToggleOn);
                binding.recyclerView.setAdapter(logAdapter);
            } else {
                logAdapter.setEntries(entries);
                logAdapter.setPatients(logContext.getPatientMap());
                logAdapter.notifyDataSetChanged();
            }

            // An empty result hides the list entirely.
            binding.recyclerView.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);

            binding.swipeRefreshLayout.setRefreshing(false);
        } else {
            Toast.makeText(this, getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * When silently is true, the list is left visible and no throbber appears, as for background
     * reloads after sync or an activity result.
     */
    private void setupData(final boolean silently) {
        if (!binding.swipeRefreshLayout.isRefreshing() && !silently) {
            binding.recyclerView.setVisibility(View.GONE);
        }

        taskFinished = false;

        // Shows the throbber only if the load is still running after 600 ms, the swipe spinner is
        // not showing and the load is not silent, so fast loads never flash it.
        delayHandler.postDelayed(new Runnable() {
            public void run() {
                if (!taskFinished && !LogsWithNewCommentsActivity.this.binding.swipeRefreshLayout.isRefreshing() && !silently)
                    binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
            }
        }, 600);

        if (this.modelLoader != null) {
            // Replaces any earlier listener. The id the loader reports as last is passed to the
            // task as its start point.
            this.modelLoader.setListener(new BaseModelLoader.BaseModelLoadListener() {
                public void modelLoadComplete(List<BaseModel> models, Integer lastModelId, Boolean moreAvailable, Integer modelCount) {
                    new CreateEntriesTask().execute(new Object[]{models, lastModelId});
                }
            });
            this.modelLoader.refreshFetch(null);
        }
    }


    /**
     * Reports how many content entries, not headers, sit above the first visible row once
     * scrolling stops. For example, first visible position 7 with headers at 0 and 4 gives 5, so
     * the block is 5. Position 13 with the same two headers gives 11, so the block is 10.
     */
    private void setupListScrollAnalytics() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int topEntryIndex = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    int contentEntriesScrolledPast = 0;

                    for (int i = 0; i < entries.size() && i < topEntryIndex; i++) {
                        if (entries.get(i).contentId != null)
                            ++contentEntriesScrolledPast;
                    }

                    RRAnalytics.event(screenName(), "ScrollEnded", "LogOffset", RRAnalytics.valueInt1(contentEntriesScrolledPast), "faehie3U");

                    int contentOffsetBlock = contentEntriesScrolledPast - contentEntriesScrolledPast % 5;

                    // The block event fires only when the block changes, while the exact offset is
                    // sent after every scroll.
                    if (contentOffsetBlock != lastAnalyticsScrollBlockOffset) {
                        lastAnalyticsScrollBlockOffset = contentOffsetBlock;

                        RRAnalytics.event(screenName(), "ScrollEnded", "LogOffsetBlocksOf5", RRAnalytics.valueInt1(lastAnalyticsScrollBlockOffset), "Wah2ohyo");
                    }
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result carrying the reloadAll extra triggers a silent full reload. Any other result
        // with data goes to the adapter, if one exists yet.
        if (data != null) {
            if (data.hasExtra("reloadAll")) {
                mClearEntriesOnSetup = true;
                setupData(true);
            } else {
                if (logAdapter != null) {
                    logAdapter.handleActivityResult(data);
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLogsNewCommentsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity(getString(R.string.comments_since_last_login));

        app.setupGCM();

        binding.swipeRefreshLayout.setOnRefreshListener(this);

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "Done", "iePhoo8k");

                finish();
            }
        });

        // Both toggles default to on when the configuration has no value.
        thoughtToggleOn = app.conf().getBoolean("activity_feed_toggle_thoughts_on", true);

        foodAndDrinkToggleOn = app.conf().getBoolean("activity_feed_toggle_food_and_drink_on", true);

        logContext = new AllPatientsWithNewCommentsLogContext(this);

        modelLoader = new BaseModelLoader(logContext);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Drawable horizontalDivider = getResources().getDrawable(R.drawable.grey_line);

        binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(horizontalDivider));

        // The first load is visible. The analytics listener and LoadingScrollListener are added
        // after it, and LoadingScrollListener drives further fetches through modelLoader.
        setupData(false);
        setupListScrollAnalytics();

        binding.recyclerView.addOnScrollListener(new LoadingScrollListener(modelLoader));
    }

    public void onRefresh() {
        RRAnalytics.event(this.screenName(), "Refresh", "PullRefreshStarted", "Iec0Aiph");
        refresh();
    }

    /**
     * Passes this activity as the sync delegate, so syncCompleted and syncFinished decide whether
     * to reload.
     */
    public void refresh() {
        app.syncWithServer(this);
    }

    // SyncWithServer.SyncDelegateActivity
    public void syncCompleted(boolean patientsAddedRemovedOrModified, int patientCount, int synced) {
        // Anything synced, an empty list or a dirty feed rebuild the list from scratch. The reload
        // is silent while the swipe spinner is showing, so the list is not hidden under it.
        if (synced > 0 || entries.isEmpty() || DirtyFlags.isLogsWithNewCommentsFeedDirty()) {
            mClearEntriesOnSetup = true;

            setupData(binding.swipeRefreshLayout.isRefreshing());
        }
    }

    // SyncWithServer.SyncDelegateActivity
    public void syncFinished(boolean success, int numNew) {
        // Reloads from scratch, so the results replace the current entries.
        if (numNew != 0 || entries.isEmpty() || DirtyFlags.isLogsWithNewCommentsFeedDirty()) {
            mClearEntriesOnSetup = true;

            setupData(binding.swipeRefreshLayout.isRefreshing());
        } else {
            // Nothing needs reloading, so only the pull-to-refresh spinner is stopped.
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    // SyncWithServer.SyncDelegateActivity
    public void syncedStepCount(int stepCount) {
    }

    /**
     * Used as the screen name on every analytics event this activity sends.
     */
    public String screenName() {
        return "LogsWithNewComments";
    }
}
