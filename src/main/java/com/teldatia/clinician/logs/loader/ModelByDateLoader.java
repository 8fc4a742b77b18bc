package com.teldatia.clinician.logs.loader;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Loads models for a calendar: pages of the newest-first list, going back in time with fetchMore
 * and forward again with fetchMoreUp. At most maxModels models are held; when a page takes the
 * loader over, the pages at the other end are let go and fetched again when the calendar comes
 * back to them. crunchData files each loaded model's identifier under its day, so that a day's
 * logs can be told and loaded without holding them.
 */
public class ModelByDateLoader extends BaseModelLoader {

    private static class Page {
        final int offset;
        final List<BaseModel> models;

        Page(int offset, List<BaseModel> models) {
            this.offset = offset;
            this.models = models;
        }
    }

    private final int mMaxModels;
    private final int mFetchThreshold;

    /**
     * The pages held, newest first.
     */
    private final LinkedList<Page> mPages = new LinkedList<>();

    /**
     * Whether the page on its way goes before the first page held.
     */
    private boolean mFetchingUp;

    private final HashMap<String, List<BaseModelIdentifier>> mIdentifiersByDay = new HashMap<>();
    private Date mEarliestDate;
    private final SimpleDateFormat mDayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * @param maxModels      the most models held at once
     * @param pageSize       the models fetched at a time
     * @param fetchThreshold how near (in models) to either end of those held a visible model must
     *                       be for the next page on that side to be fetched
     */
    public ModelByDateLoader(int maxModels, int pageSize, int fetchThreshold, BaseModelFetcher fetcher) {
        super(fetcher, pageSize);
        mMaxModels = maxModels;
        mFetchThreshold = fetchThreshold;
    }

    /**
     * Fetches the page older than those held.
     */
    @Override
    public void fetchMore() {
        if (mLoading || !mMoreAvailable) {
            return;
        }
        mFetchingUp = false;
        fetch(mPages.isEmpty() ? 0 : mPages.getLast().offset + mPageSize, mPageSize);
    }

    /**
     * Fetches the page newer than those held, when newer ones were let go.
     */
    public void fetchMoreUp() {
        if (mLoading || mPages.isEmpty() || mPages.getFirst().offset == 0) {
            return;
        }
        mFetchingUp = true;
        fetch(Math.max(0, mPages.getFirst().offset - mPageSize), mPageSize);
    }

    /**
     * Whether the given visible model is near enough the oldest one held to fetch older ones.
     */
    public boolean shouldFetchMore(BaseModelIdentifier visibleModel) {
        int index = indexOf(visibleModel);
        return index >= 0 && !mLoading && mMoreAvailable && mModels.size() - index <= mFetchThreshold;
    }

    /**
     * Whether the given visible model is near enough the newest one held to fetch newer ones.
     */
    public boolean shouldFetchMoreUp(BaseModelIdentifier visibleModel) {
        int index = indexOf(visibleModel);
        return index >= 0 && !mLoading && !mPages.isEmpty() && mPages.getFirst().offset > 0 && index <= mFetchThreshold;
    }

    private int indexOf(BaseModelIdentifier identifier) {
        for (int i = 0; i < mModels.size(); i++) {
            if (mModels.get(i).identifier().equals(identifier)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected Integer addPage(int offset, int limit, List<BaseModel> page, int fetchedCount) {
        if (mFetchingUp) {
            mPages.addFirst(new Page(offset, page));
            mModels.addAll(0, page);
            // Let go of the oldest pages; they can be fetched again
            while (mModels.size() > mMaxModels && mPages.size() > 1) {
                mModels.subList(mModels.size() - mPages.removeLast().models.size(), mModels.size()).clear();
                mMoreAvailable = true;
            }
            return null;
        }

        Integer lastModelId = mModels.isEmpty() ? null : mModels.size() - 1;
        mPages.addLast(new Page(offset, page));
        mModels.addAll(page);
        mMoreAvailable = fetchedCount > 0;
        // Let go of the newest pages; fetchMoreUp brings them back
        while (mModels.size() > mMaxModels && mPages.size() > 1) {
            mModels.subList(0, mPages.removeFirst().models.size()).clear();
            lastModelId = null;
        }
        return lastModelId;
    }

    /**
     * Files the models' identifiers under their days, and notes the earliest day.
     */
    public void crunchData(List<BaseModel> models) {
        for (BaseModel model : models) {
            Date date = model.localtime();
            if (date == null) {
                continue;
            }
            String day = mDayFormat.format(date);
            List<BaseModelIdentifier> identifiers = mIdentifiersByDay.get(day);
            if (identifiers == null) {
                identifiers = new ArrayList<>();
                mIdentifiersByDay.put(day, identifiers);
            }
            if (!identifiers.contains(model.identifier())) {
                identifiers.add(model.identifier());
            }
            if (mEarliestDate == null || date.before(mEarliestDate)) {
                mEarliestDate = date;
            }
        }
    }

    /**
     * The identifiers of the day's logs crunched so far; empty when there are none.
     */
    public List<BaseModelIdentifier> modelIdentifiersForDate(Date date) {
        List<BaseModelIdentifier> identifiers = mIdentifiersByDay.get(mDayFormat.format(date));
        return identifiers == null ? new ArrayList<>() : identifiers;
    }

    /**
     * Loads the day's logs through the fetcher.
     */
    public List<BaseModel> modelsForDate(Date date) {
        return mFetcher.fetchModels(modelIdentifiersForDate(date));
    }

    /**
     * The time of the earliest log crunched; null before any.
     */
    public Date getEarliestDate() {
        return mEarliestDate;
    }

    @Override
    public void clear() {
        super.clear();
        mPages.clear();
        mIdentifiersByDay.clear();
        mEarliestDate = null;
    }
}
