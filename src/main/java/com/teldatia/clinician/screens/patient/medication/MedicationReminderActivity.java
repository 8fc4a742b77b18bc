/*
 * Keeps a clinician's view of a patient's medication list and reminder switch in step with the
 * server. All four calls (load, switch, save, delete) go through post, and each answer replaces
 * mMedications and mRemindersEnabled wholesale before the switch text and the list are redrawn.
 * The list adapter reads mMedications directly and adds one extra row that opens an empty form. A
 * tap on a medication row offers edit or delete. Delete asks for confirmation, and edit opens the
 * same form filled in; neither changes local state, which waits for the next answer.
 */
package com.teldatia.clinician.screens.patient.medication;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityMedicationReminderBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.medication.Medication;
import com.teldatia.clinician.jsonmapped.medication.MedicationsResponse;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.viewlog.BaseModelViewActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.recyclerview.TextViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;

/**
 * The active patient's medications and the times the patient's app reminds them to take each,
 * with the switch for those reminders. The last row adds a medication; a tap on a medication
 * changes or deletes it. Each change is saved at once and answers the patient's medications.
 */
public class MedicationReminderActivity extends RRDrawActivity {

    private ActivityMedicationReminderBinding binding;
    /**
     * Replaced on every successful answer and never null, because a missing list becomes an empty
     * one; the adapter indexes into it directly.
     */
    private ArrayList<Medication> mMedications = new ArrayList<>();
    /**
     * The last state the server answered with; it only changes when an answer arrives.
     */
    private boolean mRemindersEnabled;
    private MedicationsAdapter mAdapter;

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMedicationReminderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.medications), false);

        mAdapter = new MedicationsAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mAdapter);

        binding.enableRemindersButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Sends the negation of the last answered state, so the switch flips relative to
                // what the server last reported, not to the button's own text.
                ObjectNode params = patientParams();
                params.put("enabled", !mRemindersEnabled);
                post("recovery_path/set_medication_reminders", params);
            }
        });

        // Initial load; until it answers, the list shows only the add row.
        post("recovery_path/get_medications", patientParams());
    }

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

    /**
     * A new node on each call, so each request can add its own fields without touching another
     * request's parameters.
     */
    private ObjectNode patientParams() {
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("patient_id", app.getActivePatientId());
        return params;
    }

    /**
     * Every method answers the patient's medications and the reminder switch, which replace what
     * the screen shows.
     */
    private void post(final String method, final ObjectNode params) {
        // The throbber stays visible until either callback hides it.
        throbber().setVisibility(View.VISIBLE);
        new SAHTTPRequest<>(method, params, app.getCredentials(), new SAHTTPDelegate<MedicationsResponse>() {
            @Override
            public void requestSuccess(MedicationsResponse response, int statusCode) {
                throbber().setVisibility(View.GONE);
                // A null list becomes empty so that getItemCount's size + 1 stays valid.
                mMedications = response.medications != null ? response.medications : new ArrayList<>();
                mRemindersEnabled = response.remindersEnabled;
                // The switch text and button label are updated before the list is redrawn, both
                // from the same answer.
                showReminders();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> body) {
                throbber().setVisibility(View.GONE);
                // Only a bad request passes the server's message on; other failures pass null. The
                // retry resends the same method with the same params node.
                genericNetworkFailureWithRetry(failureType,
                        failureType == FailureType.BAD_REQUEST ? errorMessage : null, () -> post(method, params));
            }
        }, 0, MedicationsResponse.class, app);
    }

    private void showReminders() {
        binding.infoText.setText(mRemindersEnabled ? R.string.medication_reminders_on : R.string.medication_reminders_off);
        binding.enableRemindersButton.setText(mRemindersEnabled ? R.string.turn_off_medication_reminders : R.string.turn_on_medication_reminders);
    }

    /**
     * "8:00 AM" for "08:00", in the clock of the log views; the stored text when it cannot be read.
     */
    private static String formatTimeOfDay(String timeOfDay) {
        try {
            // Parses "HH:mm" in the US locale so digits and separators read the same on any
            // device, then formats with the log views' formatter.
            return BaseModelViewActivity.getTimeFormatter().format(new SimpleDateFormat("HH:mm", Locale.US).parse(timeOfDay));
        } catch (ParseException e) {
            return timeOfDay;
        }
    }

    private static String formatTimes(ArrayList<String> timesOfDay) {
        // A null list yields an empty string; for example, ["08:00", "20:30"] becomes the two
        // formatted times joined by ", ".
        ArrayList<String> times = new ArrayList<>();
        if (timesOfDay != null) {
            for (String time : timesOfDay) {
                times.add(formatTimeOfDay(time));
            }
        }
        return TextUtils.join(", ", times);
    }

    private void onMedicationClicked(final Medication medication) {
        // The order of this array sets the index: 0 edits, and any other index deletes.
        String[] options = {getString(R.string.edit), getString(R.string.delete)};
        safeShowDialog(new AlertDialog.Builder(this)
                .setTitle(medication.medicationName)
                .setItems(options, (dialog, which) -> {
                    if (which == 0) {
                        editMedication(medication);
                    } else {
                        confirmDelete(medication);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create());
    }

    private void confirmDelete(final Medication medication) {
        safeShowDialog(new AlertDialog.Builder(this)
                .setTitle(R.string.are_you_sure)
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    ObjectNode params = patientParams();
                    // Only the id is sent; the answer carries the remaining medications.
                    params.put("medication_id", medication.id);
                    post("recovery_path/delete_medication", params);
                })
                .setNegativeButton(R.string.cancel, null)
                .create());
    }

    /**
     * The form of a medication, a new one for null: its name, its dosage and its times. A
     * medication needs a name and at least one time; the form stays open until it has both.
     */
    private void editMedication(final Medication medication) {
        // A null parent means the form takes no layout parameters from a container; the dialog
        // hosts it through setView below.
        View form = LayoutInflater.from(this).inflate(R.layout.dialog_edit_medication, null);
        final EditText nameText = form.findViewById(R.id.medication_name);
        final EditText dosageText = form.findViewById(R.id.dosage_type);
        final TextView timesText = form.findViewById(R.id.times_of_day);
        // A working copy, so edits and cancels never touch the medication's own list until a new
        // Medication is built on save.
        final ArrayList<String> times = new ArrayList<>();
        if (medication != null) {
            nameText.setText(medication.medicationName);
            dosageText.setText(medication.dosageType);
            if (medication.timesOfDay != null) {
                times.addAll(medication.timesOfDay);
            }
        }
        timesText.setText(formatTimes(times));
        form.findViewById(R.id.add_time_button).setOnClickListener(v ->
                new TimePickerDialog(this, (picker, hourOfDay, minute) -> {
                    // Zero-padded 24-hour text, so 9:05 pm becomes "21:05". It matches the stored
                    // format and the check below catches duplicates.
                    String time = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
                    if (!times.contains(time)) {
                        times.add(time);
                        // Because every entry is zero-padded "HH:mm", plain string order is time
                        // order; for example, "08:00" sorts before "21:05".
                        Collections.sort(times);
                    }
                    timesText.setText(formatTimes(times));
                    // Clears the error that save sets when no time was chosen.
                    timesText.setError(null);
                }, 8, 0, android.text.format.DateFormat.is24HourFormat(this)).show());
        form.findViewById(R.id.clear_times_button).setOnClickListener(v -> {
            times.clear();
            timesText.setText("");
        });

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(medication == null ? R.string.add_medication : R.string.edit_medication)
                .setView(form)
                .setPositiveButton(R.string.save, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String name = nameText.getText().toString().trim();
            // The name is trimmed first, so a name of only spaces counts as empty.
            if (name.isEmpty()) {
                nameText.setError(getString(R.string.name_required));
                return;
            }
            if (times.isEmpty()) {
                timesText.setError(getString(R.string.medication_time_required));
                return;
            }
            // A fresh object keeps the listed medication unchanged. The id is copied only when
            // editing, so a new medication is sent without one.
            Medication saved = new Medication();
            saved.id = medication != null ? medication.id : null;
            saved.medicationName = name;
            String dosage = dosageText.getText().toString().trim();
            // A blank dosage is sent as null rather than as an empty string.
            saved.dosageType = dosage.isEmpty() ? null : dosage;
            // The working list itself is used, already sorted and free of duplicates.
            saved.timesOfDay = times;
            ObjectNode params = patientParams();
            params.put("medication", SAMapper.objectMapperInstance().valueToTree(saved));
            post("recovery_path/save_medication", params);
            // The form closes right after sending. The list changes only when post's answer
            // replaces mMedications.
            dialog.dismiss();
        }));
        safeShowDialog(dialog);
    }

    /**
     * A row per medication, then the add row.
     */
    private class MedicationsAdapter extends RecyclerView.Adapter<TextViewHolder> {

        @NonNull
        @Override
        public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TextViewHolder(LayoutInflater.from(MedicationReminderActivity.this)
                    .inflate(R.layout.list_item_medication, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
            // The position one past the last medication is the add row.
            if (position == mMedications.size()) {
                holder.bind(getString(R.string.add_medication));
                holder.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        editMedication(null);
                    }
                });
                return;
            }
            final Medication medication = mMedications.get(position);
            // The dosage appears, through the x_dosage_y format, only when it is not empty;
            // otherwise only the name is shown.
            String name = TextUtils.isEmpty(medication.dosageType) ? medication.medicationName
                    : getString(R.string.x_dosage_y, medication.medicationName, medication.dosageType);
            // The second line lists the times; a medication without times gets an empty line.
            holder.bind(name + "\n" + formatTimes(medication.timesOfDay));
            holder.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    onMedicationClicked(medication);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The extra row is the add row, so the count is 1 even with no medications.
            return mMedications.size() + 1;
        }
    }
}
