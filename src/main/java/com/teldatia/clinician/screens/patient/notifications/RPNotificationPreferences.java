/*
 * Keeps the notification preferences screen as it is but swaps in a different set of toggles,
 * covering check-ins and substance-related logs. Fetching, saving, syncing and the channel header
 * rows are all inherited.
 */
package com.teldatia.clinician.screens.patient.notifications;

import com.teldatia.clinician.R;

public class RPNotificationPreferences extends NotificationPreferences {

    /**
     * super is not called, so none of the base entries are added. Each key listed here is sent to
     * the server as is by the inherited savePrefs.
     */
    @Override
    public void buildEntries() {
        entries.add(new Entry("Messaging", "message"));
        entries.add(new Entry("push_notification_on_new_message", getString(R.string.new_messages), false));

        entries.add(new Entry("Logging", "log"));
        entries.add(new Entry("push_notification_on_morning_checkin", getString(R.string.morning_check_ins), false));
        entries.add(new Entry("push_notification_on_evening_checkin", getString(R.string.evening_check_ins), false));
        entries.add(new Entry("push_notification_on_used", getString(R.string.used_substance_log), false));
        entries.add(new Entry("push_notification_on_triggered", getString(R.string.triggered_log), false));
        entries.add(new Entry("push_notification_on_craving_or_urge", getString(R.string.urge_or_craving_log), false));
        entries.add(new Entry("push_notification_on_anger", getString(R.string.anger_log), false));
        entries.add(new Entry("push_notification_on_refusal", getString(R.string.refused_substance_log), false));
        entries.add(new Entry("push_notification_on_no_logs_in_two_days", getString(R.string.no_logs_in_two_days), false));

        // Trailing separator plus sound toggle, laid out the same way as in the base screen.
        entries.add(new Entry("", "", true));
        entries.add(new Entry( "push_notification_sound_on", getString(R.string.play_a_sound_on_notification), false));
    }
}
