/*
 * Turns a risky event into the name, date line and detail text that the shared ItemViewHolder base
 * class renders in a list row.
 */
package com.teldatia.clinician.screens.patient.riskyevents;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.riskyevents.RiskyEventsResponse;
import com.teldatia.clinician.util.scheduledreviewed.ItemViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.ocpsoft.pretty.time.PrettyTime;

public class RiskyEventViewHolder extends ItemViewHolder<RiskyEventsResponse.RiskyEvent> {

    public RiskyEventViewHolder(Context context, View itemView)
    {
        super(context, itemView);
    }

    @Override
    public String getName(RiskyEventsResponse.RiskyEvent event)
    {
        return event.eventName;
    }

    @Override
    public String getDateString(RiskyEventsResponse.RiskyEvent event)
    {
        // Both formatters are rebuilt on every call, and PrettyTime is anchored to the current
        // moment so that relative times are measured from now.
        SimpleDateFormat hourOfDayFormat = new SimpleDateFormat("h:mm aa", Locale.getDefault());
        PrettyTime prettyTime = new PrettyTime(new Date());
        // Reviewed is checked first, so a reviewed event always gets the relative form whatever
        // its schedule fields hold.
        if (event.hasBeenReviewed) {
            // Reviewed events show a relative time
            return prettyTime.format(event.getScheduledActivityDate());
        } else if (null != event.scheduleSpecificDateTime) {
            /* Other events show the day and the time of day
               that the event is scheduled to happen. */
            Date scheduledActivityDate = event.getScheduledActivityDate();
            // An event at five past three in the afternoon gives "3:05 PM" in an English locale,
            // placed after the day text that DateHelper builds with M/d/yy as its format pattern.
            String hourOfDayString = hourOfDayFormat.format(scheduledActivityDate);
            return String.format("%s, %s", DateHelper.prettyDayOrFormat(getContext(), scheduledActivityDate, "M/d/yy"),
                    hourOfDayString);
        } else
            return "";
    }

    @Override
    public SpannableStringBuilder getDetails(RiskyEventsResponse.RiskyEvent event)
    {
        // Sections are appended in a fixed order, with the plan fields first and the review fields
        // only for reviewed events. Each section is skipped when its value is empty or null.
        SpannableStringBuilder details = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(event.triggersAndUrges)) {
            details = addDetailSection(details, getString(R.string.expected_triggers_and_or_urges), event.triggersAndUrges);
        }

        // howRisky1to10 is compared with null, so a 0 still appears and only a missing value is
        // skipped.
        if (null != event.howRisky1to10) {
            details = addDetailSection(details, getString(R.string.how_risky_1_to_10), String.valueOf(event.howRisky1to10));
        }

        if (!TextUtils.isEmpty(event.copingPlan)) {
            details = addDetailSection(details, getString(R.string.coping_plan), event.copingPlan);
        }

        if (!TextUtils.isEmpty(event.backupPlan)) {
            details = addDetailSection(details, getString(R.string.backup_plan), event.backupPlan);
        }

        if (event.hasBeenReviewed) {
            String didActivityOrSituationHappenText = getString(event.isActivity() ?
                    R.string.did_activity_happen : R.string.did_situation_happen);
            details = addDetailSection(details, didActivityOrSituationHappenText,
                    getString(null != event.didEventHappen && event.didEventHappen ? R.string.yes : R.string.no));
            if (null != event.howRiskyWasEvent1to10)
                details = addDetailSection(details, getString(R.string.how_risky_was_event_1_to_10),
                        String.valueOf(event.howRiskyWasEvent1to10));
            if (null != event.howWellCoped1to10) {
                details = addDetailSection(details, getString(R.string.how_well_coped_1_to_10),
                        String.valueOf(event.howWellCoped1to10));
            }
            if (!TextUtils.isEmpty(event.thoughts))
                details = addDetailSection(details, getString(R.string.thoughts), event.thoughts);
        }

        // An event with no filled fields yields an empty builder, and the base-class
        // removeFinalEndls runs on the result either way.
        return removeFinalEndls(details);
    }
}
