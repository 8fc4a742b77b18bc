package com.teldatia.clinician.screens.expectation;

import androidx.annotation.Nullable;

import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplate;

import java.util.ArrayList;

/**
 * What the expectation fragments ask of the settings screen that holds them. Templates are named
 * by their ref.
 */
public interface ExpectationEventListener {

    /**
     * The clinician's templates as last answered by the server; empty before that.
     */
    ArrayList<ExpectationMgmtTemplate> getTemplates();

    /**
     * The template with the ref, or null.
     */
    ExpectationMgmtTemplate getTemplate(Integer templateRef);

    /**
     * The patient the screen sets expectations for, or null when it sets them for no one patient.
     */
    Integer getPatientId();

    /**
     * Shows one template.
     */
    void showTemplate(Integer templateRef);

    /**
     * Opens the form on a template, or on a new one for a null ref.
     */
    void editTemplate(@Nullable Integer templateRef);

    /**
     * Saves the text of a template, a new one for a null ref.
     */
    void saveTemplate(@Nullable Integer templateRef, String text);

    void deleteTemplate(Integer templateRef);

    /**
     * Assigns a template to getPatientId()'s patient, or takes it off.
     */
    void assignTemplate(Integer templateRef, boolean assigned);
}
