package com.teldatia.clinician.logs.scrolllisteners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.logs.loader.BaseModelLoader;

/**
 * Asks the loader for its next page when scrolling down brings the end of the list near. The
 * list needs a LinearLayoutManager.
 */
public class LoadingScrollListener extends RecyclerView.OnScrollListener {

    /**
     * How many rows before the end of the list the next page is asked for.
     */
    protected static final int ROWS_BEFORE_END = 10;

    private final BaseModelLoader mLoader;

    public LoadingScrollListener(BaseModelLoader loader) {
        mLoader = loader;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - ROWS_BEFORE_END) {
            loadMore();
        }
    }

    /**
     * The loader itself skips the call while a page is on its way or after the last one.
     */
    protected void loadMore() {
        mLoader.fetchMore();
    }
}
