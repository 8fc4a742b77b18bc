/*
 * Runs the app's Application against an HttpServer on a free local port, which records each
 * request body and answers by path from a map. setUp points the server setting at that server and
 * stores a crypto key and credentials, so requests and the sync have a target and an account;
 * tearDown stops it. The request and sync tests wait on their delegate or listener by running the
 * main looper while answers come on the server's threads. The lock-timer test only moves the
 * looper's clock.
 */
package com.teldatia.clinician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.teldatia.ClassFactory;
import com.teldatia.ClassFactoryInterface;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Credentials;
import com.teldatia.clinician.helpers.ServerSetting;
import com.teldatia.clinician.jsonmapped.PostAuthed;
import com.teldatia.clinician.nav.RPPatientsMenuEntry;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.patient.logs.RPLogViewer;
import com.teldatia.clinician.screens.patient.onboarding.RPVolunteerAgreement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app core against a small HTTP server made here: requests and their failures, the sync,
 * the server setting, and the lock-screen timer.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    private static final String KEY = "crypto-key-from-unlock";

    /**
     * Answers keyed by the request's path, which carries the "/rr_clinician/" prefix seen in the
     * tests; a path with no entry gets "{}".
     */
    private final Map<String, String> mAnswers = new HashMap<>();
    /**
     * Bodies in the order they arrive; the tests read index 0 as the body of the first request
     * they made.
     */
    private final List<String> mBodies = new ArrayList<>();
    private HttpServer mServer;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 takes the default.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            // The body is recorded before the answer goes out, so an assertion made after the
            // callback has run can already see it.
            mBodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = mAnswers.getOrDefault(exchange.getRequestURI().getPath(), "{}").getBytes(StandardCharsets.UTF_8);
            // The length given is the byte count of the UTF-8 answer, not its character count, so
            // the client reads the whole body.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        mServer.start();

        app = (Application) RuntimeEnvironment.getApplication();
        ServerSetting setting = new ServerSetting(app);
        setting.setServer(ServerSetting.Server.LOCALHOST);
        // The trailing slash is given here, yet requestsAnswerTheDelegate expects serverBaseUrl
        // without it.
        setting.setLocalhostUrl("http://127.0.0.1:" + mServer.getAddress().getPort() + "/");
        // The key is set before the credentials are written, since they are stored with it; DbTest
        // shows a null key reads no credentials.
        app.setCryptoKey(KEY);
        Credentials.setCredentials(app.db(), KEY, "clinician@example.org");
    }

    @After
    public void tearDown() {
        mServer.stop(0);
    }

    /**
     * A one-element array so that a callback can set the flag. Each round runs what is posted to
     * the main looper, then sleeps so the server's threads can answer; after ten seconds without
     * the flag the test fails.
     */
    private static void waitFor(boolean[] done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer in time", done[0]);
    }

    /** Posts the method and returns what the delegate was told: the result or the failure. */
    private Object[] post(String method) throws InterruptedException {
        // told[0] gets the parsed result on success or the FailureType on failure; told[1] gets
        // the readable message, and only on failure.
        final Object[] told = new Object[2];
        final boolean[] done = {false};
        // The 7 is the request's tag argument; neither callback here checks it.
        new SAHTTPRequest<>(method, null, app.getCredentials(), new SAHTTPDelegate<PostAuthed>() {
            @Override
            public void requestFailed(FailureType type, String readable, int tag, HashMap<String, Object> body) {
                told[0] = type;
                told[1] = readable;
                done[0] = true;
            }

            @Override
            public void requestSuccess(PostAuthed result, int tag) {
                told[0] = result;
                done[0] = true;
            }
        }, 7, PostAuthed.class, app);
        waitFor(done);
        return told;
    }

    @Test
    public void requestsAnswerTheDelegate() throws Exception {
        assertEquals("http://127.0.0.1:" + mServer.getAddress().getPort(), app.serverBaseUrl());
        assertFalse(new ServerSetting(app).isProd());

        // Each answer leads to a different outcome: a session key, AUTH_FAILED, BAD_REQUEST
        // carrying the server's error_message, and NO_SUCCESS for a body without a success flag.
        mAnswers.put("/rr_clinician/check_creds", "{\"success\":true,\"session_key\":\"a-session-key-123\"}");
        mAnswers.put("/rr_clinician/auth", "{\"auth_failed\":true}");
        mAnswers.put("/rr_clinician/bad", "{\"error\":true,\"error_message\":\"No such patient\"}");
        mAnswers.put("/rr_clinician/nothing", "{\"patients\":[]}");

        assertEquals("a-session-key-123", ((PostAuthed) post("check_creds")[0]).sessionKey);
        // The first request carries the email that setUp stored.
        assertTrue(mBodies.get(0).contains("\"email\":\"clinician@example.org\""));
        assertEquals(SAHTTPDelegate.FailureType.AUTH_FAILED, post("auth")[0]);
        Object[] bad = post("bad");
        assertEquals(SAHTTPDelegate.FailureType.BAD_REQUEST, bad[0]);
        assertEquals("No such patient", bad[1]);
        assertEquals(SAHTTPDelegate.FailureType.NO_SUCCESS, post("nothing")[0]);
    }

    @Test
    public void syncStoresWhatTheServerSendsAndTellsItsListener() throws Exception {
        BaseModel.fromJSON(BaseModel.ModelType.MEALS, new org.codehaus.jackson.map.ObjectMapper().readTree(
                "{\"id\":9,\"patient_id\":11,\"local_time\":\"2024-05-01 08:00:00\"}"), app.db(), KEY).saveToDB();
        mAnswers.put("/rr_clinician/sync", "{\"success\":true,\"sync_token\":\"t1\","
                + "\"patients\":[{\"id\":11,\"active\":true,\"display_name\":\"Alex M.\"}],"
                + "\"thought\":[{\"id\":102,\"patient_id\":11,\"local_time\":\"2024-05-06 13:40:00\",\"thoughts\":\"Saturday\"}],"
                + "\"comment\":[{\"id\":201,\"patient_id\":11,\"local_time\":\"2024-05-06 14:00:00\",\"text\":\"Plan\","
                + "\"associated_type\":\"thought\",\"associated_id\":102}],"
                + "\"deleted_log\":[{\"id\":9,\"associated_type\":\"meal\"}]}");

        final boolean[] done = {false};
        final int[] numNew = {-1};
        app.registerSyncListener((success, count) -> {
            numNew[0] = success ? count : -1;
            done[0] = true;
        });
        app.syncWithServerBackground();
        waitFor(done);

        // The answer holds four records, one each in patients, thought, comment and deleted_log,
        // and the listener's count is expected to equal that.
        assertEquals(4, numNew[0]);
        BaseModel thought = BaseModel.loadById(new BaseModelIdentifier(102, BaseModel.ModelType.ISOLATED_THOUGHTS), app.db(), KEY);
        // Comments are only attached to the thought after linkComments; comment 201 names thought
        // 102 through associated_type and associated_id.
        thought.linkComments();
        assertEquals("Plan", thought.comments().get(0).text());
        assertEquals(null, BaseModel.loadById(new BaseModelIdentifier(9, BaseModel.ModelType.MEALS), app.db(), KEY));
        assertEquals("Alex M.", app.getPatientWithId(11).displayName(app));
        // The token from the answer is kept in the app's conf, where a later sync can read it.
        assertEquals("t1", app.conf().getString("sync_token", null));
        assertTrue(mBodies.get(0).contains("\"tenant_id\""));
    }

    @Test
    public void lockTimerAsksForTheLockAfterItsTime() {
        assertFalse(app.showLockScreen());
        app.startActivityTransitionTimer();
        app.stopActivityTransitionTimer();
        // Twice the timeout, so a timer still running would surely have fired; stopped first, it
        // sets no lock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Application.LOCK_TIMEOUT_MS * 2));
        assertFalse(app.showLockScreen());

        app.startActivityTransitionTimer();
        // Started again: at LOCK_TIMEOUT_MS minus 1000 ms the lock is not yet asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Application.LOCK_TIMEOUT_MS - 1000));
        assertFalse(app.showLockScreen());
        // Another 2000 ms puts the clock 1000 ms past the timeout, and the lock is now asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(app.showLockScreen());
    }

    @Test
    public void classFactoryGivesThisFlavoursScreens() {
        ClassFactory factory = ClassFactory.getInstance();
        assertEquals(RPVolunteerAgreement.class, factory.getVariantClass(ClassFactoryInterface.VariantType.VOLUNTEER_AGREEMENT));
        assertEquals(RPLogViewer.class, factory.getVariantClass(ClassFactoryInterface.VariantType.LOG_VIEWER));
        // The volunteer flavour has no upgrade advertisement.
        assertEquals(null, factory.getVariantClass(ClassFactoryInterface.VariantType.UPGRADE_AD_VOLUNTEER));
        // An id of -1 gives this flavour's logs entry.
        assertEquals(RPPatientsMenuEntry.LOGS, factory.getPatientsMenuEntry(-1));
    }
}
