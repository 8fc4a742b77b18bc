/*
 * Gives the inherited PDF print screen its views from the recovery log layout and lists the
 * sections a clinician can include. setupViews fills the inherited view fields from the generated
 * binding. It then adds one Section per log part, each pairing a view from this layout with the
 * names of the log fields that belong to that part. Everything else about printing comes from the
 * parent class.
 */
package com.teldatia.clinician.screens.patient.logs;

import com.teldatia.clinician.databinding.RpPrintPdfBinding;

/**
 * Prints the active patient's logs with the parts that the recovery logs have: their triggers,
 * the details of high-risk moments, feelings, thoughts and notes, skills, and so on.
 */
public class RPPrintPDF extends PrintPDF {

    @Override
    protected void setupViews() {
        // The binding is inflated and set as the content first, so each of its views exists before
        // it is stored in the inherited fields below.
        RpPrintPdfBinding binding = RpPrintPdfBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mEmailEdit = binding.emailEdit;
        mFromDateButton = binding.fromDateButton;
        mToDateButton = binding.toDateButton;
        mGenerateButton = binding.generatePDFButton;
        mHeader = binding.header1;
        mAutoText = binding.autotext;
        mThrobber = binding.throbberLayout.throbber;
        mToolbar = binding.toolbarLayout.toolbar;
        mBarMenu = binding.navBarMenu;

        // Each Section takes the layout view first and then any number of field names, so a part
        // such as the triggers can cover one name or several.
        mSections.add(new Section(binding.tickTriggers, "trigger", "trigger_intensity"));
        mSections.add(new Section(binding.tickHighRiskDetails, "substance", "amount", "craving_intensity", "urge_intensity",
                "acted_on_urge", "offered_by", "how_refused"));
        mSections.add(new Section(binding.tickEnvironment, "situation", "place_name", "meeting_type", "meeting_name", "reason"));
        mSections.add(new Section(binding.tickFeelings, "feelings", "mood", "feeling_after", "anger_level", "anxiety_level"));
        mSections.add(new Section(binding.tickPhysicalSensations, "symptoms", "sleep_quality", "how_tired_before", "how_tired_after"));
        mSections.add(new Section(binding.tickMotivation, "answers", "intentions", "affirmation", "grateful_for", "highlights"));
        mSections.add(new Section(binding.tickSkills, "coping_skills_used", "plan"));
        mSections.add(new Section(binding.tickExercise, "activity", "duration_minutes", "intensity"));
        // Both "notes" and "note" are listed, so either name lands in this section.
        mSections.add(new Section(binding.tickThoughtsAndNotes, "thoughts", "notes", "note", "message", "could_have_done_better"));
    }

    @Override
    public String screenName() {
        // Fixed name that the screen reports for itself.
        return "RPPrintPDF";
    }
}
