package com.teldatia.clinician.db;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import com.teldatia.clinician.R;

/**
 * A check-in of the patient's mood and activities. Its JSON, besides the common keys: "title",
 * "mood" (an emoji or a word), "activities", "thoughts".
 */
public class MoodAndActivityCheckIn extends BaseModel {
    private float mMaxFormattedDetailHeight;

    public CharSequence title(Context context) {
        return has("title") ? str("title") : context.getString(R.string.core_mood_and_activity_check_in);
    }

    /**
     * The height (px) that the mood line of the detail may take.
     */
    public void setMaxFormattedDetailHeight(float height) {
        mMaxFormattedDetailHeight = height;
    }

    public CharSequence formattedDetail(Context context) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (has("mood")) {
            sb.append(str("mood"));
            if (mMaxFormattedDetailHeight > 0) {
                sb.setSpan(new AbsoluteSizeSpan((int) mMaxFormattedDetailHeight), 0, sb.length(), 0);
            }
        }
        CharSequence rest = formattedFields(context, "activities", "thoughts");
        if (sb.length() > 0 && rest.length() > 0) sb.append("\n");
        return sb.append(rest);
    }
}
