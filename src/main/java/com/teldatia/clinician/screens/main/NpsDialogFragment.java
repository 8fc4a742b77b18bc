/*
 * Runs a full-screen survey asking how likely the user is to recommend the app. Picking a value
 * reveals the reason field and Done button. Done sends the trigger tag, the score and the reason
 * text as a JSON request, with this fragment as the delegate. On success the fragment thanks the
 * user, clears the app's trigger tag, and either closes or, for scores of 9 and above, offers a
 * rating prompt that leads to the store. On failure a retry dialog sends the request again from
 * the current UI state.
 */
package com.teldatia.clinician.screens.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.util.KeyboardUtil;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class NpsDialogFragment extends DialogFragment implements SAHTTPDelegate<EmptyResponse> {
    private Application mApp;
    private Toolbar mToolbar;
    private TextView mQuestion;

    private SegmentedGroup mLikelyValue;
    private TextView mReasonQuestion;
    private EditText mReasonResponse;
    private Button mDoneButton;
    private View mThrobber;
    /**
     * Holds the id passed by the radio group's check listener, and is read when the score is
     * built.
     */
    private int checkedValueId;

    /**
     * Sent as trigger_tag unless setNpsTriggerTag changes it before Done is pressed.
     */
    private String npsTriggerTag = "?";

    /**
     * Resolves the Application from the context on first use and caches it.
     */
    private Application getApp() {
        if (mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }

        return mApp;
    }

    private String getReason() {
        return mReasonResponse.getText().toString();
    }

    /**
     * The score is the checked button's label text. requestSuccess parses it as an integer, so the
     * labels must be whole numbers.
     */
    private String getSelectedLikelyValue() {
        if (checkedValueId < 0)
            return null;

        return (String)((RadioButton)mLikelyValue.findViewById(checkedValueId)).getText();
    }

    /**
     * Tries the market: scheme first and falls back to the web store page when no activity handles
     * it. NO_HISTORY keeps the store out of this task's back stack.
     */
    private void goToAndroidPlayStore() {
        Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
        }
    }

    /**
     * Rebuilds the payload from the current UI each time, so a retry sends whatever is selected
     * and typed at that moment. The reply arrives in requestSuccess or requestFailed.
     */
    private void saveResponse() {
        ObjectNode jsonObj = SAMapper.objectMapperInstance().createObjectNode();

        jsonObj.put("trigger_tag", npsTriggerTag);

        jsonObj.put("nps_score", getSelectedLikelyValue());

        jsonObj.put("reason_text", getReason());

        mThrobber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<>("save_nps_answers", jsonObj, getApp().getCredentials(), this, 0, EmptyResponse.class, getApp());
    }

    /**
     * Either button closes this fragment. OK also opens the store.
     */
    private void showRateAppDialog() {
        StringHelper strHelper = new StringHelper(getContext());

        String title = getContext().getString(R.string.enjoying_app, strHelper.getAppNameWithAudience());

        AlertDialog rateDlg = new AlertDialog.Builder(getContext())
        .setTitle(title)
        .setMessage(R.string.please_rate_app)
        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dismiss();
                dismiss();

                goToAndroidPlayStore();
            }
        })
        .setNegativeButton(R.string.not_now, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dismiss();
                dismiss();
            }
        })
        .create();

        rateDlg.show();
    }

    /**
     * Uses the full-screen style with no title. ADJUST_RESIZE shrinks the window when the keyboard
     * opens, so the reason field and Done stay reachable.
     */
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(),R.style.DialogFullScreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return dialog;
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_nps, container, false);

        mToolbar = view.findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.quick_question);

        mQuestion = view.findViewById(R.id.question);

        StringHelper strHelper = new StringHelper(getContext());
        mQuestion.setText(getString(R.string.how_likely_recommend, strHelper.getAppNameWithAudience()));

        mLikelyValue = view.findViewById(R.id.likely_value);

        // The reason field and Done appear only once a value is chosen, so a response cannot be
        // sent without a score.
        mLikelyValue.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mReasonQuestion.setVisibility(View.VISIBLE);
                mReasonResponse.setVisibility(View.VISIBLE);
                mDoneButton.setVisibility(View.VISIBLE);
                checkedValueId = checkedId;
            }
        });

        mReasonQuestion = view.findViewById(R.id.reason_question);
        mReasonResponse = view.findViewById(R.id.reason_response);

        mDoneButton = view.findViewById(R.id.done_button);

        mDoneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Hides the keyboard before the throbber is shown.
                KeyboardUtil.hideKeyboard(getContext(), mReasonResponse);

                saveResponse();
            }
        });

        mThrobber = view.findViewById(R.id.throbber);

        return view;
    }

    // SAHTTPDelegate
    public void requestSuccess(EmptyResponse emptyResponse, int webErrorCode) {
        mThrobber.setVisibility(View.GONE);

        Toast.makeText(getContext(), R.string.thank_you_, Toast.LENGTH_SHORT).show();

        // Clears the app's stored trigger tag only after the answer has been saved.
        getApp().setNpsTriggerTag(null);

        int likelyScore = new Integer(getSelectedLikelyValue());

        // Below 9 the dialog closes right away. At 9 or above it stays open, and the rating prompt
        // appears 2 seconds later, posted on a view so it runs on the main thread, unless the
        // dialog was closed in the meantime.
        if (likelyScore < 9) {
            dismiss();
        } else {
            mDoneButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        showRateAppDialog();
                    }
                }
            }, 2000);
        }
    }

    // SAHTTPDelegate
    public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorMessage, int httpStatusCode, HashMap<String, Object> debugInfo) {
        mThrobber.setVisibility(View.GONE);

        // The retry handler calls saveResponse again, which shows the throbber and sends a fresh
        // request.
        GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
            public void retry() {
                saveResponse();
            }
        }).show();
    }

    /**
     * Must be called before Done is pressed to replace the "?" default.
     */
    public void setNpsTriggerTag(String npsTriggerTag) {
        this.npsTriggerTag = npsTriggerTag;
    }
}
