package server;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The stand-in server's methods for what the clinician agrees to and sets up after signing in:
 * the terms of use, the after-hours settings (do-not-disturb hours, out of office, delayed
 * messages) and the plan, which is always the free one, unpaid.
 */
class AccountSettingsMethods {

    /** The plan every account is on here. */
    static final String FREE_PLAN = "free";

    static void register(StandInServer server) {

        server.method("agreed_to_terms_of_use", call -> {
            call.account().profile.put("agreed_to_terms_of_use", true);
            return ClinicianMethods.answer();
        });

        // Keeps the after-hours settings whole, as the after-hours screens send them; the
        // normal hours, when given, are {start, end} hours from 0 to 24 for each day, Monday first.
        server.method("set_after_hours_config", call -> {
            State.Account account = call.account();
            JsonNode config = call.body.get("after_hours_config");
            if (!(config instanceof ObjectNode)) {
                throw Failure.error("missing after_hours_config");
            }
            JsonNode hours = config.path("normal_hours");
            if (!hours.isMissingNode() && !hours.isNull()) {
                if (hours.size() != 7) {
                    throw Failure.error("normal_hours must give the 7 days of the week");
                }
                for (JsonNode day : hours) {
                    int start = day.path(0).asInt(-1);
                    int end = day.path(1).asInt(-1);
                    if (day.size() != 2 || start < 0 || end > 24 || start > end) {
                        throw Failure.error("normal hours must run from 0 to 24, start before end");
                    }
                }
            }
            String zone = config.path("time_zone").getTextValue();
            if (zone != null && !Arrays.asList(TimeZone.getAvailableIDs()).contains(zone)) {
                throw Failure.error("unknown time_zone " + zone);
            }
            account.profile.put("after_hours_config", State.copy(config));
            return ClinicianMethods.answer();
        });

        // The free plan, then the paid plans of the seed's library ("subscription_plans"); the
        // account is on the free plan.
        server.method("subscription_plans", call -> {
            call.account();
            ObjectNode answer = ClinicianMethods.answer();
            answer.put("current_plan", FREE_PLAN);
            ArrayNode plans = answer.putArray("plans");
            ObjectNode free = plans.addObject();
            free.put("key", FREE_PLAN);
            free.put("name", "Free");
            free.put("price", "No charge");
            free.put("patient_limit", 1);
            plans.addAll(call.state.library("subscription_plans"));
            return answer;
        });
    }

    /**
     * Whether messages are to be delayed now: do-not-disturb and the delay are on, and it is
     * outside the day's normal hours in the clinician's time zone.
     */
    static boolean afterHoursDelayOn(State.Account account) {
        ObjectNode config = ClinicianMethods.afterHours(account);
        JsonNode hours = config.path("normal_hours");
        if (!config.path("do_not_disturb_enabled").asBoolean() || !config.path("delay_messages_prompt").asBoolean()
                || hours.size() != 7) {
            return false;
        }
        String zone = config.path("time_zone").isTextual() ? config.path("time_zone").getTextValue() : "UTC";
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone(zone));
        // Calendar counts the days from Sunday (1) to Saturday (7); the hours start on Monday
        JsonNode today = hours.get((now.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        return hour < today.path(0).asInt() || hour >= today.path(1).asInt();
    }
}
