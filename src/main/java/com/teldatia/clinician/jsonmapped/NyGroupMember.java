package com.teldatia.clinician.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A member of a group. Lists of members travel between screens both as JSON and as intent extras,
 * so a member is also a Parcelable; the parcel holds the fields in declaration order.
 */
public class NyGroupMember implements Parcelable {

    public int id;
    @JsonProperty("user_id")
    public String userId;
    public String username;
    @JsonProperty("avatar_id")
    public int avatarId;
    @JsonProperty("is_admin")
    public boolean isAdmin;

    public NyGroupMember() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(userId);
        dest.writeString(username);
        dest.writeInt(avatarId);
        dest.writeByte(isAdmin ? (byte) 1 : (byte) 0);
    }

    public NyGroupMember(Parcel in) {
        id = in.readInt();
        userId = in.readString();
        username = in.readString();
        avatarId = in.readInt();
        isAdmin = in.readByte() != 0;
    }

    public static final Parcelable.Creator<NyGroupMember> CREATOR = new Parcelable.Creator<NyGroupMember>() {
        @Override
        public NyGroupMember createFromParcel(Parcel source) {
            return new NyGroupMember(source);
        }

        @Override
        public NyGroupMember[] newArray(int size) {
            return new NyGroupMember[size];
        }
    };
}
