/*
 * Shows a patient's logs as a scrolling month-by-month calendar grid, with the newest month at the
 * bottom and older months added above it. onCreate starts a background query for the first logged
 * date and a ModelByDateLoader fed by LogCalendarModelFetcher. Each batch the loader delivers goes
 * to onModelsLoaded, which walks back month by month, while shouldLoadMonth allows it, and posts
 * each result of buildMonth to CalendarAdapter.addMonth. The adapter lays items out in a
 * seven-column grid, and the scroll listener asks the loader for more data as log-bearing days
 * come into view. Tapping a day with logs opens a picker dialog that launches that log's view
 * screen.
 */
package com.teldatia.clinician.screens.viewlog.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityLogCalendarBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.MealPhoto;
import com.teldatia.clinician.helpers.BaseModelHelper;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.helpers.StoolTrackingHelper;
import com.teldatia.clinician.logs.loader.BaseModelFetcher;
import com.teldatia.clinician.logs.loader.ModelByDateLoader;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.ContextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LogCalendarActivity extends RRNoDrawActivity {

    private ActivityLogCalendarBinding binding;

    /**
     * Null until FetchFirstDateLoggedAsyncTask delivers its result; shouldLoadMonth treats null as
     * the epoch.
     */
    private Date mFirstDateLogged;
    /**
     * Holds every month shown so far; its month count tells onModelsLoaded which month to build
     * next.
     */
    private CalendarAdapter mAdapter;
    /**
     * Shared with the adapter and the day cells, which read per-day identifiers and models from it
     * after crunchData has run.
     */
    private ModelByDateLoader mLoader;

    /**
     * Builds one month as a flat list for a seven-column grid: a full-width title, seven weekday
     * initials, leading blanks, one cell per day, and trailing blanks up to the end of the last
     * week. It moves indexDate to the first day of the next month, so callers pass a clone.
     */
    private List<CalendarItem> buildMonth(Calendar indexDate) {

        List<CalendarItem> calendarItems = new ArrayList<>();

        SimpleDateFormat monthDateFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());

        CalendarHeader monthHeader = new CalendarHeader();
        monthHeader.headerString = monthDateFormat.format(indexDate.getTime());
        calendarItems.add(monthHeader);


        // A separate copy is used so the weekday loop does not move indexDate before the
        // blank-counting below reads it.
        Calendar dayCalendar = (Calendar) indexDate.clone();
        SimpleDateFormat dateFormat = new SimpleDateFormat("E", Locale.getDefault());

        // Generate day names, one character abbreviation
        for (int i = indexDate.getFirstDayOfWeek(); i < indexDate.getFirstDayOfWeek() + 7; i++) {
            dayCalendar.set(Calendar.DAY_OF_WEEK, i % 7);

            DayHeader dayHeader = new DayHeader();
            dayHeader.dayHeaderString = dateFormat.format(dayCalendar.getTime()).substring(0, 1);
            calendarItems.add(dayHeader);
        }

        // Calculate how many blank spaces to put at the beginning of the week.
        indexDate.set(Calendar.DAY_OF_MONTH, 1);
        // Zero-based weekday of the 1st (Sunday 0 to Saturday 6). Example: weeks start on Sunday,
        // so counter starts at 0, and the 1st is a Wednesday (3), so the loop adds blanks at
        // counter 1, 2 and 3, which is three blanks. With Monday first (counter 1) and a Sunday
        // 1st (0), it adds six blanks.
        int firstDayStart = indexDate.get(Calendar.DAY_OF_WEEK) - 1;
        int counter = indexDate.getFirstDayOfWeek() - 1;
        while (counter % 7 != firstDayStart) {
            counter++;

            calendarItems.add(new EmptyDay());
        }

        // Adds one Day per date until the calendar rolls into the next month, so months of 28 to
        // 31 days need no length lookup.
        int monthToLoad = indexDate.get(Calendar.MONTH);
        while (indexDate.get(Calendar.MONTH) == monthToLoad) {
            Day day = new Day();

            day.date = indexDate.getTime();
            day.dayString = String.valueOf(indexDate.get(Calendar.DAY_OF_MONTH));

            // The loader has to have crunched the current batch first, or these lists miss its
            // logs.
            List<BaseModelIdentifier> models = mLoader.modelIdentifiersForDate(indexDate.getTime());
            day.logs = models;

            // Today and future are exclusive, so today is never shaded as a future day.
            if (DateHelper.isToday(indexDate)) {
                day.isToday = true;
            } else if (DateHelper.isFutureDate(indexDate)) {
                day.isFuture = true;
            }

            calendarItems.add(day);

            indexDate.add(Calendar.DATE, 1);
        }

        // indexDate now sits on the next month's 1st. Example: weeks start on Sunday (target 0)
        // and the next month starts on a Wednesday (3), so counter steps 4, 5, 6, 7 and the loop
        // adds four blanks for Wednesday to Saturday. If the next month starts on the first
        // weekday, no blanks are added.
        counter = indexDate.get(Calendar.DAY_OF_WEEK) - 1;
        while (counter % 7 != indexDate.getFirstDayOfWeek() - 1) {
            counter++;

            calendarItems.add(new EmptyDay());
        }

        return calendarItems;
    }

    /**
     * Runs on the UI thread through RecyclerView.post. The first load also hides the spinner and
     * jumps to the end of the list, where the current month sits.
     */
    private void showMonth(List<CalendarItem> calendarItems, boolean isFirst) {
        mAdapter.addMonth(calendarItems);

        if (isFirst) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            binding.recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    private void setFirstDateLogged(Date date) {
        mFirstDateLogged = date;
    }

    /**
     * Called with each batch from the loader. On the first run, an empty batch swaps the list for
     * the empty-state view. Otherwise the batch is crunched into the loader, and months are built
     * from the one above the oldest shown until shouldLoadMonth refuses.
     */
    private void onModelsLoaded(List<BaseModel> baseModels, Integer lastModelId, Boolean moreAvailable, Integer modelCount) {

        // No months are shown yet, so this is the first batch.
        boolean firstRun = mAdapter.getNumMonths() == 0;

        if (baseModels.isEmpty() && firstRun) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.propaganda.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.propaganda.setVisibility(View.GONE);

            mLoader.crunchData(baseModels);

            Calendar indexCalendar = Calendar.getInstance();
            // Skips the months already on screen. Example: with two months shown, building starts
            // two months before the current one.
            indexCalendar.add(Calendar.MONTH, -mAdapter.getNumMonths());

            while (shouldLoadMonth(indexCalendar)) {
                // Cloned because buildMonth advances its argument into the next month.
                final List<CalendarItem> monthItems = buildMonth((Calendar) indexCalendar.clone());
                final boolean isFirst = firstRun;

                // Deferred with post so adapter changes happen outside the current call. Because
                // of this, getNumMonths does not grow during this loop.
                binding.recyclerView.post(() -> showMonth(monthItems, isFirst));
                indexCalendar.add(Calendar.MONTH, -1);
            }
        }
    }

    /**
     * Returns true for months after the loader's earliest loaded date and false for earlier ones.
     * The earliest month itself is shown only when the earliest loaded date is the first
     * logged date, which only happens once loading has reached the first log.
     */
    private boolean shouldLoadMonth(Calendar calendar) {
        // Compared by year and then by month, so the day of the month in calendar does not matter.
        Calendar earliestDate = Calendar.getInstance();
        earliestDate.setTime(mLoader.getEarliestDate());

        // Without a fetched first date, the epoch is used, so the same-month case only passes if
        // the earliest loaded date falls on that day.
        Calendar createdAt = Calendar.getInstance();
        if (mFirstDateLogged != null) {
            createdAt.setTime(mFirstDateLogged);
        } else {
            createdAt.setTimeInMillis(0);
        }

        if (earliestDate.get(Calendar.YEAR) > calendar.get(Calendar.YEAR)) {
            return false;
        } else if (earliestDate.get(Calendar.YEAR) < calendar.get(Calendar.YEAR)) {
            return true;
        } else {
            // earliestDate and calendar are in the same year
            if (calendar.get(Calendar.MONTH) > earliestDate.get(Calendar.MONTH)) {
                return true;
            } else if (calendar.get(Calendar.MONTH) == earliestDate.get(Calendar.MONTH)) {
                // earliestDate and calendar are in the same month.
                // Only show it when the first logged day matches the earliest loaded day.

                if (createdAt.get(Calendar.YEAR) == earliestDate.get(Calendar.YEAR)
                        && createdAt.get(Calendar.DAY_OF_YEAR) == earliestDate.get(Calendar.DAY_OF_YEAR)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit transition with the R.anim.nothing animation for both
        // directions.
        overridePendingTransition(R.anim.nothing, R.anim.nothing);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLogCalendarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.title_log_calendar));

        // Runs off the main thread, and its result reaches setFirstDateLogged on the main thread
        // through onPostExecute.
        new FetchFirstDateLoggedAsyncTask(app, (date) -> setFirstDateLogged(date)).execute();

        mLoader = new ModelByDateLoader(
                1000,
                100,
                200,
                new LogCalendarModelFetcher(app)
        );

        // Every batch from the loader, whether from fetchMore or fetchMoreUp, goes through
        // onModelsLoaded.
        mLoader.setListener((models, lastModelId, moreAvailable, modelCount) -> onModelsLoaded(models, lastModelId,
                moreAvailable, modelCount));

        // Stays visible until showMonth runs for the first month, or until the first batch comes
        // back empty.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        mLoader.fetchMore();

        binding.recyclerView.addItemDecoration(
                new CalendarDividerItemDecoration(
                        getDrawable(R.drawable.grey_horizontal_divider)
                )
        );

        // Seven spans, one per weekday. CalendarSpanSizeLookup lets the month title take all
        // seven.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        binding.recyclerView.setLayoutManager(gridLayoutManager);

        mAdapter = new CalendarAdapter(this, new ArrayList<>(), 0, mLoader);
        gridLayoutManager.setSpanSizeLookup(new CalendarSpanSizeLookup(mAdapter));
        binding.recyclerView.setAdapter(mAdapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Holds the first log identifier found in the visible range. It stays null when no
                // visible day has logs, and then no fetch is requested.
                BaseModelIdentifier firstLogVisible = null;

                // dy below zero means the list moves toward the top, where older months are. The
                // scan runs from the top visible item downward and stops at the first day with
                // logs.
                if (dy < 0) {
                    for (int i = gridLayoutManager.findFirstVisibleItemPosition(); i < gridLayoutManager.findLastVisibleItemPosition(); i++) {
                        CalendarItem calendarItem = mAdapter.getItemFor(i);

                        if (calendarItem.getType() == CalendarItem.DAY_ITEM) {
                            Day day = (Day) calendarItem;

                            if (!day.logs.isEmpty()) {
                                firstLogVisible = day.logs.get(0);
                                break;
                            }
                        }
                    }

                    if (firstLogVisible != null && mLoader.shouldFetchMore(firstLogVisible)) {
                        mLoader.fetchMore();
                    }
                } else {
                    // For downward or zero movement, the scan runs from the bottom visible item
                    // upward, and the loader decides whether newer data must be fetched.
                    for (int i = gridLayoutManager.findLastVisibleItemPosition(); i > gridLayoutManager.findFirstVisibleItemPosition(); i--) {
                        CalendarItem calendarItem = mAdapter.getItemFor(i);

                        if (calendarItem.getType() == CalendarItem.DAY_ITEM) {
                            Day day = (Day) calendarItem;

                            if (!day.logs.isEmpty()) {
                                firstLogVisible = day.logs.get(0);
                                break;
                            }
                        }
                    }
                    if (firstLogVisible != null && mLoader.shouldFetchMoreUp(firstLogVisible)) {
                        mLoader.fetchMoreUp();
                    }
                }
            }
        });
    }

    /**
     * Hands GridLayoutManager each item's own span size, so the month title fills a row and all
     * other cells take one column.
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
     * Draws a divider under every cell whose holder reports an underline and reserves room for it
     * below that cell.
     */
    public class CalendarDividerItemDecoration extends RecyclerView.ItemDecoration {

        private Drawable mDivider;

        public CalendarDividerItemDecoration(Drawable divider) {
            mDivider = divider;
        }

        /**
         * Returns true unless the holder is a CalendarViewHolder whose hasUnderline() reports true.
         * getItemOffsets and onDraw both skip those children.
         */
        private boolean hasNoUnderline(RecyclerView parent, View v) {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(v);

            return !((holder instanceof CalendarViewHolder) && ((CalendarViewHolder)holder).hasUnderline());
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // offset the rect by the size of the divider assuming its vertical. All this logic
            // is needed due to us having a gridlayoutmanager
            if (hasNoUnderline(parent, view)) {
                return;
            }

            // Reserves space below the cell equal to the divider's intrinsic height, which onDraw
            // then fills.
            outRect.bottom = mDivider.getIntrinsicHeight();
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);

            View child;
            int top;
            int bottom;
            int right;
            int left;

            // Only attached children are walked, so dividers are drawn just for cells on screen.
            for (int i = 0; i < parent.getChildCount(); i++) {
                child = parent.getChildAt(i);

                if (hasNoUnderline(parent, child)) {
                    continue;
                }

                // Spans exactly the offset reserved in getItemOffsets, directly under the child
                // and across its width.
                top = child.getBottom();
                bottom = child.getBottom() + mDivider.getIntrinsicHeight();
                left = child.getLeft();
                right = child.getRight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    /**
     * Lets the divider decoration ask each holder whether it wants a line underneath.
     */
    public interface CalendarViewHolder {
        boolean hasUnderline();
    }

    /**
     * Stores all months as one flat list. New, older months are prepended, so position 0 is always
     * the title of the oldest month loaded.
     */
    public static class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        private List<CalendarItem> calendarItems;
        private int mNumMonths;
        private ModelByDateLoader mModelByDateLoader;

        public CalendarAdapter(Context context, List<CalendarItem> initialItems, int numMonths,
                               ModelByDateLoader loader) {
            mContext = context;
            calendarItems = initialItems;
            mNumMonths = numMonths;
            mModelByDateLoader = loader;
        }

        public void addMonth(List<CalendarItem> newCalendarItems) {
            // Inserts at the front because onModelsLoaded builds months from newest to oldest.
            calendarItems.addAll(0, newCalendarItems);
            mNumMonths++;
            notifyItemRangeInserted(0, newCalendarItems.size());
        }

        /**
         * Resets the loader and the month count together, so the next load starts again from the
         * current month.
         */
        public void clear() {
            mModelByDateLoader.clear();
            mNumMonths = 0;
            int count = calendarItems.size();
            calendarItems.clear();
            notifyItemRangeRemoved(0, count);
        }

        public CalendarItem getItemFor(int position) {
            return calendarItems.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            return getItemFor(position).getType();
        }

        @Override
        public int getItemCount() {
            return calendarItems.size();
        }

        public int getNumMonths() {
            return mNumMonths;
        }

        public int getSpanSize(int position) {
            return getItemFor(position).getSpanSize();
        }

        @Override
        public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(mContext);

            // View types come from CalendarItem constants. Every other value, meaning EMPTY_DAY,
            // gets a bare View.
            switch (viewType) {
                case CalendarItem.CALENDAR_HEADER: {
                    View view = inflater.inflate(R.layout.calendar_header_item, parent, false);
                    return new CalendarHeaderViewHolder(view);
                }

                case CalendarItem.DAY_HEADER_ITEM: {
                    View view = inflater.inflate(R.layout.calendar_day_header_item, parent, false);
                    return new DayHeaderViewHolder(view);
                }

                case CalendarItem.DAY_ITEM: {
                    View view = inflater.inflate(R.layout.calendar_day_item, parent, false);
                    return new DayViewHolder(mContext, view);
                }

                default: // CalendarItem.EMPTY_DAY
                    View view = new View(mContext);
                    return new EmptyDayViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CalendarItem calendarItem = getItemFor(position);

            // Each cast matches the holder created in onCreateViewHolder for the same type. Empty
            // days need no binding.
            switch (calendarItem.getType()) {
                case CalendarItem.DAY_ITEM: {
                    Day day = (Day) calendarItem;
                    ((DayViewHolder)holder).bind(day, mModelByDateLoader);
                    break;
                }

                case CalendarItem.DAY_HEADER_ITEM: {
                    DayHeader day = (DayHeader) calendarItem;
                    ((DayHeaderViewHolder) holder).bind(day);
                    break;
                }

                case CalendarItem.CALENDAR_HEADER: {
                    CalendarHeader header = (CalendarHeader) calendarItem;
                    ((CalendarHeaderViewHolder)holder).bind(header);
                    break;
                }

                default:
                    // EMPTY DAY
                    break;
            }
        }
    }

    /**
     * The integer constants double as RecyclerView view types. getSpanSize returns the columns,
     * out of seven, an item takes.
     */
    public interface CalendarItem {
        int CALENDAR_HEADER = 0;
        int DAY_HEADER_ITEM = 1;
        int DAY_ITEM = 2;
        int EMPTY_DAY = 3;

        int getType();
        int getSpanSize();
    }

    public static class CalendarHeader implements CalendarItem  {

        public String headerString;

        @Override
        public int getType() {
            return CALENDAR_HEADER;
        }

        @Override
        public int getSpanSize() {
            // Seven spans, so the month title takes a whole grid row.
            return 7;
        }
    }

    public static class DayHeader implements CalendarItem {

        public String dayHeaderString;

        @Override
        public int getType() {
            return DAY_HEADER_ITEM;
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
         * Starts as an empty list so cells and the scroll listener can test isEmpty. buildMonth
         * replaces it with the loader's identifiers.
         */
        public List<BaseModelIdentifier> logs = new ArrayList<>();
        public boolean isToday = false;
        public boolean isFuture = false;

        @Override
        public int getType() {
            return DAY_ITEM;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }
    }

    public static class EmptyDay implements CalendarItem {
        @Override
        public int getType() {
            return EMPTY_DAY;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }
    }

    public static class CalendarHeaderViewHolder extends RecyclerView.ViewHolder implements CalendarViewHolder {
        public TextView mTextView;

        public CalendarHeaderViewHolder(View view) {
            super(view);

            mTextView = view.findViewById(R.id.text_view);
        }

        public void bind(CalendarHeader header) {
            mTextView.setText(header.headerString);
        }

        @Override
        public boolean hasUnderline() {
            return false;
        }
    }

    public static class DayHeaderViewHolder extends RecyclerView.ViewHolder implements CalendarViewHolder {

        public TextView mTextView;

        public DayHeaderViewHolder(View view) {
            super(view);

            mTextView = view.findViewById(R.id.text_view);
        }

        public void bind(DayHeader dayHeader) {
            mTextView.setText(dayHeader.dayHeaderString);
        }

        @Override
        public boolean hasUnderline() {
            return true;
        }
    }

    /**
     * One calendar cell showing the day number and up to six log markers. Days with logs open a
     * picker of that day's logs.
     */
    public static class DayViewHolder extends ViewHolderWithClickListeners implements CalendarViewHolder {
        public TextView mTextView;
        public List<View> mImageViews;
        public Context mContext;

        public DayViewHolder(Context context, View view) {
            super(view);

            mContext = context;

            // Sizes each cell as a square of one-seventh of the screen width. Example: 1080 px
            // gives 154.28, which truncates to 154 px.
            int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            // This cast holds because the layout was inflated with the RecyclerView as parent,
            // which gave it RecyclerView layout params.
            RecyclerView.LayoutParams  params = (RecyclerView.LayoutParams) view.getLayoutParams();

            float desiredSize = screenWidth / 7.0f;

            params.height = (int) desiredSize;
            params.width = (int) desiredSize;

            view.setLayoutParams(params);

            mTextView = view.findViewById(R.id.text_view);

            mImageViews = new ArrayList<>(6);
            mImageViews.add(view.findViewById(R.id.image_view_1));
            mImageViews.add(view.findViewById(R.id.image_view_2));
            mImageViews.add(view.findViewById(R.id.image_view_3));
            mImageViews.add(view.findViewById(R.id.image_view_4));
            mImageViews.add(view.findViewById(R.id.image_view_5));
            mImageViews.add(view.findViewById(R.id.image_view_6));

            // Horizontal padding across one row of markers: four inner gaps plus two outer
            // margins. Example: inner 2 px and outer 4 px give 16 px, and (154.28 − 16) / 3
            // truncates to 46 px per marker.
            int emptySpace = view.getContext().getResources().getDimensionPixelSize(R.dimen.calendar_day_inside) * 4 +
                    view.getContext().getResources().getDimensionPixelSize(R.dimen.calendar_day_outside) * 2;

            int imageSize = (int) ((desiredSize - emptySpace) / 3);

            // Three images per row, after the inside and outside spacing.
            for (View imageView: mImageViews) {
                // The markers sit inside a GridLayout, so their params are GridLayout params.
                GridLayout.LayoutParams imageViewParams = (GridLayout.LayoutParams) imageView.getLayoutParams();
                imageViewParams.height = imageSize;
                imageViewParams.width = imageSize;
                imageView.setLayoutParams(imageViewParams);
            }
        }

        private void showModelPicker(ModelByDateLoader loader, Day day, View view) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "EEEE, MMM dd", Locale.getDefault());

            List<BaseModel> models = loader.modelsForDate(day.date);

            // One slot more than the models, for a final Cancel entry. Example: two models give
            // three entries, and index 2 is Cancel.
            String[] modelStrings = new String[models.size() + 1];

            for (int i = 0; i < models.size(); i++) {
                modelStrings[i] = titleForModel(models.get(i));
            }

            modelStrings[modelStrings.length - 1] = getContext().getString(R.string.cancel);

            new AlertDialog.Builder(getContext())
                    .setTitle(dateFormat.format(day.date))
                    .setItems(modelStrings, (dialog, which) -> onModelPicked(modelStrings, models, dialog, which))
                    .create()
                    .show();
        }

        private void onModelPicked(String[] modelStrings, List<BaseModel> models, DialogInterface dialog, int which) {
            // The last index is Cancel. Every other index maps straight onto the models list,
            // because the titles were filled in the same order.
            if (which == modelStrings.length - 1) {
                dialog.dismiss();
            } else {
                showModelView(models.get(which));
            }
        }

        private Context getContext() {
            return mContext;
        }

        private void showModelView(BaseModel model) {
            // The activity is looked up only to apply the slide transition after the launch.
            Activity activity = ContextUtil.findActivity(getContext());
            Intent i = BaseModelHelper.getViewIntent(getContext(), model);
            getContext().startActivity(i);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        private String titleForModel(BaseModel baseModel) {
            // Meals show their own name and stool logs use the patient's preferred term. Types not
            // listed fall back to a generic log label.
            switch (baseModel.modelType()) {
                case MEALS:
                    Meal meal = (Meal) baseModel;
                    return meal.mealName(getContext());
                case ISOLATED_THOUGHTS:
                    return getContext().getString(R.string.thought_log);
                case MEAL_PHOTOS:
                    return getContext().getString(R.string.meal_photo);
                case EPCOTS:
                    return getContext().getString(R.string.epcot_log);
                case SD_EXERCISES:
                    return getContext().getString(R.string.type_exercise_log);
                case BLOOD_GLUCOSE_LOG:
                    return getContext().getString(R.string.blood_glucose_log);
                case SLEEP_TRACKING_LOG:
                    return getContext().getString(R.string.type_sleep_tracking_log);
                case STOOL_TRACKING_LOG:
                    StoolTrackingHelper stoolTrackingHelper = new StoolTrackingHelper(getContext());
                    return getContext().getString(R.string.stool_tracking_log, stoolTrackingHelper.getPreferredStoolTerminology());
                default:
                    return getContext().getString(R.string.log);
            }
        }

        public void bind(Day day, ModelByDateLoader loader) {

            // Sets the background on every bind, so a recycled cell loses the today border it had
            // before.
            itemView.setBackgroundColor(getContext().getResources().getColor(
                    day.isFuture ? R.color.all_gray_lighter : R.color.all_white));

            // Today's bordered drawable replaces the plain colour set just above.
            if (day.isToday) {
                itemView.setBackground(getContext().getDrawable(R.drawable.btn_rounded_transparent_primary_border));
            }

            mTextView.setText(day.dayString);

            // Shows one marker per log, up to six. Example: three logs show markers one to three
            // and hide four to six, and more than six logs still show six.
            for (int i = 0; i < 6; i++) {
                if (i >= day.logs.size()) {
                    mImageViews.get(i).setVisibility(View.GONE);
                } else {
                    mImageViews.get(i).setVisibility(View.VISIBLE);
                }
            }

            if (day.logs.size() == 0) {
                // Cleared so a recycled cell does not keep the click handler of the day it showed
                // before.
                setOnClickListener(null);
                return; // Days without logs are not clickable.
            }

            setOnClickListener((v) -> showModelPicker(loader, day, v));
        }

        @Override
        public boolean hasUnderline() {
            return true;
        }
    }

    public static class EmptyDayViewHolder extends RecyclerView.ViewHolder implements CalendarViewHolder {
        public EmptyDayViewHolder(View view) {
            super(view);
        }

        @Override
        public boolean hasUnderline() {
            return true;
        }
    }

    /**
     * Supplies the loader's pages of this patient's models of the calendar's types, and loads
     * models by identifier when the loader needs full objects.
     */
    public static class LogCalendarModelFetcher implements BaseModelFetcher {

        private Application mApp;

        public LogCalendarModelFetcher(Application app) {
            mApp = app;
        }

        private Application getApp() {
            return mApp;
        }

        @Override
        public boolean needsFilter() {
            return false;
        }

        /**
         * Meal photos linked to a meal are dropped after paging, so a page can return fewer models
         * than limit even when more exist.
         */
        @Override
        public List<BaseModel> fetchModels(int offset, int limit) {
            List<BaseModel> models = new ArrayList<>();

            // Skip meal photos that are attached to a meal
            for (BaseModel model : BaseModel.modelsforPatient(getApp().getActivePatientId(), getApp().db(),
                    offset, limit, null, getApp().cryptoKey(), BaseModel.typesForLogCalendar())) {

                if (model.modelType() == BaseModel.ModelType.MEAL_PHOTOS) {
                    MealPhoto mealPhoto = (MealPhoto) model;
                    if (!mealPhoto.isAssociatedWithMeal()) {
                        models.add(model);
                    }
                } else {
                    models.add(model);
                }
            }

            return models;
        }

        @Override
        public List<BaseModel> fetchModels(List<BaseModelIdentifier> identifiers) {
            // Loads the full models for identifiers the loader already holds, for example when a
            // day cell is tapped.
            return BaseModel.loadByIds(identifiers, getApp().db(), null, getApp().cryptoKey());
        }

        @Override
        public List<BaseModel> filterModels(List<BaseModel> baseModels) {
            return baseModels;
        }
    }

    /**
     * Queries the patient's earliest log date of the calendar types in the background and hands it
     * to the listener on the main thread.
     */
    public static class FetchFirstDateLoggedAsyncTask extends AsyncTask<Void, Void, Date> {

        private Application mApp;
        private FirstDateLoggedListener mListener;

        public FetchFirstDateLoggedAsyncTask(Application app, FirstDateLoggedListener listener) {
            mApp = app;
            mListener = listener;
        }

        @Override
        public Date doInBackground(Void... voids) {
            return BaseModel.firstDateLoggedForPatient(mApp.getActivePatientId(), mApp.db(),
                    BaseModel.typesForLogCalendar());
        }

        @Override
        public void onPostExecute(Date result) {
            // The result may be null, and setFirstDateLogged stores it as is.
            if (mListener != null) mListener.onFirstDateFetched(result);
        }
    }

    public interface FirstDateLoggedListener {
        void onFirstDateFetched(Date date);
    }
}
