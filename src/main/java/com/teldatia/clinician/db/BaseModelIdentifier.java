/*
 * Pairs a model's integer id with its model type so that the pair can act as a key and travel
 * through a Parcel. The id and the type are both fixed at construction. Equality and hashing use
 * both fields. writeToParcel writes the id and then the type's int value, and CREATOR reads them
 * back in that same order.
 */
package com.teldatia.clinician.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Names one model: its id and its type. Handed between screens in intents.
 */
public class BaseModelIdentifier implements Parcelable {
    private final int mRrId;
    private final BaseModel.ModelType mModelType;

    public BaseModelIdentifier(int rrId, BaseModel.ModelType modelType) {
        mRrId = rrId;
        mModelType = modelType;
    }

    public int rrId() {
        return mRrId;
    }

    public BaseModel.ModelType modelType() {
        return mModelType;
    }

    public String assocType() {
        return mModelType.assocType();
    }

    /**
     * Whether this names the model of the type with the id.
     */
    public boolean equals(int rrId, BaseModel.ModelType modelType) {
        return mRrId == rrId && mModelType == modelType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BaseModelIdentifier)) return false;
        BaseModelIdentifier other = (BaseModelIdentifier) o;
        return mRrId == other.mRrId && mModelType == other.mModelType;
    }

    @Override
    public int hashCode() {
        // Both fields feed the hash, matching equals: if the type's hash is h and the id is 5, the
        // result is h * 31 + 5.
        return mModelType.hashCode() * 31 + mRrId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mRrId);
        // The type is written as its int value, which CREATOR maps back with fromInt.
        dest.writeInt(mModelType.intValue());
    }

    public static final Creator<BaseModelIdentifier> CREATOR = new Creator<BaseModelIdentifier>() {
        @Override
        public BaseModelIdentifier createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the id is read first and the type second,
            // which keeps the reads in step with writeToParcel.
            return new BaseModelIdentifier(in.readInt(), BaseModel.ModelType.fromInt(in.readInt()));
        }

        @Override
        public BaseModelIdentifier[] newArray(int size) {
            return new BaseModelIdentifier[size];
        }
    };
}
