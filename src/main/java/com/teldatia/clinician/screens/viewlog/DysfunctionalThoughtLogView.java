/*
 * Shows a dysfunctional thought log as one rich-text entry from the model's formattedDetail, with
 * a header of date and local time. It adds an options menu whose configure item opens
 * ConfigureDysfunctionalThoughtQuestions with a horizontal push transition; any other item is
 * passed on to the superclass handler.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.DysfunctionalThoughtLog;

public class DysfunctionalThoughtLogView extends BaseModelViewActivity<DysfunctionalThoughtLog> {
    @Override
    public void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));

    }


    @Override
    public String getActivityTitle() {
        return getString(R.string.dysfunctional_thought_log);
    }

    @Override
    public String getHeaderText() {
        return String.format("%s - %s", getDateStr(), BaseModelViewActivity.getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.settings_menu_white, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_configure) {
            Intent startIntent = new Intent(this, ConfigureDysfunctionalThoughtQuestions.class);
            startActivity(startIntent);
            transitionPushHorizontal();
            // Returning true marks the configure item as handled, so the superclass does not act
            // on it too.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
