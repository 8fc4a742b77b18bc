package com.teldatia.clinician.screens.linking;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.LinkInviteAcceptOrRejectBinding;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.codehaus.jackson.node.ObjectNode;

/**
 * A request to link with a patient, which the clinician accepts or declines. It is a modal
 * screen: however it is left, the modal action is finished. Accepting syncs, so that the new
 * patient is here when the screen closes; a patient past the plan's patient limit is then shown
 * locked out.
 */
public abstract class BaseLinkRequestActivity extends RRNoDrawActivity {

    protected LinkInviteAcceptOrRejectBinding binding;

    /**
     * Reads the request from the intent; false when there is none to answer.
     */
    protected abstract boolean readRequest();

    /**
     * Fills the screen with the request.
     */
    protected abstract void showRequest();

    protected abstract String acceptMethod();

    protected abstract String rejectMethod();

    /**
     * The body that names the request, for accepting and declining it.
     */
    protected abstract ObjectNode requestBody();

    protected abstract String patientName();

    /**
     * "3 hours ago" for a UTC time "yyyy-MM-dd HH:mm:ss"; empty when there is none.
     */
    protected String timeAgo(String sentAt) {
        if (sentAt == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = format.parse(sentAt);
            return DateHelper.prettyTimeAgo(this, date);
        } catch (ParseException e) {
            return "";
        }
    }

    private void showBusy(boolean busy) {
        binding.acceptButton.setEnabled(!busy);
        binding.rejectButton.setEnabled(!busy);
        binding.throbberLayout.throbber.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    private void accept() {
        RRAnalytics.event(screenName(), "ClickedButton", "Accept", "h4QjoyWG");
        ObjectNode post = requestBody();
        post.put("message", binding.messageToTextView.getText().toString().trim());
        showBusy(true);
        new SAHTTPRequest<>(acceptMethod(), post, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> headers) {
                showBusy(false);
                requestRefused(failureType, errorMessage, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        accept();
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                app.setHasAddedPatient(true);
                bringInNewPatient();
            }
        }, 1, EmptyResponse.class, app);
    }

    /**
     * Syncs, so that the patient is in the lists, then closes.
     */
    private void bringInNewPatient() {
        binding.syncThrobberText.setText(getString(R.string.link_invite_adding_NAME, patientName()));
        binding.syncThrobber.setVisibility(View.VISIBLE);
        app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
            @Override
            public void syncFinished(boolean success, int numNew) {
                binding.syncThrobber.setVisibility(View.GONE);
                finishAnswered(true);
            }

            @Override
            public void syncedStepCount(int stepCount) {
            }
        });
    }

    private void confirmReject() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.link_invite_decline_confirm_NAME, patientName()));
        builder.setPositiveButton(R.string.link_invite_decline, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reject();
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        safeShowDialog(builder.create());
    }

    private void reject() {
        RRAnalytics.event(screenName(), "ClickedButton", "Decline", "ZBTgRChY");
        showBusy(true);
        new SAHTTPRequest<>(rejectMethod(), requestBody(), app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> headers) {
                showBusy(false);
                requestRefused(failureType, errorMessage, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        reject();
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                showBusy(false);
                finishAnswered(false);
            }
        }, 1, EmptyResponse.class, app);
    }

    /**
     * A request the server refuses (e.g. one answered meanwhile) can't be answered again: the
     * screen says why and closes. Other failures can be retried.
     */
    private void requestRefused(SAHTTPDelegate.FailureType failureType, String errorMessage, FailureRetryHandler retryHandler) {
        if (failureType == SAHTTPDelegate.FailureType.BAD_REQUEST && errorMessage != null) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage(errorMessage)
                    .setPositiveButton(R.string.ok, null)
                    .create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    finishAnswered(false);
                }
            });
            safeShowDialog(dialog);
        } else {
            genericNetworkFailureWithRetry(failureType, retryHandler);
        }
    }

    private void finishAnswered(boolean linked) {
        app.setFinishedModalAction();
        Intent data = new Intent();
        data.putExtra("linked", linked);
        setResult(Activity.RESULT_OK, data);
        finish();
        transitionPopVertical();
    }

    @Override
    public void onBackPressed() {
        app.setFinishedModalAction();
        super.onBackPressed();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LinkInviteAcceptOrRejectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.link_invite_title));
        registerThrobber(binding.throbberLayout.throbber);
        // Another modal screen must not come over this one
        turnOffPopups();

        if (!readRequest()) {
            app.setFinishedModalAction();
            finish();
            return;
        }

        binding.verifyEmailContent.setVisibility(View.GONE);
        binding.sponsorBox.setVisibility(View.GONE);
        binding.syncThrobber.setVisibility(View.GONE);
        showRequest();
        binding.autotext.requestFocus();

        binding.acceptButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                accept();
            }
        });
        binding.rejectButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                confirmReject();
            }
        });
    }

    /**
     * A fresh body for a request to the server.
     */
    protected static ObjectNode body() {
        return SAMapper.objectMapperInstance().createObjectNode();
    }
}
