/*
 * Supplies one app flavor's fixed configuration to the shared screens: which log questions exist,
 * which layouts render each question, what the More menu lists, which diagnoses onboarding offers
 * and which questions each diagnosis puts first. Every log question is identified by a string key
 * such as "restrict" or "bodyCheck". That key ties the pieces together: suggestion lists and
 * question-picker rows carry it, and getLogSectionConfigurator turns it into layout resources. The
 * configurator getters return anonymous implementations, and those given a Context capture it to
 * resolve labels from string resources each time they run.
 */
package com.teldatia;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.recoverypath.volunteer.R;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.nav.MoreMenuEntry;
import com.teldatia.clinician.screens.EntryActivity;
import com.teldatia.clinician.screens.nav.MoreMenuActivity;
import com.teldatia.clinician.screens.patient.ConfigureLogQuestions;
import com.teldatia.clinician.screens.patient.ConfigureLogSection;
import com.teldatia.clinician.screens.patient.onboarding.LogSectionSuggestionEntry;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingData;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingDiagnosis;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingLogQuestions;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingLogQuestionsAuto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclass of FlavorConfigInterface whose overrides answer the screens' questions for this flavor.
 * Apart from the lazily created singleton and the class map it keeps no state, so every suggestion
 * list, picker row list and menu list is rebuilt from scratch on each call.
 */
public class FlavorConfig extends FlavorConfigInterface {
    /**
     * Set on the first getInstance call and returned by every later one; no code in this class
     * clears or replaces it.
     */
    private static FlavorConfig instance;

    /**
     * Lookup from variant type to a class, created empty on first use in getVariantClass. No
     * method of this class puts into it, so every lookup returns null.
     */
    private Map<FlavorConfigInterface.VariantType, Class> mClassMap;

    /**
     * Priority suggestions for the ARFID diagnosis, returned by getPrioritySuggestions. Builds a
     * new list on each call: ten entries flagged true, then six flagged false, 16 in all, in
     * insertion order. The key strings must match the literals in getLayoutResourceForKey, because
     * a key with no branch there gets an empty layout array. Labels are resolved now from the
     * given context, so they follow that context's locale.
     */
    private ArrayList<LogSectionSuggestionEntry> getARFIDSuggestions(Context context) {
        // A fresh list per call, so a caller that edits the result does not change what the next
        // call returns.
        ArrayList<LogSectionSuggestionEntry> suggestions = new ArrayList<LogSectionSuggestionEntry>();
        // Labels in this list come from the plain resources such as restricted_lower, while the
        // other diagnosis lists mostly use log_section_ resources for the same keys; only the key
        // has to agree across lists.
        suggestions.add(new LogSectionSuggestionEntry("restrict", context.getString(R.string.restricted_lower), true));
        suggestions.add(new LogSectionSuggestionEntry("urgeToRestrict", context.getString(R.string.urge_to_restrict), true));
        suggestions.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", context.getString(R.string.mindfulness_of_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("enjoyMeal", context.getString(R.string.enjoy_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("intrusiveThoughts", context.getString(R.string.intrusive_thoughts), true));
        suggestions.add(new LogSectionSuggestionEntry("copingTacticUsed", context.getString(R.string.log_section_coping_skills_used), true));
        suggestions.add(new LogSectionSuggestionEntry("happy", context.getString(R.string.feeling_happy), true));
        suggestions.add(new LogSectionSuggestionEntry("tired", context.getString(R.string.feeling_tired), true));
        suggestions.add(new LogSectionSuggestionEntry("anxious", context.getString(R.string.feeling_anxious), true));
        suggestions.add(new LogSectionSuggestionEntry("stressed", context.getString(R.string.feeling_stressed), true));

        // Start of the run flagged false. Here the true and false entries form two contiguous
        // runs, and the same holds for the BED and bulimia lists.
        suggestions.add(new LogSectionSuggestionEntry("hungry", context.getString(R.string.hunger), false));
        suggestions.add(new LogSectionSuggestionEntry("dizzyHeadache", context.getString(R.string.dizzy_headache), false));
        suggestions.add(new LogSectionSuggestionEntry("drink", context.getString(R.string.hydration), false));
        suggestions.add(new LogSectionSuggestionEntry("digestiveProblems", context.getString(R.string.digestive_problems), false));
        suggestions.add(new LogSectionSuggestionEntry("swallowAndRegurgitate", context.getString(R.string.swallow_and_regurgitate), false));
        suggestions.add(new LogSectionSuggestionEntry("physicalPain", context.getString(R.string.physical_pain), false));
        return suggestions;
    }

    /**
     * Priority list for Anorexia: 24 entries, 12 flagged true. Unlike the other three lists, the
     * flags are interleaved near the start: purged and urgeToPurge sit flagged false between the
     * restrict pair and mindfulnessOfMeal. The final ten entries are all flagged false.
     */
    private ArrayList<LogSectionSuggestionEntry> getAnorexiaSuggestions(Context context){
        // New list on every call, the same as the other suggestion builders.
        ArrayList<LogSectionSuggestionEntry> suggestions = new ArrayList<LogSectionSuggestionEntry>();
        suggestions.add(new LogSectionSuggestionEntry("restrict", context.getString(R.string.log_section_restricted), true));
        suggestions.add(new LogSectionSuggestionEntry("urgeToRestrict", context.getString(R.string.log_section_urge_to_restrict), true));
        // purged and urgeToPurge are flagged false here, while the bulimia list flags the same
        // keys true. The flag belongs to the entry in each list, not to the key.
        suggestions.add(new LogSectionSuggestionEntry("purged", context.getString(R.string.log_section_purge_v), false));
        suggestions.add(new LogSectionSuggestionEntry("urgeToPurge", context.getString(R.string.log_section_urge_to_purge), false));
        suggestions.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", context.getString(R.string.log_section_mindfulness_of_meal), true));
        // The label for countCalories comes from a log_question_ resource, not from a log_section_
        // one; the key is the same one the other lists use.
        suggestions.add(new LogSectionSuggestionEntry("countCalories", context.getString(R.string.log_question_count_calories), true));
        suggestions.add(new LogSectionSuggestionEntry("bodyCheck", context.getString(R.string.log_section_body_checking), true));
        suggestions.add(new LogSectionSuggestionEntry("exercise", context.getString(R.string.log_section_exercise), true));
        suggestions.add(new LogSectionSuggestionEntry("intrusiveThoughts", context.getString(R.string.log_section_intrusive_thoughts), true));
        suggestions.add(new LogSectionSuggestionEntry("copingTacticUsed", context.getString(R.string.log_section_coping_skills_used), true));
        suggestions.add(new LogSectionSuggestionEntry("happy", context.getString(R.string.log_section_feeling_happy), true));
        suggestions.add(new LogSectionSuggestionEntry("tired", context.getString(R.string.log_section_feeling_tired), true));
        suggestions.add(new LogSectionSuggestionEntry("irritable", context.getString(R.string.log_section_feeling_irritable), true));
        suggestions.add(new LogSectionSuggestionEntry("anxious", context.getString(R.string.log_section_feeling_anxious), true));

        // Second run, each entry flagged false: ten keys from hungry through sad.
        suggestions.add(new LogSectionSuggestionEntry("hungry", context.getString(R.string.log_section_hunger), false));
        suggestions.add(new LogSectionSuggestionEntry("weightYourself", context.getString(R.string.weight_yourself), false));
        suggestions.add(new LogSectionSuggestionEntry("foodHiding", context.getString(R.string.log_section_food_hiding), false));
        suggestions.add(new LogSectionSuggestionEntry("dizzyHeadache", context.getString(R.string.log_section_dizzy_headache), false));
        suggestions.add(new LogSectionSuggestionEntry("drink", context.getString(R.string.log_section_hydration), false));
        suggestions.add(new LogSectionSuggestionEntry("chewAndSpit", context.getString(R.string.log_section_chew_and_spit), false));
        // swallow_and_regurgitate is the plain resource; it is the only label in this second run
        // without the log_section_ prefix except weight_yourself.
        suggestions.add(new LogSectionSuggestionEntry("swallowAndRegurgitate", context.getString(R.string.swallow_and_regurgitate), false));
        suggestions.add(new LogSectionSuggestionEntry("physicalPain", context.getString(R.string.log_section_physical_pain), false));
        suggestions.add(new LogSectionSuggestionEntry("numb", context.getString(R.string.log_section_feeling_numb), false));
        suggestions.add(new LogSectionSuggestionEntry("sad", context.getString(R.string.log_section_feeling_sad), false));


        return suggestions;
    }

    /**
     * Priority list for BingeEatingDisorder: 12 entries flagged true, then 8 flagged false, 20 in
     * all. Labels mix log_section_ resources with plain ones; for example, tired and anxious use
     * feeling_tired and feeling_anxious.
     */
    private ArrayList<LogSectionSuggestionEntry> getBEDSuggestions(Context context) {
        ArrayList<LogSectionSuggestionEntry> suggestions = new ArrayList<LogSectionSuggestionEntry>();
        // binged and urgeToBinge lead this list and the bulimia list; the anorexia and ARFID lists
        // do not contain them.
        suggestions.add(new LogSectionSuggestionEntry("binged", context.getString(R.string.log_section_binged), true));
        suggestions.add(new LogSectionSuggestionEntry("urgeToBinge", context.getString(R.string.log_section_urge_to_binge), true));
        suggestions.add(new LogSectionSuggestionEntry("restrict", context.getString(R.string.log_section_restricted), true));
        suggestions.add(new LogSectionSuggestionEntry("urgeToRestrict", context.getString(R.string.log_section_urge_to_restrict), true));
        suggestions.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", context.getString(R.string.log_section_mindfulness_of_meal), true));
        // hungry is flagged true only in this list; the ARFID, anorexia and bulimia lists all flag
        // it false.
        suggestions.add(new LogSectionSuggestionEntry("hungry", context.getString(R.string.log_section_hunger), true));
        suggestions.add(new LogSectionSuggestionEntry("bodyCheck", context.getString(R.string.log_section_body_checking), true));
        suggestions.add(new LogSectionSuggestionEntry("copingTacticUsed", context.getString(R.string.log_section_coping_skills_used), true));
        suggestions.add(new LogSectionSuggestionEntry("happy", context.getString(R.string.log_section_feeling_happy), true));
        suggestions.add(new LogSectionSuggestionEntry("tired", context.getString(R.string.feeling_tired), true));
        suggestions.add(new LogSectionSuggestionEntry("anxious", context.getString(R.string.feeling_anxious), true));
        // shame closes the true run here, but the bulimia list places the same key in its false
        // run.
        suggestions.add(new LogSectionSuggestionEntry("shame", context.getString(R.string.feeling_shame), true));

        // Second run, from exercise through weightYourself, each flagged false. exercise maps to
        // two layouts, the section and its duration, in getLayoutResourceForKey.
        suggestions.add(new LogSectionSuggestionEntry("exercise", context.getString(R.string.exercise), false));
        suggestions.add(new LogSectionSuggestionEntry("eatInSecret", context.getString(R.string.eat_in_secret), false));
        suggestions.add(new LogSectionSuggestionEntry("enjoyMeal", context.getString(R.string.enjoy_meal), false));
        suggestions.add(new LogSectionSuggestionEntry("countCalories", context.getString(R.string.count_calories), false));
        suggestions.add(new LogSectionSuggestionEntry("digestiveProblems", context.getString(R.string.digestive_problems), false));
        suggestions.add(new LogSectionSuggestionEntry("guilt", context.getString(R.string.feeling_guilt), false));
        suggestions.add(new LogSectionSuggestionEntry("motivated", context.getString(R.string.feeling_motivated), false));
        suggestions.add(new LogSectionSuggestionEntry("weightYourself", context.getString(R.string.weight_yourself), false));
        return suggestions;
    }

    /**
     * Priority list for Bulimia and the longest of the four: 15 entries flagged true, then 11
     * flagged false, 26 in all. It is the only priority list with alcohol, laxatives and
     * dietPills; each of those maps to a single layout of its own.
     */
    private ArrayList<LogSectionSuggestionEntry> getBulimiaSuggestions(Context context){
        ArrayList<LogSectionSuggestionEntry> suggestions = new ArrayList<LogSectionSuggestionEntry>();
        suggestions.add(new LogSectionSuggestionEntry("binged", context.getString(R.string.log_section_binged), true));
        suggestions.add(new LogSectionSuggestionEntry("urgeToBinge", context.getString(R.string.log_section_urge_to_binge), true));
        suggestions.add(new LogSectionSuggestionEntry("restrict", context.getString(R.string.log_section_restricted), true));
        suggestions.add(new LogSectionSuggestionEntry("urgeToRestrict", context.getString(R.string.log_section_urge_to_restrict), true));
        // The purge pair is flagged true here, unlike in the anorexia list where both are false.
        suggestions.add(new LogSectionSuggestionEntry("purged", context.getString(R.string.log_section_purge_v), true));
        suggestions.add(new LogSectionSuggestionEntry("urgeToPurge", context.getString(R.string.log_section_urge_to_purge), true));
        suggestions.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", context.getString(R.string.log_section_mindfulness_of_meal), true));
        suggestions.add(new LogSectionSuggestionEntry("bodyCheck", context.getString(R.string.log_section_body_checking), true));
        suggestions.add(new LogSectionSuggestionEntry("intrusiveThoughts", context.getString(R.string.log_section_intrusive_thoughts), true));
        suggestions.add(new LogSectionSuggestionEntry("copingTacticUsed", context.getString(R.string.log_section_coping_skills_used), true));
        suggestions.add(new LogSectionSuggestionEntry("happy", context.getString(R.string.log_section_feeling_happy), true));
        suggestions.add(new LogSectionSuggestionEntry("tired", context.getString(R.string.log_section_feeling_tired), true));
        suggestions.add(new LogSectionSuggestionEntry("anxious", context.getString(R.string.log_section_feeling_anxious), true));
        suggestions.add(new LogSectionSuggestionEntry("irritable", context.getString(R.string.log_section_feeling_irritable), true));
        // guilt ends the true run; in the BED list the same key is flagged false.
        suggestions.add(new LogSectionSuggestionEntry("guilt", context.getString(R.string.feeling_guilt), true));

        // Second run, each flagged false: eleven keys from exercise through weightYourself.
        suggestions.add(new LogSectionSuggestionEntry("exercise", context.getString(R.string.log_section_exercise), false));
        suggestions.add(new LogSectionSuggestionEntry("eatInSecret", context.getString(R.string.eat_in_secret), false));
        suggestions.add(new LogSectionSuggestionEntry("alcohol", context.getString(R.string.alcohol_), false));
        suggestions.add(new LogSectionSuggestionEntry("laxatives", context.getString(R.string.laxatives), false));
        suggestions.add(new LogSectionSuggestionEntry("dietPills", context.getString(R.string.diet_pills), false));
        suggestions.add(new LogSectionSuggestionEntry("digestiveProblems", context.getString(R.string.digestive_problems), false));
        suggestions.add(new LogSectionSuggestionEntry("countCalories", context.getString(R.string.count_calories), false));
        // hungry uses the plain hunger resource here, while the anorexia and BED lists use
        // log_section_hunger.
        suggestions.add(new LogSectionSuggestionEntry("hungry", context.getString(R.string.hunger), false));
        suggestions.add(new LogSectionSuggestionEntry("shame", context.getString(R.string.feeling_shame), false));
        suggestions.add(new LogSectionSuggestionEntry("stressed", context.getString(R.string.feeling_stressed), false));
        suggestions.add(new LogSectionSuggestionEntry("weightYourself", context.getString(R.string.weight_yourself), false));
        return suggestions;
    }

    /**
     * Lazily creates the shared instance on the first call; every later call returns that same
     * object. Because of this, the map behind getVariantClass is shared by all callers that go
     * through getInstance.
     */
    public static FlavorConfig getInstance() {
        if (instance == null) {
            instance = new FlavorConfig();
        }
        return instance;
    }

    /**
     * Full catalogue of log questions, returned by both getAllSuggestions overloads whatever the
     * diagnosis. Returns a new 54-entry list on each call, in a fixed order, with every entry
     * flagged false. It holds keys that no priority list has, such as bodyAvoid, copingTacticPlan,
     * joy and loved, so those are reachable only from here and the two question pickers.
     */
    public ArrayList<LogSectionSuggestionEntry> getAllLogSuggestions(Context context) {
        // New list per call, so callers may add or remove entries freely.
        ArrayList<LogSectionSuggestionEntry> suggestions = new ArrayList<LogSectionSuggestionEntry>();
        // energetic appears in none of the four priority lists; a patient can only get it from
        // this catalogue or the pickers.
        suggestions.add(new LogSectionSuggestionEntry("energetic", context.getString(R.string.feeling_energetic), false));

        // The key here is a literal like every other key. It matches the "binged" layout branch
        // and the "binged" keys in the per-diagnosis lists in every locale.
        suggestions.add(new LogSectionSuggestionEntry("binged", context.getString(R.string.binged), false));
        // Labels here use the lower-case resource variants, purged_v_lower and restricted_lower,
        // while the keys match the priority lists exactly.
        suggestions.add(new LogSectionSuggestionEntry("purged", context.getString(R.string.purged_v_lower), false));
        suggestions.add(new LogSectionSuggestionEntry("restrict", context.getString(R.string.restricted_lower), false));
        suggestions.add(new LogSectionSuggestionEntry("laxatives", context.getString(R.string.laxatives), false));
        // dietPills takes its label from diet_pills_lower, while the bulimia list and the pickers
        // use diet_pills for the same key.
        suggestions.add(new LogSectionSuggestionEntry("dietPills", context.getString(R.string.diet_pills_lower), false));

        // chewAndSpit otherwise appears only in the anorexia priority list.
        suggestions.add(new LogSectionSuggestionEntry("chewAndSpit", context.getString(R.string.chew_and_spit), false));

        suggestions.add(new LogSectionSuggestionEntry("hungry", context.getString(R.string.hunger), false));

        // copingTacticUsed shares its label resource with all four priority lists, which is not
        // the case for most keys here.
        suggestions.add(new LogSectionSuggestionEntry("copingTacticUsed", context.getString(R.string.log_section_coping_skills_used), false));
        // copingTacticPlan maps to the planned coping tactics layout and is in no priority list.
        suggestions.add(new LogSectionSuggestionEntry("copingTacticPlan", context.getString(R.string.coping_skill_plan), false));
        suggestions.add(new LogSectionSuggestionEntry("exercise", context.getString(R.string.exercise), false));
        suggestions.add(new LogSectionSuggestionEntry("alcohol", context.getString(R.string.alcohol_), false));

        // Each of the three urge keys maps to a single layout of its own in
        // getLayoutResourceForKey.
        suggestions.add(new LogSectionSuggestionEntry("urgeToBinge", context.getString(R.string.urge_to_binge), false));
        suggestions.add(new LogSectionSuggestionEntry("urgeToPurge", context.getString(R.string.urge_to_purge), false));
        suggestions.add(new LogSectionSuggestionEntry("urgeToRestrict", context.getString(R.string.urge_to_restrict), false));

        // Start of the feelings run: 25 keys from guilt through tired.
        suggestions.add(new LogSectionSuggestionEntry("guilt", context.getString(R.string.feeling_guilt), false));
        suggestions.add(new LogSectionSuggestionEntry("joy", context.getString(R.string.feeling_joy), false));
        suggestions.add(new LogSectionSuggestionEntry("disgust", context.getString(R.string.feeling_disgust), false));
        suggestions.add(new LogSectionSuggestionEntry("anxious", context.getString(R.string.feeling_anxious), false));
        suggestions.add(new LogSectionSuggestionEntry("angry", context.getString(R.string.feeling_angry), false));
        suggestions.add(new LogSectionSuggestionEntry("irritable", context.getString(R.string.feeling_irritable), false));
        suggestions.add(new LogSectionSuggestionEntry("sad", context.getString(R.string.feeling_sad), false));
        suggestions.add(new LogSectionSuggestionEntry("loved", context.getString(R.string.feeling_loved), false));
        suggestions.add(new LogSectionSuggestionEntry("impulsive", context.getString(R.string.feeling_impulsive), false));
        suggestions.add(new LogSectionSuggestionEntry("satisfied", context.getString(R.string.feeling_satisfied), false));
        suggestions.add(new LogSectionSuggestionEntry("fearful", context.getString(R.string.feeling_fearful), false));
        suggestions.add(new LogSectionSuggestionEntry("lonely", context.getString(R.string.feeling_lonely), false));
        // happy, tired, anxious and stressed also appear in the ARFID list, where they are flagged
        // true.
        suggestions.add(new LogSectionSuggestionEntry("happy", context.getString(R.string.feeling_happy), false));
        suggestions.add(new LogSectionSuggestionEntry("proud", context.getString(R.string.feeling_proud), false));
        suggestions.add(new LogSectionSuggestionEntry("frustrated", context.getString(R.string.feeling_frustrated), false));
        suggestions.add(new LogSectionSuggestionEntry("excited", context.getString(R.string.feeling_excited), false));
        suggestions.add(new LogSectionSuggestionEntry("stressed", context.getString(R.string.feeling_stressed), false));
        suggestions.add(new LogSectionSuggestionEntry("motivated", context.getString(R.string.feeling_motivated), false));
        suggestions.add(new LogSectionSuggestionEntry("numb", context.getString(R.string.feeling_numb), false));
        suggestions.add(new LogSectionSuggestionEntry("depressed", context.getString(R.string.feeling_depressed), false));
        suggestions.add(new LogSectionSuggestionEntry("grateful", context.getString(R.string.grateful), false));
        suggestions.add(new LogSectionSuggestionEntry("shame", context.getString(R.string.feeling_shame), false));
        suggestions.add(new LogSectionSuggestionEntry("hopeful", context.getString(R.string.feeling_hopeful), false));
        suggestions.add(new LogSectionSuggestionEntry("bored", context.getString(R.string.feeling_bored), false));
        suggestions.add(new LogSectionSuggestionEntry("tired", context.getString(R.string.feeling_tired), false));

        // Symptom and habit keys. dizzyHeadache, physicalPain and foodHiding take plain resources
        // here but log_section_ ones in the anorexia list.
        suggestions.add(new LogSectionSuggestionEntry("drink", context.getString(R.string.hydration), false));
        suggestions.add(new LogSectionSuggestionEntry("dizzyHeadache", context.getString(R.string.dizzy_headache), false));
        suggestions.add(new LogSectionSuggestionEntry("intrusiveThoughts", context.getString(R.string.intrusive_thoughts), false));
        suggestions.add(new LogSectionSuggestionEntry("physicalPain", context.getString(R.string.physical_pain), false));
        suggestions.add(new LogSectionSuggestionEntry("foodHiding", context.getString(R.string.food_hiding), false));
        suggestions.add(new LogSectionSuggestionEntry("eatInSecret", context.getString(R.string.eat_in_secret), false));
        suggestions.add(new LogSectionSuggestionEntry("countCalories", context.getString(R.string.count_calories), false));
        // weightYourself is in all three of the anorexia, BED and bulimia lists, always flagged
        // false.
        suggestions.add(new LogSectionSuggestionEntry("weightYourself", context.getString(R.string.weight_yourself), false));

        suggestions.add(new LogSectionSuggestionEntry("enjoyMeal", context.getString(R.string.enjoy_meal), false));
        // bodyCheck, bodyAvoid and digestiveProblems each expand to a main layout plus a detail
        // layout, so choosing one yields two layout resources.
        suggestions.add(new LogSectionSuggestionEntry("bodyCheck", context.getString(R.string.body_check), false));
        suggestions.add(new LogSectionSuggestionEntry("bodyAvoid", context.getString(R.string.body_avoid), false));
        suggestions.add(new LogSectionSuggestionEntry("digestiveProblems", context.getString(R.string.digestive_problems), false));

        // swallowAndRegurgitate uses the same label resource in every list that has it.
        suggestions.add(new LogSectionSuggestionEntry("swallowAndRegurgitate", context.getString(R.string.swallow_and_regurgitate), false));

        // Last entry; the list is returned in exactly the order the entries were added.
        suggestions.add(new LogSectionSuggestionEntry("mindfulnessOfMeal", context.getString(R.string.mindfulness_of_meal), false));

        return suggestions;
    }

    /**
     * Returns a new anonymous configurator on each call. Its only job is mapping a question key to
     * the layout resources that render that question. The mapping keeps no state, so any two
     * instances give identical answers.
     */
    @Override
    public ConfigureLogSection.Configurator getLogSectionConfigurator(Context context) {
        return new ConfigureLogSection.Configurator() {
            // Compares the key against a fixed chain of literals, in order, and returns a fresh
            // array for the first match, so the caller may modify the result. Most keys give one
            // layout. exercise, bodyCheck, bodyAvoid and digestiveProblems give two in a fixed
            // order; for example, "exercise" yields section_exercise followed by
            // section_exercise_duration. A null key throws NullPointerException at the first
            // equals call.
            @Override
            @NonNull public int[] getLayoutResourceForKey(String keyType) {
                // Matching is exact and case-sensitive, so "Restrict" or "restrict " falls through
                // to the empty array.
                if (keyType.equals("restrict")) return new int[] { R.layout.section_restrict };
                else if (keyType.equals("urgeToPurge")) return new int[] { R.layout.section_urge_to_purge };
                else if (keyType.equals("urgeToBinge")) return new int[] { R.layout.section_urge_to_binge };
                else if (keyType.equals("exercise")) return new int[] { R.layout.section_exercise, R.layout.section_exercise_duration };
                else if (keyType.equals("chewAndSpit")) return new int[] { R.layout.section_chew_and_spit };
                else if (keyType.equals("purged")) return new int[] { R.layout.section_purge };
                else if (keyType.equals("binged")) return new int[] { R.layout.section_binge };

                else if (keyType.equals("disgust")) return new int[] { R.layout.section_disgust };
                else if (keyType.equals("joy")) return new int[] { R.layout.section_joy };
                else if (keyType.equals("sad")) return new int[] { R.layout.section_sad };
                else if (keyType.equals("hopeful")) return new int[] { R.layout.section_hopeful };
                else if (keyType.equals("guilt")) return new int[] { R.layout.section_guilt };
                else if (keyType.equals("anxious")) return new int[] { R.layout.section_anxious };
                else if (keyType.equals("shame")) return new int[] { R.layout.section_shame };
                else if (keyType.equals("bored")) return new int[] { R.layout.section_bored };
                else if (keyType.equals("tired")) return new int[] { R.layout.section_tired };
                else if (keyType.equals("hungry")) return new int[] { R.layout.section_hungry };
                else if (keyType.equals("drink")) return new int[] { R.layout.section_drink };
                else if (keyType.equals("angry")) return new int[] { R.layout.section_angry };
                else if (keyType.equals("irritable")) return new int[] { R.layout.section_irritable };
                else if (keyType.equals("dizzyHeadache")) return new int[] { R.layout.section_dizzy_headache };
                else if (keyType.equals("intrusiveThoughts")) return new int[] { R.layout.section_intrusive_thoughts };
                else if (keyType.equals("laxatives")) return new int[] { R.layout.section_laxatives };
                else if (keyType.equals("dietPills")) return new int[] { R.layout.section_diet_pills };
                else if (keyType.equals("alcohol")) return new int[] { R.layout.section_alcohol };
                else if (keyType.equals("physicalPain")) return new int[] { R.layout.section_physical_pain };
                else if (keyType.equals("copingTacticUsed")) return new int[] { R.layout.section_coping_tactics_used };
                else if (keyType.equals("copingTacticPlan")) return new int[] { R.layout.section_coping_tactics_planned };
                else if (keyType.equals("urgeToRestrict")) return new int[] { R.layout.section_urge_to_restrict };
                else if (keyType.equals("lonely")) return new int[] { R.layout.section_lonely };
                else if (keyType.equals("happy")) return new int[] { R.layout.section_happy };
                else if (keyType.equals("proud")) return new int[] { R.layout.section_proud };
                else if (keyType.equals("frustrated")) return new int[] { R.layout.section_frustrated };
                else if (keyType.equals("excited")) return new int[] { R.layout.section_excited };
                else if (keyType.equals("stressed")) return new int[] { R.layout.section_stressed };
                else if (keyType.equals("motivated")) return new int[] { R.layout.section_motivated };
                else if (keyType.equals("numb")) return new int[] { R.layout.section_numb };
                else if (keyType.equals("depressed")) return new int[] { R.layout.section_depressed };
                else if (keyType.equals("grateful")) return new int[] { R.layout.section_grateful };
                else if (keyType.equals("loved")) return new int[] { R.layout.section_loved };

                else if (keyType.equals("foodHiding")) return new int[] { R.layout.section_food_hiding };
                else if (keyType.equals("eatInSecret")) return new int[] { R.layout.section_eat_in_secret };
                else if (keyType.equals("countCalories")) return new int[] { R.layout.section_count_calories };
                else if (keyType.equals("weightYourself")) return new int[] { R.layout.section_weight_yourself };

                else if (keyType.equals("enjoyMeal")) return new int[] { R.layout.section_enjoy_meal };
                else if (keyType.equals("bodyCheck")) return new int[] { R.layout.section_body_check, R.layout.section_body_check_detail };
                else if (keyType.equals("bodyAvoid")) return new int[] { R.layout.section_body_avoid, R.layout.section_body_avoid_detail };
                else if (keyType.equals("digestiveProblems")) return new int[] { R.layout.section_digestive_problems, R.layout.section_digestive_problems_detail };

                else if (keyType.equals("swallowAndRegurgitate")) return new int[] { R.layout.section_swallow_and_regurgitate };

                else if (keyType.equals("urgeToRestrict")) return new int[] { R.layout.section_urge_to_restrict };

                else if (keyType.equals("mindfulnessOfMeal")) { return new int[] {R.layout.section_mindfulness_of_meal};}

                // Fallback when no branch matches: an empty, non-null array, which keeps the
                // @NonNull contract. Callers get zero sections for that key instead of null.
                return new int[] { };
            }
        };
    }

    /**
     * Returns a configurator that appends the question picker's rows to a list the caller
     * supplies. Labels are resolved from the captured context when addEntries runs, not when the
     * configurator is created.
     */
    @Override
    public ConfigureLogQuestions.Configurator getConfigureLogQuestionsConfigurator(Context context) {
        // The anonymous class captures context, so holding on to the configurator keeps that
        // context reachable for as long as the configurator lives.
        return new ConfigureLogQuestions.Configurator() {
            // Appends and never clears: calling it twice on the same list duplicates every row.
            // Each one-argument row carries a label and no key and comes before a run of keyed
            // rows. The keyed rows pair a label with the same keys that the suggestion lists and
            // the layout mapping use. The order of the rows here is the order the caller receives.
            @Override
            public void addEntries(ArrayList<ConfigureLogQuestions.Entry> entries) {
                // The first row is label-only, built from R.string.behaviors.
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.behaviors)));
                // Keyed rows run from here to foodHiding; the key is the second argument, and its
                // spelling must match the layout chain.
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.binged), "binged"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.urge_to_binge), "urgeToBinge"));
                // restrict is labelled with R.string.restricted here, a different resource from
                // the catalogue's restricted_lower.
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.restricted), "restrict"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.urge_to_restrict), "urgeToRestrict"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.purged), "purged"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.urge_to_purge), "urgeToPurge"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.exercise), "exercise"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.laxatives), "laxatives"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.diet_pills), "dietPills"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.chew_and_spit), "chewAndSpit"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.swallow_and_regurgitate), "swallowAndRegurgitate"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.body_avoid), "bodyAvoid"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.body_check), "bodyCheck"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.count_calories), "countCalories"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.weight_yourself), "weightYourself"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.eat_in_secret), "eatInSecret"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.food_hiding), "foodHiding"));
                // Start of the meal-information rows, which come after every behaviour key in the
                // list.
                entries.add(new ConfigureLogQuestions.Entry("Meal Information"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.mindfulness_of_meal), "mindfulnessOfMeal"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.enjoy_meal), "enjoyMeal"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.hunger), "hungry"));
                // happyWithFoodChoices appears in this picker and in none of the other lists in
                // this class.
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.food_choices), "happyWithFoodChoices"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.hydration), "drink"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.alcohol_), "alcohol"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.coping_tactic_used), "copingTacticUsed"));
                // copingTacticPlan uses coping_tactic_plan here, while the catalogue labels the
                // same key with coping_skill_plan.
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.coping_tactic_plan), "copingTacticPlan"));

                // Symptoms rows: four keys, each mapping to one layout of its own.
                entries.add(new ConfigureLogQuestions.Entry("Symptoms"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.intrusive_thoughts), "intrusiveThoughts"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.digestive_problems), "digestiveProblems"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.dizzy_headache), "dizzyHeadache"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.physical_pain), "physicalPain"));

                // Feelings rows: 26 keys from energetic through loved.
                entries.add(new ConfigureLogQuestions.Entry("Feelings"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_energetic), "energetic"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_happy), "happy"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_tired), "tired"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_anxious), "anxious"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_sad), "sad"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_lonely), "lonely"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_proud), "proud"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_hopeful), "hopeful"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_frustrated), "frustrated"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_guilt), "guilt"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_shame), "shame"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_disgust), "disgust"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_numb), "numb"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_bored), "bored"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_stressed), "stressed"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_irritable), "irritable"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_angry), "angry"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_depressed), "depressed"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_motivated), "motivated"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_excited), "excited"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.grateful), "grateful"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_joy), "joy"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_impulsive), "impulsive"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_satisfied), "satisfied"));
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_fearful), "fearful"));
                // Last row; nothing follows the feelings run.
                entries.add(new ConfigureLogQuestions.Entry(context.getString(R.string.feeling_loved), "loved"));
            }
        };
    }

    /**
     * Returns a configurator for the More menu's entries. It needs no Context, since the entries
     * are enum constants and not resolved strings.
     */
    @Override
    public MoreMenuActivity.Configurator getMoreMenuConfigurator() {
        return new MoreMenuActivity.Configurator() {
            // Builds a new list on each call, in a fixed order. Twelve entries are always present.
            // IDEAS depends on Application.enableIdeasFeature(), and COWORKER_MESSAGING and
            // PRICING are left out for the volunteer variant. For example, the volunteer variant
            // with ideas off gets 12 entries starting with MESSAGE_MULTIPLE_PATIENTS. A
            // non-volunteer build with ideas on gets 15 entries starting with IDEAS.
            @Override
            public ArrayList<MoreMenuEntry> getMoreMenuEntries(Application app) {
                // Fresh list per call, so the caller can filter it without affecting later menus.
                ArrayList<MoreMenuEntry> entries = new ArrayList<>();
                // A static check evaluated on every call, so the next menu built reflects its
                // current value.
                if (Application.enableIdeasFeature()) {
                    entries.add(MoreMenuEntry.IDEAS);
                }
                // Always present, whatever the flavor checks return.
                entries.add(MoreMenuEntry.MESSAGE_MULTIPLE_PATIENTS);

                // Volunteer check; the same helper is consulted again before PRICING.
                if (!AppFlavorHelper.isRecoveryPathVariantVolunteer()) {
                    entries.add(MoreMenuEntry.COWORKER_MESSAGING);
                }
                // Private groups and referrals are added for every variant.
                entries.add(MoreMenuEntry.PRIVATE_GROUPS);
                entries.add(MoreMenuEntry.REFERRALS);

                // SHARE_DOCUMENTS is always added.
                entries.add(MoreMenuEntry.SHARE_DOCUMENTS);

                // PROFILE and EXPECTATION are added for every variant.
                entries.add(MoreMenuEntry.PROFILE);
                entries.add(MoreMenuEntry.EXPECTATION);
                // MoreMenuActivity keeps the one of these that fits the tour's state.
                entries.add(MoreMenuEntry.RUN_PRODUCT_TOUR);
                entries.add(MoreMenuEntry.RE_RUN_PRODUCT_TOUR);
                entries.add(MoreMenuEntry.STOP_PRODUCT_TOUR);
                // FAQ is always added and follows the tour entries.
                entries.add(MoreMenuEntry.FAQ);

                // The same variant check as for coworker messaging.
                if (!AppFlavorHelper.isRecoveryPathVariantVolunteer()) {
                    entries.add(MoreMenuEntry.PRICING);
                }
                entries.add(MoreMenuEntry.ABOUT);
                // COMPLIANCE_REGION is always the last entry.
                entries.add(MoreMenuEntry.COMPLIANCE_REGION);

                return entries;
            }
        };
    }

    @Override
    @Nullable
    public Class getVariantClass(FlavorConfigInterface.VariantType variantType) {
        // Lazy creation means mClassMap stays null until the first lookup. The map then lives in
        // the shared instance.
        if (mClassMap == null) {
            mClassMap = new HashMap<>();
        }

        // HashMap.get returns null for an absent key, including a null variantType.
        return mClassMap.get(variantType);
    }

    /**
     * Returns a configurator that offers the diagnosis categories for onboarding; it captures
     * nothing.
     */
    @Override
    public PatientOnboardingDiagnosis.Configurator getOnboardingDiagnosisConfigurator() {
        return new PatientOnboardingDiagnosis.Configurator() {
            @Override
            public PatientOnboardingData.Diagnosis[] getDiagnosisCategories() {
                // A new array on each call, so callers may reorder it. Four of the five values
                // have a priority list in getPrioritySuggestions; Other gets null there.
                return new PatientOnboardingData.Diagnosis[] {
                        PatientOnboardingData.Diagnosis.BingeEatingDisorder,
                        PatientOnboardingData.Diagnosis.Bulimia,
                        PatientOnboardingData.Diagnosis.Anorexia,
                        PatientOnboardingData.Diagnosis.ARFID,
                        PatientOnboardingData.Diagnosis.Other
                };
            }
        };
    }

    /**
     * Returns a configurator whose rows cover the same keys as the ConfigureLogQuestions picker,
     * except happyWithFoodChoices, which is absent here. The captured context supplies every
     * label, including the label-only rows.
     */
    @Override
    public PatientOnboardingLogQuestionsAuto.Configurator getOnboardingLogQuestionsAutoConfigurator(Context context) {
        // The anonymous class captures context, so the configurator keeps it reachable for as long
        // as it is held.
        return new PatientOnboardingLogQuestionsAuto.Configurator() {
            // Appends to the given list and never clears it, so repeated calls duplicate rows.
            // One-argument rows are label-only and come before the run of keyed rows that follows
            // them.
            @Override
            public void setEntries(ArrayList<PatientOnboardingLogQuestionsAuto.Entry> entries) {
                // Label-only row from R.string.behaviors; the behaviour keys follow it.
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.behaviors)));
                // binged uses the same label resource as the catalogue entry for that key.
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.binged), "binged"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.urge_to_binge),
                        "urgeToBinge"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.restricted), "restrict"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.urge_to_restrict),
                        "urgeToRestrict"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.purged), "purged"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.urge_to_purge),
                        "urgeToPurge"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.exercise), "exercise"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.laxatives), "laxatives"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.diet_pills), "dietPills"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.chew_and_spit), "chewAndSpit"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.swallow_and_regurgitate), "swallowAndRegurgitate"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.body_avoid), "bodyAvoid"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.body_check), "bodyCheck"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.count_calories), "countCalories"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.weight_yourself), "weightYourself"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.eat_in_secret), "eatInSecret"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.food_hiding), "foodHiding"));
                // Label-only row from R.string.meal_information, resolved through the context like
                // every other label here.
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.meal_information)));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.mindfulness_of_meal), "mindfulnessOfMeal"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.enjoy_meal), "enjoyMeal"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.hunger), "hungry"));
                // No happyWithFoodChoices row sits before drink, which is where the
                // ConfigureLogQuestions picker has one.
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.hydration), "drink"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.alcohol_), "alcohol"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.coping_tactic_used), "copingTacticUsed"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.coping_tactic_plan), "copingTacticPlan"));
                // Label-only row from R.string.symptoms; the four symptom keys follow it.
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.symptoms)));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.intrusive_thoughts), "intrusiveThoughts"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.digestive_problems), "digestiveProblems"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.dizzy_headache), "dizzyHeadache"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.physical_pain), "physicalPain"));
                // Label-only row from R.string.feelings; the 26 feeling keys follow it, in the
                // same order as in the other picker.
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feelings)));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_energetic), "energetic"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_happy), "happy"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_tired), "tired"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_anxious), "anxious"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_sad), "sad"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_lonely), "lonely"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_proud), "proud"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_hopeful), "hopeful"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_frustrated), "frustrated"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_guilt), "guilt"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_shame), "shame"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_disgust), "disgust"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_numb), "numb"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_bored), "bored"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_stressed), "stressed"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_irritable), "irritable"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_angry), "angry"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_depressed), "depressed"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_motivated), "motivated"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_excited), "excited"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.grateful), "grateful"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_joy), "joy"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_impulsive), "impulsive"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_satisfied), "satisfied"));
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_fearful), "fearful"));
                // Last row; the feelings run ends the list.
                entries.add(new PatientOnboardingLogQuestionsAuto.Entry(context.getString(R.string.feeling_loved), "loved"));
            }
        };
    }

    /**
     * Returns a configurator that serves onboarding suggestions. It resolves labels from the
     * captured context, except in the overload that takes its own Context.
     */
    @Override
    public PatientOnboardingLogQuestions.Configurator getOnboardingLogQuestionsConfigurator(Context context) {
        // The captured context is kept alive by the configurator, and both the full and priority
        // lists are built from it on every call.
        return new PatientOnboardingLogQuestions.Configurator() {
            // Ignores the diagnosis and returns the full 54-entry catalogue, a new list each time.
            @Override
            @NonNull
            public ArrayList<LogSectionSuggestionEntry> getAllSuggestions(PatientOnboardingData.Diagnosis diagnosis) {
                return getAllLogSuggestions(context);
            }

            // Picks the priority list by diagnosis: BingeEatingDisorder gets 20 entries, Bulimia
            // 26, Anorexia 24 and ARFID 16. Other, or any value without a case, returns null,
            // which callers must handle. A null diagnosis makes the enum switch throw
            // NullPointerException before any case is tried.
            @Override
            @Nullable
            public ArrayList<LogSectionSuggestionEntry> getPrioritySuggestions(PatientOnboardingData.Diagnosis diagnosis) {
                // Each case builds a new list, so two calls for the same diagnosis return distinct
                // but equal-content lists.
                switch(diagnosis) {
                    case BingeEatingDisorder:
                        return getBEDSuggestions(context);
                    case Bulimia:
                        return getBulimiaSuggestions(context);
                    case Anorexia:
                        return getAnorexiaSuggestions(context);
                    case ARFID:
                        return getARFIDSuggestions(context);
                    // Other shares the default branch, so a Diagnosis value with no case here also
                    // yields null.
                    case Other:
                    default:
                        return null;
                }
            }

            // The context parameter of this overload shadows the captured one, so the labels come
            // from the context passed to this call.
            @Override
            @NonNull
            public ArrayList<LogSectionSuggestionEntry> getAllSuggestions(Context context) {
                return getAllLogSuggestions(context);
            }
        };
    }

    /**
     * Returns a fixed host name, the same string on every call.
     */
    @Override
    public String getServerDomain() {
        return "clinic-server.example";
    }

    /**
     * Empty body: the call returns at once, and to, action and data are dropped.
     */
    @Override
    public void sendToReact(String to, String action, String data) {

    }

    /**
     * Empty body: no setup takes place for the given application.
     */
    @Override
    public void initReactApplication(android.app.Application app) {

    }

    /**
     * Empty body: neither the patient nor the context is stored.
     */
    @Override
    public void reactSetActivePatient(Patient patient, Context context) {

    }

    /**
     * Returns false for any context, including null, since the argument is never read.
     */
    @Override
    public boolean needsOverlayPermission(Context context) {
        return false;
    }

    /**
     * Empty body: the activity is not touched.
     */
    @Override
    public void askForOverlayPermission(EntryActivity entryActivity) {
    }

}
