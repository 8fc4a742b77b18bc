package com.teldatia.clinician.screens.patient.riskyevents;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.riskyevents.RiskyEventsResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.DateTimeButtons;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Plans a risky event for the active patient, or changes an upcoming one: what it is, when it
 * happens, the triggers and urges expected, how risky it is and the plans to cope. A new event
 * comes with "is_situation" in the arguments; an edited one as "edit_risky_event". Saving sends
 * the event and hands the patient's events that the server answers to the host's
 * RiskyEventListener.
 */
public class AddRiskyEventDialogFragment extends DialogFragment {

    public static final String IS_SITUATION_ARG = "is_situation";
    public static final String EDIT_RISKY_EVENT_ARG = "edit_risky_event";

    /**
     * The event being written: a copy of the edited one, or a new one.
     */
    private RiskyEventsResponse.RiskyEvent mEvent;
    private final Calendar mScheduledAt = Calendar.getInstance();

    private EditText mNameText;
    private EditText mTriggersText;
    private TextView mHowRiskyLabel;
    private SeekBar mHowRiskySeekBar;
    private EditText mCopingPlanText;
    private EditText mBackupPlanText;
    private Button mSaveButton;

    private static SimpleDateFormat serverFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen);

        RiskyEventsResponse.RiskyEvent edited = null;
        if (getArguments() != null && getArguments().containsKey(EDIT_RISKY_EVENT_ARG)) {
            edited = getArguments().getParcelable(EDIT_RISKY_EVENT_ARG);
        }
        if (edited != null) {
            mEvent = copy(edited);
            Date scheduled = mEvent.getScheduledActivityDate();
            if (scheduled != null) {
                mScheduledAt.setTime(scheduled);
            }
        } else {
            mEvent = new RiskyEventsResponse.RiskyEvent();
            mEvent.isSituation = getArguments() != null && getArguments().getBoolean(IS_SITUATION_ARG, false);
            // A new event starts at the next full hour.
            mScheduledAt.add(Calendar.HOUR_OF_DAY, 1);
            mScheduledAt.set(Calendar.MINUTE, 0);
            mScheduledAt.set(Calendar.SECOND, 0);
        }
    }

    /**
     * A copy through the parcel, so that cancelling leaves the listed event as it was.
     */
    private static RiskyEventsResponse.RiskyEvent copy(RiskyEventsResponse.RiskyEvent event) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            event.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return RiskyEventsResponse.RiskyEvent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_add_risky_event, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView title = view.findViewById(R.id.add_risky_event_title);
        if (mEvent.id != null) {
            title.setText(R.string.edit_risky_event);
        } else {
            title.setText(mEvent.isSituation ? R.string.add_upcoming_risky_situation : R.string.add_upcoming_risky_activity);
        }

        mNameText = view.findViewById(R.id.event_name);
        mNameText.setHint(mEvent.isSituation ? R.string.risky_situation_name_hint : R.string.risky_activity_name_hint);
        mNameText.setText(mEvent.eventName);

        new DateTimeButtons(getContext(), mScheduledAt, view.findViewById(R.id.event_date_button),
                view.findViewById(R.id.event_time_button));

        mTriggersText = view.findViewById(R.id.triggers_and_urges);
        mTriggersText.setText(mEvent.triggersAndUrges);

        // The bar runs from 0 to 9 for ratings 1 to 10; an unrated event starts in the middle.
        mHowRiskyLabel = view.findViewById(R.id.how_risky_label);
        mHowRiskySeekBar = view.findViewById(R.id.how_risky_seek_bar);
        mHowRiskySeekBar.setMax(9);
        mHowRiskySeekBar.setProgress(mEvent.howRisky1to10 != null ? mEvent.howRisky1to10 - 1 : 4);
        mHowRiskySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showHowRisky();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        showHowRisky();

        mCopingPlanText = view.findViewById(R.id.coping_plan);
        mCopingPlanText.setText(mEvent.copingPlan);
        mBackupPlanText = view.findViewById(R.id.backup_plan);
        mBackupPlanText.setText(mEvent.backupPlan);

        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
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

    private void showHowRisky() {
        mHowRiskyLabel.setText(getString(R.string.how_risky_x_of_10, mHowRiskySeekBar.getProgress() + 1));
    }

    /**
     * Empty text is sent as null, so the list leaves its section out.
     */
    private static String textOrNull(EditText editText) {
        String text = editText.getText().toString().trim();
        return TextUtils.isEmpty(text) ? null : text;
    }

    /**
     * An event needs a name; without one nothing is sent.
     */
    private void save() {
        String name = textOrNull(mNameText);
        if (name == null) {
            mNameText.setError(getString(R.string.name_required));
            return;
        }
        mEvent.eventName = name;
        mEvent.scheduleSpecificDateTime = serverFormat().format(mScheduledAt.getTime());
        mEvent.triggersAndUrges = textOrNull(mTriggersText);
        mEvent.howRisky1to10 = mHowRiskySeekBar.getProgress() + 1;
        mEvent.copingPlan = textOrNull(mCopingPlanText);
        mEvent.backupPlan = textOrNull(mBackupPlanText);
        send();
    }

    private void send() {
        final Application app = ContextUtil.getApp(getContext());
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("patient_id", app.getActivePatientId());
        params.put("risky_event", SAMapper.objectMapperInstance().valueToTree(mEvent));
        mSaveButton.setEnabled(false);
        new SAHTTPRequest<>("save_risky_event", params, app.getCredentials(), new SAHTTPDelegate<RiskyEventsResponse>() {
            @Override
            public void requestSuccess(RiskyEventsResponse response, int statusCode) {
                if (!isAdded()) return;
                if (getActivity() instanceof RiskyEventListener) {
                    ((RiskyEventListener) getActivity()).updateRiskyEvents(response.riskyEvents, false);
                }
                dismiss();
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> body) {
                if (!isAdded()) return;
                mSaveButton.setEnabled(true);
                GenericNetworkFailureDialog.createDialog(getContext(),
                        failureType == FailureType.BAD_REQUEST ? errorMessage : null, () -> send()).show();
            }
        }, 0, RiskyEventsResponse.class, app);
    }
}
