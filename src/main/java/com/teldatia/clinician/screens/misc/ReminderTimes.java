/*
 * The time picker starts at the stored hour and minute. The set button stores the picked time,
 * turns reminders on and schedules a daily alarm from that time. The disable button turns them off
 * and cancels the alarm. Both paths build the alarm's PendingIntent through alarmIntent, so
 * cancelling matches what setAlarm scheduled. When the alarm fires, the nested receiver posts a
 * notification that opens the app.
 */
package com.teldatia.clinician.screens.misc;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ReminderSettingsBinding;
import com.teldatia.clinician.screens.EntryActivity;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.Calendar;

/**
 * The time of the daily reminder to look in on the patients' logs. Setting it keeps the time in
 * the preferences ("reminder_hour", "reminder_minute") with "reminders_enabled" on, and sets a
 * daily alarm that posts the reminder; disabling it turns "reminders_enabled" off and cancels the
 * alarm. YourProfile shows "reminders_enabled" when this screen closes.
 */
public class ReminderTimes extends RRNoDrawActivity {

    /**
     * With nothing stored, the picker and the alarm both use 9:00.
     */
    private static final int DEFAULT_HOUR = 9;
    /**
     * Serves as the notification channel id, and its hash code serves as the notification id.
     */
    private static final String CHANNEL_ID = "reminders";

    private ReminderSettingsBinding binding;

    @Override
    public String screenName() {
        return "ReminderTimes";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ReminderSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.reminder_times));

        binding.timePicker.setCurrentHour(app.conf().getInt("reminder_hour", DEFAULT_HOUR));
        binding.timePicker.setCurrentMinute(app.conf().getInt("reminder_minute", 0));

        binding.setAlarmButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "SetReminder", "Eph4ohxu");
                // The time must be stored before setAlarm runs, because setAlarm reads it back
                // from the preferences rather than from the picker.
                app.conf().edit()
                        .putInt("reminder_hour", binding.timePicker.getCurrentHour())
                        .putInt("reminder_minute", binding.timePicker.getCurrentMinute())
                        .putBoolean("reminders_enabled", true)
                        .apply();
                // Scheduling with the same PendingIntent replaces an earlier alarm, so setting a
                // new time does not leave the old one running.
                setAlarm(ReminderTimes.this, app.conf());
                updateButtons();
            }
        });
        binding.disableAlarmButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "DisableReminder", "Ooch3ahv");
                app.conf().edit().putBoolean("reminders_enabled", false).apply();
                // alarmIntent gives a PendingIntent equal to the one scheduled, so cancel finds
                // that alarm.
                alarmManager(ReminderTimes.this).cancel(alarmIntent(ReminderTimes.this));
                updateButtons();
            }
        });
        updateButtons();
    }

    /**
     * Disabling is offered only while reminders are on.
     */
    private void updateButtons() {
        // The default is true, so the disable button shows while "reminders_enabled" has never
        // been stored.
        binding.disableAlarmButton.setVisibility(app.conf().getBoolean("reminders_enabled", true) ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the daily alarm at the stored time, from its next occurrence on.
     */
    private static void setAlarm(Context context, SharedPreferences conf) {
        // Starts from now and replaces the hour and minute. For example, at 10:30 with 9:00
        // stored, today's 9:00 has passed, so the next line moves it to tomorrow at 9:00. At 8:00
        // it stays today at 9:00.
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, conf.getInt("reminder_hour", DEFAULT_HOUR));
        next.set(Calendar.MINUTE, conf.getInt("reminder_minute", 0));
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // after is strict, so a time exactly equal to now is also pushed to the next day.
        if (!next.after(Calendar.getInstance())) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Inexact repeating lets the system shift delivery to batch alarms. RTC_WAKEUP wakes the
        // device at wall-clock time, repeating about every 24 hours.
        alarmManager(context).setInexactRepeating(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, alarmIntent(context));
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * The same request code 0 and the same target receiver are used each time, so every call
     * yields a matching PendingIntent; FLAG_UPDATE_CURRENT keeps a single one.
     */
    private static PendingIntent alarmIntent(Context context) {
        return PendingIntent.getBroadcast(context, 0, new Intent(context, ReminderAlarm.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }

    /**
     * Posts the reminder when the alarm goes off; tapping it opens the app.
     */
    public static class ReminderAlarm extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android O on. Creating an existing channel again with the
            // same values has no effect, so doing it on each alarm is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.reminder_notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
            }
            // Tapping the notification starts EntryActivity.
            PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, EntryActivity.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The id is constant, so each day's reminder replaces the previous one instead of
            // stacking.
            manager.notify(CHANNEL_ID.hashCode(), new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_popup_reminder)
                    .setContentTitle(context.getString(R.string.reminder_times))
                    .setContentText(context.getString(R.string.reminder_notification_text))
                    .setContentIntent(open)
                    .setAutoCancel(true)
                    .build());
        }
    }
}
