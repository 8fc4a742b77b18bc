package com.teldatia.clinician.jsonmapped;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A feeling the clinician defined for a patient: its name, icon and the labels of its five scale
 * ticks. Sent to the server as JSON and passed between screens as a Parcelable; the parcel holds
 * the fields in declaration order. Parcelable's own getStability() is no part of the JSON.
 */
@JsonIgnoreProperties({"stability"})
public class CustomFeelingDefinition implements Parcelable {

    public String name;
    /**
     * The full resource name of the icon drawable, such as "com.teldatia.clinician:drawable/x".
     * Names stay valid across builds where resource ids do not.
     */
    @JsonProperty("icon_resource_name")
    public String iconResourceName;
    public String tick1;
    public String tick2;
    public String tick3;
    public String tick4;
    public String tick5;
    @JsonProperty("patient_id")
    public Integer patientId;
    /**
     * The name of the definition an edit replaces; null when adding.
     */
    @JsonProperty("name_to_edit")
    public String nameToEdit;

    public CustomFeelingDefinition() {
    }

    /**
     * The drawable id for iconResourceName in this build, or 0 when there is no such drawable.
     */
    public int getIconAsDrawableResourceId(Context context) {
        if (iconResourceName == null) {
            return 0;
        }
        return context.getResources().getIdentifier(iconResourceName, null, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(iconResourceName);
        dest.writeString(tick1);
        dest.writeString(tick2);
        dest.writeString(tick3);
        dest.writeString(tick4);
        dest.writeString(tick5);
        dest.writeValue(patientId);
        dest.writeString(nameToEdit);
    }

    public CustomFeelingDefinition(Parcel in) {
        name = in.readString();
        iconResourceName = in.readString();
        tick1 = in.readString();
        tick2 = in.readString();
        tick3 = in.readString();
        tick4 = in.readString();
        tick5 = in.readString();
        patientId = (Integer) in.readValue(Integer.class.getClassLoader());
        nameToEdit = in.readString();
    }

    public static final Parcelable.Creator<CustomFeelingDefinition> CREATOR = new Parcelable.Creator<CustomFeelingDefinition>() {
        @Override
        public CustomFeelingDefinition createFromParcel(Parcel source) {
            return new CustomFeelingDefinition(source);
        }

        @Override
        public CustomFeelingDefinition[] newArray(int size) {
            return new CustomFeelingDefinition[size];
        }
    };
}
