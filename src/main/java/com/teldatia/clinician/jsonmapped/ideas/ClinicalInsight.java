package com.teldatia.clinician.jsonmapped.ideas;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * An idea the server suggests to the clinician about one patient: what happened, the suggested
 * action, and the skills, goals or message texts that go with it. The parcel holds the fields in
 * declaration order; Idea adds its own after them.
 */
public class ClinicalInsight implements Parcelable {

    /**
     * This insight for this patient; clinicalInsightId names the kind of insight.
     */
    public Integer id;
    @JsonProperty("patient_id")
    public Integer patientId;
    @JsonProperty("clinical_insight_id")
    public String clinicalInsightId;
    /**
     * Such as "direct_message_patient"; Idea.ActionType lists the ones the app acts on.
     */
    @JsonProperty("action_type")
    public String actionTypeStr;
    @JsonProperty("suggested_action_text")
    public String suggestedActionText;
    @JsonProperty("event_text")
    public String eventText;
    @JsonProperty("coping_skills")
    public ArrayList<SkillOrGoal> copingSkills;
    @JsonProperty("clinical_goals")
    public ArrayList<SkillOrGoal> clinicalGoals;
    @JsonProperty("message_templates")
    public ArrayList<String> messageTemplates;

    public ClinicalInsight() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(patientId);
        dest.writeString(clinicalInsightId);
        dest.writeString(actionTypeStr);
        dest.writeString(suggestedActionText);
        dest.writeString(eventText);
        dest.writeTypedList(copingSkills);
        dest.writeTypedList(clinicalGoals);
        dest.writeStringList(messageTemplates);
    }

    public ClinicalInsight(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        patientId = (Integer) in.readValue(Integer.class.getClassLoader());
        clinicalInsightId = in.readString();
        actionTypeStr = in.readString();
        suggestedActionText = in.readString();
        eventText = in.readString();
        copingSkills = in.createTypedArrayList(SkillOrGoal.CREATOR);
        clinicalGoals = in.createTypedArrayList(SkillOrGoal.CREATOR);
        messageTemplates = in.createStringArrayList();
    }

    /**
     * A coping skill or goal the clinician can assign from the idea.
     */
    public static class SkillOrGoal implements Parcelable {
        public String name;
        public String description;

        public SkillOrGoal() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(description);
        }

        public SkillOrGoal(Parcel in) {
            name = in.readString();
            description = in.readString();
        }

        public static final Parcelable.Creator<SkillOrGoal> CREATOR = new Parcelable.Creator<SkillOrGoal>() {
            @Override
            public SkillOrGoal createFromParcel(Parcel source) {
                return new SkillOrGoal(source);
            }

            @Override
            public SkillOrGoal[] newArray(int size) {
                return new SkillOrGoal[size];
            }
        };
    }
}
