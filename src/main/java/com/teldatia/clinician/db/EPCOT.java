/*
 * Reads one stored eating-disorder questionnaire from its decrypted JSON. Static helpers check for
 * a record, load one by id, or list a patient's records. Instance getters pull answers and
 * per-scale results out of mData. Each scale has a float getter that falls back to 0 and a text
 * getter that shows one decimal or nothing. previousEpcot queries the store again, using the
 * instance's own mPatientId, mDb and mCryptoKey.
 */
package com.teldatia.clinician.db;

import com.teldatia.clinician.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An eating-disorder questionnaire the patient filled in (the 7-scale EPCOT or the older EPSI).
 * Its JSON, besides the common keys: "is_epcot7", "answers" (question id to score, e.g.
 * {"1": 3}), and per scale "score_..." and "sd_..." (its standard deviations from the norm) for
 * body_dissatisfaction, binge_eating, cognitive_restraint, purging, restricting and
 * excessive_exercise.
 */
public class EPCOT extends BaseModel {

    public static boolean hasEPCOTWithId(int rrId, DB db) {
        return hasRecordWithTypeAndId(ModelType.EPCOTS, rrId, db);
    }

    public static EPCOT newEPCOTWithId(int rrId, DB db, Application app) {
        return loadById(new BaseModelIdentifier(rrId, ModelType.EPCOTS), db, app.cryptoKey());
    }

    /**
     * The patient's questionnaires, oldest first.
     */
    public static ArrayList<EPCOT> epcotsForPatient(Integer patientId, DB db, String cryptoKey) {
        ArrayList<EPCOT> epcots = new ArrayList<>();
        // The cast relies on modelsOfType building EPCOT instances for EPCOTS rows. The null time
        // bounds and null key set leave the list unfiltered beyond type and patient.
        for (BaseModel m : modelsOfType(ModelType.EPCOTS, patientId, null, null, null, db, cryptoKey)) {
            epcots.add((EPCOT) m);
        }
        return epcots;
    }

    /**
     * The patient's questionnaire before this one; null for the first.
     */
    public EPCOT previousEpcot() {
        // Every call reloads and decrypts all of the patient's questionnaires, so calling this per
        // row of a list repeats that work for each row.
        List<EPCOT> epcots = epcotsForPatient(mPatientId, mDb, mCryptoKey);
        EPCOT previous = null;
        for (EPCOT e : epcots) {
            // Matching on rrId alone is enough because every record in the list has the EPCOTS
            // type. If the match is the first element, previous is still null. Example: stored ids
            // 5, 9, 12 and this is 9 gives 5.
            if (e.rrId() == mRrId) return previous;
            previous = e;
        }
        // Reached only when this record's id is not among the patient's stored questionnaires.
        return null;
    }

    public boolean isEPCOT7() {
        return bool("is_epcot7");
    }

    public int scoreForQuestion(int questionId) {
        // Question ids are object keys, so question 3 looks up "3". A missing "answers" object or
        // question yields a missing node, which asInt(0) turns into 0.
        return mData.path("answers").path(String.valueOf(questionId)).asInt(0);
    }

    public int intValueForKey(String key, int fallback) {
        return intVal(key, fallback);
    }

    private String formatted(String key) {
        // An absent key gives "" instead of "0.0", so the screen can tell a missing score from a
        // zero. Otherwise it prints one decimal in the device locale: 2.46 gives "2.5", or "2,5"
        // where the comma is the decimal mark.
        return has(key) ? String.format(Locale.getDefault(), "%.1f", dbl(key, 0)) : "";
    }

    public float scoreBodyDissatisfaction() {
        // With the fallback 0, an absent score and a real zero read the same here; use the
        // Formatted variant to tell them apart.
        return (float) dbl("score_body_dissatisfaction", 0);
    }

    public String scoreBodyDissatisfactionFormatted() {
        return formatted("score_body_dissatisfaction");
    }

    public float sdBodyDissatisfaction() {
        return (float) dbl("sd_body_dissatisfaction", 0);
    }

    public String sdBodyDissatisfactionFormatted() {
        return formatted("sd_body_dissatisfaction");
    }

    public float scoreBingeEating() {
        return (float) dbl("score_binge_eating", 0);
    }

    public String scoreBingeEatingFormatted() {
        return formatted("score_binge_eating");
    }

    public float sdBingeEating() {
        return (float) dbl("sd_binge_eating", 0);
    }

    public String sdBingeEatingFormatted() {
        return formatted("sd_binge_eating");
    }

    public float scoreCognitiveRestraint() {
        return (float) dbl("score_cognitive_restraint", 0);
    }

    public String scoreCognitiveRestraintFormatted() {
        return formatted("score_cognitive_restraint");
    }

    public float sdCognitiveRestraint() {
        return (float) dbl("sd_cognitive_restraint", 0);
    }

    public String sdCognitiveRestraintFormatted() {
        return formatted("sd_cognitive_restraint");
    }

    public float scorePurging() {
        return (float) dbl("score_purging", 0);
    }

    public String scorePurgingFormatted() {
        return formatted("score_purging");
    }

    public float sdPurging() {
        return (float) dbl("sd_purging", 0);
    }

    public String sdPurgingFormatted() {
        return formatted("sd_purging");
    }

    public float scoreRestricting() {
        return (float) dbl("score_restricting", 0);
    }

    public String scoreRestrictingFormatted() {
        return formatted("score_restricting");
    }

    public float sdRestricting() {
        return (float) dbl("sd_restricting", 0);
    }

    public String sdRestrictingFormatted() {
        return formatted("sd_restricting");
    }

    public float scoreExcessiveExercise() {
        return (float) dbl("score_excessive_exercise", 0);
    }

    public String scoreExcessiveExerciseFormatted() {
        return formatted("score_excessive_exercise");
    }

    public float sdExcessiveExercise() {
        return (float) dbl("sd_excessive_exercise", 0);
    }

    public String sdExcessiveExerciseFormatted() {
        return formatted("sd_excessive_exercise");
    }

    @Override
    public boolean shouldHighlightNonViewed() {
        return true;
    }
}
