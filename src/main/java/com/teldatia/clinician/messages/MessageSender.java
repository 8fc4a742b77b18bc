/*
 * Sends messages and notes to a patient: MessageBuilder collects the JSON body, and each send path
 * ends in an SAHTTPRequest built with the app's credentials. messagePatient goes through Sender's
 * after-hours check. The quick paths first show a text-entry dialog, and the button pressed
 * decides whether the message is sent now or delayed. The item's model type then picks one of four
 * commands and the field that names the related record. Quick messages take the recipient from the
 * app's active patient, so quickMessagePatient sets that patient before anything reads it.
 */
package com.teldatia.clinician.messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.ImageAffirmation;
import com.teldatia.clinician.jsonmapped.RefResponseAndCanReply;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.ContextUtil;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class MessageSender extends Sender {

    public MessageSender(Context context) {
        super(context);
    }



    /**
     * Delegates with a delay argument of 0.
     */
    public <MR> void doMessagePatient(MessageBuilder builder, SAHTTPDelegate<MR> delegate, Class<MR> returnClazz) {
        doMessagePatient(builder, delegate, returnClazz, 0);
    }

    /**
     * The command is fixed to message_patient whatever fields the builder holds.
     */
    public <MR> void doMessagePatient(MessageBuilder builder, SAHTTPDelegate<MR> delegate, Class<MR> returnClazz, int delay) {
        new SAHTTPRequest<MR>("message_patient", builder.getRequestData(), getApp().getCredentials(), delegate, delay, returnClazz, getApp());
    }


    /**
     * Defaults the response type to RefResponseAndCanReply.
     */
    public void doMessagePatient(MessageBuilder builder, SAHTTPDelegate<RefResponseAndCanReply> delegate, int delay) {
        doMessagePatient(builder, delegate, RefResponseAndCanReply.class, delay);
    }

    /**
     * Parses the response as EmptyResponse rather than the RefResponseAndCanReply default;
     * cancelling the after-hours dialog sends nothing.
     */
    public void messagePatient(final MessageBuilder messageBuilder,  final SAHTTPDelegate<EmptyResponse> delegate) {
        checkDelay(new DelayHandler() {
            @Override
            public void delayAction() {
                messageBuilder.setDelay(true);
                doMessagePatient(messageBuilder, delegate, EmptyResponse.class, 1);
            }

            @Override
            public void doAction() {
                messageBuilder.setDelay(false);
                doMessagePatient(messageBuilder, delegate, EmptyResponse.class, 0);
            }
        });
    }

    /**
     * A new builder is made for each send, so nothing carries over between quick messages, and
     * patient_id is read from the active patient at send time.
     */
    private void doQuickMessagePatient(String text, BaseModel.ModelType type, int associated_id, boolean delayed, SAHTTPDelegate<EmptyResponse> delegate) {
        MessageBuilder builder = new MessageBuilder(getContext()).setPatientId(getApp().getActivePatientId()).setText(text).setDelay(delayed);
        // Any type other than the three below keeps this command and leaves associated_id out; a
        // MEALS item with id 40 goes to meal_note_for_patient with associated_meal_id 40.
        String cmd = "message_patient";
        if (type == BaseModel.ModelType.MEALS) {
            cmd = "meal_note_for_patient";
            builder.setIntField("associated_meal_id", associated_id);
        } else if (type == BaseModel.ModelType.ISOLATED_THOUGHTS) {
            cmd = "thought_note_for_patient";
            builder.setIntField("associated_thought_log_id", associated_id);
        }
        else if (type == BaseModel.ModelType.EPCOTS) {
            cmd = "epcot_note_for_patient";
            builder.setIntField("associated_epcot_id", associated_id);
        }

        // The delay choice travels in the body's delay flag, and the response is parsed as
        // EmptyResponse.
        new SAHTTPRequest<EmptyResponse>(cmd, builder.getRequestData(), getApp().getCredentials(), delegate, 1, EmptyResponse.class, getApp());
    }

    /**
     * The active patient is set first because the title reads that patient's display name and
     * doQuickMessagePatient later reads its id; the title mentions typeOfMessage only when it is
     * non-null.
     */
    public void quickMessagePatient(int patientId, BaseModel item, String typeOfMessage, String prefillText, SAHTTPDelegate<EmptyResponse> delegate) {
        getApp().setActivePatientId(patientId);
        String title = typeOfMessage != null ? getString(R.string.message_patient_name_about_this_x, getApp().getActivePatient().displayName(getContext()), typeOfMessage) : getString(R.string.message_patient_name, getApp().getActivePatient().displayName(getContext()));
        // The type and id are read now and captured for the dialog callbacks, so a send uses the
        // item's values from when the dialog opened.
        final BaseModel.ModelType type = item.modelType();
        final int associated_id = item.rrId();

        checkQuickMessageDelay(new QuickMessageDelayHandler() {
            @Override
            public void doSendMessage(String text) {
                doQuickMessagePatient(text, type, associated_id, false, delegate);
            }

            @Override
            public void delaySendMessage(String text) {
                doQuickMessagePatient(text, type, associated_id, true, delegate);
            }
        }, title, prefillText);
    }

    /**
     * Leaves the active patient unchanged; the patient argument supplies the name in the title,
     * and the dialog opens with no prefill.
     */
    public void quickWriteMessagePatient(Patient patient, BaseModel.ModelType type, int associated_id, String typeOfMessage, SAHTTPDelegate<EmptyResponse> delegate) {
        String title = typeOfMessage == null ? String.format(getString(R.string.message_patient_name), patient.displayName(getContext())) : String.format(getString(R.string.message_patient_name_about_this_x), patient.displayName(getContext()), typeOfMessage);
        checkQuickMessageDelay(new QuickMessageDelayHandler() {
            @Override
            public void doSendMessage(String text) {
                doQuickMessagePatient(text, type, associated_id, false, delegate);
            }

            @Override
            public void delaySendMessage(String text) {
                doQuickMessagePatient(text, type, associated_id, true, delegate);
            }
        }, title, null);
    }

    /**
     * Shows an editable message dialog and passes the trimmed text to the handler. Outside
     * do-not-disturb time, or when delay is off, it has only a send button and a cancel button.
     * During it, the send button reads as send now and a delay-send button is added. Cancel and
     * dismissal call neither handler method.
     */
    public void checkQuickMessageDelay(final MessageSender.QuickMessageDelayHandler handler, String dialogTitle, String prefillText) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogLayout = inflater.inflate(R.layout.dialog_quick_message_patient, null);
        final EditText messageEdit = dialogLayout.findViewById(R.id.messageEdit);

        messageEdit.setText(prefillText);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(true);
        builder.setTitle(dialogTitle);
        builder.setView(dialogLayout);
        int doMessageLabelId = getApp().isCurrentlyAfterHoursAndDelayOn() ? R.string.send_now : R.string.btn_send_message;
        builder.setPositiveButton(doMessageLabelId, (dialog, which) -> handler.doSendMessage(messageEdit.getText().toString().trim()));
        if (getApp().isCurrentlyAfterHoursAndDelayOn()) {
            builder.setNegativeButton(R.string.delay_send, (dialog, which) -> handler.delaySendMessage(messageEdit.getText().toString().trim()));
        }
        builder.setNeutralButton(R.string.cancel, (dialog, which) -> { });
        AlertDialog dialog = builder.create();
        // Asks for the soft keyboard to open with the dialog, so the user can type at once; this
        // is set on the created dialog before it is shown.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        safeShowDialog(dialog);

    }

    /**
     * Callbacks from the quick message dialog; both receive text that is already trimmed and may
     * be empty.
     */
    public interface QuickMessageDelayHandler {
        void doSendMessage(String text);
        void delaySendMessage(String text);
    }

    /**
     * Setters chain, and patient_id can come from setPatientId, setPatient or setActivePatientId,
     * with whichever runs last deciding it.
     */
    public static class MessageBuilder {
        private ObjectNode mRequestData;
        private Application mApp = null;

        public MessageBuilder(Context context) {
            mRequestData = new ObjectMapper().createObjectNode();
            mApp = ContextUtil.getApp(context);
        }

        private Application getApp() {
            return mApp;
        }

        public MessageBuilder setPatientId(Integer pid) {
            mRequestData.put("patient_id", pid == null ? getApp().getActivePatientId() : pid);
            return this;
        }

        /**
         * Written as a JSON boolean under can_patient_send_messages.
         */
        public MessageBuilder setCanReply(boolean canReply) {
            mRequestData.put("can_patient_send_messages", canReply);
            return this;
        }

        public MessageBuilder setImage(ImageAffirmation image) {
            if(image != null) mRequestData.put("image_affirmation_id", image.id);
            return this;
        }

        public MessageBuilder setPatient(Patient patient) {
            mRequestData.put("patient_id", patient == null ? getApp().getActivePatientId() : patient.rrId());
            return this;
        }

        /**
         * The text goes under message_body, whereas the comment builder uses text; null leaves the
         * field unset.
         */
        public MessageBuilder setText(String text) {
            if(text != null) mRequestData.put("message_body", text);
            return this;
        }

        /**
         * Generic setters for keys that the named setters don't cover, such as the
         * associated-record id fields used by the note commands.
         */
        public MessageBuilder setStringField(String key, String text) {
            mRequestData.put(key, text);
            return this;
        }

        public MessageBuilder setIntField(String key, Integer value) {
            mRequestData.put(key, value);
            return this;
        }

        public MessageBuilder setActivePatientId(){
            mRequestData.put("patient_id", getApp().getActivePatientId());
            return this;
        }

        public ObjectNode getRequestData() {
            return mRequestData;
        }

        public MessageBuilder setDelay(boolean isDelayed) {
            mRequestData.put("delay_until_non_do_not_disturb_time", isDelayed);
            return this;
        }
    }

}
