/*
 * Fills a form from the onboarding model's patient: a yes/no toggle reveals the message box, a
 * send button sends its text, and Done finishes the step. Sending goes sendMessage, then
 * MessageSender.checkDelay, then doSendMessage, which shows the throbber and disables the send
 * button until sendHandler answers. The request tag (1 delayed, 0 immediate) comes back to
 * requestSuccess to label the analytics event. Done moves on whether or not a message was sent.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientOnboardingMessagesBinding;
import com.teldatia.clinician.jsonmapped.RefResponseAndCanReply;
import com.teldatia.clinician.messages.DelayHandler;
import com.teldatia.clinician.messages.MessageSender;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.HashMap;

/**
 * The last onboarding screen: the clinician may send the patient a first direct message. "Yes"
 * opens the message box; Done ends the onboarding, with or without a message.
 */
public class PatientOnboardingMessages extends PatientOnboardingActivity {

    private PatientOnboardingMessagesBinding binding;
    private MessageSender mMessageSender;

    /**
     * Shared by every send. On failure it re-enables the button, and a retry runs sendMessage
     * again, which re-reads the box and asks about the delay again.
     */
    private SAHTTPDelegate<RefResponseAndCanReply> sendHandler = new SAHTTPDelegate<RefResponseAndCanReply>() {
        @Override
        public void requestFailed(FailureType failureType, String message, int tag, HashMap<String, Object> body) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            binding.sendMessageButton.setEnabled(true);
            genericNetworkFailureWithRetry(failureType, () -> sendMessage());
        }

        @Override
        public void requestSuccess(RefResponseAndCanReply response, int tag) {
            // The tag is the third argument given to doMessagePatient, so 1 means the clinician
            // chose to delay the message.
            RRAnalytics.event(screenName(), "Sent", tag == 1 ? "DelayedMessage" : "Message", "Iequ1ahz", true);
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            // The box gives way to the note that the message went out.
            binding.messageBox.setVisibility(View.GONE);
            binding.messageSent.setVisibility(View.VISIBLE);
            binding.messageSent.setText(getString(R.string.message_sent_to_name, model.patient.displayFirstName(PatientOnboardingMessages.this)));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupPatient has already finished the screen when there is no patient.
        if (model.patient == null) {
            return;
        }
        // The binding is only created after the patient check, so no listener below ever runs
        // without a patient.
        binding = PatientOnboardingMessagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.title_onboard));
        onboardingResetTitle();
        app.sendDailyAnalytic("onboard_viewed_messages", true);

        mMessageSender = new MessageSender(this);
        String firstName = model.patient.displayFirstName(this);

        binding.headerLabel.setText(getString(R.string.send_name_a_first_message, firstName));
        binding.para1.setText(getString(R.string.onboard_messages_info, firstName));
        binding.heading1.setText(getString(R.string.message_patient_name, firstName));
        binding.para2.setText(R.string.onboard_messages_done_info);

        // Hidden until "yes" is checked; choosing "no" hides the box again but keeps any typed
        // text.
        binding.secondaryContainer.setVisibility(View.GONE);
        binding.yesNo.setOnCheckedChangeListener((group, checkedId) -> {
            boolean yes = checkedId == R.id.yesNo_yes;
            RRAnalytics.event(screenName(), "ClickedToggle", yes ? "SendMessageYes" : "SendMessageNo", "Eeph0roo", true);
            binding.secondaryContainer.setVisibility(yes ? View.VISIBLE : View.GONE);
        });

        binding.sendMessageButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "SendMessage", "Woh7ieth", true);
                sendMessage();
            }
        });

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "Done", "Aeng2ooc", true);
                next();
            }
        });

        // The Done bar makes way for the keyboard while the message is typed.
        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(
                new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
                    @Override
                    public void onSoftKeyboardShow() {
                        binding.nextBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSoftKeyboardHide() {
                        binding.nextBar.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Sends the typed message to the patient as a direct message; during do-not-disturb hours the
     * clinician may delay it.
     */
    private void sendMessage() {
        // Trimmed, so a message of only spaces counts as empty and marks the field instead of
        // being sent.
        final String text = binding.messageBody.getText().toString().trim();
        if (text.isEmpty()) {
            binding.messageBody.setError(getString(R.string.field_name_is_required, getString(R.string.message)));
            return;
        }
        // MessageSender decides which callback runs; both send the same trimmed text captured here
        // and differ only in the delayed flag.
        mMessageSender.checkDelay(new DelayHandler() {
            @Override
            public void delayAction() {
                doSendMessage(text, true);
            }

            @Override
            public void doAction() {
                doSendMessage(text, false);
            }
        });
    }

    private void doSendMessage(String text, boolean delayed) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.messageBody.getWindowToken(), 0);
        // Moves focus off the message box once the keyboard is hidden.
        binding.autotext.requestFocus();

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // On success the button stays disabled and the box is hidden, so the same message cannot
        // be sent a second time from this screen.
        binding.sendMessageButton.setEnabled(false);
        MessageSender.MessageBuilder builder = new MessageSender.MessageBuilder(this)
                .setPatient(model.patient)
                .setText(text)
                .setDelay(delayed);
        // Example: a delayed send passes tag 1, and requestSuccess then records "DelayedMessage".
        mMessageSender.doMessagePatient(builder, sendHandler, delayed ? 1 : 0);
    }

    @Override
    public void next() {
        // Recorded on every Done, with or without a message.
        app.sendDailyAnalytic("onboard_finished_messages", true);
        moveToNextScreenOrClose();
    }

    @Override
    public String screenName() {
        return "OnboardMessages";
    }
}
