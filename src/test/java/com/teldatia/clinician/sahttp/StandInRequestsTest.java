/*
 * Sends the app's requests to a local server that is started before each test and stopped after
 * it, with the app's server setting pointed at that server's URL. The post helper builds an
 * SAHTTPRequest whose delegate stores either the mapped result or the failure type in a one-slot
 * array. It then idles the main looper until that slot is filled or ten seconds pass. The test's
 * calls must run in order: the account exists before sign-in, and the long-lived secret from the
 * good sign-in goes into the credentials used to save and load the profile.
 */
package com.teldatia.clinician.sahttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.Credentials;
import com.teldatia.clinician.helpers.ServerSetting;
import com.teldatia.clinician.jsonmapped.ClinicianProfile;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.LinkCode;
import com.teldatia.clinician.jsonmapped.PostUnlockAttributes;
import com.teldatia.clinician.jsonmapped.SAMapper;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import server.StandInServer;

/**
 * The app's requests against the server stand-in: a device and an account registered, a sign-in
 * with a wrong and then the right password, and a profile saved and loaded back.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInRequestsTest {
    private StandInServer mServer;
    private Application app;

    @Before
    public void setUp() throws Exception {
        mServer = new StandInServer(0, null).start();
        app = (Application) RuntimeEnvironment.getApplication();
        ServerSetting setting = new ServerSetting(app);
        // LOCALHOST selects the URL set on the next line, which is the started server's own
        // address, so every later post reaches it.
        setting.setServer(ServerSetting.Server.LOCALHOST);
        setting.setLocalhostUrl(mServer.url());
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** Posts and waits; returns the mapped answer or the failure type. */
    private <T> Object post(String method, ObjectNode body, Credentials credentials, Class<T> clazz) throws InterruptedException {
        // A one-slot array because the anonymous delegate can only write through an effectively
        // final local; null means no answer has arrived yet.
        final Object[] told = new Object[1];
        // The request is only constructed and not kept; the wait below relies on the answer
        // reaching the delegate afterwards, with tag 0.
        new SAHTTPRequest<>(method, body, credentials, new SAHTTPDelegate<T>() {
            @Override
            public void requestFailed(FailureType type, String readable, int tag, HashMap<String, Object> data) {
                told[0] = type;
            }

            @Override
            public void requestSuccess(T result, int tag) {
                told[0] = result;
            }
        }, 0, clazz, app);
        // If neither callback runs within ten seconds, the loop ends and null is returned, which
        // fails the caller's instanceof or cast.
        long end = System.currentTimeMillis() + 10000;
        while (told[0] == null && System.currentTimeMillis() < end) {
            // Idling the main looper runs the callbacks posted to it; the short sleep gives the
            // request time to progress between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return told[0];
    }

    /**
     * Pairs alternate key and value, all as strings: node("pin", "1234") gives {"pin":"1234"}. An
     * odd count throws on the last key.
     */
    private static ObjectNode node(String... keysAndValues) {
        ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            node.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return node;
    }

    @Test
    public void registersSignsInSavesAndLoads() throws Exception {
        assertTrue(post("register_device_pin", node("device_uuid", "dev-1", "pin", "1234"), null,
                PostUnlockAttributes.class) instanceof PostUnlockAttributes);
        assertTrue(post("create_account", node("register_email", "ann@example.org", "register_password", "secret1"),
                null, LinkCode.class) instanceof LinkCode);

        // A wrong password must come back through requestFailed, so post returns AUTH_FAILED
        // instead of a profile.
        assertEquals(SAHTTPDelegate.FailureType.AUTH_FAILED, post("sign_in",
                node("email", "ann@example.org", "password", "wrong"), null, ClinicianProfile.class));
        ObjectNode signIn = node("email", "ann@example.org", "password", "secret1");
        // Put separately because node() only writes strings; the profile returned by this sign-in
        // carries the longLivedSecret used below.
        signIn.put("wants_long_lived_secret", true);
        ClinicianProfile signedIn = (ClinicianProfile) post("sign_in", signIn, null, ClinicianProfile.class);

        // The crypto key is set before the credentials are stored in the app database under the
        // same key.
        app.setCryptoKey("key");
        Credentials credentials = Credentials.setCredentials(app.db(), "key", "ann@example.org");
        credentials.setLongLivedSecret(signedIn.longLivedSecret);
        assertTrue(post("save_profile", node("first_name", "Ann", "clinic_name", "Harbour Clinic"), credentials,
                EmptyResponse.class) instanceof EmptyResponse);
        // A null body for a plain read; the profile must hold the names saved just above.
        ClinicianProfile profile = (ClinicianProfile) post("profile", null, credentials, ClinicianProfile.class);
        assertEquals("Ann", profile.firstName);
        assertEquals("Harbour Clinic", profile.clinicName);
    }
}
