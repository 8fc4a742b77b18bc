/*
 * Builds numbered hunger-scale labels from a string array resource that is loaded once and then
 * cached statically.
 */
package com.teldatia.util;

import android.content.Context;

import com.recoverypath.volunteer.R;

public class HungerScaleUtil {

    private static String[] sHungerStrings;

    public static String getHungerStringWithHumanIndex(Context context, int humanIndex) {
        // Level 3 reads element 2 and returns "3. " plus that string; levels outside the array
        // throw.
        String hungerString = getHungerStrings(context)[humanIndex - 1];

        return String.format("%d. %s", humanIndex, hungerString);
    }

    public static String[] getHungerStrings(Context context) {
        if (sHungerStrings == null) {
            sHungerStrings =
                    context.getResources().getStringArray(R.array.hunger_scale);
        }

        return sHungerStrings;
    }
}
