/*
 * Holds one teacher's audio recording of a lesson as Jackson fills it from the server's keys, and
 * carries it across a Parcel. writeToParcel and the Parcel constructor must handle the same three
 * fields in the same order with matching calls, or each field after a mismatch is read from the
 * wrong place.
 */
package com.teldatia.clinician.jsonmapped.audiolessons;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A lesson's audio recording by one teacher. The size lets a cached download be recognised as
 * complete.
 */
public class AudioLessonAudioClipOption implements Parcelable {

    @JsonProperty("character_id")
    public String characterId;
    @JsonProperty("mp3_url")
    public String mp3url;
    @JsonProperty("file_size_bytes")
    public Long fileSizeBytes;

    public AudioLessonAudioClipOption() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(characterId);
        dest.writeString(mp3url);
        // writeValue tags the value with its type, so a null size survives the trip, which a plain
        // writeLong could not do.
        dest.writeValue(fileSizeBytes);
    }

    public AudioLessonAudioClipOption(Parcel in) {
        characterId = in.readString();
        mp3url = in.readString();
        // Read with readValue to mirror the writeValue above; a size written as null comes back
        // null.
        fileSizeBytes = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<AudioLessonAudioClipOption> CREATOR = new Parcelable.Creator<AudioLessonAudioClipOption>() {
        @Override
        public AudioLessonAudioClipOption createFromParcel(Parcel source) {
            return new AudioLessonAudioClipOption(source);
        }

        @Override
        public AudioLessonAudioClipOption[] newArray(int size) {
            return new AudioLessonAudioClipOption[size];
        }
    };
}
