package com.teldatia.clinician.db;

import android.content.Context;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.WireComment;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A comment on a patient's log, or a message of the patient's team chat (a comment on no log).
 * Its JSON: "id", "patient_id", "local_time", "text", "associated_type" and "associated_id" (the
 * log it is on; none or -1 for chat), "from_patient", "from_caller" (written by the clinician
 * using this app), "author_name", "author_avatar_id", and for an image affirmation
 * "image_affirmation_id", "image_affirmation_url", "image_affirmation_width" and
 * "image_affirmation_height".
 */
public class Comment extends BaseModel {

    public Comment() {
    }

    /**
     * A comment made here, before the server has answered with its own; kept in the store only
     * once saved.
     */
    public Comment(DB db, String cryptoKey, int rrId, int patientId, Date localtime, String text, int associatedId) {
        mType = ModelType.COMMENTS;
        mDb = db;
        mCryptoKey = cryptoKey;
        ObjectNode data = SAMapper.objectMapperInstance().createObjectNode();
        data.put("id", rrId);
        data.put("patient_id", patientId);
        data.put("local_time", new SimpleDateFormat(LOCAL_TIME_FORMAT, Locale.US).format(localtime));
        data.put("text", text);
        data.put("associated_id", associatedId);
        data.put("from_caller", true);
        setData(data);
    }

    /**
     * Stores the comment the server answered with and returns it; null when there is none.
     */
    public static Comment createFromResponseData(WireComment wireComment, DB db, String cryptoKey) {
        if (wireComment == null) return null;
        JsonNode json = SAMapper.objectMapperInstance().valueToTree(wireComment);
        if (!(json instanceof ObjectNode)) return null;
        Comment comment = (Comment) fromJSON(ModelType.COMMENTS, json, db, cryptoKey);
        comment.saveToDB();
        return comment;
    }

    /**
     * All of the patient's comments and chat messages, oldest first.
     */
    public static ArrayList<Comment> allForPatientId(DB db, String cryptoKey, Integer patientId) {
        ArrayList<Comment> comments = new ArrayList<>();
        for (BaseModel m : modelsFromCursor(db.query(
                "SELECT model_type, data FROM models WHERE model_type = ? AND patient_id = ? ORDER BY localtime, rr_id",
                String.valueOf(ModelType.COMMENTS.intValue()), String.valueOf(patientId)), db, null, cryptoKey)) {
            comments.add((Comment) m);
        }
        return comments;
    }

    /**
     * How many comments newer than the given one were written by someone other than this
     * clinician.
     */
    public static int countOfInterestAfter(int commentId, DB db, String cryptoKey) {
        int count = 0;
        for (BaseModel m : modelsFromCursor(db.query("SELECT model_type, data FROM models WHERE model_type = ? AND rr_id > ?",
                String.valueOf(ModelType.COMMENTS.intValue()), String.valueOf(commentId)), db, null, cryptoKey)) {
            if (!((Comment) m).isFromCaller()) count++;
        }
        return count;
    }

    /**
     * 0 when the patient has no comment.
     */
    public static int latestCommentIdForPatientId(Integer patientId, DB db) {
        return db.queryInt(0, "SELECT MAX(rr_id) FROM models WHERE model_type = ? AND patient_id = ?",
                String.valueOf(ModelType.COMMENTS.intValue()), String.valueOf(patientId));
    }

    /**
     * The comments on one log, oldest first. A meal's comments may be tagged with its feeling or
     * behaviours view.
     */
    static ArrayList<Comment> forAssociated(String assocType, int associatedId, DB db, String cryptoKey) {
        ArrayList<Comment> comments = new ArrayList<>();
        String[] types = "meal".equals(assocType) ? new String[] {"meal", "feeling", "behavior"} : new String[] {assocType, assocType, assocType};
        for (BaseModel m : modelsFromCursor(db.query(
                "SELECT model_type, data FROM models WHERE model_type = ? AND assoc_id = ? AND assoc_type IN (?, ?, ?) ORDER BY localtime, rr_id",
                String.valueOf(ModelType.COMMENTS.intValue()), String.valueOf(associatedId), types[0], types[1], types[2]),
                db, null, cryptoKey)) {
            comments.add((Comment) m);
        }
        return comments;
    }

    public String text() {
        return str("text");
    }

    public void setText(String text) {
        mData.put("text", text);
    }

    public int associatedId() {
        return intVal("associated_id", -1);
    }

    public String associatedType() {
        return has("associated_type") ? str("associated_type") : null;
    }

    public boolean hasAssociated() {
        return associatedId() > 0 && associatedType() != null;
    }

    private boolean isAssociatedA(String... types) {
        if (!hasAssociated()) return false;
        for (String t : types) {
            if (t.equals(associatedType())) return true;
        }
        return false;
    }

    public boolean isAssociatedAMealLog() {
        return isAssociatedA("meal", "feeling", "behavior");
    }

    public boolean isAssociatedAThoughtLog() {
        return isAssociatedA(ModelType.ISOLATED_THOUGHTS.assocType());
    }

    public boolean isAssociatedAGoalSetReview() {
        return isAssociatedA(ModelType.GOAL_SET_REVIEWS.assocType());
    }

    public boolean isAssociatedAEPCOT() {
        return isAssociatedA(ModelType.EPCOTS.assocType());
    }

    public boolean isAssociatedASDExercise() {
        return isAssociatedA(ModelType.SD_EXERCISES.assocType());
    }

    public boolean isAssociatedAMealPhoto() {
        return isAssociatedA(ModelType.MEAL_PHOTOS.assocType());
    }

    public boolean isAssociatedAMedicationDose() {
        return isAssociatedA(ModelType.MEDICATION_DOSE.assocType());
    }

    public boolean isAssociatedAStoolTrackingLog() {
        return isAssociatedA(ModelType.STOOL_TRACKING_LOG.assocType());
    }

    public boolean isAssociatedABloodGlucoseLog() {
        return isAssociatedA(ModelType.BLOOD_GLUCOSE_LOG.assocType());
    }

    public boolean isAssociatedASleepTrackingLog() {
        return isAssociatedA(ModelType.SLEEP_TRACKING_LOG.assocType());
    }

    public boolean isAssociatedATriggeredLog() {
        return isAssociatedA(ModelType.TRIGGERED_LOG.assocType());
    }

    public boolean isFromPatient() {
        return bool("from_patient");
    }

    public boolean isFromCaller() {
        return bool("from_caller");
    }

    /**
     * A placeholder shown until the server answers with the real comment.
     */
    public boolean isDummy() {
        return mRrId <= 0;
    }

    public boolean isImageAffirmation() {
        return has("image_affirmation_url") || has("image_affirmation_id");
    }

    public String imageAffirmationUrl() {
        return str("image_affirmation_url");
    }

    public float imageAffirmationWidth() {
        return (float) dbl("image_affirmation_width", 0);
    }

    public float imageAffirmationHeight() {
        return (float) dbl("image_affirmation_height", 0);
    }

    public void setImageAffirmationWidth(Number width) {
        mData.put("image_affirmation_width", width == null ? 0 : width.doubleValue());
    }

    public void setImageAffirmationHeight(Number height) {
        mData.put("image_affirmation_height", height == null ? 0 : height.doubleValue());
    }

    public void setImageAffirmationId(Object id) {
        mData.put("image_affirmation_id", String.valueOf(id));
    }

    private Patient patientFrom(List<? extends BaseModel> patients) {
        for (BaseModel p : patients) {
            if (p instanceof Patient && p.rrId() == mPatientId) return (Patient) p;
        }
        return null;
    }

    /**
     * The patient's name (from the given patients) for the patient's own comments, otherwise the
     * name the server gives the author.
     */
    public String authorName(List<? extends BaseModel> patients, Context context, Application app) {
        if (isFromPatient()) {
            Patient patient = patientFrom(patients);
            if (patient != null) return patient.displayName(context);
        }
        return str("author_name");
    }

    public int avatarId(List<? extends BaseModel> patients, Application app) {
        if (isFromPatient()) {
            Patient patient = patientFrom(patients);
            if (patient != null) return patient.avatarId();
        }
        return intVal("author_avatar_id", 0);
    }
}
