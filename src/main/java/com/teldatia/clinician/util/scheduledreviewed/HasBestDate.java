package com.teldatia.clinician.util.scheduledreviewed;

import java.util.Date;

/**
 * An event that the scheduled and reviewed lists can sort: by when it was planned for, or else by
 * when it happened.
 */
public interface HasBestDate {
    Date getBestDate();
}
