/*
 * Lets the clinician pick an email address, a span of days and the ticked parts of the active
 * patient's logs, then builds a PDF of them and offers it to a sending app. setupViews fills
 * mSections and the view fields that toolbar(), throbber() and barMenu() return, so it has to run
 * before anything that uses them. generate checks the input and starts GenerateTask, which on a
 * background thread calls makeDocument to filter the logs, turn each key into text with valueText
 * and covered, and lay the text out with LogsPdfDocument. The file goes to the cache folder, and
 * onPostExecute shares it through a FileProvider URI.
 */
package com.teldatia.clinician.screens.patient.logs;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PrintPdfBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.logs.filter.FeedFilterHelper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.EmailValidator;

import org.codehaus.jackson.JsonNode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Prints the active patient's logs: the clinician picks the days and the parts of the logs to
 * include, and the screen makes a PDF of them and hands it, addressed to the email entered, to
 * the app the clinician chooses to send it with. Each tick stands for some keys of the logs'
 * JSON; a log shows the ticked parts that it has, and a log with none is left out.
 */
public class PrintPDF extends RRDrawActivity {

    /**
     * The folder of the app's cache that the printed documents go to; the app's FileProvider
     * hands them out from there.
     */
    public static final String PRINTED_LOGS_FOLDER = "printed_logs";

    /**
     * A part of the logs that can be ticked: the keys it prints. A key ending in "*" stands for
     * every key that starts with it.
     */
    protected static class Section {
        /**
         * The tick whose checked state decides whether these keys are printed; it is read only
         * when generate runs.
         */
        final CheckedTextView tick;
        final List<String> keys;

        Section(CheckedTextView tick, String... keys) {
            this.tick = tick;
            this.keys = Arrays.asList(keys);
        }

        /**
         * Matches exactly, or by prefix for a pattern ending in "*": "urgeTo*" becomes "urgeTo",
         * so "urgeToExercise" matches, while "hungry" matches only "hungry" and not
         * "hungryBefore".
         */
        boolean covers(String key) {
            for (String k : keys) {
                if (k.endsWith("*") ? key.startsWith(k.substring(0, k.length() - 1)) : key.equals(k)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Filled once by setupViews; a key listed in several sections is printed if any one of them is
     * ticked.
     */
    protected final ArrayList<Section> mSections = new ArrayList<>();
    protected EditText mEmailEdit;
    protected Button mFromDateButton;
    protected Button mToDateButton;
    protected Button mGenerateButton;
    protected TextView mHeader;
    protected View mAutoText;
    protected View mThrobber;
    protected Toolbar mToolbar;
    protected BarMenu mBarMenu;

    /**
     * Only the date part of these two is used, because startOfDay drops the time of day before the
     * range is built.
     */
    private final Calendar mFromDate = Calendar.getInstance();
    private final Calendar mToDate = Calendar.getInstance();
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("EEE d MMM yyyy", Locale.getDefault());

    /**
     * Sets the screen's layout and takes its views and the parts that can be ticked.
     */
    protected void setupViews() {
        PrintPdfBinding binding = PrintPdfBinding.inflate(getLayoutInflater());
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

        // Each section pairs a tick in the layout with the log keys it prints.
        mSections.add(new Section(binding.tickFoodAndDrink, "description", "drink", "alcohol"));
        mSections.add(new Section(binding.tickMealAndEnvironment, "meal_name", "meal_at", "situation", "enjoyMeal", "mindfulnessOfMeal"));
        mSections.add(new Section(binding.tickHungerFullness, "hungry"));
        mSections.add(new Section(binding.tickFeelings, "angry", "anxious", "bored", "depressed", "disgust", "energetic",
                "excited", "fearful", "frustrated", "grateful", "guilt", "happy", "hopeful", "impulsive", "irritable", "joy",
                "lonely", "loved", "motivated", "numb", "proud", "sad", "satisfied", "shame", "stressed", "tired", "feelings", "mood"));
        mSections.add(new Section(binding.tickThoughts, "thoughts", "intrusiveThoughts"));
        // The keys come from Meal's own list, so this section follows whatever that array holds.
        mSections.add(new Section(binding.tickDisorderedBehaviors, Meal.DISORDERED_BEHAVIOR_KEYS));
        mSections.add(new Section(binding.tickUrges, "urgeTo*"));
        mSections.add(new Section(binding.tickExercise, "exercise", "activity", "duration_minutes", "intensity"));
        mSections.add(new Section(binding.tickCopingSkillsPlanned, "copingTacticPlan"));
        mSections.add(new Section(binding.tickCopingSkillsUsed, "copingTacticUsed", "coping_skills_used"));
        mSections.add(new Section(binding.tickCustomQuestions, "custom_*"));
        mSections.add(new Section(binding.tickGoalReviews, "goal_reviews", "clinical_goals_achieved"));
        mSections.add(new Section(binding.tickMealPhotos, "photo_url"));
        mSections.add(new Section(binding.tickSharedNotes, "notes", "note"));
        mSections.add(new Section(binding.tickEPCOTScores, "score_*", "sd_*"));
        mSections.add(new Section(binding.tickEPCOTAnswers, "answers"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: mSections is empty and the view fields are null until setupViews runs.
        setupViews();

        setupClinicianActivity(getString(R.string.print), false, R.drawable.patient_menu_print);

        // Without an active patient there is nothing to print
        if (null == app.getActivePatient()) {
            // Returning skips the setup below, which relies on the active patient.
            finish();
            return;
        }

        mAutoText.setVisibility(View.GONE);
        mHeader.setText(R.string.print_include);
        if (app.getCredentials() != null) {
            mEmailEdit.setText(app.getCredentials().getEmail());
        }

        // The last month, to the end of today
        mFromDate.add(Calendar.DATE, -30);
        updateDateButtons();

        // pickDate changes the Calendar itself, so generate later reads whatever was last picked.
        mFromDateButton.setOnClickListener(v -> pickDate(mFromDate));
        mToDateButton.setOnClickListener(v -> pickDate(mToDate));

        for (Section section : mSections) {
            // Every part starts ticked; a CheckedTextView does not flip its own state on click, so
            // the listener toggles it.
            section.tick.setChecked(true);
            section.tick.setOnClickListener(v -> section.tick.toggle());
        }

        mGenerateButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "GeneratePDF", "Ohv3eiTa", true);
                generate();
            }
        });
    }

    private void pickDate(final Calendar date) {
        new DatePickerDialog(this, (picker, year, month, day) -> {
            // The picker's month is zero-based like Calendar's, and the time of day stays as it
            // was, which startOfDay later clears.
            date.set(year, month, day);
            updateDateButtons();
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void updateDateButtons() {
        mFromDateButton.setText(getString(R.string.print_from_DATE, mDateFormat.format(mFromDate.getTime())));
        mToDateButton.setText(getString(R.string.print_to_DATE, mDateFormat.format(mToDate.getTime())));
    }

    /**
     * Checks what was entered, then makes the document off the main thread.
     */
    private void generate() {
        // The checks run in order (email, then ticks, then dates), and the first that fails stops
        // the rest.
        String email = mEmailEdit.getText().toString().trim();
        if (!EmailValidator.getInstance().isValid(email)) {
            mEmailEdit.setError(getString(R.string.print_enter_valid_email));
            return;
        }
        // A snapshot of the ticked sections, so ticks changed while the task runs do not affect
        // the document.
        ArrayList<Section> ticked = new ArrayList<>();
        for (Section section : mSections) {
            if (section.tick.isChecked()) {
                ticked.add(section);
            }
        }
        if (ticked.isEmpty()) {
            Toast.makeText(this, R.string.print_tick_something, Toast.LENGTH_LONG).show();
            return;
        }
        Date from = startOfDay(mFromDate, 0);
        // Moving the end to the start of the next day makes the span half-open: picking 1 March to
        // 31 March gives 1 March 00:00 up to, but not including, 1 April 00:00; the same day for
        // both ends gives one full day, and an end before the start fails the check below.
        Date to = startOfDay(mToDate, 1);
        if (!from.before(to)) {
            Toast.makeText(this, R.string.print_dates_in_order, Toast.LENGTH_LONG).show();
            return;
        }

        mThrobber.setVisibility(View.VISIBLE);
        new GenerateTask(app.getActivePatient(), from, to, ticked, email).execute();
    }

    private static Date startOfDay(Calendar date, int daysLater) {
        // Cloned so that the screen's own Calendar keeps its picked date.
        Calendar day = (Calendar) date.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DATE, daysLater);
        return day.getTime();
    }

    /**
     * The document: a title, then each log of the days, oldest first, headed by its type and
     * time, with the ticked parts that it has.
     */
    private byte[] makeDocument(Patient patient, Date from, Date to, List<Section> sections) {
        HashMap<BaseModel.ModelType, String> typeNames = new HashMap<>();
        // Names for the headings, keyed by model type; a type missing here falls back to a label
        // made from its assoc type.
        for (FeedFilterHelper.FilterableType type : new FeedFilterHelper(this).getFilterableTypes()) {
            typeNames.put(type.modelType, type.name);
        }

        ArrayList<BaseModel> logs = new ArrayList<>();
        // A negative limit reads them all
        for (BaseModel model : BaseModel.patientLogEntries(patient.rrId(), BaseModel.typesForLogCalendar(), app.db(), 0, -1, null, app.cryptoKey())) {
            Date time = model.localtime();
            if (time != null && !time.before(from) && time.before(to)) {
                logs.add(model);
            }
        }
        // Only reverses the order that patientLogEntries returned.
        Collections.reverse(logs);

        SimpleDateFormat timeFormat = new SimpleDateFormat("EEE d MMM yyyy, h:mm a", Locale.getDefault());
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE d MMM yyyy", Locale.getDefault());
        LogsPdfDocument document = new LogsPdfDocument();
        document.heading(getString(R.string.print_title_PATIENT_FROM_TO, patient.displayName(this),
                dateFormat.format(from), dateFormat.format(new Date(to.getTime() - 1))));
        int printed = 0;
        for (BaseModel model : logs) {
            ArrayList<String> lines = new ArrayList<>();
            // Keys are visited in the order of the log's JSON fields, so each key prints at most
            // once and in that order.
            for (Iterator<String> keys = model.data().getFieldNames(); keys.hasNext(); ) {
                String key = keys.next();
                String value = valueText(model.data().get(key));
                // An empty value is skipped even when its key is ticked, so a log whose ticked
                // keys are all null or false adds no lines and gets no heading.
                if (value.isEmpty() || !covered(sections, key)) {
                    continue;
                }
                lines.add(BaseModel.label(key) + ": " + value);
            }
            if (lines.isEmpty()) {
                continue;
            }
            String typeName = typeNames.containsKey(model.modelType()) ? typeNames.get(model.modelType()) : BaseModel.label(model.assocType());
            document.heading(typeName + " - " + timeFormat.format(model.localtime()));
            for (String line : lines) {
                document.line(line);
            }
            printed++;
        }
        // printed counts only the logs that got a heading, so a span with logs but nothing ticked
        // among them also prints the "no logs" line.
        if (printed == 0) {
            document.line(getString(R.string.print_no_logs));
        }
        return document.toBytes();
    }

    private static boolean covered(List<Section> sections, String key) {
        for (Section section : sections) {
            if (section.covers(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A value as the document shows it; empty for no value. A list shows its items, an item with
     * a question and an answer as both.
     */
    private String valueText(JsonNode value) {
        if (value == null || value.isNull()) {
            return "";
        }
        if (value.isBoolean()) {
            // False prints nothing, so it counts as missing, like null.
            return value.getBooleanValue() ? getString(R.string.core_yes) : "";
        }
        if (value.isArray()) {
            ArrayList<String> items = new ArrayList<>();
            for (JsonNode item : value) {
                // An item with an answer prints as its question and its answer:
                // {"question":"Q","answer":"A"} gives "Q A". Items that are objects without answer
                // or name, and nested arrays, are dropped.
                if (item.has("answer")) {
                    items.add(item.path("question").asText() + " " + item.path("answer").asText());
                } else if (item.has("name")) {
                    items.add(item.path("name").asText());
                } else if (item.isValueNode()) {
                    items.add(item.asText());
                }
            }
            return TextUtils.join(", ", items);
        }
        if (value.isObject()) {
            ArrayList<String> items = new ArrayList<>();
            for (Iterator<String> keys = value.getFieldNames(); keys.hasNext(); ) {
                String key = keys.next();
                // Each field prints as its name and its value as text, joined with commas, e.g.
                // {"a":1,"b":2} gives "a 1, b 2".
                items.add(key + " " + value.get(key).asText());
            }
            return TextUtils.join(", ", items);
        }
        // Numbers and text print as their text with outer spaces trimmed, so a string of only
        // spaces counts as empty.
        return value.asText().trim();
    }

    /**
     * Makes the document and writes it to the cache, then asks which app sends it.
     */
    private class GenerateTask extends AsyncTask<Void, Void, File> {
        private final Patient mPatient;
        private final Date mFrom;
        private final Date mTo;
        private final List<Section> mTicked;
        private final String mEmail;

        GenerateTask(Patient patient, Date from, Date to, List<Section> ticked, String email) {
            mPatient = patient;
            mFrom = from;
            mTo = to;
            mTicked = ticked;
            mEmail = email;
        }

        @Override
        protected File doInBackground(Void... voids) {
            File folder = new File(getCacheDir(), PRINTED_LOGS_FOLDER);
            // The name depends only on the patient's id and the first day, so printing the same
            // patient from the same day again overwrites the earlier file.
            File file = new File(folder, String.format(Locale.US, "logs_%d_%s.pdf", mPatient.rrId(),
                    new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(mFrom)));
            try {
                // If the folder can't be made, null is returned, and onPostExecute shows the
                // failure toast.
                if (!folder.isDirectory() && !folder.mkdirs()) {
                    return null;
                }
                FileOutputStream out = new FileOutputStream(file);
                try {
                    // makeDocument runs here, off the main thread; only IOException is caught, so
                    // other exceptions from building the document are not turned into null.
                    out.write(makeDocument(mPatient, mFrom, mTo, mTicked));
                } finally {
                    // Closed in finally, so the stream is released even when writing throws.
                    out.close();
                }
                return file;
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            // The throbber is hidden before either outcome is shown.
            mThrobber.setVisibility(View.GONE);
            if (file == null) {
                Toast.makeText(PrintPDF.this, R.string.print_failed, Toast.LENGTH_LONG).show();
                return;
            }
            // The authority is the package name plus ".provider"; getUriForFile throws
            // IllegalArgumentException for a file outside the paths that provider serves.
            Uri uri = FileProvider.getUriForFile(PrintPDF.this, getApplicationContext().getPackageName() + ".provider", file);
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("application/pdf");
            send.putExtra(Intent.EXTRA_EMAIL, new String[]{mEmail});
            send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.print_subject_PATIENT, mPatient.displayName(PrintPDF.this)));
            send.putExtra(Intent.EXTRA_STREAM, uri);
            // Without this grant the chosen app could not read the content URI.
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser lets the clinician pick any app that accepts a PDF to send; the email
            // address only fills in the recipient.
            startActivity(Intent.createChooser(send, getString(R.string.print)));
        }
    }

    @Override
    public BarMenu barMenu() {
        return mBarMenu;
    }

    @Override
    public View throbber() {
        return mThrobber;
    }

    @Override
    public Toolbar toolbar() {
        return mToolbar;
    }

    @Override
    public String screenName() {
        return "PrintPDF";
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }
}
