package com.teldatia.clinician.jsonmapped.audiolessons;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One audio lesson and the recordings it comes in, one per teacher, as audio and as video. Passed
 * to the listening dialogs as a Parcelable; the parcel holds the fields in declaration order.
 */
public class AudioLesson implements Parcelable {

    @JsonProperty("lesson_id")
    public String lessonId;
    public String name;
    @JsonProperty("audio_clip_options")
    public ArrayList<AudioLessonAudioClipOption> audioClipOptions;
    @JsonProperty("video_clip_options")
    public ArrayList<AudioLessonVideoClipOption> videoClipOptions;

    public AudioLesson() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lessonId);
        dest.writeString(name);
        dest.writeTypedList(audioClipOptions);
        dest.writeTypedList(videoClipOptions);
    }

    public AudioLesson(Parcel in) {
        lessonId = in.readString();
        name = in.readString();
        audioClipOptions = in.createTypedArrayList(AudioLessonAudioClipOption.CREATOR);
        videoClipOptions = in.createTypedArrayList(AudioLessonVideoClipOption.CREATOR);
    }

    public static final Parcelable.Creator<AudioLesson> CREATOR = new Parcelable.Creator<AudioLesson>() {
        @Override
        public AudioLesson createFromParcel(Parcel source) {
            return new AudioLesson(source);
        }

        @Override
        public AudioLesson[] newArray(int size) {
            return new AudioLesson[size];
        }
    };
}
