/*
 * Models a program module and its goals and skills, which are lists of ProgramPart subclasses
 * sharing the same four parcelled fields. Module, goal and skill each expose a CREATOR. The
 * module's parcel code nests the goal and skill lists through those creators, so a whole module
 * tree crosses a Parcel in one write and one read.
 */
package com.teldatia.clinician.jsonmapped.program;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Fields travel in this order: id, text, checked byte, goals, skills, fromTemplateId. The Parcel constructor reads
 * them in the same order.
 */
public class ProgramModule implements Parcelable {

    public String id;
    public String text;
    public boolean checked;
    public ArrayList<ProgramGoal> goals;
    public ArrayList<ProgramSkill> skills;
    @JsonProperty("from_template_id")
    public String fromTemplateId;

    public ProgramModule(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.text);
        // The primitive boolean is stored as a single byte, 1 for true and 0 for false, and the
        // reader treats any non-zero byte as true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        // writeTypedList calls each element's writeToParcel and marks a null list with -1. On the
        // read side, createTypedArrayList turns that marker back into null.
        dest.writeTypedList(this.goals);
        dest.writeTypedList(this.skills);
        dest.writeString(this.fromTemplateId);
    }

    public ProgramModule(Parcel in) {
        this.id = in.readString();
        this.text = in.readString();
        this.checked = in.readByte() != 0;
        this.goals = in.createTypedArrayList(ProgramGoal.CREATOR);
        this.skills = in.createTypedArrayList(ProgramSkill.CREATOR);
        this.fromTemplateId = in.readString();
    }

    public static final Creator<ProgramModule> CREATOR = new Creator<ProgramModule>() {
        @Override
        public ProgramModule createFromParcel(Parcel source) {
            return new ProgramModule(source);
        }

        @Override
        public ProgramModule[] newArray(int size) {
            return new ProgramModule[size];
        }
    };

    /**
     * Holds the fields and parcel code shared by goals and skills. It has no CREATOR, so each
     * concrete subclass supplies one, along with a constructor that calls the Parcel constructor
     * here.
     */
    public static abstract class ProgramPart implements Parcelable {
        public String id;
        public String name;
        public String description;
        public boolean checked;

        public ProgramPart() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.description);
            dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads the four fields in the order writeToParcel wrote them. A subclass that adds a
         * field has to write it and read it after these four.
         */
        public ProgramPart(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.description = in.readString();
            this.checked = in.readByte() != 0;
        }
    }

    public static class ProgramGoal extends ProgramPart {
        public static final Creator<ProgramGoal> CREATOR = new Creator<ProgramGoal>() {
            @Override
            public ProgramGoal createFromParcel(Parcel source) {
                return new ProgramGoal(source);
            }

            @Override
            public ProgramGoal[] newArray(int size) {
                return new ProgramGoal[size];
            }
        };

        public ProgramGoal() {
        }

        public ProgramGoal(Parcel in) {
            super(in);
        }
    }

    public static class ProgramSkill extends ProgramPart {
        public static final Creator<ProgramSkill> CREATOR = new Creator<ProgramSkill>() {
            @Override
            public ProgramSkill createFromParcel(Parcel source) {
                return new ProgramSkill(source);
            }

            @Override
            public ProgramSkill[] newArray(int size) {
                return new ProgramSkill[size];
            }
        };

        public ProgramSkill() {
        }

        public ProgramSkill(Parcel in) {
            super(in);
        }
    }
}
