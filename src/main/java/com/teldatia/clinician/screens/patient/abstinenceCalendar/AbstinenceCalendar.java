/*
 * Shows a scrollable month-by-month calendar of a patient's abstinent-or-not day logs, with a bar
 * above it showing the current abstinence streak. A ModelByDateLoader pulls log entries in pages
 * through LogCalendarModelFetcher. Each time a page arrives, the listener set in onCreate indexes
 * it by date and builds month item lists from the current month backwards while shouldLoadMonth
 * allows. Each month is prepended to CalendarAdapter, so the newest month sits at the bottom of a
 * seven-column grid where month titles span the whole row and every other cell takes one column.
 * Scrolling asks the loader whether to fetch more pages, and two AsyncTasks fetch the first logged
 * date and the streak count away from the main thread.
 */
package com.teldatia.clinician.screens.patient.abstinenceCalendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityAbstinenceCalendarBinding;
import com.teldatia.clinician.db.AbstinentOrNotDayLog;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.logs.loader.BaseModelFetcher;
import com.teldatia.clinician.logs.loader.BaseModelLoader;
import com.teldatia.clinician.logs.loader.ModelByDateLoader;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The adapter, loader and first logged date are shared by the load listener, the scroll handler
 * and shouldLoadMonth; mAdapter and mLoader are assigned in onCreate.
 */
public class AbstinenceCalendar extends RRNoDrawActivity {

    public static final int LCA_REQUEST_CODE = 522;

    private ActivityAbstinenceCalendarBinding binding;
    private CalendarAdapter mAdapter;
    private ModelByDateLoader mLoader;
    /**
     * Filled in asynchronously by FetchFirstDateLoggedAsyncTask and null until that task finishes;
     * shouldLoadMonth treats null as the epoch.
     */
    private Date mFirstDateLogged;

    /**
     * The single log type the calendar shows; both the paged fetcher and the first-date query use
     * it, so they cover the same entries.
     */
    private static ArrayList<BaseModel.ModelType> typesForCalendar(){
        ArrayList<BaseModel.ModelType> types = new ArrayList<BaseModel.ModelType>();
        types.add(BaseModel.ModelType.ABSTINENT_OR_NOT_DAY_LOG);
        return types;
    }

    /**
     * Turns one month into grid items: a full-width title, seven weekday labels, leading empty
     * cells, one Day per date, and trailing empty cells that complete the last row. It moves the
     * passed Calendar forward to the next month's first day, so callers pass a clone. Day data is
     * read from mLoader, so crunchData must already have run for the loaded models.
     */
    private List<CalendarItem> buildMonth(Calendar month){
        // setup
        List<CalendarItem> calendarItems = new ArrayList<CalendarItem>();
        SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());

        // add the month header
        CalendarHeader monthHeader = new CalendarHeader();
        monthHeader.headerString = monthYearFormat.format(month.getTime());
        calendarItems.add(monthHeader);

        // add the days of the week header
        Calendar tempDay = (Calendar) month.clone();
        SimpleDateFormat dfe = new SimpleDateFormat("E", Locale.getDefault());
        // this next line looks odd but is what we want that our loop below does
        // can change it to be an index-based loop but I can understand the for loop this way
        for (int i = month.getFirstDayOfWeek(); i < month.getFirstDayOfWeek() + 7; i++) {
            // Walks seven consecutive weekday values starting at the locale's first day of the
            // week; the modulo brings i back below seven once it runs past the end of the week.
            tempDay.set(Calendar.DAY_OF_WEEK, i % 7);
            DayHeader dayHeader = new DayHeader();
            // Keeps only the first character of the locale's short weekday name, so each label
            // fits one narrow column.
            dayHeader.dayHeaderString = dfe.format(tempDay.getTime()).substring(0,1);
            calendarItems.add(dayHeader);
        }

        // step 0... figure out how days we need to add at the start of the month, before we are on a day in the month
        month.set(Calendar.DAY_OF_MONTH, 1);
        // The number of blank cells before day 1 is how far the month's first weekday lies past
        // the first day of the week; adding 7 keeps the value non-negative. E.g. a Sunday-first
        // week (1) and a month starting on Wednesday (4): (4 - 1 + 7) % 7 = 3.
        int calOffsetAtStart = (month.get(Calendar.DAY_OF_WEEK) - month.getFirstDayOfWeek() + 7) % 7;
        for (int i = 0; i < calOffsetAtStart; i++) {
            calendarItems.add(new EmptyDay());
        }

        // step 1 get all the days of this month and add them to our set
        int month_ = month.get(Calendar.MONTH);
        // Advancing one day at a time until MONTH changes covers 28 to 31 days without computing
        // the month length; afterwards month holds the next month's first day.
        while (month.get(Calendar.MONTH) == month_) {
            Day day = new Day();
            day.date = month.getTime();
            day.dayString = String.valueOf(month.get(Calendar.DAY_OF_MONTH));
            // Every date gets its identifiers from the loader's index, and DayViewHolder shows an
            // icon only when this list is non-empty.
            day.logs = mLoader.modelIdentifiersForDate(month.getTime());
            day.isAbstinent = true;  // for now (goes to false below if >=1 was not abstinent)
            List<BaseModel> modelEntriesForDate = mLoader.modelsForDate(month.getTime());
            // A single non-abstinent entry marks the whole day as a slip; models of other types
            // are ignored.
            for(BaseModel model : modelEntriesForDate){
                if(model.modelType().equals(BaseModel.ModelType.ABSTINENT_OR_NOT_DAY_LOG)) {
                    AbstinentOrNotDayLog log = (AbstinentOrNotDayLog) model;
                    if(!log.wasAbstinent()){
                        day.isAbstinent = false;
                        break;
                    }
                }
            }
            // Today takes precedence, so a day is never flagged as both today and future.
            if (DateHelper.isToday(month)) day.isToday = true;
            else if (DateHelper.isFutureDate(month)) day.isFuture = true;

            calendarItems.add(day);
            month.add(Calendar.DATE, 1);
        }

        // step 2 ... add empty days to the end of the month to "fill in the row"
        int extraDays = month.get(Calendar.DAY_OF_WEEK) - 1;
        while (extraDays % 7 != month.getFirstDayOfWeek() - 1) {
            calendarItems.add(new EmptyDay());
            extraDays++;
        }

        return calendarItems;
    }

    /**
     * Lets the grid ask each item how many of the seven columns it spans, so month titles fill a
     * whole row.
     */
    public static class CalendarSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private CalendarAdapter adapter;

        public CalendarSpanSizeLookup(CalendarAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            return adapter.getSpanSize(position);
        }
    }

    /**
     * Supplies the loader with pages of the active patient's abstinent-or-not logs, or with
     * specific entries by identifier, passing the application's database and crypto key; results
     * are never filtered.
     */
    public static class LogCalendarModelFetcher implements BaseModelFetcher {

        private Application mApp;

        public LogCalendarModelFetcher(Application app){
            this.mApp = app;
        }

        private Application getApp(){
            return this.mApp;
        }

        @Override
        public List<BaseModel> fetchModels(int offset, int limit) {
            return BaseModel.patientLogEntries(this.getApp().getActivePatientId(), AbstinenceCalendar.typesForCalendar(), this.getApp().db(), offset, limit, null, this.getApp().cryptoKey());
        }

        @Override
        public List<BaseModel> fetchModels(List<BaseModelIdentifier> modelIdentifiers) {
            return BaseModel.loadByIds(modelIdentifiers, this.getApp().db(), null, this.getApp().cryptoKey());
        }

        @Override
        public boolean needsFilter() {
            return false;
        }

        @Override
        public List<BaseModel> filterModels(List<BaseModel> models) {
            return models;
        }
    }

    /**
     * Holds one flat list of items for all loaded months, oldest first, and counts how many months
     * it holds. Each item's getType code, 0 to 3, is its view type.
     */
    public static class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        private Context mContext;
        private List<CalendarItem> calendarItems;
        /**
         * The load listener uses this count to detect the first load and to work out how many
         * months back from now to resume building.
         */
        private int mNumMonths;
        private ModelByDateLoader mModelByDateLoader;

        public CalendarAdapter(Context mContext, List<CalendarItem> calendarItems, int mNumMonths, ModelByDateLoader mModelByDateLoader){
            this.mContext = mContext;
            this.calendarItems = calendarItems;
            this.mNumMonths = mNumMonths;
            this.mModelByDateLoader = mModelByDateLoader;
        }

        @Override
        public int getItemViewType(int position)
        {
            // The type codes match the switch cases in onCreateViewHolder and onBindViewHolder.
            return getItemFor(position).getType();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            View view = null;
            LayoutInflater inflater = LayoutInflater.from(mContext);
            switch (viewType) {
                case 0:
                    view = inflater.inflate(R.layout.calendar_header_item, parent, false);
                    return new CalendarHeaderViewHolder(view);
                case 1:
                    view = inflater.inflate(R.layout.calendar_day_header_item, parent, false);
                    return new DayHeaderViewHolder(view);
                case 2:
                    view = inflater.inflate(R.layout.calendar_day_image_item, parent, false);
                    return new DayViewHolder(this.mContext, view);
                case 3:
                default:
                    // Empty cells need no layout: a bare View holds the grid position with nothing
                    // drawn. Unknown types fall through to this case too.
                    return new EmptyDayViewHolder(new View(mContext));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
        {
            CalendarItem calendarItem = getItemFor(position);
            switch (calendarItem.getType()) {
                case 0:
                    ((CalendarHeaderViewHolder)holder).bind((CalendarHeader) calendarItem);
                    break;
                case 1:
                    ((DayHeaderViewHolder)holder).bind((DayHeader) calendarItem);
                    break;
                case 2:
                    ((DayViewHolder)holder).bind((Day) calendarItem, mModelByDateLoader);
                    break;
                case 3:
                default:
                    // Empty cells have nothing to bind.
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return this.calendarItems.size();
        }

        public CalendarItem getItemFor(int position){
            return this.calendarItems.get(position);
        }

        public int getNumMonths(){
            return this.mNumMonths;
        }

        /**
         * Months arrive newest first from the load listener, so inserting each one at index 0
         * keeps the list in chronological order from top to bottom.
         */
        public void addMonth(List<CalendarItem> calendarItems){
            this.calendarItems.addAll(0, calendarItems);
            this.mNumMonths++;
            this.notifyItemRangeInserted(0, calendarItems.size());
        }

        /**
         * Resets the loader as well as the months, so the next load starts again from the current
         * month.
         */
        public void clear(){
            this.mModelByDateLoader.clear();
            this.mNumMonths = 0;
            // The size is captured before clearing because the removal notice needs the old count.
            int size = this.calendarItems.size();
            this.calendarItems.clear();
            this.notifyItemRangeRemoved(0, size);
        }

        public int getSpanSize(int position){
            return getItemFor(position).getSpanSize();
        }
    }

    /**
     * Implemented by every kind of grid cell: getType selects the view holder, and getSpanSize
     * gives the number of columns out of seven.
     */
    public interface CalendarItem {
        int getType();
        int getSpanSize();
    }

    public static class CalendarHeader implements com.teldatia.clinician.screens.patient.abstinenceCalendar.AbstinenceCalendar.CalendarItem {

        public String headerString;

        @Override
        public int getType() {
            return 0;
        }

        @Override
        public int getSpanSize() {
            // Seven spans fill the whole row of the seven-column grid, so the month title sits on
            // its own line.
            return 7;
        }
    }

    public static class DayHeader implements CalendarItem {
        public String dayHeaderString;

        @Override
        public int getType() {
            return 1;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }
    }

    public static class Day implements CalendarItem {
        public Date date;
        public String dayString;
        /**
         * Identifiers of the date's logs; an empty list means nothing was logged, and no icon is
         * shown.
         */
        public List<BaseModelIdentifier> logs = new ArrayList<BaseModelIdentifier>();
        public boolean isToday = false;
        public boolean isFuture = false;
        public boolean isAbstinent = true;   // default that we were abstinent if we logged, only used if we default logged. Else set to false if not abstinent

        @Override
        public int getType() {
            return 2;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }
    }

    /**
     * Padding cell that keeps the first and last days of a month in their weekday columns.
     */
    public static class EmptyDay  implements CalendarItem {

        @Override
        public int getType() {
            return 3;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }

    }

    /**
     * Month titles report no underline, so the divider decoration leaves them out.
     */
    public static class CalendarHeaderViewHolder extends RecyclerView.ViewHolder implements CalendarViewHolder {

        public TextView mTextView;

        public CalendarHeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            this.mTextView = itemView.findViewById(R.id.text_view);
        }

        public void bind(CalendarHeader calendarHeader) {
            this.mTextView.setText(calendarHeader.headerString);
        }

        @Override
        public boolean hasUnderline() {
            return false;
        }
    }

    public static class DayHeaderViewHolder extends RecyclerView.ViewHolder implements CalendarViewHolder {

        public TextView mTextView;

        public DayHeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            this.mTextView = itemView.findViewById(R.id.text_view);
        }

        public void bind(DayHeader dayHeader){
            this.mTextView.setText(dayHeader.dayHeaderString);
        }

        @Override
        public boolean hasUnderline() {
            return true;
        }
    }

    public static class DayViewHolder extends ViewHolderWithClickListeners implements CalendarViewHolder {

        public ImageView mLogImageView;
        public TextView mTextView;
        public Context mContext;

        public DayViewHolder(Context context, @NonNull View itemView) {
            super(itemView);

            this.mContext = context;
            // Cells are made square, at one seventh of the full screen width taken from the system
            // display metrics rather than from the RecyclerView's own width.
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            // The cast relies on the view having been inflated against the RecyclerView parent,
            // which gives it RecyclerView layout params.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.height = layoutParams.width = (int) (width / 7f);

            itemView.setLayoutParams(layoutParams);

            this.mTextView = itemView.findViewById(R.id.text_view);
            this.mLogImageView = itemView.findViewById(R.id.image_view);
        }

        private Context getContext(){
            return this.mContext;
        }

        public void bind(final Day day, ModelByDateLoader mModelByDateLoader) {
            // The background is set on every bind, so a recycled cell that showed today's border
            // gets a plain colour again: gray for future days, white for the rest.
            int backgroundColor = getContext().getResources().getColor(day.isFuture ? R.color.all_gray_lighter : R.color.all_white);
            this.itemView.setBackgroundColor(backgroundColor);
            // Today's bordered drawable replaces the plain colour set just above.
            if(day.isToday){
                int todayBackgroundDrawable = R.drawable.btn_rounded_transparent_primary_border;
                this.itemView.setBackground(getContext().getDrawable(todayBackgroundDrawable));
            }
            this.mTextView.setText(day.dayString);
            // With no logged entries the icon is hidden; otherwise it shows the abstinent or the
            // slip icon according to isAbstinent.
            if(day.logs.isEmpty()){
                this.mLogImageView.setVisibility(View.GONE);
            }else{
                this.mLogImageView.setVisibility(View.VISIBLE);
                int drawableId;
                if(day.isAbstinent) {
                    drawableId = R.drawable.calendar_abstinent_icon;
                } else {
                    drawableId = R.drawable.calendar_slip_icon;
                }
                this.mLogImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableId));
            }
        }


        @Override
        public boolean hasUnderline() {
            return true;
        }
    }

    public static class EmptyDayViewHolder extends RecyclerView.ViewHolder implements CalendarViewHolder {

        public EmptyDayViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public boolean hasUnderline() {
            return true;
        }
    }

    public interface CalendarViewHolder {
        boolean hasUnderline();
    }

    /**
     * Draws a divider under each cell whose holder asks for one. getItemOffsets reserves the space
     * and onDraw paints into it, so both must use the divider's intrinsic height.
     */
    public class CalendarDividerItemDecoration extends RecyclerView.ItemDecoration
    {
        private Drawable mDivider;

        public CalendarDividerItemDecoration(Drawable divider)
        {
            this.mDivider = divider;
        }

        @Override
        public void getItemOffsets(Rect outRect, View childView, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, childView, parent, state);

            if(hasNoUnderline(parent, childView)){
                return;
            }

            // Reserves a strip under the cell as tall as the divider, which onDraw then fills.
            outRect.bottom = mDivider.getIntrinsicHeight();
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
        {
            super.onDraw(c, parent, state);

            for(int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if(hasNoUnderline(parent, child)){
                    continue;
                }
                // The divider fills the reserved strip between the child's bottom edge and the
                // offset below it, across the child's full width.
                int top = child.getBottom();
                int bottom = child.getBottom() + mDivider.getIntrinsicHeight();
                int left = child.getLeft();
                int right = child.getRight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

        /**
         * Holders that are not CalendarViewHolder count as underlined, because this returns false
         * for them.
         */
        private boolean hasNoUnderline(RecyclerView parent, View child){
            RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(child);
            if(childViewHolder instanceof CalendarViewHolder){
                CalendarViewHolder calendarViewHolder = (CalendarViewHolder) childViewHolder;
                return !calendarViewHolder.hasUnderline();
            }
            return false;
        }
    }

    public interface FirstDateLoggedListener {
        void onFirstDateFetched(Date date);
    }

    /**
     * Looks up the earliest logged date for the active patient in the background and hands it to
     * the listener on the main thread; with a null listener the result is dropped.
     */
    public static class FetchFirstDateLoggedAsyncTask extends AsyncTask<Void, Void, Date> {
        private Application mApp;
        private FirstDateLoggedListener mListener;

        public FetchFirstDateLoggedAsyncTask(Application app, FirstDateLoggedListener listener){
            this.mApp = app;
            this.mListener = listener;
        }

        @Override
        public Date doInBackground(Void... voids) {
            return BaseModel.firstDateLoggedForPatient(mApp.getActivePatientId(), mApp.db(), typesForCalendar());
        }

        @Override
        public void onPostExecute(Date firstDate) {
            if(mListener != null) {
                mListener.onFirstDateFetched(firstDate);
            }
        }
    }

    private CalendarAdapter getAdapter(){
        return this.mAdapter;
    }

    private ModelByDateLoader getLoader(){
        return this.mLoader;
    }

    /**
     * Hides the bar for a zero streak and otherwise shows a singular or plural day count;
     * Locale.US keeps the formatted digits Western.
     */
    private void displayStreak(int currentStreak){
        if (currentStreak == 0) {
            binding.streakBar.setVisibility(View.GONE);
        } else {
            binding.streakBar.setVisibility(View.VISIBLE);

            if (currentStreak == 1) {
                binding.streakTextView.setText("1 day");
            } else {
                binding.streakTextView.setText(String.format(Locale.US, "%d days", currentStreak));
            }
        }
    }

    /**
     * app and displayStreak belong to the enclosing activity, which is why this task is a
     * non-static inner class. It reads the streak in the background and always reports success.
     */
    public class PullAbstinentStreakCount extends AsyncTask<Object, Void, Boolean> {
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
         * background work completes.
         */
        public int mResult = 0;

        private PullAbstinentStreakCount() {}

        @Override
        public Boolean doInBackground(Object... args) {
            int MIN_NUM_FOR_CALCULATING = 3;
            mResult = AbstinentOrNotDayLog.currentStreak(app.db(), app.cryptoKey(), MIN_NUM_FOR_CALCULATING);
            return true;
        }

        @Override
        public void onPostExecute(final Boolean success) {
            displayStreak(mResult);
        }
    }

    private void reload(){
        getAdapter().clear();
        getLoader().clear();
        getLoader().fetchMore();
        setupStreakBar();
    }

    /**
     * Decides whether the load listener should still build the given month. The cut-off is the
     * loader's earliest date, but never later than two months ago, so the current month and the
     * one before it are always built. E.g. on 15 March, with the loader's earliest date 10
     * February, the cut-off becomes 15 January: March and February return true, and January
     * returns true only if the first logged date is 15 January.
     */
    private boolean shouldLoadMonth(Calendar month){
        Calendar earliestLoadedDate = Calendar.getInstance();
        Calendar twoMonthsAgo = Calendar.getInstance();
        twoMonthsAgo.add(Calendar.MONTH, -2);
        // A null earliest date, or one inside the last two months, falls back to two months ago.
        if(getLoader().getEarliestDate() == null || getLoader().getEarliestDate().after(twoMonthsAgo.getTime())){
            earliestLoadedDate = twoMonthsAgo;
        }else{
            //the lowest date we have is older than two months ago
            earliestLoadedDate.setTime(getLoader().getEarliestDate());
        }

        Calendar firstLoggedDate = Calendar.getInstance();
        if(mFirstDateLogged != null) {
            firstLoggedDate.setTime(mFirstDateLogged);
        }else{
            // Until the first-date task has delivered a value, the epoch stands in, so the day
            // check below compares against the epoch's date.
            firstLoggedDate.setTimeInMillis(0);
        }

        // Now finally compare earliest loaded date to month
        if(earliestLoadedDate.get(Calendar.YEAR) > month.get(Calendar.YEAR)){
            // month lies in a year before the earliest loaded date
            return false;
        }else if(earliestLoadedDate.get(Calendar.YEAR) < month.get(Calendar.YEAR)){
            return true;
        }

        // Same year: load months after the earliest loaded month
        if(month.get(Calendar.MONTH) > earliestLoadedDate.get(Calendar.MONTH)) {
            return true;
        }

        // The earliest loaded month itself is loaded only when its earliest loaded day is the first logged day
        if(month.get(Calendar.MONTH) == earliestLoadedDate.get(Calendar.MONTH)
                && firstLoggedDate.get(Calendar.YEAR) == earliestLoadedDate.get(Calendar.YEAR)
                && firstLoggedDate.get(Calendar.DAY_OF_YEAR) == earliestLoadedDate.get(Calendar.DAY_OF_YEAR)) {
            return true;
        }

        return false;
    }

    private void setupStreakBar(){
        // Each call starts a new task; the bar changes only when that task finishes.
        new PullAbstinentStreakCount().execute();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        transitionNone();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAbstinenceCalendarBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        setupClinicianNoDrawerActivity(getString(R.string.abstinence_calendar));

        // Stays hidden until the streak task reports a count above zero.
        binding.streakBar.setVisibility(View.GONE);

        (new FetchFirstDateLoggedAsyncTask(this.app, new FirstDateLoggedListener() {
            @Override
            public void onFirstDateFetched(Date firstDate) {
                mFirstDateLogged = firstDate;
            }
        })).execute();

        mLoader = new ModelByDateLoader(1000, 100, 200, new LogCalendarModelFetcher(this.app));
        mLoader.setListener(new BaseModelLoader.BaseModelLoadListener() {
            @Override
            public void modelLoadComplete(List<BaseModel> models, Integer lastModelId, Boolean moreAvailable, Integer modelCount) {
                // Read before any month is added, because the adds below are posted and run later;
                // true only for the first page after the adapter was empty.
                final boolean firstAdapterLoad = getAdapter().getNumMonths() == 0;

                // The page must be indexed by date first, because buildMonth reads per-date
                // identifiers and models from the loader.
                getLoader().crunchData(models);

                Calendar month = Calendar.getInstance();
                // Resumes one month before the oldest month already in the adapter; with no months
                // yet it starts at the current month.
                month.add(Calendar.MONTH, -getAdapter().getNumMonths());  // start at current month

                // Walks backwards one month per pass until shouldLoadMonth rejects one. Each month
                // is built from a clone, so buildMonth does not move this counter. Rejected months
                // are tried again on a later page, since the count then starts from them.
                while(shouldLoadMonth(month)){
                    final List<CalendarItem> m = buildMonth((Calendar) month.clone());
                    // The adapter change is posted to the RecyclerView, and posts run in order, so
                    // each older month is inserted above the newer ones. On the first load the
                    // spinner is hidden and the list jumps to its last item, the end of the
                    // current month.
                    binding.recyclerView.post(new Runnable() {
                        public void run() {
                            getAdapter().addMonth(m);
                            if (firstAdapterLoad) {
                                binding.throbberLayout.throbber.setVisibility(View.GONE);
                                binding.recyclerView.scrollToPosition(getAdapter().getItemCount() - 1);
                            }
                        }
                    });
                    month.add(Calendar.MONTH, -1);
                }
            }
        });

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        mLoader.fetchMore();

        setupStreakBar();

        // Adds the bottom divider under each cell whose holder asks for one.
        binding.recyclerView.addItemDecoration(new CalendarDividerItemDecoration(getDrawable(R.drawable.dark_gray_horizontal_divider)));

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        binding.recyclerView.setLayoutManager(gridLayoutManager);

        mAdapter = new CalendarAdapter(this, new ArrayList<>(), 0, mLoader);
        // The adapter decides spans, so headers take all seven columns and every other cell takes
        // one.
        gridLayoutManager.setSpanSizeLookup(new CalendarSpanSizeLookup(this.mAdapter));
        binding.recyclerView.setAdapter(mAdapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                BaseModelIdentifier datePlaceholderModel = null;
                // A negative dy moves toward the top, where the older months are. The first
                // visible day with logs, scanning downward, supplies the placeholder identifier
                // that the loader uses to decide on fetchMore.
                if(dy < 0){
                    for (int i = gridLayoutManager.findFirstVisibleItemPosition(); i < gridLayoutManager.findLastVisibleItemPosition(); i++) {
                        CalendarItem calendarItem = mAdapter.getItemFor(i);
                        if(calendarItem.getType() == 2){
                            Day day = (Day) calendarItem;
                            if(!day.logs.isEmpty()) {
                                datePlaceholderModel = day.logs.get(0);
                                break;
                            }
                        }
                    }

                    if(datePlaceholderModel != null) {
                        if (mLoader.shouldFetchMore(datePlaceholderModel)) {
                            mLoader.fetchMore();
                        }
                    }
                }else{
                    // A zero or positive dy scans from the last visible cell upward instead and
                    // uses shouldFetchMoreUp and fetchMoreUp. Each scan leaves out the position at
                    // its far end and skips days without logs, so no fetch starts when no scanned
                    // day has a log.
                    for (int i = gridLayoutManager.findLastVisibleItemPosition(); i > gridLayoutManager.findFirstVisibleItemPosition(); i--) {
                        CalendarItem calendarItem = mAdapter.getItemFor(i);
                        if(calendarItem.getType() == 2){
                            Day day = (Day) calendarItem;
                            if(!day.logs.isEmpty()) {
                                datePlaceholderModel = day.logs.get(0);
                                break;
                            }
                        }
                    }

                    if(datePlaceholderModel != null) {
                        //scroll up test
                        if (mLoader.shouldFetchMoreUp(datePlaceholderModel)) {
                            mLoader.fetchMoreUp();
                        }
                    }
                }
            }
        });

        // Requests a rebuild of the options menu once the screen is fully set up.
        invalidateOptionsMenu();
    }
}
