package com.teldatia.clinician.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.SAMapper;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A patient linked to the clinician. Its JSON, as the sync sends it: "id", "active",
 * "display_name" (the name the clinician gave), "patient_configured_name" and
 * "patient_configured_email" (what the patient entered), "email", "phone", "gender" ("male",
 * "female" or "non_binary"), "avatar_id", "color" ("#rrggbb"), "is_demo", "uses_exchanges",
 * "traffic_light_status" ("green", "amber" or "red"), "traffic_light_text",
 * "has_unread_message" and "has_unread_team_chat". What the clinician sets on this device (the
 * name, email, phone, gender, avatar and colour) is marked "edited_on_device" until the next sync
 * has sent it to the server, whose answer replaces the record.
 */
public class Patient extends BaseModel {

    public enum TrafficLightStatus { GREEN, AMBER, RED }

    private static final String EDITED_ON_DEVICE = "edited_on_device";

    /**
     * Set while the lists are built, for patients past the plan's patient limit; never stored.
     */
    private boolean mLockedOut;

    public Patient() {
    }

    public static Patient fromJSON(JsonNode json, DB db, String cryptoKey) {
        Patient patient = new Patient();
        patient.mType = ModelType.UNKNOWN;
        patient.mDb = db;
        patient.mCryptoKey = cryptoKey;
        patient.setData((ObjectNode) json);
        return patient;
    }

    @Override
    public void saveToDB() {
        ContentValues values = new ContentValues();
        values.put("rr_id", mRrId);
        values.put("active", !mData.has("active") || bool("active") ? 1 : 0);
        values.put("data", DB.encrypt(mData.toString(), mCryptoKey));
        mDb.replace(DB.PATIENTS, values);
    }

    /**
     * The active patients, in the order of their ids.
     */
    public static ArrayList<Patient> allActivePatients(DB db, String cryptoKey) {
        return fromCursor(db.query("SELECT data FROM patients WHERE active = ? ORDER BY rr_id", "1"), db, cryptoKey);
    }

    public static Patient patientWithId(int rrId, DB db, String cryptoKey) {
        ArrayList<Patient> patients = fromCursor(db.query("SELECT data FROM patients WHERE rr_id = ?", String.valueOf(rrId)), db, cryptoKey);
        return patients.isEmpty() ? null : patients.get(0);
    }

    private static ArrayList<Patient> fromCursor(Cursor c, DB db, String cryptoKey) {
        ArrayList<Patient> patients = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                String json = DB.decrypt(c.getString(0), cryptoKey);
                if (json == null) continue;
                try {
                    patients.add(fromJSON(SAMapper.objectMapperInstance().readTree(json), db, cryptoKey));
                } catch (IOException e) {
                    // skipped, as a row the key can't read
                }
            }
        } finally {
            c.close();
        }
        return patients;
    }

    /**
     * The name the clinician gave, or the patient's own.
     */
    public String displayName(Context context) {
        return has("display_name") ? str("display_name") : str("patient_configured_name");
    }

    public String displayFirstName(Context context) {
        String name = displayName(context).trim();
        int space = name.indexOf(' ');
        return space > 0 ? name.substring(0, space) : name;
    }

    /**
     * First name and the initial of the last, e.g. "Anna K.".
     */
    public String shortenedName() {
        String name = displayName(null).trim();
        int space = name.lastIndexOf(' ');
        if (space <= 0 || space == name.length() - 1) return name;
        return displayFirstName(null) + " " + name.charAt(space + 1) + ".";
    }

    public void setDisplayName(String displayName) {
        mData.put("display_name", displayName);
        mData.put(EDITED_ON_DEVICE, true);
    }

    public String hisHer(Context context) {
        return context.getString(isMale() ? R.string.core_his : isFemale() ? R.string.core_her : R.string.core_their);
    }

    public String patientConfiguredName() {
        return str("patient_configured_name");
    }

    public String patientConfiguredEmail() {
        return str("patient_configured_email");
    }

    public String email() {
        return str("email");
    }

    public void setEmail(String email) {
        mData.put("email", email);
        mData.put(EDITED_ON_DEVICE, true);
    }

    public String phone() {
        return str("phone");
    }

    public void setPhone(String phone) {
        mData.put("phone", phone);
        mData.put(EDITED_ON_DEVICE, true);
    }

    public boolean isMale() {
        return "male".equals(str("gender"));
    }

    public boolean isFemale() {
        return "female".equals(str("gender"));
    }

    public boolean isGenderNonBinary() {
        return "non_binary".equals(str("gender"));
    }

    public void setMale() {
        mData.put("gender", "male");
        mData.put(EDITED_ON_DEVICE, true);
    }

    public void setFemale() {
        mData.put("gender", "female");
        mData.put(EDITED_ON_DEVICE, true);
    }

    public void setGenderNonBinary() {
        mData.put("gender", "non_binary");
        mData.put(EDITED_ON_DEVICE, true);
    }

    public int avatarId() {
        return intVal("avatar_id", 0);
    }

    public void setAvatarId(int avatarId) {
        mData.put("avatar_id", avatarId);
        mData.put(EDITED_ON_DEVICE, true);
    }

    /**
     * Whether the clinician changed the patient's profile here since the last sync.
     */
    public boolean isEditedOnDevice() {
        return bool(EDITED_ON_DEVICE);
    }

    public String color() {
        return str("color");
    }

    public void setColorHexString(String color) {
        mData.put("color", color);
        mData.put(EDITED_ON_DEVICE, true);
    }

    public boolean isDemoPatient() {
        return bool("is_demo");
    }

    public boolean isLockedOut() {
        return mLockedOut;
    }

    public void setLockedOut(boolean lockedOut) {
        mLockedOut = lockedOut;
    }

    public TrafficLightStatus getTrafficLightStatus() {
        String status = str("traffic_light_status");
        return "green".equals(status) ? TrafficLightStatus.GREEN
                : "amber".equals(status) ? TrafficLightStatus.AMBER : TrafficLightStatus.RED;
    }

    public String getTrafficLightText(Context context) {
        return str("traffic_light_text");
    }

    public boolean hasUnreadMessage() {
        return bool("has_unread_message");
    }

    public boolean hasUnreadTeamChat() {
        return bool("has_unread_team_chat");
    }

    public void setHasUnreadTeamChat(boolean unread) {
        mData.put("has_unread_team_chat", unread);
    }

    /**
     * Readies the patient's row of the at-a-glance list; tells whether the patient logs meal
     * exchanges.
     */
    public boolean prepareForAtAGlance(Context context) {
        return bool("uses_exchanges");
    }
}
