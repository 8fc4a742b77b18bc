package com.teldatia.clinician.logs.loader;

import android.os.AsyncTask;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a list of models page by page through a fetcher, newest first, and keeps what it loaded so
 * that rows can find their models again by identifier. Each page is fetched off the main thread
 * and handed to the listener on the main thread.
 */
public class BaseModelLoader {

    public interface BaseModelLoadListener {
        /**
         * @param models        the page just loaded
         * @param lastModelId   the position of the last model loaded before this page, for
         *                      getPreviousModel; null when the page is the first
         * @param moreAvailable whether another page may follow
         * @param modelCount    the number of models the loader holds now
         */
        void modelLoadComplete(List<BaseModel> models, Integer lastModelId, Boolean moreAvailable, Integer modelCount);
    }

    public static final int DEFAULT_PAGE_SIZE = 50;

    protected final BaseModelFetcher mFetcher;
    protected final int mPageSize;
    protected final ArrayList<BaseModel> mModels = new ArrayList<>();
    protected BaseModelLoadListener mListener;

    /**
     * The offset of the next page in the fetcher's list.
     */
    protected int mNextOffset;
    protected boolean mMoreAvailable = true;
    protected boolean mLoading;

    /**
     * Raised by every clear and refresh, so that a page fetched before it is dropped when it
     * arrives.
     */
    private int mGeneration;

    /**
     * Set by a refresh: the models loaded before are kept, for the rows still showing them, until
     * the new first page replaces them.
     */
    private boolean mReplaceOnNextPage;

    public BaseModelLoader(BaseModelFetcher fetcher) {
        this(fetcher, DEFAULT_PAGE_SIZE);
    }

    protected BaseModelLoader(BaseModelFetcher fetcher, int pageSize) {
        mFetcher = fetcher;
        mPageSize = pageSize;
    }

    /**
     * A null listener drops the pages still on their way.
     */
    public void setListener(BaseModelLoadListener listener) {
        mListener = listener;
    }

    /**
     * Loads the list again from its start; what was loaded before is forgotten when the new first
     * page arrives.
     *
     * @param limit the size of the first page; null for the loader's page size
     */
    public void refreshFetch(Integer limit) {
        mGeneration++;
        mNextOffset = 0;
        mMoreAvailable = true;
        mReplaceOnNextPage = true;
        fetch(0, limit != null && limit > 0 ? limit : mPageSize);
    }

    /**
     * Loads the next page, unless one is on its way or the list has ended.
     */
    public void fetchMore() {
        if (mLoading || !mMoreAvailable) {
            return;
        }
        fetch(mNextOffset, mPageSize);
    }

    public boolean isLoading() {
        return mLoading;
    }

    public boolean hasMore() {
        return mMoreAvailable;
    }

    public void clear() {
        mGeneration++;
        mModels.clear();
        mNextOffset = 0;
        mMoreAvailable = true;
        mLoading = false;
        mReplaceOnNextPage = false;
    }

    /**
     * The model at the position that a listener was given as lastModelId; null for a null or
     * unknown position.
     */
    public BaseModel getPreviousModel(Integer lastModelId) {
        if (lastModelId == null || lastModelId < 0 || lastModelId >= mModels.size()) {
            return null;
        }
        return mModels.get(lastModelId);
    }

    public BaseModel getModelById(BaseModelIdentifier identifier) {
        for (BaseModel model : mModels) {
            if (model.identifier().equals(identifier)) {
                return model;
            }
        }
        return null;
    }

    /**
     * Drops a model that was deleted. The store no longer lists it either, so the next page starts
     * one place earlier.
     */
    public void deleteModelByIdentifier(BaseModelIdentifier identifier) {
        BaseModel model = getModelById(identifier);
        if (model != null) {
            mModels.remove(model);
            if (mNextOffset > 0) {
                mNextOffset--;
            }
        }
    }

    protected void fetch(int offset, int limit) {
        mLoading = true;
        new FetchTask(mGeneration, offset, limit).execute();
    }

    /**
     * Keeps a page that has arrived and tells where it goes. Here pages follow each other; the
     * fetched count is the page's size before the filter.
     *
     * @return the position of the last model before the page, or null
     */
    protected Integer addPage(int offset, int limit, List<BaseModel> page, int fetchedCount) {
        Integer lastModelId = mModels.isEmpty() ? null : mModels.size() - 1;
        mModels.addAll(page);
        mNextOffset = offset + limit;
        // A fetcher may leave models out of a page, so only an empty page ends the list
        mMoreAvailable = fetchedCount > 0;
        return lastModelId;
    }

    private class FetchTask extends AsyncTask<Void, Void, List<BaseModel>> {
        private final int mTaskGeneration;
        private final int mOffset;
        private final int mLimit;
        private int mFetchedCount;

        FetchTask(int generation, int offset, int limit) {
            mTaskGeneration = generation;
            mOffset = offset;
            mLimit = limit;
        }

        @Override
        protected List<BaseModel> doInBackground(Void... voids) {
            List<BaseModel> models = mFetcher.fetchModels(mOffset, mLimit);
            mFetchedCount = models.size();
            if (mFetcher.needsFilter()) {
                models = mFetcher.filterModels(models);
            }
            return models;
        }

        @Override
        protected void onPostExecute(List<BaseModel> models) {
            if (mTaskGeneration != mGeneration) {
                return;
            }
            mLoading = false;
            if (mReplaceOnNextPage) {
                mModels.clear();
                mReplaceOnNextPage = false;
            }
            Integer lastModelId = addPage(mOffset, mLimit, models, mFetchedCount);
            if (mListener != null) {
                mListener.modelLoadComplete(models, lastModelId, mMoreAvailable, mModels.size());
            }
        }
    }
}
