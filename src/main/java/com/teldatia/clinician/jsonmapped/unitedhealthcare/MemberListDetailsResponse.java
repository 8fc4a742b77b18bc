package com.teldatia.clinician.jsonmapped.unitedhealthcare;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The clinician's NPI details as the agreement screens need them, with the agreement's signing
 * state. Passed to and back from the signing screen as a Parcelable.
 */
public class MemberListDetailsResponse implements Parcelable {

    /**
     * Such as "not_started", "pending" or "fully_executed".
     */
    @JsonProperty("baa_sig_state")
    public String baaSigState;

    public MemberListDetailsResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(baaSigState);
    }

    public MemberListDetailsResponse(Parcel in) {
        baaSigState = in.readString();
    }

    public static final Parcelable.Creator<MemberListDetailsResponse> CREATOR = new Parcelable.Creator<MemberListDetailsResponse>() {
        @Override
        public MemberListDetailsResponse createFromParcel(Parcel source) {
            return new MemberListDetailsResponse(source);
        }

        @Override
        public MemberListDetailsResponse[] newArray(int size) {
            return new MemberListDetailsResponse[size];
        }
    };
}
