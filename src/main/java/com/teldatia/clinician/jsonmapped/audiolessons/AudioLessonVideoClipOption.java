/*
 * Holds one teacher's video recording of a lesson as Jackson fills it from the server's keys, and
 * carries it across a Parcel. The write and the Parcel constructor must keep the same field order
 * and matching calls, or every later field is read from the wrong place.
 */
package com.teldatia.clinician.jsonmapped.audiolessons;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A lesson's video recording by one teacher. The size lets a cached download be recognised as
 * complete.
 */
public class AudioLessonVideoClipOption implements Parcelable {

    @JsonProperty("character_id")
    public String characterId;
    @JsonProperty("mp4_url")
    public String mp4Url;
    @JsonProperty("file_size_bytes")
    public Long fileSizeBytes;

    public AudioLessonVideoClipOption() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(characterId);
        dest.writeString(mp4Url);
        // Written with writeValue so a missing size stays null after unparcelling instead of
        // needing a primitive.
        dest.writeValue(fileSizeBytes);
    }

    public AudioLessonVideoClipOption(Parcel in) {
        characterId = in.readString();
        mp4Url = in.readString();
        // Mirrors writeValue above; null in gives null out.
        fileSizeBytes = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<AudioLessonVideoClipOption> CREATOR = new Parcelable.Creator<AudioLessonVideoClipOption>() {
        @Override
        public AudioLessonVideoClipOption createFromParcel(Parcel source) {
            return new AudioLessonVideoClipOption(source);
        }

        @Override
        public AudioLessonVideoClipOption[] newArray(int size) {
            return new AudioLessonVideoClipOption[size];
        }
    };
}
