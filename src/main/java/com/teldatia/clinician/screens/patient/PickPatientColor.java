/*
 * Lets the user pick a patient bar color from the patient_colors string array, showing each entry
 * as a list row filled with that color. Tapping a row returns the chosen string under the "color"
 * extra and finishes, and PatientProfile applies it in onActivityResult. Pressing Back logs a
 * cancel and returns no data.
 */
package com.teldatia.clinician.screens.patient;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientPickColorBinding;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

public class PickPatientColor extends RRNoDrawActivity {

    private PatientPickColorBinding binding;

    @Override
    public String screenName() {
        return "ChoosePatientBarColor";
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() { return true; }

    /**
     * Rows are built by getView from patient_pick_color_entry, and each row's background is the
     * parsed color string at that position.
     */
    public class ColorAdapter extends ArrayAdapter<String> {
        private final Context context;
        private final String[] colors;

        public ColorAdapter(Context context, String[] colors) {
            super(context, R.layout.questionnaires, colors);
            this.context = context;
            this.colors = colors;
            ContextCompat.getColor(context, R.color.all_black);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            String colorKey = colors[position];

            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled row is reused and its background is set again on every call.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.patient_pick_color_entry, parent, false);
            }

            try {
                convertView.setBackgroundColor(Color.parseColor(colorKey));
            } catch (Exception e) {
                RRAnalytics.event(screenName(), "Exception", "ParsingBarColor",
                    RRAnalytics.valueStr1(colorKey), "eo3IeGh4", true);
            }

            return convertView;
        }
    }

    private String[] colors;

    /**
     * No result is set here, so the caller receives null data and its onActivityResult changes
     * nothing.
     */
    @Override public void onBackPressed() {
        RRAnalytics.event(screenName(),
            "ClickedButton", "Cancel", RRAnalytics.valueStr1("Back"), "ivah1Iec", true);
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PatientPickColorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity("");
        // Setup runs with an empty title, and the toolbar is then hidden.
        binding.toolbarLayout.toolbar.setVisibility(View.GONE);

        // Loaded before the listener and adapter are created, because both index this same array
        // and row positions must match the returned values.
        colors = getResources().getStringArray(R.array.patient_colors);

        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                RRAnalytics.event(screenName(),
                    "Selected",
                    "BarColor",
                    RRAnalytics.valueStr1(colors[position]),
                    "iK9exahb",
                    true);
                Intent intent = new Intent();
                intent.putExtra("color", colors[position]);
                // PatientProfile ignores the result code and keys only on the "color" extra.
                setResult(1, intent);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        binding.listView.setAdapter(new ColorAdapter(this, colors));
    }
}
