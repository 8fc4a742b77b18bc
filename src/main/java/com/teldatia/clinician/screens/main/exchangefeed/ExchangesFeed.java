/*
 * Builds the home feed of per-patient meal exchange grids for recent days, grouped under date
 * headers. PullDataTask reads patients and meals off the UI thread and locks out paid-link
 * patients beyond the plan limit. It then builds a ModelExchangeFeed, which onPostExecute passes
 * to updateData, and updateData turns it into a flat FeedItem list for a new adapter.
 * Pull-to-refresh and new intents start a server sync, and syncFinished reloads the data. One
 * shared comment bar is driven by CommentController for whichever CommentListener opened it last.
 * The expand/collapse choice is stored in preferences, read when the model is built and toggled
 * from the menu.
 */
package com.teldatia.clinician.screens.main.exchangefeed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityExchangesFeedBinding;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.DB;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.main.NpsDialogFragment;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ExchangesFeed extends RRDrawActivity implements SyncWithServer.SyncDelegateActivity,
        SwipeRefreshLayout.OnRefreshListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener
 {
     private static final String TAG = ExchangesFeed.class.getSimpleName();

     /**
      * These values serve both as each FeedItem's type and as the viewType that onCreateViewHolder
      * switches on.
      */
     private static final int PATIENT_GRID_FEED_TYPE = 1;
     private static final int DATE_HEADER_FEED_TYPE = 0;
     /**
      * The meal query covers this many days back from the moment the load runs.
      */
     private static final int NUMBER_OF_DAYS_TO_SHOW = 10;

     private ActivityExchangesFeedBinding binding;
     public EmojiconsFragment emojicons;
     private CommentController mCommentController;
     private ExchangeFeedAdapter mExchangeFeedAdapter;
     /**
      * Maps rrId to Patient. updateData replaces the whole contents on each load, and
      * buildFeedItems looks grid patients up here.
      */
     public Map<Integer,Patient> mPatientMap = new HashMap<>();
     /**
      * Null until the first load finishes; until then buildFeedItems returns an empty list.
      */
     private ModelExchangeFeed mModelExchangeFeed;

     public interface CommentListener {
         void onSendComment(String commentText, boolean keepOpen);
         void onEditComment(String commentText, Comment editComment);
         void onCancel();
     }

     /**
      * Wires the comment bar, edit bar and emoji panel once, when it is constructed. It needs
      * binding and the emojicons fragment to exist already, because init hides the fragment at
      * once.
      */
     public class CommentController {
         private CommentListener mListener;
         private Comment mEditComment;

         public CommentController() {
             init();
         }

         private void init() {
             // The trimmed text goes to the listener even when it is empty. Then the field is
             // cleared, the bar and emoji panel are hidden and the bottom menu comes back.
             binding.sendCommentButton.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     String comment = binding.commentText.getText().toString().trim();
                     sendComment(comment);
                     binding.commentText.setText("");
                     binding.commentBar.setVisibility(View.GONE);
                     setEmojiVisibility(false);
                     showBarMenu();
                 }
             });
             // Hides the edit bar and restores the menu before notifying the listener of the
             // cancel.
             binding.cancelEditCommentButton.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     binding.editCommentBar.setVisibility(View.GONE);
                     showBarMenu();
                     cancelComment();
                 }
             });
             // Passes the edited text together with the Comment stored by the last
             // showEditCommentBar call.
             binding.saveEditCommentButton.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     String comment = binding.editCommentText.getText().toString().trim();
                     editComment(comment);
                     binding.editCommentText.setText("");
                     binding.editCommentBar.setVisibility(View.GONE);
                     showBarMenu();
                 }
             });
             binding.emojiButton.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // Shows the panel when the fragment is hidden and hides it otherwise, so each
                     // tap toggles it.
                     setEmojiVisibility(emojicons.isHidden());
                 }
             });
             setEmojiVisibility(false);
         }

         /**
          * mListener stays null until showCommentBar or showEditCommentBar has been called, so
          * sends before that are dropped.
          */
         private void sendComment(@NonNull String content) {
             if (mListener != null) {
                 mListener.onSendComment(content, false);
             }
         }

         private void editComment(@NonNull String content) {
             if (mListener != null) {
                 mListener.onEditComment(content, mEditComment);
             }
         }

         private void cancelComment() {
             if (mListener != null) {
                 mListener.onCancel();
             }
         }

         /**
          * Replaces any earlier listener, so only the most recent caller receives send and cancel
          * events.
          */
         public void showCommentBar(@NonNull CommentListener listener) {
             mListener = listener;
             binding.commentBar.setVisibility(View.VISIBLE);
             hideBarMenu();
         }

         /**
          * Pre-fills the edit field with the comment's current text, so saving without changes
          * sends the same text back.
          */
         public void showEditCommentBar(@NonNull CommentListener listener,
                                        @NonNull Comment editComment) {
             mListener = listener;
             mEditComment = editComment;
             binding.editCommentBar.setVisibility(View.VISIBLE);
             binding.editCommentText.setText(editComment.text());
             hideBarMenu();
         }

         /**
          * Changes the fragment and its container view together so they stay in step, and swaps
          * the button icon to match.
          */
         private void setEmojiVisibility(boolean show) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            if (show) {
                trx.show(emojicons);
                binding.emojicons.setVisibility(View.VISIBLE);
            } else {
                trx.hide(emojicons);
                binding.emojicons.setVisibility(View.GONE);
            }
            trx.commit();
            binding.emojiButton.setImageResource(
                    show ? R.drawable.launch_emoji_selected : R.drawable.launch_emoji);
         }

         private void showBarMenu() {
             barMenu().setVisibility(View.VISIBLE);
         }

         private void hideBarMenu() {
             barMenu().setVisibility(View.GONE);
         }
     }

     /**
      * One row of the flat feed list. Each item reports its own view type and binds itself to a
      * holder created for that type.
      */
     public interface FeedItem {
         void bind(RecyclerView.ViewHolder holder);

         int getItemViewType();
     }

     public class DateHeaderFeedItem implements FeedItem {
         private String mDateStr;

         public DateHeaderFeedItem(String dateStr) {
             mDateStr = dateStr;
         }

         /**
          * The cast holds because the adapter creates a DateHeaderViewHolder for
          * DATE_HEADER_FEED_TYPE, the type this item reports.
          */
         public void bind(RecyclerView.ViewHolder holder) {
             ((DateHeaderViewHolder)holder).setDateString(mDateStr);
         }

         public int getItemViewType() {
             return DATE_HEADER_FEED_TYPE;
         }
     }

     /**
      * Holds the same grid object as the model, so setExpandCollapseAll changes state that the
      * next bind displays. mPatient is null when the map has no entry for the grid's patient id.
      */
     public class PatientGridFeedItem implements FeedItem {
         private Patient mPatient;
         private ModelExchangeFeed.ModelExchangePatientDayGrid mPatientDayGrid;

         public PatientGridFeedItem(Patient patient,
                                    ModelExchangeFeed.ModelExchangePatientDayGrid patientDayGrid) {
             mPatient = patient;
             mPatientDayGrid = patientDayGrid;
         }

         public void bind(RecyclerView.ViewHolder holder) {
             ((PatientGridViewHolder)holder).setData(mPatient, mPatientDayGrid, mCommentController);
         }

         public void setExpandCollapseAll(boolean expand) {
             mPatientDayGrid.setExpanded(expand);
         }

         public int getItemViewType() {
             return PATIENT_GRID_FEED_TYPE;
         }
     }

     /**
      * Keeps the list reference it is given and reads positions straight from it.
      */
     public class ExchangeFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
         private List<FeedItem> mFeedItems;
         private Context mContext;

         public ExchangeFeedAdapter(Context context, List<FeedItem> feedItems) {
             super();
             this.mContext = context;
             this.mFeedItems = feedItems;
         }

         private Context getContext() {
             return mContext;
         }
         private FeedItem getItem(int position) {
             return mFeedItems.get(position);
         }

         /**
          * Returns null for any other viewType. The FeedItems here only produce the two constants.
          */
         @Override
         public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
             switch (viewType) {
                 case DATE_HEADER_FEED_TYPE:
                     return DateHeaderViewHolder.create(getContext(), parent);
                 case PATIENT_GRID_FEED_TYPE:
                     return PatientGridViewHolder.create(getContext(), parent);
             }
             return null;
         }

         /**
          * Only grid items change. Each one is refreshed with notifyItemChanged at its own
          * position, and date headers are left alone.
          */
         public void expandCollapseAll(boolean expand) {
             for (int i = 0; i < getItemCount(); ++i) {
                 FeedItem feedItem = getItem(i);
                 if (feedItem.getItemViewType() == PATIENT_GRID_FEED_TYPE) {
                     ((PatientGridFeedItem)feedItem).setExpandCollapseAll(expand);
                     notifyItemChanged(i);
                 }
             }
         }

         @Override
         public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
             FeedItem feedItem = getItem(position);
             feedItem.bind(holder);
         }

         @Override
         public int getItemViewType(int position) {
             FeedItem feedItem = getItem(position);
             return feedItem.getItemViewType();
         }

         @Override
         public int getItemCount() {
             return mFeedItems.size();
         }
     }

     /**
      * Order matters here: binding is inflated first, then the emoji fragment is added, then
      * CommentController is created, because its init uses both.
      */
     @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);

         binding = ActivityExchangesFeedBinding.inflate(getLayoutInflater());
         setContentView(binding.getRoot());

         setupClinicianActivity(getString(R.string.home), true, R.drawable.main_menu_home);

         if (emojicons == null) {
             emojicons = new EmojiconsFragment();
             getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojicons).commit();
         }

         binding.swipeRefreshLayout.setOnRefreshListener(this);
         // Starts the first background load with the throbber showing.
         setupData(true);

         binding.viewOpts.showExchanges();

         // don't show comments section initially
         binding.commentBar.setVisibility(View.GONE);
         binding.editCommentBar.setVisibility(View.GONE);

         mCommentController = new CommentController();

         binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
             @Override
             public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                 super.onScrollStateChanged(recyclerView, newState);
                 // When scrolling stops, logs the first visible position. Any exception from that
                 // lookup is logged as a separate analytics event and does not propagate.
                 if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                     LinearLayoutManager llm = (LinearLayoutManager)recyclerView.getLayoutManager();
                     try {
                         int pos = llm.findFirstVisibleItemPosition();
                         RRAnalytics.event(screenName(), "ScrollEnded", "EntryOffset",
                                 RRAnalytics.valueInt1(pos), "gohrex7O");
                     }
                     catch (Exception e) {
                         RRAnalytics.event(screenName(), "Exception",
                                 "NoItems", "puchieG4");
                     }
                 }
             }
         });

         // In German, the view options area gets a layout weight of 1.5 while it shows exchanges.
         if (Locale.getDefault().getLanguage().equals("de") && binding.viewOpts.showingExcahnges()) {
             LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)binding.viewOpts.getLayoutParams();
             params.weight = 1.5f;
             binding.viewOpts.setLayoutParams(params);
         }
     }

     @Override
     public BarMenu barMenu() {
         return binding.navBarMenu;
     }

     @Override
     public boolean onCreateOptionsMenu(Menu menu) {
         // Inflate the menu; this adds items to the action bar if it is present.
         getMenuInflater().inflate(R.menu.exchange_feed_menu, menu);
         // Sets the toggle's title from the stored preference, so the menu matches how the feed
         // was built.
         updateExpandCollapseMenu(menu.findItem(R.id.action_toggle_expand_collapse), expandedExchangeFeed());
         return true;
     }

     @Override
     public void onEmojiconClicked(Emojicon emojicon) {
         // Emoji input and backspace act only on the new-comment field, not on the edit field.
         EmojiconsFragment.input(binding.commentText, emojicon);
     }

     @Override
     public void onEmojiconBackspaceClicked(View view) {
         EmojiconsFragment.backspace(binding.commentText);
     }

     @Override
     public void onNewIntent(Intent intent) {
         super.onNewIntent(intent);
         // A new intent starts a sync, and syncFinished then reloads the feed.
         app.syncWithServer(this);
     }

     @Override
     public boolean onOptionsItemSelected(MenuItem item) {
         int id = item.getItemId();

         if (id == R.id.action_toggle_expand_collapse) {
             toggleExpandCollapseAll(item);
             return true;
         }

         return super.onOptionsItemSelected(item);
     }

     /**
      * Sync-triggered reloads pass false, so the throbber appears only on the first load.
      */
     private void setupData(boolean showThrobber) {
        if (showThrobber) {
            binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        }

         PullDataTask task = new PullDataTask();
         task.execute();
     }

     /**
      * Flattens sections into rows. For example, sections with 3 and 1 patient grids give header,
      * 3 grids, header, 1 grid: 6 items.
      */
     private List<FeedItem> buildFeedItems() {
         if (mModelExchangeFeed == null) {
             return new ArrayList<FeedItem>();
         }

         List<FeedItem> feedItems = new ArrayList<>();
         for (ModelExchangeFeed.ModelExchangeFeedSection section : mModelExchangeFeed.getFeedSections()) {
             feedItems.add(new DateHeaderFeedItem(section.getDateStr()));
             for (ModelExchangeFeed.ModelExchangePatientDayGrid patientGrid : section.getPatientGridDays()) {
                 Patient patient = mPatientMap.get(patientGrid.getPatientId());
                 feedItems.add(new PatientGridFeedItem(patient, patientGrid));
             }
         }
         return feedItems;
     }

     /**
      * Copies the task's map into the activity's own map. Each load then gets a new adapter and a
      * new LinearLayoutManager.
      */
     private void updateData(Map<Integer,Patient> patientMap, ModelExchangeFeed modelExchangeFeed) {
         mPatientMap.clear();
         mPatientMap.putAll(patientMap);
         mModelExchangeFeed = modelExchangeFeed;

         List<FeedItem> feedItems = buildFeedItems();
         mExchangeFeedAdapter = new ExchangeFeedAdapter(ExchangesFeed.this, feedItems);
         binding.recyclerView.setAdapter(mExchangeFeedAdapter);
         LinearLayoutManager layoutManager = new LinearLayoutManager(this);
         binding.recyclerView.setLayoutManager(layoutManager);
     }

     /**
      * The fields are filled in doInBackground and read in onPostExecute on the main thread. This
      * mPatientMap hides the activity field of the same name.
      */
     public class PullDataTask extends AsyncTask<Object, Void, Boolean> {
         public ArrayList<Patient> pullDataPatients = new ArrayList<>();
         public Map<Integer,Patient> mPatientMap = new HashMap<>();
         public ModelExchangeFeed pullDataModelExchangeFeed;

         private PullDataTask() {}

         @Override
         public Boolean doInBackground(Object... params) {
             DB db = app.db();

             pullDataPatients = Patient.allActivePatients(db, app.cryptoKey());

             // acquire copy, lock all paid link patients beyond the patient limit
             ArrayList<Patient> pullDataPatientsCopy = (ArrayList<Patient>)pullDataPatients.clone();
             // sort by rrId, lowest first
             Collections.sort(pullDataPatientsCopy, new Comparator<Patient>() {
                 @Override
                 public int compare(Patient lhs, Patient rhs) {
                     // Subtracting gives ascending rrId order, so the lowest ids stay unlocked.
                     return (lhs.rrId() - rhs.rrId());
                 }
             });
             // create array with only paid link patients
             ArrayList<Patient> paidLinkPatients = new ArrayList<Patient>();
             for (Patient pi : pullDataPatientsCopy) {
                 // Demo and free-link patients do not count toward the limit and are never locked
                 // here.
                 if (pi.isDemoPatient() || (app.qualifiesForFreeLink(pi.rrId()))) {
                     // ignore demo patients and free link patients
                 } else {
                     paidLinkPatients.add(pi);
                 }
             }
             // lock out all paid link patients beyond the patient limit
             int patientNum = app.patientLimit();
             for (int ii = patientNum; ii < paidLinkPatients.size(); ++ii) {
                 Patient pi = paidLinkPatients.get(ii);
                 pi.setLockedOut(true);
             }

             // Only these meal fields are requested from the database.
             Set<String> keysNeeded = new HashSet<>();
             keysNeeded.add("meal_name");
             keysNeeded.add("meal_at");
             keysNeeded.add("exchanges_consumed_json");
             Date now = new Date();
             Date endDate = now;
             // 1000*60*60*24 = 86,400,000 ms per day, times 10 = 864,000,000 ms, which is still
             // within int range. That range holds only up to 24 days.
             Date startDate = new Date(endDate.getTime() - (1000 * 60 * 60 * 24) * NUMBER_OF_DAYS_TO_SHOW);
             ArrayList<Meal> meals = Meal.meals(startDate, endDate, keysNeeded, db, app.cryptoKey());
             pullDataModelExchangeFeed = new ModelExchangeFeed(Application.useMetricUnits());
             for (Meal meal : meals) {
                 pullDataModelExchangeFeed.addMealExchangesConsumed(meal);
             }
             // The expanded state comes from the stored preference, which defaults to true. It is
             // set before finishedAddingMealExchangesConsumed is called.
             pullDataModelExchangeFeed.setAllExpanded(expandedExchangeFeed());
             pullDataModelExchangeFeed.finishedAddingMealExchangesConsumed(app);

             // Keyed by rrId; a later patient with the same id replaces an earlier one.
             for (Patient patient : pullDataPatients) {
                 mPatientMap.put(patient.rrId(), patient);
             }

             // Always returns true, and onPostExecute does not look at the result.
             return true;
         }

         @Override
         public void onPostExecute(Boolean result) {
             // Clears both the first-load throbber and the pull-to-refresh spinner, whichever one
             // started the load.
             binding.throbberLayout.throbber.setVisibility(View.GONE);
             binding.swipeRefreshLayout.setRefreshing(false);
             updateData(mPatientMap, pullDataModelExchangeFeed);
         }
     }

     @Override
     public void onPause() {
         super.onPause();

         binding.viewOpts.onPause();
     }

     @Override
     public void onRefresh() {
        // The spinner stops only after the sync's reload finishes in onPostExecute.
        RRAnalytics.event(screenName(), "Refresh", "PullRefreshStarted", "thoh1juY");
         app.syncWithServer(this);
     }

     @Override
     public void onResume() {
         super.onResume();

         binding.viewOpts.onResume();

         // The trigger tag is used once: the dialog is shown and the tag cleared, so later resumes
         // do not show it again.
         String npsTriggerTag = app.getNpsTriggerTag();
         if (npsTriggerTag != null) {
             FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

             NpsDialogFragment npsDialogFragment = new NpsDialogFragment();
             npsDialogFragment.show(ft, "nps");
             npsDialogFragment.setNpsTriggerTag(npsTriggerTag);

             app.setNpsTriggerTag(null);
         }
     }

    private boolean expandedExchangeFeed() {
        SharedPreferences sharedPrefs = app.conf();
        return sharedPrefs.getBoolean("prefer_expanded_exchange_feed", true);
    }

    /**
     * commit writes synchronously and returns whether it succeeded. toggleExpandCollapseAll
     * ignores that value.
     */
    private boolean setExchangeFeedExpanded(boolean isExpanded) {
        SharedPreferences sharedPrefs = app.conf();
        SharedPreferences.Editor edit = sharedPrefs.edit();

        edit.putBoolean("prefer_expanded_exchange_feed", isExpanded);

        return edit.commit();
    }

    /**
     * The new state is the opposite of the stored preference, not of the adapter. The preference
     * and menu title still change when no adapter exists yet.
     */
    private void toggleExpandCollapseAll(MenuItem item) {

        boolean expand = !expandedExchangeFeed();

        if (expand) {
             RRAnalytics.event(screenName(), "ClickedButton",
                     "ExpandAll", "Eix8eth6");
        } else {
            RRAnalytics.event(screenName(), "ClickedButton",
                    "CollapseAll", "Eix8eth6");
        }

        if (mExchangeFeedAdapter != null) {
             mExchangeFeedAdapter.expandCollapseAll(expand);
        }

        setExchangeFeedExpanded(expand);

        updateExpandCollapseMenu(item, expand);
     }

    /**
     * The title names the action the next tap will perform, so an expanded feed shows the collapse
     * option.
     */
    private void updateExpandCollapseMenu(MenuItem menuItem, boolean expanded) {
        int titleResId = expanded ? R.string.collapse_all : R.string.expand_all;
        menuItem.setTitle(titleResId);
    }

     /**
      * Ignores success and numNew and always reloads from the local database without the throbber.
      */
     @Override
     public void syncFinished(boolean success, int numNew) {
        setupData(false);
     }

     @Override
     public View throbber() {
         return binding.throbberLayout.throbber;
     }

     @Override
     public Toolbar toolbar() {
         return binding.toolbarLayout.toolbar;
     }

     /**
      * Used as the analytics category for every event this screen logs.
      */
     @Override
     public String screenName() {
         return "ExchangeFeed";
     }
 }
