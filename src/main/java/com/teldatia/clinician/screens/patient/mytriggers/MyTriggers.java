/*
 * Holds a patient's chosen triggers as one flat list that spans several categories, with each
 * trigger tagged by a category id, and builds the fixed option lists a user can pick from in each
 * category. categoryIds and categoryNames give the category order. optionsForCategoryId sends an
 * id to a builder, which fills label pairs according to the active app flavor and turns them into
 * MyTrigger objects through createFromPrimaryAndSecondaryPairs. The editing methods all work on
 * that single shared list. So positions given to removeTrigger and replaceTrigger index the whole
 * list, while insertTrigger counts positions only within one category.
 */
package com.teldatia.clinician.screens.patient.mytriggers;

import android.content.Context;
import android.util.Pair;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.codehaus.jackson.annotate.JsonProperty;

public class MyTriggers {
    /**
     * The whole trigger list across all categories, read from and written to the "my_triggers"
     * JSON key. Nothing in this class assigns it, so every instance method expects it to have been
     * filled by deserialization first.
     */
    @JsonProperty("my_triggers")
    private ArrayList<MyTrigger> myTriggers;

    /**
     * Returns a new list on each call. Only isTeldaTia selects a different order; every other
     * flavor takes the else branch. In both branches, index i here and index i in categoryNames
     * refer to the same category, so callers can pair ids and labels by position.
     */
    public static ArrayList<String> categoryIds() {
        ArrayList<String> ids = new ArrayList<>();
        // There are not quite the same as recovery path, because list order differs
        if (AppFlavorHelper.isTeldaTia()) {
            ids.add("situations_or_activities");
            ids.add("internal_feelings_and_symptoms");
            ids.add("people");
            ids.add("places");
            ids.add("things");
        }
        else {
            ids.add("internal_feelings_and_symptoms");
            ids.add("people");
            ids.add("places");
            ids.add("situations_or_activities");
            ids.add("things");
        }

        return ids;
    }

    /**
     * Gives the same category order as categoryIds, but as localized display strings read from the
     * Context's resources. Adding or reordering a category in only one of the two methods would
     * pair ids with the wrong labels.
     */
    public static ArrayList<String> categoryNames(Context context) {
        // There are not quite the same as recovery path, because list order differs
        ArrayList<String> ids = new ArrayList<>();
        if (AppFlavorHelper.isTeldaTia()) {
            ids.add(context.getString(R.string.situations_or_activities));
            ids.add(context.getString(R.string.internal_feelings_and_symptoms));
            ids.add(context.getString(R.string.people));
            ids.add(context.getString(R.string.places));
            ids.add(context.getString(R.string.things));
        }
        else {
            ids.add(context.getString(R.string.internal_feelings_and_symptoms));
            ids.add(context.getString(R.string.people));
            ids.add(context.getString(R.string.places));
            ids.add(context.getString(R.string.situations_or_activities));
            ids.add(context.getString(R.string.things));
        }

        return ids;
    }

    /**
     * Appends to the end of the whole list, whatever the category. insertTrigger also falls back
     * to this when it finds no slot.
     */
    public void addTrigger(MyTrigger newTrigger) {
        myTriggers.add(newTrigger);
    }

    /**
     * When the category has enough triggers, places newTrigger so that it becomes the zero-based
     * categoryPosition-th trigger among those sharing its category id. searchIndex counts the
     * same-category triggers seen so far. The insert happens at the first whole-list index i where
     * that count equals categoryPosition, and the check runs before the current element is
     * counted.
     */
    public void insertTrigger(MyTrigger newTrigger, int categoryPosition) {
        int i = 0;
        int searchIndex = 0;
        for (MyTrigger trigger : myTriggers) {
            // Example: for [x0, y0, x1] and a new x trigger with categoryPosition 1, at i=0 the
            // count is 0 and x0 matches, so the count becomes 1. At i=1 the count equals 1, so the
            // trigger goes in at index 1, giving [x0, new, y0, x1]. A categoryPosition of 0 on a
            // non-empty list always inserts at index 0.
            if (searchIndex == categoryPosition) {
                myTriggers.add(i, newTrigger);
                // Returning right after the insert is required, because continuing a for-each over
                // a list that was just changed would throw ConcurrentModificationException.
                return;
            } else if (trigger.categoryId.equals(newTrigger.categoryId)) {
                searchIndex++;
            }

            i++;
        }

        // Reached when the list is empty, when categoryPosition is negative or greater than the
        // number of triggers in that category, or when the slot is just past the last element. For
        // example, [y0, x0] with position 1 ends here, so the trigger is appended.
        addTrigger(newTrigger);
    }

    /**
     * Builds one MyTrigger per pair and keeps the input order, with first as primaryText, second
     * as secondaryText and the given category id on each. An empty input gives an empty list. Some
     * callers pass primary strings starting with "h:" together with a non-empty secondary; they
     * are stored exactly as given, with no parsing here.
     */
    private static ArrayList<MyTrigger> createFromPrimaryAndSecondaryPairs(ArrayList<Pair<String, String>> primaryAndSecondaryPairs, String categoryId) {
        ArrayList<MyTrigger> myTriggers = new ArrayList<>();

        for (Pair<String, String> primaryAndSecondary : primaryAndSecondaryPairs) {
            String primary = primaryAndSecondary.first;
            String secondary = primaryAndSecondary.second;

            MyTrigger myTrigger = new MyTrigger();
            myTrigger.primaryText = primary;
            myTrigger.secondaryText = secondary;
            myTrigger.categoryId = categoryId;
            myTriggers.add(myTrigger);
        }

        return myTriggers;
    }

    /**
     * Options for the feelings category. The flavor checks run in the order isRecoveryPath,
     * isMoodLinks, isTeldaTia, and the first true one wins; if none is true, the result is empty.
     * Labels here are literal strings with empty secondary text, unlike the other builders, which
     * mostly read labels from string resources.
     */
    private ArrayList<MyTrigger> optionsForFeelingAndSymptoms(Context context) {
        ArrayList<Pair<String, String>> triggerPairs = new ArrayList<>();
        if (AppFlavorHelper.isRecoveryPath()) {
            triggerPairs.add(new Pair<>("Guilt", ""));
            triggerPairs.add(new Pair<>("Disgust", ""));
            triggerPairs.add(new Pair<>("Anxious", ""));
            triggerPairs.add(new Pair<>("Sad", ""));
            triggerPairs.add(new Pair<>("Shame", ""));
            triggerPairs.add(new Pair<>("Bored", ""));
            triggerPairs.add(new Pair<>("Tired", ""));
            triggerPairs.add(new Pair<>("Physical pain", ""));
            triggerPairs.add(new Pair<>("Angry", ""));
            triggerPairs.add(new Pair<>("Irritable", ""));
            triggerPairs.add(new Pair<>("Intrusive thoughts", ""));
            triggerPairs.add(new Pair<>("Lonely", ""));
            triggerPairs.add(new Pair<>("Frustrated", ""));
            triggerPairs.add(new Pair<>("Stressed", ""));
            triggerPairs.add(new Pair<>("Numb", ""));
            triggerPairs.add(new Pair<>("Depressed", ""));
            triggerPairs.add(new Pair<>("Grateful", ""));
            triggerPairs.add(new Pair<>("Impulsive", ""));
            triggerPairs.add(new Pair<>("Fearful", ""));
            triggerPairs.add(new Pair<>("Needing energy boost", ""));
            triggerPairs.add(new Pair<>("Withdrawal symptoms", ""));
            triggerPairs.add(new Pair<>("Pain", ""));
        } else if (AppFlavorHelper.isMoodLinks()) {
            triggerPairs.add(new Pair<>("Stressed", ""));
            triggerPairs.add(new Pair<>("Nervous", ""));
            triggerPairs.add(new Pair<>("Hot", ""));
            triggerPairs.add(new Pair<>("Flustered", ""));
            triggerPairs.add(new Pair<>("Fearful", ""));
            triggerPairs.add(new Pair<>("Helpless", ""));
            triggerPairs.add(new Pair<>("Embarrassed", ""));
            triggerPairs.add(new Pair<>("Panicked", ""));
            triggerPairs.add(new Pair<>("Worried", ""));
            triggerPairs.add(new Pair<>("Shame", ""));
            triggerPairs.add(new Pair<>("Weak", ""));
            triggerPairs.add(new Pair<>("Tired", ""));
            triggerPairs.add(new Pair<>("Restless", ""));
            triggerPairs.add(new Pair<>("Distracted", ""));
            triggerPairs.add(new Pair<>("Guilt", ""));
            triggerPairs.add(new Pair<>("Digestive problems", ""));
            triggerPairs.add(new Pair<>("Irritable", ""));
            triggerPairs.add(new Pair<>("Intrusive thoughts", ""));
            triggerPairs.add(new Pair<>("Disgust", ""));
            triggerPairs.add(new Pair<>("Sad", ""));
            triggerPairs.add(new Pair<>("Bored", ""));
            triggerPairs.add(new Pair<>("Physical pain", ""));
            triggerPairs.add(new Pair<>("Angry", ""));
            triggerPairs.add(new Pair<>("Lonely", ""));
            triggerPairs.add(new Pair<>("Frustrated", ""));
            triggerPairs.add(new Pair<>("Numb", ""));
            triggerPairs.add(new Pair<>("Depressed", ""));
            triggerPairs.add(new Pair<>("Impulsive", ""));
        } else if (AppFlavorHelper.isTeldaTia()) {
            triggerPairs.add(new Pair<>("Stressed", ""));
            triggerPairs.add(new Pair<>("Nervous", ""));
            triggerPairs.add(new Pair<>("Hot", ""));
            triggerPairs.add(new Pair<>("Flustered", ""));
            triggerPairs.add(new Pair<>("Fearful", ""));
            triggerPairs.add(new Pair<>("Helpless", ""));
            triggerPairs.add(new Pair<>("Embarrassed", ""));
            triggerPairs.add(new Pair<>("Panicked", ""));
            triggerPairs.add(new Pair<>("Worried", ""));
            triggerPairs.add(new Pair<>("Shame", ""));
            triggerPairs.add(new Pair<>("Weak", ""));
            triggerPairs.add(new Pair<>("Tired", ""));
            triggerPairs.add(new Pair<>("Restless", ""));
            triggerPairs.add(new Pair<>("Distracted", ""));
            triggerPairs.add(new Pair<>("Guilt", ""));
            triggerPairs.add(new Pair<>("Digestive problems", ""));
            triggerPairs.add(new Pair<>("Irritable", ""));
            triggerPairs.add(new Pair<>("Intrusive thoughts", ""));
            triggerPairs.add(new Pair<>("Disgust", ""));
            triggerPairs.add(new Pair<>("Sad", ""));
            triggerPairs.add(new Pair<>("Bored", ""));
            triggerPairs.add(new Pair<>("Physical pain", ""));
            triggerPairs.add(new Pair<>("Angry", ""));
            triggerPairs.add(new Pair<>("Lonely", ""));
            triggerPairs.add(new Pair<>("Frustrated", ""));
            triggerPairs.add(new Pair<>("Numb", ""));
            triggerPairs.add(new Pair<>("Depressed", ""));
            triggerPairs.add(new Pair<>("Impulsive", ""));
        }

        // This id must match the one used in categoryIds and optionsForCategoryId, or
        // triggersForCategory and setTriggersForCategory will not find triggers made from these
        // options.
        return createFromPrimaryAndSecondaryPairs(triggerPairs, "internal_feelings_and_symptoms");
    }

    /**
     * Place options. In the isRecoveryPath and isMoodLinks branches, some entries pair an
     * "h:"-prefixed primary string with a localized secondary label. Plain entries put the
     * localized label in primary and leave secondary empty. The isTeldaTia branch uses only plain
     * entries.
     */
    private ArrayList<MyTrigger> optionsForPlaces(Context context) {
        ArrayList<Pair<String, String>> triggerPairs = new ArrayList<>();
        if (AppFlavorHelper.isRecoveryPath()) {
            triggerPairs.add(new Pair<>("h:Name of bar:Bar", context.getString(R.string.place_specific_bar)));
            triggerPairs.add(new Pair<>(context.getString(R.string.place_all_bars), ""));
            triggerPairs.add(new Pair<>("h:Name of club:Club", context.getString(R.string.place_specific_club)));
            triggerPairs.add(new Pair<>(context.getString(R.string.place_all_clubs), ""));
            triggerPairs.add(new Pair<>("h:Name of restaurant:Restaurant", context.getString(R.string.place_specific_restaurant)));
            triggerPairs.add(new Pair<>(context.getString(R.string.place_all_restaurants), ""));
            triggerPairs.add(new Pair<>("h:Specify friend's name", context.getString(R.string.place_friends_place)));
            triggerPairs.add(new Pair<>(context.getString(R.string.place_concert), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.place_school), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.place_work), ""));
            triggerPairs.add(new Pair<>("h:Name of neighbourhood", context.getString(R.string.place_neighbourhood)));
            triggerPairs.add(new Pair<>("h:Name of suburb", context.getString(R.string.place_suburb)));
            triggerPairs.add(new Pair<>("h:Describe location", context.getString(R.string.place_freeway_exit)));
        } else if (AppFlavorHelper.isMoodLinks()) {
            triggerPairs.add(new Pair<>(context.getString(R.string.place_work), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.place_school), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.place_public_places), ""));
            triggerPairs.add(new Pair<>("h:Type of transport:Transport", context.getString(R.string.place_public_transport)));
            triggerPairs.add(new Pair<>(context.getString(R.string.place_elevators), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.place_confined_spaces), ""));
        } else if (AppFlavorHelper.isTeldaTia()) {
            triggerPairs.add(new Pair<>(context.getString(R.string.place_work), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.restaurant), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.cafe), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.pub_slash_bar), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.gym_or_sports_center), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.parents_house), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.friends_house), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.corner_store), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.grocery_store), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.vending_machine), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.school_or_university), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.transportation), ""));
        }

        return createFromPrimaryAndSecondaryPairs(triggerPairs, "places");
    }

    /**
     * Options for things, with the same flavor order and the same empty result when no flavor
     * check passes. Here only the isMoodLinks branch has "h:" entries.
     */
    private ArrayList<MyTrigger> optionsForThings(Context context) {
        ArrayList<Pair<String, String>> triggerPairs = new ArrayList<>();
        if (AppFlavorHelper.isRecoveryPath()) {
            triggerPairs.add(new Pair<>(context.getString(R.string.stashes_of_alcohol), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.stashes_of_drugs), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.shot_glasses), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.wine_glasses), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.beer_glasses), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.bongs), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.pipes), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.vapes), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.drug_paraphernalia), ""));
        } else if (AppFlavorHelper.isMoodLinks()) {
            triggerPairs.add(new Pair<>("h:Name:Medication", context.getString(R.string.medication)));
            triggerPairs.add(new Pair<>(context.getString(R.string.caffeine), ""));
            triggerPairs.add(new Pair<>("h:Type of animal:Animals", context.getString(R.string.animals)));
            triggerPairs.add(new Pair<>("h:Type of insect:Insects", context.getString(R.string.insects)));
            triggerPairs.add(new Pair<>("h:Name of drug:Drugs", context.getString(R.string.illicit_drugs)));
            triggerPairs.add(new Pair<>(context.getString(R.string.non_sterile_objects), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.out_of_place_objects), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.strangers), ""));
        } else if (AppFlavorHelper.isTeldaTia()) {
            triggerPairs.add(new Pair<>(context.getString(R.string.food), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.large_portion_sizes_or_packaging), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.numbers_related_to_diet), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.menus), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.images_of_self), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.images_of_others), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.calorie_information), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.illicit_drugs), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.mirrors), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.scales), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.magazine_headlines_or_cover_images), ""));
        }

        return createFromPrimaryAndSecondaryPairs(triggerPairs, "things");
    }

    /**
     * Options for situations and activities; every entry in all three branches is a localized
     * primary label with empty secondary text. optionsForCategoryId reaches it for the
     * "situations_or_activities" id.
     */
    private ArrayList<MyTrigger> optonsForSituationsOrActivities(Context context) {
        ArrayList<Pair<String, String>> triggerPairs = new ArrayList<>();
        if (AppFlavorHelper.isRecoveryPath()) {
            triggerPairs.add(new Pair<>(context.getString(R.string.parties), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.gatherings), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.meeting_new_people), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.holidays), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.special_occasions), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.home_alone), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.dining_out), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.before_a_date), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.during_a_date), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.waking_up_in_morning), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.afer_work), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.after_school), ""));
        } else if (AppFlavorHelper.isMoodLinks()) {
            triggerPairs.add(new Pair<>(context.getString(R.string.speaking_to_large_groups), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.exams), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.stress_at_work), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.holidays), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.driving), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.stress_at_school), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.dining_out), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.before_a_date), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.during_a_date), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.skipping_meals), ""));
        } else if (AppFlavorHelper.isTeldaTia()) {
            triggerPairs.add(new Pair<>(context.getString(R.string.parties), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.social_gatherings), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.social_media_instagram_facebook), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.comments_about_diet), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.comments_about_exercise), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.comments_about_body_positive_intention), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.comments_about_body_negative_intention), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.unplanned_meals), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.not_enough_food_available), ""));
            triggerPairs.add(new Pair<>(context.getString(R.string.too_much_food_available), ""));
        }

        return createFromPrimaryAndSecondaryPairs(triggerPairs, "situations_or_activities");
    }

    /**
     * Returns the backing list itself, not a copy, so any change a caller makes to it changes this
     * object's triggers.
     */
    public ArrayList<MyTrigger> myTriggers() {
        return myTriggers;
    }

    /**
     * Each call builds fresh option objects, so they are never the same instances as stored
     * triggers. Only four ids are routed. "people", which categoryIds does list, and any unknown
     * id fall through to an empty list. A null id throws NullPointerException from equals.
     */
    public ArrayList<MyTrigger> optionsForCategoryId(String categoryId, Context context) {
        if (categoryId.equals("internal_feelings_and_symptoms")) {
            return optionsForFeelingAndSymptoms(context);
        } else if (categoryId.equals("situations_or_activities")) {
            return optonsForSituationsOrActivities(context);
        } else if (categoryId.equals("things")) {
            return optionsForThings(context);
        } else if (categoryId.equals("places")) {
            return optionsForPlaces(context);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * The position indexes the whole mixed-category list, not a place within one category, and an
     * index outside 0..size-1 throws IndexOutOfBoundsException. Because the argument is an int,
     * the call resolves to ArrayList.remove(int) and removes by index rather than by object.
     */
    public void removeTrigger(int position) {
        myTriggers.remove(position);
    }

    /**
     * Overwrites the element at a whole-list index and keeps that place. The replacement therefore
     * takes the old trigger's position in the list, even if its category id differs.
     */
    public void replaceTrigger(int index, MyTrigger myTrigger) {
        myTriggers.set(index, myTrigger);
    }

    /**
     * Replaces one category's triggers as a whole: every existing entry with that id is dropped
     * and the given ones are appended, so that category moves behind all others. Example: [x1, y1,
     * x2] with category x set to [x3] becomes [y1, x3]. An empty categoryTriggers just clears the
     * category.
     */
    public void setTriggersForCategory(String categoryId, ArrayList<MyTrigger> categoryTriggers) {
        // First remove existing ones with this category
        Iterator<MyTrigger> iterator = myTriggers.iterator();
        // Removing through the iterator rather than the list is what allows deletion mid-loop
        // without a ConcurrentModificationException.
        while (iterator.hasNext()) {
            MyTrigger next = iterator.next();
            // equals is called on each stored id, so a stored trigger with a null categoryId
            // throws NullPointerException here.
            if (next.categoryId.equals(categoryId)) {
                iterator.remove();
            }
        }

        // The given triggers are added as they are; their own categoryId fields are not checked
        // against categoryId.
        myTriggers.addAll(categoryTriggers);
    }

    /**
     * Copies the matching triggers into a new list in their whole-list order. The list is new, but
     * the MyTrigger objects are the stored ones. Editing an element edits this object's data,
     * while adding to or removing from the returned list does not. Its indexes are the
     * per-category positions that insertTrigger takes.
     */
    public ArrayList<MyTrigger> triggersForCategory(String categoryId) {
        ArrayList<MyTrigger> triggers = new ArrayList<>();
        for (MyTrigger myTrigger : myTriggers) {
            if (myTrigger.categoryId.equals(categoryId)) {
                triggers.add(myTrigger);
            }
        }

        return triggers;
    }
}
