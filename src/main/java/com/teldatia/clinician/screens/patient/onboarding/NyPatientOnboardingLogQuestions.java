/*
 * Builds the ordered list of log-section suggestions from the patient's selected conditions and
 * stores it in model.logSectionSuggestions. The per-condition suggestion maps whose "cond" value
 * matches a chosen diagnosis are merged into three deduplicated key lists: core enabled, core not
 * enabled and non-core enabled. Overlaps between the lists are resolved in favour of core enabled,
 * then non-core enabled. Each remaining key is wrapped with its label from the flavor's
 * configurator, and any configurator suggestion not yet listed is appended at the end.
 * loadFromAsset separately reads an asset file into a string.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import com.teldatia.FlavorConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class NyPatientOnboardingLogQuestions extends PatientOnboardingLogQuestions {

    /**
     * Searches the configurator's full suggestion list on each call. A key with no match is shown
     * as the key wrapped in "?? " and " ??".
     */
    private String labelFor(String key, Configurator configurator) {
        for (LogSectionSuggestionEntry entry: configurator.getAllSuggestions(this)) {
            if (entry.key.equals(key)) {
                return entry.label;
            }
        }
        return String.format("?? %s ??", key);
    }

    /**
     * Sizes the buffer from available(), fills it with a single read and decodes it as UTF-8. On
     * IOException it prints the stack trace and returns null.
     */
    public String loadFromAsset(String asset) {
        String json = null;
        try {
            InputStream is = getAssets().open(asset);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    public void setupLogSectionSuggestions(ArrayList<HashMap<String, Object>> suggestions) {
        PatientOnboardingLogQuestions.Configurator configurator = FlavorConfig.getInstance().getOnboardingLogQuestionsConfigurator(this);
        // With null input the method returns at once and leaves model.logSectionSuggestions as it
        // was.
        if (suggestions == null) {
            return;
        }

        Set<String> diagnoses = new HashSet<>();

        boolean containsEatingDisorder = false;

        // A single selection is used as is, even a general one such as cond_weight_management.
        // With several selections, the general keys are skipped, for example
        // ["cond_weight_management","cond_ibs"] gives {cond_ibs}. If every selection is general,
        // the first one is used, so ["cond_meal_planning","cond_other"] gives
        // {cond_meal_planning}. At least one selection is required; with none, get(0) throws.
        if (model.getDiagnostisMulti().size() == 1) {
            String cond = model.getDiagnostisMulti().get(0);
            diagnoses.add(cond);
            containsEatingDisorder = isEatingDisorder(cond);
        }
        else {
            for (String cond: model.getDiagnostisMulti()) {
                if (cond.equals("cond_weight_management") ||
                        cond.equals("cond_meal_planning") ||
                        cond.equals("cond_general_wellness") ||
                        cond.equals("cond_not_sure") ||
                        cond.equals("cond_other"))
                {
                    continue;
                }

                if (isEatingDisorder(cond))
                {
                    containsEatingDisorder = true;
                }

                diagnoses.add(cond);
            }

            if (diagnoses.isEmpty()) {
                diagnoses.add(model.getDiagnostisMulti().get(0));
            }
        }

        // These lists keep first-seen order and skip keys already present, so merging several
        // conditions produces no duplicates.
        ArrayList<String> core_enabled = new ArrayList<>();
        ArrayList<String> core_not_enabled = new ArrayList<>();
        ArrayList<String> non_core_enabled = new ArrayList<>();

        for (HashMap<String, Object> section: suggestions) {
            // For each matched section, core_enabled and core_not_enabled are iterated without a
            // null check, so both must be present; non_core_enabled may be absent and then counts
            // as empty.
            if (diagnoses.contains((String) section.get("cond"))) {
                ArrayList<String> core_enabled1 = (ArrayList<String>) section.get("core_enabled");
                ArrayList<String> core_not_enabled1 = (ArrayList<String>) section.get("core_not_enabled");
                ArrayList<String> non_core_enabled1 = new ArrayList<>();
                if (section.get("non_core_enabled") != null) {
                    non_core_enabled1 = (ArrayList<String>) section.get("non_core_enabled");
                }
                for (String item: core_enabled1) {
                    if (!core_enabled.contains(item)) {
                        core_enabled.add(item);
                    }
                }
                for (String item: core_not_enabled1) {
                    if (!core_not_enabled.contains(item)) {
                        core_not_enabled.add(item);
                    }
                }
                for (String item: non_core_enabled1) {
                    if (!non_core_enabled.contains(item)) {
                        non_core_enabled.add(item);
                    }
                }
            }
        }

        // Entries that are core enabled for any condition are kept only in the core enabled list
        core_not_enabled.removeAll(core_enabled);
        non_core_enabled.removeAll(core_enabled);
        // Entries that are non-core enabled are dropped from the core not enabled list
        core_not_enabled.removeAll(non_core_enabled);

        // Remove 'happyWithFoodChoices' when any selected diagnosis is an eating disorder.
        if (containsEatingDisorder) {
            core_enabled.remove("happyWithFoodChoices");
            core_not_enabled.remove("happyWithFoodChoices");
            non_core_enabled.remove("happyWithFoodChoices");
        }

        // Final order: core enabled entries flagged true, then core not enabled flagged false,
        // then non-core enabled flagged true, then the remaining configurator entries.
        ArrayList<LogSectionSuggestionEntry> uiList = new ArrayList<>();

        for (String key: core_enabled) {
            uiList.add(new LogSectionSuggestionEntry(
                    key,
                    labelFor(key, configurator),
                    true
            ));
        }

        for (String key: core_not_enabled) {
            uiList.add(new LogSectionSuggestionEntry(
                    key,
                    labelFor(key, configurator),
                    false
            ));
        }

        for (String key: non_core_enabled) {
            uiList.add(new LogSectionSuggestionEntry(
                    key,
                    labelFor(key, configurator),
                    true
            ));
        }

        // Append the remaining suggestions that are not listed yet
        for (LogSectionSuggestionEntry entry : configurator.getAllSuggestions(this)) {
            // Entries appended here keep the configurator's own label and flag. A key removed
            // above, such as happyWithFoodChoices, comes back here if the configurator lists it.
            boolean contains = false;

            for (LogSectionSuggestionEntry candidate: uiList) {
                if (candidate.key.equals(entry.key)) {
                    contains = true;
                    break;
                }
            }

            if (!contains) {
                uiList.add(entry);
            }
        }

        model.logSectionSuggestions = uiList;
    }

    /**
     * Matches exactly the five eating-disorder keys in the diagnosis screen's condition list.
     */
    private static boolean isEatingDisorder(String cond) {
        return cond.equals("cond_binge_eating_disorder") ||
                cond.equals("cond_anorexia") ||
                cond.equals("cond_bulimia") ||
                cond.equals("cond_eating_disorder_not_sure") ||
                cond.equals("cond_eating_disorder_other");
    }
}
