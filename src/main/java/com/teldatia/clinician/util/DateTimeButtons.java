/*
 * Shows a Calendar on a date button and a time button and lets the user change it through the
 * platform date and time pickers. The Calendar passed in is the object the buttons read and write,
 * so each pick changes the caller's own calendar and the buttons are redrawn from it at once.
 */
package com.teldatia.clinician.util;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A day and a time of day on two buttons: each shows its part of the calendar and opens its
 * picker, and a pick sets the calendar and shows it again.
 */
public class DateTimeButtons {
    private final Context mContext;
    private final Calendar mCalendar;
    private final Button mDateButton;
    private final Button mTimeButton;

    /**
     * The pickers open on the context given.
     */
    public DateTimeButtons(Context context, Calendar calendar, Button dateButton, Button timeButton) {
        mContext = context;
        mCalendar = calendar;
        mDateButton = dateButton;
        mTimeButton = timeButton;
        // Taps go through OnSingleClickListener, so a quick double tap opens only one picker.
        mDateButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                pickDate();
            }
        });
        mTimeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                pickTime();
            }
        });
        // Fills both buttons before any pick, so they show the starting value.
        show();
    }

    public void show() {
        Date date = mCalendar.getTime();
        // Both formats follow the default locale: a medium date and a short time.
        mDateButton.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(date));
        mTimeButton.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(date));
    }

    private void pickDate() {
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker picker, int year, int month, int dayOfMonth) {
                // Sets only year, month and day, so the time of day stays. The month is zero-based
                // on both sides, as the picker was opened with Calendar.MONTH.
                mCalendar.set(year, month, dayOfMonth);
                show();
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void pickTime() {
        new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(android.widget.TimePicker picker, int hourOfDay, int minute) {
                mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mCalendar.set(Calendar.MINUTE, minute);
                // Seconds are set to 0, since the picker offers only hours and minutes.
                mCalendar.set(Calendar.SECOND, 0);
                show();
            }
        }, mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE),
                android.text.format.DateFormat.is24HourFormat(mContext)).show();
    }
}
