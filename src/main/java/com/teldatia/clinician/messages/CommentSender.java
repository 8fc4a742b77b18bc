/*
 * Builds and sends requests that add a comment: a CommentBuilder collects JSON fields in an
 * ObjectNode, and CommentSender passes that node to an SAHTTPRequest under the "add_comment"
 * command with the app's credentials. sendComment first runs Sender's after-hours check, which
 * either sends at once or lets the user choose between sending now and delaying. In sendComment,
 * the chosen branch writes the delay flag into the builder before the request is built, so the
 * body flag matches the delay argument. The builder is mutable, and a setter overwrites any
 * earlier value under the same key.
 */
package com.teldatia.clinician.messages;

import android.content.Context;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.jsonmapped.AddCommentResponse;
import com.teldatia.clinician.jsonmapped.ImageAffirmation;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.ContextUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class CommentSender extends Sender {

    public CommentSender(Context context) {
        super(context);
    }

    /**
     * The generic form lets the caller choose the type the delegate receives; constructing the
     * request is the only send step, and no reference to it is kept.
     */
    public <MR> void doSendComment(CommentBuilder commentBuilder, SAHTTPDelegate<MR> delegate, Class<MR> returnClazz, int delay) {
        new SAHTTPRequest<MR>("add_comment", commentBuilder.getRequestData(), getApp().getCredentials(), delegate, delay, returnClazz, getApp());
    }

    /**
     * Fixes the response type to AddCommentResponse.
     */
    public void doSendComment(CommentBuilder commentBuilder, SAHTTPDelegate<AddCommentResponse> delegate, int delay) {
        doSendComment(commentBuilder, delegate, AddCommentResponse.class, delay);
    }

    /**
     * If the user cancels the do-not-disturb dialog, neither handler method runs and nothing is
     * sent.
     */
    public void sendComment(final CommentBuilder commentBuilder,  final SAHTTPDelegate<AddCommentResponse> delegate) {
        checkDelay(new DelayHandler() {
            @Override
            public void delayAction() {
                // On the delay branch the body flag is true and the delay argument is 1; the
                // immediate branch pairs false with 0.
                commentBuilder.setDelay(true);
                doSendComment(commentBuilder, delegate, 1);
            }

            @Override
            public void doAction() {
                commentBuilder.setDelay(false);
                doSendComment(commentBuilder, delegate, 0);
            }
        });
    }

    /**
     * Setters return the builder for chaining, and several keys have more than one setter, so the
     * last call wins: setPatientId(5) followed by setActivePatientId() leaves the active patient's
     * id.
     */
    public static class CommentBuilder {
        private ObjectNode mRequestData;
        private Application mApp = null;

        /**
         * The app is looked up once here; later setters that fall back to the active patient read
         * it when they are called.
         */
        public CommentBuilder(Context context) {
            mRequestData = new ObjectMapper().createObjectNode();
            mApp = ContextUtil.getApp(context);
        }

        private Application getApp() {
            return mApp;
        }

        /**
         * A null id leaves any earlier replaces_comment_id in place rather than clearing it.
         */
        public CommentBuilder setEditCommentId(Integer cid) {
            if(cid != null)  mRequestData.put("replaces_comment_id", cid);
            return this;
        }

        public CommentBuilder setPatientId(Integer pid) {
            // A null id falls back to the app's active patient, so with active patient 12,
            // setPatientId(null) writes patient_id 12.
            mRequestData.put("patient_id", pid == null ? getApp().getActivePatientId() : pid);
            return this;
        }
        public CommentBuilder setEditComment(Comment replacesComment) {
            if(replacesComment != null) mRequestData.put("replaces_comment_id", replacesComment.rrId());
            return this;
        }



        public CommentBuilder setImage(ImageAffirmation image) {
            if(image != null) mRequestData.put("image_affirmation_id", image.id);
            return this;
        }

        public CommentBuilder setPatient(Patient patient) {
            mRequestData.put("patient_id", patient == null ? getApp().getActivePatientId() : patient.rrId());
            return this;
        }

        public CommentBuilder setText(String text) {
            if(text != null) mRequestData.put("text", text);
            return this;
        }

        /**
         * Writes the id and the type as a pair; a null model writes neither.
         */
        public CommentBuilder setAssociatedModel(BaseModelIdentifier model) {
            if(model != null) {
                mRequestData.put("associated_id", model.rrId());
                mRequestData.put("associated_type", model.assocType());
            }
            return this;
        }

        /**
         * Unlike setAssociatedModel, this setter and setAssociatedType write their value without a
         * null check.
         */
        public CommentBuilder setAssociatedId(Integer aid) {
            mRequestData.put("associated_id", aid);
            return this;
        }

        public CommentBuilder setAssociatedType(String associatedType) {
            mRequestData.put("associated_type", associatedType);
            return this;
        }

        public CommentBuilder setActivePatientId(){
            mRequestData.put("patient_id", getApp().getActivePatientId());
            return this;
        }

        public ObjectNode getRequestData() {
            return mRequestData;
        }

        public CommentBuilder setTime(Date time) {
            // Locale.US keeps the digits ASCII; the time is formatted in the device's default time
            // zone, on a 24-hour clock, with no zone suffix.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            mRequestData.put("local_time", sdf.format(time));
            return this;
        }

        public CommentBuilder setTime() {
            return setTime(new Date());
        }

        /**
         * Stored as a JSON boolean; sendComment sets it on each branch, so a value set earlier by
         * the caller is replaced there.
         */
        public CommentBuilder setDelay(boolean isDelayed) {
            mRequestData.put("delay_until_non_do_not_disturb_time", isDelayed);
            return this;
        }
    }

}
