/*
 * Wraps a stored goal-set review. Static helpers check for, load or list records of the
 * GOAL_SET_REVIEWS type. Instance methods turn the "goal_reviews" array of the decrypted JSON into
 * GoalReview holders and styled text. Nothing is cached: each call of getGoalReviews,
 * goalReviewCount or formattedFullDetail reads the array again.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.teldatia.clinician.Application;

import org.codehaus.jackson.JsonNode;

import java.util.ArrayList;
import java.util.Date;

/**
 * The patient's review of their goals. Its JSON, besides the common keys: "goal_reviews", a list
 * of {"name": ..., "progress_text": ..., "notes": ...}.
 */
public class GoalSetReview extends BaseModel {

    /**
     * Plain holder filled only by getGoalReviews; editing it does not change the record's JSON.
     */
    public static class GoalReview {
        public String name;
        public String progressText;
        public String notes;
    }

    public static boolean hasGoalSetReviewWithId(int rrId, DB db) {
        return hasRecordWithTypeAndId(ModelType.GOAL_SET_REVIEWS, rrId, db);
    }

    public static GoalSetReview newGoalSetReviewWithId(int rrId, DB db, Application app) {
        return loadById(new BaseModelIdentifier(rrId, ModelType.GOAL_SET_REVIEWS), db, app.cryptoKey());
    }

    /**
     * The patient's reviews between the two times, oldest first.
     */
    public static ArrayList<GoalSetReview> goalSetReviewsforPatient(Integer patientId, Date from, Date to, DB db, String cryptoKey) {
        ArrayList<GoalSetReview> reviews = new ArrayList<>();
        for (BaseModel m : modelsOfType(ModelType.GOAL_SET_REVIEWS, patientId, from, to, null, db, cryptoKey)) {
            reviews.add((GoalSetReview) m);
        }
        return reviews;
    }

    public ArrayList<GoalReview> getGoalReviews() {
        ArrayList<GoalReview> reviews = new ArrayList<>();
        for (JsonNode node : array("goal_reviews")) {
            GoalReview review = new GoalReview();
            // asText on a missing key gives an empty string, never null. formattedFullDetail's
            // isEmpty checks depend on this.
            review.name = node.path("name").asText();
            review.progressText = node.path("progress_text").asText();
            review.notes = node.path("notes").asText();
            reviews.add(review);
        }
        return reviews;
    }

    public int goalReviewCount() {
        // Counts the same array that getGoalReviews walks, so it bounds the index that
        // formattedFullDetail accepts.
        return array("goal_reviews").size();
    }

    /**
     * The goal's name in bold, its progress, and the patient's notes.
     */
    public CharSequence formattedFullDetail(int index, Context context) {
        // index must lie from 0 to goalReviewCount() - 1; anything else makes ArrayList.get throw
        // IndexOutOfBoundsException.
        GoalReview review = getGoalReviews().get(index);
        SpannableStringBuilder sb = new SpannableStringBuilder(review.name);
        sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
        // Empty parts are left out along with their newline. Example: name "Walk daily", progress
        // "", notes "Mostly" gives "Walk daily\nMostly".
        if (!review.progressText.isEmpty()) sb.append("\n").append(review.progressText);
        if (!review.notes.isEmpty()) sb.append("\n").append(review.notes);
        return sb;
    }

    @Override
    public boolean shouldHighlightNonViewed() {
        return true;
    }
}
