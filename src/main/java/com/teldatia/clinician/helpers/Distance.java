package com.teldatia.clinician.helpers;

/**
 * Converts distances between the units that places are shown in.
 */
public class Distance {
    private static final double METERS_PER_YARD = 0.9144;

    /**
     * Whole yards, rounded.
     */
    public static int metersToYards(Integer meters) {
        return meters == null ? 0 : (int) Math.round(meters / METERS_PER_YARD);
    }
}
