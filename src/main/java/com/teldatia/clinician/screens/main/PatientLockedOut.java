/*
 * Shows a lock-out screen whose title and message explain the patient limit from
 * app.patientLimit(), with singular or plural wording filled into placeholders in the layout text.
 * Two buttons open patient management or pricing, and each schedules a recheck of the modal action
 * with its own value. Leaving with Back marks the modal action as finished. The binding supplies
 * the bar menu, throbber and toolbar that the drawer base class asks for.
 */
package com.teldatia.clinician.screens.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientLockedOutBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.linking.ManagePatients;
import com.teldatia.clinician.screens.subscription.Pricing;
import com.teldatia.clinician.util.OnSingleClickListener;

public class PatientLockedOut extends RRDrawActivity {
    private PatientLockedOutBinding binding;

    /**
     * Marks the modal action finished after the default back handling has run.
     */
    public void onBackPressed() {
        super.onBackPressed();

        app.setFinishedModalAction();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PatientLockedOutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianActivity("", true, R.drawable.ic_menu_refresh);

        StringHelper strHelper = new StringHelper(this);

        resetTitle(getString(R.string.too_many_patients, getString(strHelper.getPatientsClientsLCResId())));

        // A limit of exactly 1 uses the singular word; any other limit uses the plural.
        String patientsClientsStr = app.patientLimit() == 1 ? getString(strHelper.getPatientClientLCResId()) : getString(strHelper.getPatientsClientsLCResId());

        TextView label = binding.label;
        // Replaces the {{count}} and {{clientsOrPatients}} placeholders in the layout's label
        // text. With a limit of 5, {{count}} becomes "5" and the plural word is used.
        label.setText(label.getText().toString().replace("{{count}}", Integer.toString(app.patientLimit())).replace("{{clientsOrPatients}}", patientsClientsStr));

        Button manageButton = binding.manageButton;
        manageButton.setText(manageButton.getText().toString().replace("{{clientsOrPatients}}", getString(strHelper.getPatientsClientsResId())));

        binding.manageButton.setOnClickListener(new OnSingleClickListener() {
            public void onSingleClick(View v) {
                Intent pendingIntent = new Intent(PatientLockedOut.this, ManagePatients.class);
                startActivity(pendingIntent);
                overridePendingTransition(R.anim.nothing, R.anim.nothing);

                // Opening patient management schedules a recheck with 120, while the pricing
                // button below uses 300.
                app.setFinishedModalActionDelayRecheck(120);
            }
        });

        binding.pricingButton.setOnClickListener(new OnSingleClickListener() {
            public void onSingleClick(View v) {
                Intent pendingIntent = new Intent(PatientLockedOut.this, Pricing.class);
                startActivity(pendingIntent);
                overridePendingTransition(R.anim.nothing, R.anim.nothing);

                app.setFinishedModalActionDelayRecheck(300);
            }
        });

        // Hides the bar menu when bottom bar navigation is not in use.
        if (!useBottomBarNav())
            barMenu().setVisibility(View.GONE);
    }

    /**
     * Returns the views from this screen's binding for the drawer base class to use.
     */
    @Override
    public BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    public View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    public Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }
}
