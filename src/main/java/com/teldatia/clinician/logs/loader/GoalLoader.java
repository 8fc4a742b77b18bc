package com.teldatia.clinician.logs.loader;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.GoalSetReview;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Loads a patient's goal reviews page by page, like BaseModelLoader, and sorts each page by goal:
 * crunchData files every review under the names of the goals it reviews, so that the goals list
 * can show each goal followed by its reviews.
 */
public class GoalLoader extends BaseModelLoader {

    /**
     * The reviews of the page last crunched, by goal name, in the order the goals first appear.
     */
    private LinkedHashMap<String, ArrayList<BaseModelIdentifier>> mReviewsByGoal = new LinkedHashMap<>();

    public GoalLoader(BaseModelFetcher fetcher) {
        super(fetcher);
    }

    /**
     * Files the page's goal reviews under their goals; the models are in the order the list shows
     * them. Models that are not goal reviews are left out.
     */
    public void crunchData(List<BaseModel> models) {
        LinkedHashMap<String, ArrayList<BaseModelIdentifier>> reviewsByGoal = new LinkedHashMap<>();
        for (BaseModel model : models) {
            if (!(model instanceof GoalSetReview)) {
                continue;
            }
            for (GoalSetReview.GoalReview review : ((GoalSetReview) model).getGoalReviews()) {
                ArrayList<BaseModelIdentifier> reviews = reviewsByGoal.get(review.name);
                if (reviews == null) {
                    reviews = new ArrayList<>();
                    reviewsByGoal.put(review.name, reviews);
                }
                if (!reviews.contains(model.identifier())) {
                    reviews.add(model.identifier());
                }
            }
        }
        mReviewsByGoal = reviewsByGoal;
    }

    /**
     * The goals reviewed in the page last crunched.
     */
    public List<String> goalNames() {
        return new ArrayList<>(mReviewsByGoal.keySet());
    }

    /**
     * The reviews of the goal in the page last crunched; empty when there are none.
     */
    public List<BaseModelIdentifier> reviewsOfGoal(String goalName) {
        ArrayList<BaseModelIdentifier> reviews = mReviewsByGoal.get(goalName);
        return reviews == null ? new ArrayList<BaseModelIdentifier>() : reviews;
    }
}
