package com.teldatia.clinician.util.dialog;

/**
 * One step of a dialog made of child fragments, usually an enum value. getInt is how the step
 * travels in a Bundle ("dialog_type") and names the step in the back stack; the parent's
 * getDialogTypeFor turns it back into the step.
 */
public interface DialogType {
    int getInt();
}
