package com.teldatia.clinician.jsonmapped.questionnaires;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A patient's questionnaires: the ones filled in, with their answers, and the ones asked for.
 */
public class MedicalQuestionnairesResponse {

    public ArrayList<Questionnaire> questionnaires;
    @JsonProperty("questionnaire_tasks")
    public ArrayList<MedicalQuestionnaireTask> questionnaireTasks;

    /**
     * A filled-in questionnaire: its type key, its score, how long ago it was filled in, and each
     * question with its answers in order. Passed to the viewing screen as a Parcelable; the parcel
     * holds the fields in declaration order.
     */
    public static class Questionnaire implements Parcelable {
        @JsonProperty("questionnaire_type")
        public String questionnaireType;
        public Integer score;
        @JsonProperty("seconds_ago")
        public Long secondsAgo;
        @JsonProperty("question_and_answers")
        public ArrayList<QAndA> questionAndAnswers;

        public Questionnaire() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(questionnaireType);
            dest.writeValue(score);
            dest.writeValue(secondsAgo);
            dest.writeTypedList(questionAndAnswers);
        }

        public Questionnaire(Parcel in) {
            questionnaireType = in.readString();
            score = (Integer) in.readValue(Integer.class.getClassLoader());
            secondsAgo = (Long) in.readValue(Long.class.getClassLoader());
            questionAndAnswers = in.createTypedArrayList(QAndA.CREATOR);
        }

        public static final Parcelable.Creator<Questionnaire> CREATOR = new Parcelable.Creator<Questionnaire>() {
            @Override
            public Questionnaire createFromParcel(Parcel source) {
                return new Questionnaire(source);
            }

            @Override
            public Questionnaire[] newArray(int size) {
                return new Questionnaire[size];
            }
        };
    }

    /**
     * A question and the answers given to it; a question can have several.
     */
    public static class QAndA implements Parcelable {
        public String question;
        public ArrayList<String> answer;

        public QAndA() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(question);
            dest.writeStringList(answer);
        }

        public QAndA(Parcel in) {
            question = in.readString();
            answer = in.createStringArrayList();
        }

        public static final Parcelable.Creator<QAndA> CREATOR = new Parcelable.Creator<QAndA>() {
            @Override
            public QAndA createFromParcel(Parcel source) {
                return new QAndA(source);
            }

            @Override
            public QAndA[] newArray(int size) {
                return new QAndA[size];
            }
        };
    }
}
