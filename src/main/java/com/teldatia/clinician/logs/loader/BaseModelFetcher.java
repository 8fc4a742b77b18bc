package com.teldatia.clinician.logs.loader;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;

import java.util.List;

/**
 * Where a loader gets its models from: pages of the list, newest first, and the models behind a
 * set of identifiers. Fetches run off the main thread.
 */
public interface BaseModelFetcher {

    /**
     * The page of models starting at offset, at most limit of them. A fetcher may leave out some
     * of a page's models, so a short page does not mean that the list has ended.
     */
    List<BaseModel> fetchModels(int offset, int limit);

    /**
     * The models behind the identifiers, in their order; those not kept are left out.
     */
    List<BaseModel> fetchModels(List<BaseModelIdentifier> modelIdentifiers);

    /**
     * Whether each fetched page goes through filterModels before the loader keeps it.
     */
    boolean needsFilter();

    List<BaseModel> filterModels(List<BaseModel> models);
}
