/*
 * Shows events in two lists behind a radio selector and a view switcher: a scheduled list with
 * sticky "upcoming" and "reviewable" headers, and a flat reviewed list. Callers fill the three
 * event lists through the setters, which sort them latest best date first. The setters must run
 * before the view is created, since onViewCreated reads the lists once to build each adapter's
 * item list. Subclasses supply the adapter, whose event rows they create and bind, and set up
 * three buttons; the adapter turns each Item into a header or event row by its type.
 */
package com.teldatia.clinician.util.scheduledreviewed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentScheduledReviewedListBinding;
import com.teldatia.clinician.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.clinician.util.recyclerview.StickyHeaderItemDecoration;
import com.teldatia.clinician.util.recyclerview.TextViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class ScheduledReviewedListFragment<EVENT extends HasBestDate> extends Fragment {
    /**
     * Boolean argument; when true the fragment opens on the reviewed list, and the flag is removed
     * after its first use.
     */
    public static final String SHOW_REVIEWED_LIST_ARG = "show_reviewed_list";

    public FragmentScheduledReviewedListBinding binding;
    private ArrayList<EVENT> mUpcoming = new ArrayList<>();
    private ArrayList<EVENT> mReviewable = new ArrayList<>();
    private ArrayList<EVENT> mReviewed = new ArrayList<>();

    public enum ItemType {
        HEADER,
        EVENT_TYPE
    }

    /**
     * One adapter row, either a header with its text or an event. mHeaderPosition is the list
     * index of the header the row falls under, and a header stores its own index; rows built with
     * the event-only constructor leave it null.
     */
    public static class Item<EVENT> {
        public ItemType mType;
        public Integer mHeaderPosition;
        private String mHeader;
        private EVENT mEvent;

        public Item(EVENT event) {
            mType = ItemType.EVENT_TYPE;
            mEvent = event;
        }

        public Item(EVENT event, int headerIndex) {
            mType = ItemType.EVENT_TYPE;
            mEvent = event;
            mHeaderPosition = headerIndex;
        }

        public Item(String header, int headerIndex) {
            mType = ItemType.HEADER;
            mHeader = header;
            mHeaderPosition = headerIndex;
        }
    }

    private class EventComparator implements Comparator<EVENT> {
        @Override
        public int compare(EVENT o1, EVENT o2) {
            // Ascending by best date; the setters wrap it in reverseOrder so later dates come
            // first.
            return o1.getBestDate().compareTo(o2.getBestDate());
        }
    }

    private EventComparator mEventComparator = new EventComparator();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentScheduledReviewedListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The initial check runs before the change listener is attached, so the listener does not
        // fire for it and the switcher is advanced here instead. Removing the argument makes a
        // later recreation of the view start on the scheduled list.
        if (getArguments() != null && getArguments().getBoolean(SHOW_REVIEWED_LIST_ARG, false)) {
            binding.scheduleReviewSelector.check(R.id.reviewed_button);
            binding.viewSwitcher.showNext();
            getArguments().remove(SHOW_REVIEWED_LIST_ARG);
        } else {
            binding.scheduleReviewSelector.check(R.id.scheduled_button);
        }

        binding.scheduleReviewSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Switch between the scheduled and reviewed lists.
                if (checkedId == R.id.scheduled_button) {
                    // Scheduled is the switcher's starting child and reviewed the next one, as the
                    // initial setup above assumes.
                    binding.viewSwitcher.showPrevious();
                } else if (checkedId == R.id.reviewed_button) {
                    binding.viewSwitcher.showNext();
                }
            }
        });

        // Flattens the two sections into one list, capturing each header's index before adding it.
        // With 2 upcoming and 3 reviewable events: header at 0, events at 1-2 tagged 0, header at
        // 3, events at 4-6 tagged 3, seven rows in all.
        List<Item<EVENT>> itemList = new ArrayList<>();
        int upcomingHeaderIndex = itemList.size();
        itemList.add(new Item<EVENT>(getString(R.string.upcoming), upcomingHeaderIndex));
        for (EVENT event : mUpcoming) {
            itemList.add(new Item<EVENT>(event, upcomingHeaderIndex));
        }
        int reviewableHeaderIndex = itemList.size();
        itemList.add(new Item<EVENT>(getString(R.string.reviewable), reviewableHeaderIndex));
        for (EVENT event : mReviewable) {
            itemList.add(new Item<EVENT>(event, reviewableHeaderIndex));
        }

        binding.scheduledRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.scheduledRecyclerView.setAdapter(getAdapter(itemList));
        // The sticky header decoration relies on the adapter's header hooks and header positions,
        // which every row in this list carries.
        binding.scheduledRecyclerView.addItemDecoration(
                new StickyHeaderItemDecoration());

        Drawable greyLineDrawable = getResources().getDrawable(R.drawable.grey_line);
        binding.scheduledRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration(greyLineDrawable));

        // Reviewed rows get no header index, and this list gets only the divider decoration, not
        // the sticky header.
        List<Item<EVENT>> reviewedItemList = new ArrayList<>();
        for (EVENT event : mReviewed) {
            reviewedItemList.add(new Item<EVENT>(event));
        }

        binding.reviewedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.reviewedRecyclerView.setAdapter(getAdapter(reviewedItemList));
        binding.reviewedRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration(greyLineDrawable));

        // Called last, after both lists are attached, so implementations can use the fully set up
        // binding.
        setupButton1();
        setupButton2();
        setupButton3();
    }

    public abstract EventAdapter<EVENT> getAdapter(List<Item<EVENT>> itemList);

    /** Implementations configure the corresponding button. */

    public abstract void setupButton1();
    public abstract void setupButton2();
    public abstract void setupButton3();

    /**
     * Sorts the given list in place, latest best date first, and keeps that same list object; it
     * is read only when the view is next created.
     */
    public void setReviewable(ArrayList<EVENT> events) {
        Collections.sort(events, Collections.<EVENT>reverseOrder(mEventComparator));
        this.mReviewable = events;
    }

    public void setUpcoming(ArrayList<EVENT> events) {
        Collections.sort(events, Collections.<EVENT>reverseOrder(mEventComparator));
        this.mUpcoming = events;
    }

    public void setReviewed(ArrayList<EVENT> events) {
        Collections.sort(events, Collections.<EVENT>reverseOrder(mEventComparator));
        this.mReviewed = events;
    }

    /**
     * Base adapter for both lists: maps each Item to a header row inflated from list_item_header,
     * or to an event row whose creation and binding subclasses supply. It also serves the sticky
     * header decoration. The item list is kept as passed.
     */
    abstract public static class EventAdapter<EVENT> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements StickyHeaderItemDecoration.StickyHeaderAdapter<RecyclerView.ViewHolder> {
        private List<Item<EVENT>> mItemList;
        private Context mContext;
        private OnEventClickedListener<EVENT> mListener;

        public interface OnEventClickedListener<EVENT> {
            void onClicked(EVENT event);
        }

        public EventAdapter(Context context, List<Item<EVENT>> itemList,
                            OnEventClickedListener<EVENT> listener) {
            mContext = context;
            mItemList = itemList;
            mListener = listener;
        }

        public Context getContext() {
            return mContext;
        }

        /**
         * Returns the index of the header above the given row; the Integer is unboxed, so the row
         * must carry a header index, as every scheduled-list row does.
         */
        public int getHeaderPosition(int position) {
            return getItem(position).mHeaderPosition;
        }

        public Item<EVENT> getItem(int position) {
            return mItemList.get(position);
        }

        @Override
        public int getItemCount() {
            return mItemList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The enum ordinal is the view type, and onCreateViewHolder maps it back with
            // values(), so HEADER is 0 and EVENT_TYPE is 1, and both sides stay in step if the
            // constants are reordered.
            return getItem(position).mType.ordinal();
        }

        public OnEventClickedListener<EVENT> getOnEventClickedListener() {
            return mListener;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Item<EVENT> item = getItem(position);
            switch (item.mType) {
                case EVENT_TYPE:
                    bindViewHolder(holder, item.mEvent);
                    break;
                case HEADER:
                    TextViewHolder textViewHolder = (TextViewHolder) holder;
                    textViewHolder.bind(item.mHeader);
                    break;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemType itemType = ItemType.values()[viewType];
            switch (itemType) {
                case HEADER:
                    View view = LayoutInflater.from(getContext())
                            .inflate(R.layout.list_item_header, parent, false);
                    return new TextViewHolder(view);
                case EVENT_TYPE:
                    return createEventViewHolder(parent);
            }
            return null;
        }

        @Override
        public void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            Item<EVENT> item = getItem(position);
            ((TextViewHolder) viewHolder).bind(item.mHeader);
        }

        @Override
        public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.list_item_header, viewGroup, false);
            return new TextViewHolder(view);
        }

        public abstract RecyclerView.ViewHolder createEventViewHolder(@NonNull ViewGroup parent);

        public abstract void bindViewHolder(RecyclerView.ViewHolder viewHolder, EVENT event);
    }
}
