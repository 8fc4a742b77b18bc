/*
 * Collects events as JSON objects in one static pending array. Every public event method goes
 * through add, which stamps each event with the current session id and local time, unpacks a
 * prefixed value string into typed fields and flushes once BATCH_SIZE events are pending. A screen
 * visit is held in the sScreen fields from its start to its end. endScreenVisit turns it into one
 * more event carrying the elapsed seconds, then flushes whatever is pending. Nothing is sent
 * before init supplies the app, because flush needs it for the request.
 */
package com.teldatia.clinician.util.analytics;

import android.os.SystemClock;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;

import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Keeps the clinician's events (what they tapped, where) and screen visits (which screen, how
 * long) and sends them to the server ("analytics_events") in batches: when a batch is full and
 * whenever a screen visit ends. Events before registration are visitor events; they are sent
 * without credentials. Each event carries a code that names the place in the code it comes from.
 */
public class RRAnalytics {
    private static final int BATCH_SIZE = 20;
    private static final String INT_VALUE_PREFIX = "int1:";
    private static final String STR_VALUE_PREFIX = "str1:";
    private static final String TWO_STR_VALUE_PREFIX = "str2:";
    /**
     * Splits the two strings of a valueTwoStrings value.
     */
    private static final String TWO_STR_SEPARATOR = "\u001f";

    private static Application sApp;
    /**
     * Replaced by a new array on each flush, so events added after a flush start the next batch.
     */
    private static ArrayNode sPending = SAMapper.objectMapperInstance().createArrayNode();
    /**
     * Every event carries the id that is current when it is added; newSession changes it for later
     * events only.
     */
    private static String sSessionId = UUID.randomUUID().toString();

    private static String sScreen;
    private static String sScreenCode;
    private static boolean sScreenWithPatient;
    private static boolean sScreenIsVisitor;
    private static long sScreenStart;

    public static synchronized void init(Application app) {
        sApp = app;
    }

    /**
     * Starts a new session, as after an unlock.
     */
    public static synchronized void newSession() {
        sSessionId = UUID.randomUUID().toString();
    }

    /**
     * A number to send along with an event, in the place of its value.
     */
    public static String valueInt1(int value) {
        return INT_VALUE_PREFIX + value;
    }

    public static String valueStr1(String value) {
        return STR_VALUE_PREFIX + value;
    }

    public static String valueTwoStrings(String first, String second) {
        // Example: valueTwoStrings("a", "b") is "str2:" + "a" + separator + "b", which add stores
        // as value_str_1 "a" and value_str_2 "b".
        return TWO_STR_VALUE_PREFIX + first + TWO_STR_SEPARATOR + second;
    }

    /**
     * A failed request's type and message, to send along with an event.
     */
    public static String serverError(SAHTTPDelegate.FailureType type, String message) {
        // String.valueOf turns a null type into the text "null".
        return valueTwoStrings(String.valueOf(type), message);
    }

    public static void event(String screen, String category, String action, String code) {
        add(screen, category, action, null, code, false, false);
    }

    public static void event(String screen, String category, String action, String code, boolean withActivePatient) {
        add(screen, category, action, null, code, withActivePatient, false);
    }

    public static void event(String screen, String category, String action, String value, String code) {
        add(screen, category, action, value, code, false, false);
    }

    public static void event(String screen, String category, String action, String value, String code, boolean withActivePatient) {
        add(screen, category, action, value, code, withActivePatient, false);
    }

    public static void visitorEvent(String screen, String category, String action, String code) {
        add(screen, category, action, null, code, false, true);
    }

    public static void visitorEvent(String screen, String category, String action, String value, String code) {
        add(screen, category, action, value, code, false, true);
    }

    public static synchronized void startScreenVisit(String screen, String code) {
        startScreenVisit(screen, code, false);
    }

    public static synchronized void startScreenVisit(String screen, String code, boolean withActivePatient) {
        sScreen = screen;
        sScreenCode = code;
        sScreenWithPatient = withActivePatient;
        sScreenIsVisitor = false;
        sScreenStart = SystemClock.elapsedRealtime();
    }

    public static synchronized void startVisitorScreenVisit(String screen, String code) {
        // The three-argument call resets the visitor flag, so the flag must be set to true after
        // it, not before.
        startScreenVisit(screen, code, false);
        sScreenIsVisitor = true;
    }

    /**
     * Records the visit begun last, with its length, and sends what is kept.
     */
    public static synchronized void endScreenVisit() {
        // With no visit in progress it records nothing and does not flush. Clearing sScreen below
        // keeps a second call from recording the same visit twice.
        if (sScreen == null) return;
        // Whole seconds, rounded down: a visit of 2999 ms records 2.
        long seconds = (SystemClock.elapsedRealtime() - sScreenStart) / 1000;
        add(sScreen, "ScreenVisit", "Visited", INT_VALUE_PREFIX + seconds, sScreenCode, sScreenWithPatient, sScreenIsVisitor);
        sScreen = null;
        flush();
    }

    public static void endVisitorScreenVisit() {
        endScreenVisit();
    }

    private static synchronized void add(String screen, String category, String action, String value, String code,
                                         boolean withActivePatient, boolean visitor) {
        ObjectNode event = sPending.addObject();
        event.put("session_id", sSessionId);
        // A new SimpleDateFormat is made per call; it uses the default time zone and Locale.US
        // digits.
        event.put("local_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        event.put("screen", screen);
        event.put("category", category);
        event.put("action", action);
        event.put("code", code);
        event.put("visitor", visitor);
        // The prefix picks the field, and a value with none of the three prefixes is not stored.
        // The text after int1: must parse as a long, as valueInt1 makes it.
        if (value != null && value.startsWith(INT_VALUE_PREFIX)) {
            event.put("value_int_1", Long.parseLong(value.substring(INT_VALUE_PREFIX.length())));
        } else if (value != null && value.startsWith(STR_VALUE_PREFIX)) {
            event.put("value_str_1", value.substring(STR_VALUE_PREFIX.length()));
        } else if (value != null && value.startsWith(TWO_STR_VALUE_PREFIX)) {
            // The limit of 2 splits at the first separator only, so a separator inside the second
            // string stays in it. With no separator, value_str_2 is empty.
            String[] values = value.substring(TWO_STR_VALUE_PREFIX.length()).split(TWO_STR_SEPARATOR, 2);
            event.put("value_str_1", values[0]);
            event.put("value_str_2", values.length > 1 ? values[1] : "");
        }
        if (withActivePatient && sApp != null) {
            event.put("patient_id", sApp.getActivePatientId());
        }
        // While init has not been called, flush returns at once. The array then grows past
        // BATCH_SIZE and goes out whole with the first flush after init.
        if (sPending.size() >= BATCH_SIZE) {
            flush();
        }
    }

    /**
     * Sends the kept events; they are dropped whether or not the server takes them.
     */
    private static synchronized void flush() {
        if (sApp == null || sPending.size() == 0) return;
        ObjectNode post = SAMapper.objectMapperInstance().createObjectNode();
        // The whole pending array is sent under "events" in one request.
        post.put("events", sPending);
        sPending = SAMapper.objectMapperInstance().createArrayNode();
        new SAHTTPRequest<>("analytics_events", post, sApp.getCredentials(), sApp.devNullDelegate, 0, EmptyResponse.class, sApp);
    }
}
