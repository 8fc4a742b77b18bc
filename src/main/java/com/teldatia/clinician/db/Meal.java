package com.teldatia.clinician.db;

import android.content.Context;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.jsonmapped.ClinicalGoal;
import com.teldatia.clinician.jsonmapped.SAMapper;

import org.codehaus.jackson.JsonNode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

/**
 * A meal log, or a log of feelings or behaviours alone. Its JSON, besides the common keys:
 * "meal_name", "meal_at" (local time of the meal), "is_feeling_only", "is_behaviors_only",
 * "thoughts", the log sections the clinician asked for under their keys ("binged": true,
 * "hungry": 3, ...; see FlavorConfig), "exchanges_consumed_json", and "clinical_goals_achieved"
 * (the ClinicalGoals that the meal met).
 */
public class Meal extends BaseModel {
    /**
     * The log sections that record a disordered behaviour.
     */
    public static final String[] DISORDERED_BEHAVIOR_KEYS = {
            "binged", "purged", "restrict", "exercise", "laxatives", "dietPills", "chewAndSpit",
            "swallowAndRegurgitate", "bodyCheck", "bodyAvoid", "countCalories", "weightYourself",
            "eatInSecret", "foodHiding"
    };

    public static boolean hasMealWithId(int rrId, DB db) {
        return hasRecordWithTypeAndId(ModelType.MEALS, rrId, db);
    }

    public static Meal newMealWithId(int rrId, DB db, Application app) {
        return loadById(new BaseModelIdentifier(rrId, ModelType.MEALS), db, app.cryptoKey());
    }

    /**
     * All patients' meals between the two times, oldest first; keysNeeded (or null for all)
     * limits what is read of each.
     */
    public static ArrayList<Meal> meals(Date from, Date to, Set<String> keysNeeded, DB db, String cryptoKey) {
        return asMeals(modelsOfType(ModelType.MEALS, null, from, to, keysNeeded, db, cryptoKey));
    }

    public static ArrayList<Meal> mealsForPatient(Integer patientId, Date from, Date to, DB db, String cryptoKey) {
        return asMeals(modelsOfType(ModelType.MEALS, patientId, from, to, null, db, cryptoKey));
    }

    private static ArrayList<Meal> asMeals(ArrayList<BaseModel> models) {
        ArrayList<Meal> meals = new ArrayList<>();
        for (BaseModel m : models) meals.add((Meal) m);
        return meals;
    }

    public String mealName(Context context) {
        return str("meal_name");
    }

    /**
     * When the meal was eaten, or else when it was logged.
     */
    public Date mealAtBestGuess() {
        Date mealAt = dateVal("meal_at");
        return mealAt != null ? mealAt : localtime();
    }

    @Override
    public Date eventAtBestGuess(SimpleDateFormat formatter) {
        if (has("meal_at")) {
            try {
                return formatter.parse(str("meal_at"));
            } catch (ParseException e) {
                // falls back to the time of logging
            }
        }
        return super.eventAtBestGuess(formatter);
    }

    public boolean isFeelingOnlyLog() {
        return bool("is_feeling_only");
    }

    public boolean isBehaviorsOnlyLog() {
        return bool("is_behaviors_only");
    }

    public boolean hasDisorderedBehaviour() {
        for (String key : DISORDERED_BEHAVIOR_KEYS) {
            if (bool(key)) return true;
        }
        return false;
    }

    public ArrayList<String> disorderedBehaviorsList(Context context) {
        ArrayList<String> behaviors = new ArrayList<>();
        for (String key : DISORDERED_BEHAVIOR_KEYS) {
            if (bool(key)) behaviors.add(label(key));
        }
        return behaviors;
    }

    public ArrayList<ClinicalGoal> clinicalGoalsAchieved() {
        ArrayList<ClinicalGoal> goals = new ArrayList<>();
        for (JsonNode goal : array("clinical_goals_achieved")) {
            goals.add(SAMapper.objectMapperInstance().convertValue(goal, ClinicalGoal.class));
        }
        return goals;
    }

    public boolean didAchieveClinicalGoal() {
        return array("clinical_goals_achieved").size() > 0;
    }

    @Override
    public boolean shouldHighlightNonViewed() {
        return true;
    }
}
