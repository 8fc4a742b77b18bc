/*
 * Describes a patient menu entry that BarMenu gets from ClassFactory: its type flags, name and
 * icon resource ids, whether the name needs the patient's name or type, and the intent it opens.
 */
package com.teldatia.clinician.nav;

import android.content.Context;
import android.content.Intent;

import com.teldatia.clinician.Application;

public interface PatientsMenuEntry {
    public boolean isCharts();
    public boolean isConfigureLogQuestions();

    public int getLongName();
    public boolean longNameNeedsPatientName();
    public boolean longNameNeedsPatientType();

    public int getMainMenuIcon();
    public int getBarMenuIcon();

    public Intent getIntent(Application app, Context context, String prevScreenName);
}
