package com.teldatia.clinician.logs.context;

import android.content.Context;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.GoalSetReview;
import com.teldatia.clinician.logs.entry.EntryWithGoals;
import com.teldatia.clinician.logs.loader.GoalLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The active patient's goal reviews, shown goal by goal: each goal's name heads the reviews of
 * it, the patient's current goals (those of their latest review) first.
 */
public class GoalsLogContext extends BaseSingleLogContext {

    /**
     * The goals of the patient's latest review, in its order; read by fetchGoalData.
     */
    private List<String> mCurrentGoals = new ArrayList<>();

    public GoalsLogContext(Context context) {
        super(context);
    }

    @Override
    public List<BaseModel.ModelType> modelTypes() {
        return Collections.singletonList(BaseModel.ModelType.GOAL_SET_REVIEWS);
    }

    /**
     * Reads the patient's current goals from their latest review. Reads the store, so it runs off
     * the main thread.
     */
    public void fetchGoalData() {
        ArrayList<String> goals = new ArrayList<>();
        List<BaseModel> latest = BaseModel.patientLogEntries(mPatientId, modelTypes(), mApp.db(), 0, 1, null, mApp.cryptoKey());
        if (!latest.isEmpty()) {
            for (GoalSetReview.GoalReview review : ((GoalSetReview) latest.get(0)).getGoalReviews()) {
                goals.add(review.name);
            }
        }
        mCurrentGoals = goals;
    }

    /**
     * Adds the rows of the loader's last page: for each goal a header row with its name (in
     * dateStr), then a row for each review of it.
     */
    public void populateEntries(ArrayList<EntryWithGoals> entries, GoalLoader goalLoader) {
        ArrayList<String> goals = new ArrayList<>();
        for (String goal : mCurrentGoals) {
            if (goalLoader.goalNames().contains(goal)) {
                goals.add(goal);
            }
        }
        for (String goal : goalLoader.goalNames()) {
            if (!goals.contains(goal)) {
                goals.add(goal);
            }
        }

        for (String goal : goals) {
            EntryWithGoals header = new EntryWithGoals();
            header.dateStr = goal;
            entries.add(header);
            for (BaseModelIdentifier review : goalLoader.reviewsOfGoal(goal)) {
                EntryWithGoals entry = new EntryWithGoals();
                entry.contentId = review;
                entries.add(entry);
            }
        }
    }
}
