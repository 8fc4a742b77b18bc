/*
 * Wraps a ClinicalInsight as a parcelable Idea, adding the patient name, a parsed action type, and
 * transient lists of meals and goal reviews that the idea view holders read. The copy constructor
 * takes the insight's fields and resolves actionType from its string. writeToParcel and the Parcel
 * constructor must keep the same order: superclass data first, then patientName, then id and
 * patientId as a flag byte plus int, then strings and lists. The transient lists are not
 * parcelled, so an Idea rebuilt through CREATOR has them null until set again.
 */
package com.teldatia.clinician.screens.ideas;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldatia.clinician.db.GoalSetReview;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.jsonmapped.ideas.ClinicalInsight;

import java.util.ArrayList;

public class Idea extends ClinicalInsight implements Parcelable {
    public String patientName;

    // transient: not serialized with the rest of the insight
    public transient ArrayList<Meal> mealsWithDisorderedBehavior;
    public transient ArrayList<Meal> mealsWithAchievedGoals;
    public transient ArrayList<GoalSetReview> goalSetReviews;

    // parsed from actionTypeStr
    public ActionType actionType;

    /**
     * Copies field references, so the skill, goal and template lists are the same objects as the
     * source insight's. patientName and the transient lists stay null until a caller assigns them.
     */
    public Idea(ClinicalInsight clinicalInsight) {
        super();
        this.id = clinicalInsight.id;
        this.patientId = clinicalInsight.patientId;
        this.clinicalInsightId = clinicalInsight.clinicalInsightId;
        this.actionTypeStr = clinicalInsight.actionTypeStr;
        // An exact match resolves the type, for example "non_digital" gives NON_DIGITAL. An
        // unrecognized string leaves actionType null.
        this.actionType = ActionType.fromString(actionTypeStr);
        this.suggestedActionText = clinicalInsight.suggestedActionText;
        this.eventText = clinicalInsight.eventText;
        this.copingSkills = clinicalInsight.copingSkills;
        this.clinicalGoals = clinicalInsight.clinicalGoals;
        this.messageTemplates = clinicalInsight.messageTemplates;
    }

    /**
     * Each constant carries the exact string that appears in actionTypeStr, and fromString matches
     * against it.
     */
    public enum ActionType {
        DIRECT_MESSAGE("direct_message_patient"),
        SEND_TEAM_CHAT("send_team_chat_message"),
        CREATE_MEDITATION("create_a_meditation"),
        NON_DIGITAL("non_digital"),
        SEND_AFFIRMATION_IMAGE("send_affirmation_image_direct_message"),
        LOGS_REVIEWED("let_patient_know_logs_reviewed"),
        COMMENT_ON_DISORDERED_MEAL("comment_on_meal_log_that_includes_a_disordered_behavior"),
        THUMBS_UP_GOAL_ACHIEVED("thumbs_up_on_goal_review_log_achieved"),
        THUMBS_UP_GOAL_PROGRESS("thumbs_up_on_goal_review_progress"),
        ADD_MINDFUL_EATING_GOAL("add_mindful_eating_goal"),
        ADD_EMOTIONAL_REG_COPING_SKILL("add_emotion_reg_coping_skill_from_selection"),
        ADD_URGE_COPING_SKILL("add_urge_coping_skill_from_selection"),
        ADD_COPING_SKILL("add_coping_skill_from_selection"),
        ADD_COPING_SKILL_FROM_TOP("add_coping_skill_from_top_selection")
        ;

        private String mActionTypeStr;

        ActionType(final String actionTypeStr) {
            mActionTypeStr = actionTypeStr;
        }

        public String getString() {
            return mActionTypeStr;
        }

        /**
         * Linear, case-sensitive scan over all constants. A null or unmatched str compares false
         * against every constant, so the method returns null rather than throwing.
         */
        public static ActionType fromString(String str) {
            for (ActionType actionType : values()) {
                if (actionType.getString().equals(str)) {
                    return actionType;
                }
            }

            return null;
        }
    }

    @Override
    public int describeContents() {
        // 0 because nothing written to the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.patientName);
        // Nullable Integers use a flag byte: 0 means null and nothing follows, 1 means an int
        // follows. The constructor reads the same pattern back.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.id);
        }
        if (this.patientId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.patientId);
        }
        dest.writeString(this.clinicalInsightId);
        dest.writeString(this.actionTypeStr);
        dest.writeString(this.suggestedActionText);
        dest.writeString(this.eventText);
        // Typed lists written here are read back with SkillOrGoal.CREATOR in the same order,
        // coping skills before clinical goals.
        dest.writeTypedList(this.copingSkills);
        dest.writeTypedList(this.clinicalGoals);
        dest.writeStringList(this.messageTemplates);
    }

    /**
     * Leaves every field at its default, null for objects.
     */
    public Idea() {
    }

    public Idea(Parcel in) {
        // super(in) must run first so it consumes exactly what super.writeToParcel wrote before
        // this class's fields.
        super(in);
        this.patientName = in.readString();
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readInt();
        }
        if (in.readByte() == 0) {
            this.patientId = null;
        } else {
            this.patientId = in.readInt();
        }
        this.clinicalInsightId = in.readString();
        this.actionTypeStr = in.readString();
        // actionType is not parcelled itself; it is recomputed from the restored string, so it is
        // null again for an unknown string.
        this.actionType = ActionType.fromString(this.actionTypeStr);
        this.suggestedActionText = in.readString();
        this.eventText = in.readString();
        this.copingSkills = in.createTypedArrayList(ClinicalInsight.SkillOrGoal.CREATOR);
        this.clinicalGoals = in.createTypedArrayList(ClinicalInsight.SkillOrGoal.CREATOR);
        this.messageTemplates = in.createStringArrayList();
    }

    /**
     * Parcelable requires this static CREATOR for Android to rebuild Idea instances and arrays
     * from a Parcel.
     */
    public static final Creator<Idea> CREATOR = new Creator<Idea>() {
        @Override
        public Idea createFromParcel(Parcel source) {
            return new Idea(source);
        }

        @Override
        public Idea[] newArray(int size) {
            return new Idea[size];
        }
    };
}
