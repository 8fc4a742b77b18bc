package com.teldatia.clinician.logs.scrolllisteners;

import com.teldatia.clinician.logs.loader.GoalLoader;

/**
 * Asks the goals list's loader for its next page of goal reviews as the end of the list comes
 * near.
 */
public class GoalLoadingScrollListener extends LoadingScrollListener {

    public GoalLoadingScrollListener(GoalLoader loader) {
        super(loader);
    }
}
