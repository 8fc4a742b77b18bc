package com.teldatia.clinician.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.SAMapper;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The common part of every log a patient sends. A model is kept as its JSON, the way the server
 * sends it, under its type, patient, id and time. Every log's JSON has "id", "patient_id" and
 * "local_time" ("yyyy-MM-dd HH:mm:ss", the patient's wall clock); the rest belongs to its type.
 * Models are read with the crypto key that wrote them.
 */
public class BaseModel {
    public static final String LOCAL_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Each type carries the number it is stored and filtered under, the name the server uses for
     * it (a comment's "associated_type", the key of its list in a sync) and the class that reads
     * its JSON.
     */
    public enum ModelType {
        UNKNOWN(0, "unknown", BaseModel.class),
        MEALS(1, "meal", Meal.class),
        ISOLATED_THOUGHTS(2, "thought", IsolatedThought.class),
        GOAL_SET_REVIEWS(3, "goal_set_review", GoalSetReview.class),
        EPCOTS(4, "epcot", EPCOT.class),
        MEAL_PHOTOS(5, "photo", MealPhoto.class),
        COMMENTS(6, "comment", Comment.class),
        DELETED_LOGS(7, "deleted_log", BaseModel.class),
        SD_EXERCISES(8, "sd_exercise", SDExercise.class),
        STOOL_TRACKING_LOG(9, "stool_tracking_log", StoolTrackingLog.class),
        BLOOD_GLUCOSE_LOG(10, "blood_glucose_log", BloodGlucoseLog.class),
        MEDICATION_DOSE(11, "medication_dose", MedicationDose.class),
        WATER_LOG(12, "water_log", WaterLog.class),
        SLEEP_TRACKING_LOG(13, "sleep_tracking_log", SleepTrackingLog.class),
        MEAL_PLAN_CHANGE_SUMMARY(14, "meal_plan_change_summary", MealPlanChangeSummary.class),
        TRIGGERED_LOG(15, "triggered_log", TriggeredLog.class),
        USED_SUBSTANCE_LOG(16, "used_substance_log", UsedSubstanceLog.class),
        DYSFUNCTIONAL_THOUGHT_LOG(17, "dysfunctional_thought_log", DysfunctionalThoughtLog.class),
        REFUSAL_LOG(18, "refusal_log", RefusalLog.class),
        ANGER_LOG(19, "anger_log", AngerLog.class),
        CRAVINGS_AND_URGES_LOG(20, "cravings_and_urges_log", CravingsAndUrgesLog.class),
        FIVE_MINUTE_LOG(21, "five_minute_log", FiveMinuteLog.class),
        BEACON_MESSAGE(22, "beacon_message", BeaconMessage.class),
        PLACES_TO_AVOID_REGION_EVENT(23, "places_to_avoid_region_event", PlacesToAvoidRegionEvent.class),
        WHY_NEAR_OR_AT_PLACE_TO_AVOID(24, "why_near_or_at_place_to_avoid", WhyNearOrAtPlaceToAvoid.class),
        DAY_SCHEDULE_CHECKLIST(25, "day_schedule_checklist", DayScheduleChecklist.class),
        DAILY_HYGIENE_CHECKLIST(26, "daily_hygiene_checklist", DailyHygieneChecklist.class),
        RP_DAILY_CHECK_IN(27, "rp_daily_check_in", RpDailyCheckIn.class),
        SUPPORT_MEETING_CHECK_IN(28, "support_meeting_check_in", SupportMeetingCheckIn.class),
        MOOD_AND_ACTIVITY_CHECK_IN(29, "mood_and_activity_check_in", MoodAndActivityCheckIn.class),
        DAILY_SELF_CARE_CHECKLIST(30, "daily_self_care_checklist", DailySelfCareChecklist.class),
        ANXIETY_EPISODE(31, "anxiety_episode", AnxietyEpisodeLog.class),
        SHARED_DOCUMENT(32, "shared_document", SharedDocument.class),
        RELAPSE_WARNINGS_CHECK_IN(33, "relapse_warnings_check_in", BaseModel.class),
        EXPOSURE_PLAN(34, "exposure_plan", BaseModel.class),
        EXPOSURE_LEARNINGS(35, "exposure_learnings", BaseModel.class),
        FOOD_EXPOSURE(36, "food_exposure", BaseModel.class),
        ABSTINENT_OR_NOT_DAY_LOG(37, "abstinent_or_not_day_log", AbstinentOrNotDayLog.class);

        private final int mValue;
        private final String mAssocType;
        private final Class<? extends BaseModel> mModelClass;

        ModelType(int value, String assocType, Class<? extends BaseModel> modelClass) {
            mValue = value;
            mAssocType = assocType;
            mModelClass = modelClass;
        }

        public int intValue() {
            return mValue;
        }

        public String assocType() {
            return mAssocType;
        }

        public static ModelType fromInt(Integer value) {
            for (ModelType t : values()) {
                if (value != null && t.mValue == value) return t;
            }
            return UNKNOWN;
        }

        /**
         * Feeling-only and behaviours-only meal logs are meals tagged "feeling" and "behavior".
         */
        public static ModelType fromAssocType(String assocType) {
            if ("feeling".equals(assocType) || "behavior".equals(assocType)) return MEALS;
            for (ModelType t : values()) {
                if (t.mAssocType.equals(assocType)) return t;
            }
            return UNKNOWN;
        }
    }

    protected ModelType mType;
    protected int mRrId;
    protected int mPatientId;
    protected ObjectNode mData;
    protected DB mDb;
    protected String mCryptoKey;
    protected ArrayList<Comment> mComments = new ArrayList<>();

    protected BaseModel() {
    }

    /**
     * Builds the model of the given type from its JSON, without storing it.
     */
    public static BaseModel fromJSON(ModelType type, JsonNode json, DB db, String cryptoKey) {
        BaseModel model;
        try {
            model = type.mModelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        model.mType = type;
        model.mDb = db;
        model.mCryptoKey = cryptoKey;
        model.setData((ObjectNode) json);
        return model;
    }

    protected void setData(ObjectNode data) {
        mData = data;
        mRrId = data.path("id").getIntValue();
        mPatientId = data.path("patient_id").getIntValue();
    }

    // ---- the store

    /**
     * Writes the model's JSON, replacing what was kept under its type and id.
     */
    public void saveToDB() {
        ContentValues values = new ContentValues();
        values.put("model_type", mType.intValue());
        values.put("rr_id", mRrId);
        values.put("patient_id", mPatientId);
        values.put("localtime", str("local_time"));
        if (mData.has("associated_type")) {
            values.put("assoc_type", str("associated_type"));
            values.put("assoc_id", intVal("associated_id", -1));
        }
        values.put("data", DB.encrypt(mData.toString(), mCryptoKey));
        mDb.replace(DB.MODELS, values);
    }

    /**
     * Reads the model's JSON again from the store.
     */
    public void reloadData() {
        Cursor c = mDb.query("SELECT data FROM models WHERE model_type = ? AND rr_id = ?",
                String.valueOf(mType.intValue()), String.valueOf(mRrId));
        try {
            if (c.moveToFirst()) {
                ObjectNode data = parse(c.getString(0), mCryptoKey, null);
                if (data != null) setData(data);
            }
        } finally {
            c.close();
        }
    }

    private static ObjectNode parse(String encrypted, String cryptoKey, Set<String> keysNeeded) {
        String json = DB.decrypt(encrypted, cryptoKey);
        if (json == null) return null;
        try {
            ObjectNode node = (ObjectNode) SAMapper.objectMapperInstance().readTree(json);
            if (keysNeeded != null) {
                node.retain(withCommonKeys(keysNeeded));
            }
            return node;
        } catch (IOException e) {
            return null;
        }
    }

    private static Set<String> withCommonKeys(Set<String> keysNeeded) {
        Set<String> keys = new HashSet<>(keysNeeded);
        keys.add("id");
        keys.add("patient_id");
        keys.add("local_time");
        return keys;
    }

    /**
     * Turns rows of (model_type, data) into models; rows that the key can't read are skipped.
     */
    static ArrayList<BaseModel> modelsFromCursor(Cursor c, DB db, Set<String> keysNeeded, String cryptoKey) {
        ArrayList<BaseModel> models = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                ObjectNode data = parse(c.getString(1), cryptoKey, keysNeeded);
                if (data != null) {
                    models.add(fromJSON(ModelType.fromInt(c.getInt(0)), data, db, cryptoKey));
                }
            }
        } finally {
            c.close();
        }
        return models;
    }

    @SuppressWarnings("unchecked")
    public static <T extends BaseModel> T loadById(BaseModelIdentifier identifier, DB db, String cryptoKey) {
        List<BaseModel> models = modelsFromCursor(db.query(
                "SELECT model_type, data FROM models WHERE model_type = ? AND rr_id = ?",
                String.valueOf(identifier.modelType().intValue()), String.valueOf(identifier.rrId())),
                db, null, cryptoKey);
        return models.isEmpty() ? null : (T) models.get(0);
    }

    /**
     * The models in the order of the identifiers; those not kept are left out. keysNeeded, when
     * not null, limits each model's JSON to those keys (and its id, patient and time).
     */
    public static List<BaseModel> loadByIds(List<BaseModelIdentifier> identifiers, DB db, Set<String> keysNeeded, String cryptoKey) {
        ArrayList<BaseModel> models = new ArrayList<>();
        for (BaseModelIdentifier identifier : identifiers) {
            models.addAll(modelsFromCursor(db.query(
                    "SELECT model_type, data FROM models WHERE model_type = ? AND rr_id = ?",
                    String.valueOf(identifier.modelType().intValue()), String.valueOf(identifier.rrId())),
                    db, keysNeeded, cryptoKey));
        }
        return models;
    }

    /**
     * The stored model, or an empty one of the type (no id, no time) when there is none.
     */
    static BaseModel loadOrEmpty(ModelType type, int rrId, DB db, String cryptoKey) {
        BaseModel model = loadById(new BaseModelIdentifier(rrId, type), db, cryptoKey);
        return model != null ? model : fromJSON(type, SAMapper.objectMapperInstance().createObjectNode(), db, cryptoKey);
    }

    public static void deleteWithIdentifier(BaseModelIdentifier identifier, DB db) {
        db.delete(DB.MODELS, "model_type = ? AND rr_id = ?",
                String.valueOf(identifier.modelType().intValue()), String.valueOf(identifier.rrId()));
    }

    public static boolean hasRecordWithTypeAndId(ModelType type, int rrId, DB db) {
        return db.queryInt(0, "SELECT COUNT(*) FROM models WHERE model_type = ? AND rr_id = ?",
                String.valueOf(type.intValue()), String.valueOf(rrId)) > 0;
    }

    private static String typeList(List<ModelType> types, List<String> args) {
        StringBuilder sb = new StringBuilder();
        for (ModelType t : types) {
            sb.append(sb.length() == 0 ? "?" : ", ?");
            args.add(String.valueOf(t.intValue()));
        }
        return sb.toString();
    }

    /**
     * A page of the patient's logs of the given types, newest first.
     */
    public static List<BaseModel> patientLogEntries(Integer patientId, List<ModelType> types, DB db, int offset, int limit,
                                                    Set<String> keysNeeded, String cryptoKey) {
        ArrayList<String> args = new ArrayList<>();
        args.add(String.valueOf(patientId));
        String in = typeList(types, args);
        args.add(String.valueOf(limit));
        args.add(String.valueOf(offset));
        return modelsFromCursor(db.query("SELECT model_type, data FROM models WHERE patient_id = ? AND model_type IN (" + in
                + ") ORDER BY localtime DESC, rr_id DESC LIMIT ? OFFSET ?", args.toArray(new String[0])), db, keysNeeded, cryptoKey);
    }

    public static List<BaseModel> modelsforPatient(Integer patientId, DB db, int offset, int limit, Set<String> keysNeeded,
                                                   String cryptoKey, List<ModelType> types) {
        return patientLogEntries(patientId, types, db, offset, limit, keysNeeded, cryptoKey);
    }

    /**
     * Every model of the type, of one patient or (patientId null) of all, between the two times
     * (either may be null), oldest first.
     */
    static ArrayList<BaseModel> modelsOfType(ModelType type, Integer patientId, Date from, Date to, Set<String> keysNeeded,
                                             DB db, String cryptoKey) {
        SimpleDateFormat f = new SimpleDateFormat(LOCAL_TIME_FORMAT, Locale.US);
        ArrayList<String> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT model_type, data FROM models WHERE model_type = ?");
        args.add(String.valueOf(type.intValue()));
        if (patientId != null) {
            sql.append(" AND patient_id = ?");
            args.add(String.valueOf(patientId));
        }
        if (from != null) {
            sql.append(" AND localtime >= ?");
            args.add(f.format(from));
        }
        if (to != null) {
            sql.append(" AND localtime <= ?");
            args.add(f.format(to));
        }
        sql.append(" ORDER BY localtime, rr_id");
        return modelsFromCursor(db.query(sql.toString(), args.toArray(new String[0])), db, keysNeeded, cryptoKey);
    }

    public static Integer latestIdByTypeForPatientId(DB db, Integer patientId, ModelType type) {
        return db.queryInt(0, "SELECT MAX(rr_id) FROM models WHERE patient_id = ? AND model_type = ?",
                String.valueOf(patientId), String.valueOf(type.intValue()));
    }

    public static Date firstDateLoggedForPatient(Integer patientId, DB db, List<ModelType> types) {
        ArrayList<String> args = new ArrayList<>();
        args.add(String.valueOf(patientId));
        String in = typeList(types, args);
        String first = db.queryString("SELECT MIN(localtime) FROM models WHERE patient_id = ? AND model_type IN (" + in + ")",
                args.toArray(new String[0]));
        return parseLocalTime(first);
    }

    /**
     * The types that the log calendar shows.
     */
    public static ArrayList<ModelType> typesForLogCalendar() {
        ArrayList<ModelType> types = new ArrayList<>();
        for (ModelType t : ModelType.values()) {
            if (t != ModelType.UNKNOWN && t != ModelType.COMMENTS && t != ModelType.DELETED_LOGS
                    && t != ModelType.ABSTINENT_OR_NOT_DAY_LOG) {
                types.add(t);
            }
        }
        return types;
    }

    // ---- comments

    public ArrayList<Comment> comments() {
        return mComments;
    }

    /**
     * Loads the comments on this log, oldest first.
     */
    public void linkComments() {
        mComments = Comment.forAssociated(mType.assocType(), mRrId, mDb, mCryptoKey);
    }

    /**
     * Adds comments of another model (a meal's photos) and keeps them in time order.
     */
    public void mergeComments(List<Comment> comments) {
        mComments.addAll(comments);
        Collections.sort(mComments, (a, b) -> a.localtime().compareTo(b.localtime()));
    }

    // ---- what every model answers

    public BaseModelIdentifier identifier() {
        return new BaseModelIdentifier(mRrId, mType);
    }

    public ModelType modelType() {
        return mType;
    }

    public String assocType() {
        return mType.assocType();
    }

    public int rrId() {
        return mRrId;
    }

    public int ownerId() {
        return mPatientId;
    }

    public Date localtime() {
        return parseLocalTime(str("local_time"));
    }

    public Date date() {
        return localtime();
    }

    /**
     * The day of the log, "yyyy-MM-dd".
     */
    public String dateString() {
        String localTime = str("local_time");
        return localTime.length() >= 10 ? localTime.substring(0, 10) : localTime;
    }

    /**
     * When the logged event happened, as well as it is known; null when it can't be read.
     */
    public Date eventAtBestGuess(SimpleDateFormat formatter) {
        try {
            return formatter.parse(str("local_time"));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The patient's thoughts on the log, empty when there are none.
     */
    public String thoughts() {
        return str("thoughts");
    }

    /**
     * Whether a row of this log is tinted until it has been viewed.
     */
    public boolean shouldHighlightNonViewed() {
        return false;
    }

    /**
     * Viewed on this device, or not newer than the patient's viewed high-water mark.
     */
    public boolean hasBeenViewed(SharedPreferences conf) {
        return bool("has_been_viewed") || mRrId <= conf.getInt(viewedHighWaterMarkKey(mPatientId, mType), 0);
    }

    public boolean hasBeenViewed(Application app) {
        return hasBeenViewed(app.conf());
    }

    public void setHasBeenViewedAndSave(Application app) {
        mData.put("has_been_viewed", true);
        saveToDB();
    }

    public static String viewedHighWaterMarkKey(int patientId, ModelType type) {
        return "viewed_high_water_mark_" + patientId + "_" + type.intValue();
    }

    // ---- reading the JSON

    public ObjectNode data() {
        return mData;
    }

    public void setValue(String key, String value) {
        mData.put(key, value);
    }

    protected String str(String key) {
        JsonNode n = mData.get(key);
        return n == null || n.isNull() ? "" : n.asText();
    }

    protected boolean has(String key) {
        JsonNode n = mData.get(key);
        return n != null && !n.isNull() && !(n.isTextual() && n.getTextValue().isEmpty());
    }

    protected int intVal(String key, int fallback) {
        JsonNode n = mData.get(key);
        return n == null || n.isNull() ? fallback : n.asInt(fallback);
    }

    protected double dbl(String key, double fallback) {
        JsonNode n = mData.get(key);
        return n == null || n.isNull() ? fallback : n.asDouble(fallback);
    }

    protected boolean bool(String key) {
        JsonNode n = mData.get(key);
        return n != null && n.asBoolean();
    }

    protected Date dateVal(String key) {
        return parseLocalTime(str(key));
    }

    /**
     * The texts of a JSON array (or one text); empty when there are none.
     */
    protected ArrayList<String> strings(String key) {
        ArrayList<String> list = new ArrayList<>();
        JsonNode n = mData.get(key);
        if (n == null || n.isNull()) return list;
        if (n.isArray()) {
            for (JsonNode item : n) list.add(item.asText());
        } else if (n.asText().length() > 0) {
            list.add(n.asText());
        }
        return list;
    }

    protected ArrayList<Integer> ints(String key) {
        ArrayList<Integer> list = new ArrayList<>();
        JsonNode n = mData.get(key);
        if (n != null && n.isArray()) {
            for (JsonNode item : n) list.add(item.asInt());
        }
        return list;
    }

    protected ArrayNode array(String key) {
        JsonNode n = mData.get(key);
        return n instanceof ArrayNode ? (ArrayNode) n : mData.arrayNode();
    }

    public static Date parseLocalTime(String localTime) {
        if (localTime == null || localTime.isEmpty()) return null;
        try {
            return new SimpleDateFormat(LOCAL_TIME_FORMAT, Locale.US).parse(localTime);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Keys of an object node, for models whose JSON holds a set of flags.
     */
    protected static List<String> keys(JsonNode node) {
        ArrayList<String> keys = new ArrayList<>();
        for (Iterator<String> it = node.getFieldNames(); it.hasNext(); ) keys.add(it.next());
        return keys;
    }

    // ---- showing the JSON

    /**
     * "Label: value" lines, the label in bold, for those of the keys that the model has, in their
     * order. A label is the key in words ("urge_intensity" and "urgeIntensity" give "Urge
     * intensity"); a list shows its items, a yes/no its word.
     */
    protected CharSequence formattedFields(Context context, String... keys) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (String key : keys) {
            if (!has(key)) continue;
            JsonNode value = mData.get(key);
            if (value.isArray() && value.size() == 0) continue;
            if (sb.length() > 0) sb.append("\n");
            int start = sb.length();
            sb.append(label(key)).append(": ");
            sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), 0);
            sb.append(valueText(context, value));
        }
        return sb;
    }

    protected static String valueText(Context context, JsonNode value) {
        if (value.isBoolean()) {
            return context.getString(value.getBooleanValue() ? R.string.core_yes : R.string.core_no);
        }
        if (value.isArray()) {
            ArrayList<String> items = new ArrayList<>();
            for (JsonNode item : value) items.add(item.isTextual() ? label(item.getTextValue()) : item.asText());
            return TextUtils.join(", ", items);
        }
        return value.asText();
    }

    public static String label(String key) {
        String words = key.replace('_', ' ').replaceAll("([a-z])([A-Z])", "$1 $2").toLowerCase(Locale.US).trim();
        return words.isEmpty() ? words : Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }
}
