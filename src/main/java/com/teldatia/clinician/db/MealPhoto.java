package com.teldatia.clinician.db;

import com.teldatia.clinician.Application;

import java.util.ArrayList;

/**
 * A photo of a meal. Its JSON, besides the common keys: "photo_url", and
 * "associated_meal_key" when it belongs to a meal: the meal's day and the key of its meal name,
 * e.g. "2024-05-01_meal_name_2".
 */
public class MealPhoto extends BaseModel {

    public static boolean hasMealPhotoWithId(int rrId, DB db) {
        return hasRecordWithTypeAndId(ModelType.MEAL_PHOTOS, rrId, db);
    }

    public static MealPhoto mealPhotoWithId(int rrId, DB db, Application app) {
        return loadById(new BaseModelIdentifier(rrId, ModelType.MEAL_PHOTOS), db, app.cryptoKey());
    }

    /**
     * The photos that belong to the meal: those of its patient tagged with its day and the given
     * meal-name key suffix ("_meal_name_2").
     */
    public static ArrayList<MealPhoto> allMealPhotosAssociated(Meal meal, String mealNameKeySuffix, DB db, String cryptoKey, Application app) {
        String key = meal.dateString() + mealNameKeySuffix;
        ArrayList<MealPhoto> photos = new ArrayList<>();
        for (BaseModel m : modelsOfType(ModelType.MEAL_PHOTOS, meal.ownerId(), null, null, null, db, cryptoKey)) {
            MealPhoto photo = (MealPhoto) m;
            if (key.equals(photo.str("associated_meal_key"))) photos.add(photo);
        }
        return photos;
    }

    public boolean isAssociatedWithMeal() {
        return has("associated_meal_key");
    }

    public String photoUrl() {
        return str("photo_url");
    }
}
