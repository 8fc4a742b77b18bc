/*
 * Fills in, edits and sends one enjoyable activity of the active patient, inside a dialog that can
 * switch to other child screens. onCreate settles mActivity, a parcel copy of the edited activity
 * or a new one. It also sets mScheduledAt, the day and time shared with the date and time buttons.
 * onViewCreated fills the form from these and shows or hides the time button and obstacle fields
 * as their check boxes change. save checks the name and writes every field back into mActivity.
 * send posts it whole to "save_enjoyable_activity", passes the returned list on and dismisses the
 * dialog, or offers a retry.
 */
package com.teldatia.clinician.screens.patient.enjoyable;

import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.enjoyable.EnjoyableActivitiesResponse;
import com.teldatia.clinician.jsonmapped.enjoyable.EnjoyableActivitiesResponse.EnjoyableActivity;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.patient.enjoyable.EnjoyableActivityDialogFragment.EnjoyableActivityDialogType;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.DateTimeButtons;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;

/**
 * The form of an enjoyable activity for the active patient: what it is, the day and, when it is
 * at a set time, the time, how much the patient expects to enjoy it and the obstacles foreseen. An
 * activity being changed comes as EDIT_ACTIVITY_ARG, a name picked from the ideas as
 * "activity_name". Saving sends the activity and hands the patient's activities that the server
 * answers to the screen's EnjoyableEventListener.
 */
public class AddEnjoyableActivityFragment extends RRDialogChildFragment<EnjoyableActivityDialogType> {

    public static final String EDIT_ACTIVITY_ARG = "edit_enjoyable_activity";
    public static final String ACTIVITY_NAME_ARG = "activity_name";

    /**
     * The activity the form writes into. For an edit it is a copy, so the listed activity is
     * untouched unless the server's answer replaces the list.
     */
    private EnjoyableActivity mActivity;
    /**
     * One calendar holds both the day and the time; for an activity on a day, only its date part
     * is sent.
     */
    private final Calendar mScheduledAt = Calendar.getInstance();
    /**
     * True when the activity has a set time. It decides which schedule field save fills and
     * whether the time button shows.
     */
    private boolean mAtSpecificTime;

    private EditText mNameText;
    private Button mTimeButton;
    private TextView mEnjoyLabel;
    private SeekBar mEnjoySeekBar;
    private CheckBox mObstaclesCheckBox;
    private View mObstaclesSection;
    private EditText mObstaclesText;
    private EditText mSolutionsText;
    private Button mSaveButton;
    /**
     * One label for each step of the enjoyment bar; their count fixes the bar's range.
     */
    private String[] mHowEnjoyableLabels;

    @Override
    public EnjoyableActivityDialogType getDialogType() {
        return EnjoyableActivityDialogType.ADD_ACTIVITY;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getChildArguments();
        // With the argument absent this is null, and the form plans a new activity.
        EnjoyableActivity edited = args != null ? (EnjoyableActivity) args.getParcelable(EDIT_ACTIVITY_ARG) : null;
        if (edited != null) {
            mActivity = copy(edited);
            Date scheduled = mActivity.getScheduledActivityDate();
            // When the edited activity has no date, mScheduledAt stays at the current moment.
            if (scheduled != null) {
                mScheduledAt.setTime(scheduled);
            }
            // An edit counts as at a set time exactly when it had a specific date and time.
            mAtSpecificTime = mActivity.scheduleSpecificDateTime != null;
        } else {
            mActivity = new EnjoyableActivity();
            // A new activity is planned for tomorrow, at any time of the day.
            mScheduledAt.add(Calendar.DATE, 1);
            mScheduledAt.set(Calendar.HOUR_OF_DAY, 12);
            mScheduledAt.set(Calendar.MINUTE, 0);
            mScheduledAt.set(Calendar.SECOND, 0);
        }
        // A picked name also replaces the name of an edited activity.
        if (args != null && args.getString(ACTIVITY_NAME_ARG) != null) {
            mActivity.activityName = args.getString(ACTIVITY_NAME_ARG);
        }
    }

    /**
     * A copy through the parcel, so that cancelling leaves the listed activity as it was.
     */
    private static EnjoyableActivity copy(EnjoyableActivity activity) {
        Parcel parcel = Parcel.obtain();
        try {
            activity.writeToParcel(parcel, 0);
            // Without rewinding to 0, reading would start where the writing ended.
            parcel.setDataPosition(0);
            return EnjoyableActivity.CREATOR.createFromParcel(parcel);
        } finally {
            // The parcel goes back to the pool even if reading throws.
            parcel.recycle();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_enjoyable_activity, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // An activity with an id gets the editing title; one without an id gets the planning
        // title.
        toolbar.setTitle(mActivity.id != null ? R.string.edit_enjoyable_activity : R.string.plan_an_enjoyable_activity);
        RRBaseActivity.setupPatientToolbar(ContextUtil.getApp(getContext()), view);

        mNameText = view.findViewById(R.id.activity_name);
        mNameText.setText(mActivity.activityName);
        view.findViewById(R.id.ideas_button).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The idea picked comes back to a new form in place of this one.
                Bundle args = new Bundle();
                args.putBoolean(SuggestEnjoyableActivityFragment.POP, true);
                getListener().switchFragment(EnjoyableActivityDialogType.SUGGEST_ACTIVITY, args);
            }
        });

        mTimeButton = view.findViewById(R.id.activity_time_button);
        // The buttons get mScheduledAt itself, and save formats whatever that calendar holds when
        // it runs.
        new DateTimeButtons(getContext(), mScheduledAt, view.findViewById(R.id.activity_date_button), mTimeButton);
        CheckBox specificTime = view.findViewById(R.id.specific_time_check_box);
        specificTime.setChecked(mAtSpecificTime);
        specificTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAtSpecificTime = isChecked;
                showTimeButton();
            }
        });
        // Called once here because the listener only fires on later changes.
        showTimeButton();

        // One step of the bar for each label, from not at all to very much.
        mHowEnjoyableLabels = getResources().getStringArray(R.array.how_enjoyable_labels);
        mEnjoyLabel = view.findViewById(R.id.expected_enjoyment_label);
        mEnjoySeekBar = view.findViewById(R.id.expected_enjoyment_seek_bar);
        mEnjoySeekBar.setMax(mHowEnjoyableLabels.length - 1);
        int percentage = mActivity.expectedEnjoyPercentage != null ? mActivity.expectedEnjoyPercentage : 50;
        // Percent to step: with 5 labels the bar runs 0 to 4, and 50 gives round(0.5 × 4) = 2. A
        // missing percentage starts at 50.
        mEnjoySeekBar.setProgress(Math.round(percentage / 100f * (mHowEnjoyableLabels.length - 1)));
        mEnjoySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updates the label on every change of step, whether the user or code made it.
                showExpectedEnjoyment();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        showExpectedEnjoyment();

        mObstaclesSection = view.findViewById(R.id.obstacles_section);
        mObstaclesText = view.findViewById(R.id.what_obstacles);
        mObstaclesText.setText(mActivity.whatObstacles);
        mSolutionsText = view.findViewById(R.id.obstacle_solutions);
        mSolutionsText.setText(mActivity.obstacleSolutions);
        mObstaclesCheckBox = view.findViewById(R.id.foreseen_obstacles_check_box);
        // A null flag counts as no obstacles.
        mObstaclesCheckBox.setChecked(mActivity.hasForeseenObstacles != null && mActivity.hasForeseenObstacles);
        mObstaclesCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mObstaclesSection.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // Set once here for the starting state, since the listener above only reacts to changes.
        mObstaclesSection.setVisibility(mObstaclesCheckBox.isChecked() ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without sending, and the copy in mActivity is simply dropped.
                getListener().dismiss();
            }
        });
        mSaveButton = view.findViewById(R.id.save_button);
        mSaveButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                save();
            }
        });
    }

    /**
     * The time is asked for only for an activity at a set time.
     */
    private void showTimeButton() {
        mTimeButton.setVisibility(mAtSpecificTime ? View.VISIBLE : View.GONE);
    }

    private void showExpectedEnjoyment() {
        // setMax keeps the progress between 0 and the last label's index, so it indexes the labels
        // directly.
        mEnjoyLabel.setText(getString(R.string.expected_enjoyment_x, mHowEnjoyableLabels[mEnjoySeekBar.getProgress()]));
    }

    private static String textOrNull(EditText editText) {
        String text = editText.getText().toString().trim();
        // Input made only of whitespace also becomes null.
        return TextUtils.isEmpty(text) ? null : text;
    }

    /**
     * An activity needs a name; without one nothing is sent. It is either at a set time or on a
     * day, so one of the two schedule fields is cleared.
     */
    private void save() {
        String name = textOrNull(mNameText);
        if (name == null) {
            mNameText.setError(getString(R.string.name_required));
            return;
        }
        mActivity.activityName = name;
        // Whatever it was before, a saved form marks the activity as scheduled.
        mActivity.wasScheduled = true;
        if (mAtSpecificTime) {
            // Formatted with Locale.US so the digits stay ASCII whatever the device's language; 2
            // pm gives a string ending "14:00:00".
            mActivity.scheduleSpecificDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(mScheduledAt.getTime());
            mActivity.scheduleAnytimeDate = null;
        } else {
            mActivity.scheduleSpecificDateTime = null;
            // Only the date is sent, so a time chosen before unticking the box is dropped.
            mActivity.scheduleAnytimeDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(mScheduledAt.getTime());
        }
        // Step back to percent: with 5 labels, step 1 gives 100 × 1 / 4 = 25. A stored 60 opens at
        // step 2 and is saved as 50, so values between steps snap to one of them.
        mActivity.expectedEnjoyPercentage = Math.round(100f * mEnjoySeekBar.getProgress() / (mHowEnjoyableLabels.length - 1));
        mActivity.hasForeseenObstacles = mObstaclesCheckBox.isChecked();
        // Obstacle texts are kept only while the box is ticked, so unticking clears them on save
        // even if text was typed.
        mActivity.whatObstacles = mObstaclesCheckBox.isChecked() ? textOrNull(mObstaclesText) : null;
        mActivity.obstacleSolutions = mObstaclesCheckBox.isChecked() ? textOrNull(mSolutionsText) : null;
        // Planned, not yet reviewed or done: the patient's app answers those later.
        if (mActivity.hasBeenReviewed == null) {
            mActivity.hasBeenReviewed = false;
        }
        if (mActivity.activityCompleted == null) {
            mActivity.activityCompleted = false;
        }
        send();
    }

    private void send() {
        final Application app = ContextUtil.getApp(getContext());
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("patient_id", app.getActivePatientId());
        // The whole activity is turned into JSON on each call, so a retry sends it as it is at
        // that moment.
        params.put("enjoyable_activity", SAMapper.objectMapperInstance().valueToTree(mActivity));
        // Disabled while the request runs so a second tap cannot send the activity twice; only a
        // failure enables it again.
        mSaveButton.setEnabled(false);
        new SAHTTPRequest<>("save_enjoyable_activity", params, app.getCredentials(), new SAHTTPDelegate<EnjoyableActivitiesResponse>() {
            @Override
            public void requestSuccess(EnjoyableActivitiesResponse response, int statusCode) {
                // The answer can arrive after the fragment has left its activity, and then nothing
                // is touched.
                if (!isAdded()) return;
                // Only a host that implements EnjoyableEventListener gets the new list; the dialog
                // closes either way.
                if (getActivity() instanceof EnjoyableEventListener) {
                    ((EnjoyableEventListener) getActivity()).updateEnjoyableActivities(response.enjoyableActivities);
                }
                getListener().dismiss();
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> body) {
                if (!isAdded()) return;
                mSaveButton.setEnabled(true);
                // Only a bad request shows the server's message; other failures pass null to the
                // dialog. Retry calls send again.
                GenericNetworkFailureDialog.createDialog(getContext(),
                        failureType == FailureType.BAD_REQUEST ? errorMessage : null, () -> send()).show();
            }
        }, 0, EnjoyableActivitiesResponse.class, app);
    }
}
