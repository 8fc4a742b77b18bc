/*
 * Stores models built from JSON through BaseModel.fromJSON and saveToDB, then reads them back by
 * identifier, listed by patient, and as comments linked to their log, always with the crypto key
 * set on the app in setUp. The tests check that reads need the key that the data was written with,
 * that a patient's list leaves out other patients' rows, and that a null key hides the stored
 * credentials.
 */
package com.teldatia.clinician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.Credentials;
import com.teldatia.clinician.db.DB;
import com.teldatia.clinician.db.IsolatedThought;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.jsonmapped.SAMapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The local store, through DB and the models, as the screens use it.
 */
@RunWith(RobolectricTestRunner.class)
public class DbTest {
    private static final String KEY = "crypto-key-from-unlock";

    private Application app;
    private DB db;

    @Before
    public void setUp() {
        app = (Application) RuntimeEnvironment.getApplication();
        app.setCryptoKey(KEY);
        db = app.db();
    }

    /**
     * Returns the saved model so a test can go on using it, for example to link comments to it.
     */
    private static BaseModel save(BaseModel.ModelType type, String json, DB db) throws Exception {
        BaseModel model = BaseModel.fromJSON(type, SAMapper.objectMapperInstance().readTree(json), db, KEY);
        model.saveToDB();
        return model;
    }

    @Test
    public void modelsAreSavedLoadedListedAndDeleted() throws Exception {
        save(BaseModel.ModelType.MEALS, "{\"id\":1,\"patient_id\":11,\"local_time\":\"2024-05-06 08:15:00\",\"meal_name\":\"breakfast\"}", db);
        save(BaseModel.ModelType.ISOLATED_THOUGHTS, "{\"id\":2,\"patient_id\":11,\"local_time\":\"2024-05-06 13:40:00\",\"thoughts\":\"The party\"}", db);
        save(BaseModel.ModelType.ISOLATED_THOUGHTS, "{\"id\":3,\"patient_id\":12,\"local_time\":\"2024-05-07 09:00:00\",\"thoughts\":\"Other patient\"}", db);

        Meal meal = (Meal) BaseModel.loadById(new BaseModelIdentifier(1, BaseModel.ModelType.MEALS), db, KEY);
        assertEquals("breakfast", meal.mealName(app));
        assertEquals("2024-05-06", meal.dateString());
        // Another key reads nothing: the data is written with the crypto key.
        assertNull(BaseModel.loadById(meal.identifier(), db, "another-key"));

        // Only patient 11's two rows come back; thought 3 belongs to patient 12. The thought at
        // 13:40 comes before the breakfast at 08:15 of the same day, so the list is expected
        // newest first.
        List<BaseModel> entries = BaseModel.patientLogEntries(11,
                Arrays.asList(BaseModel.ModelType.MEALS, BaseModel.ModelType.ISOLATED_THOUGHTS), db, 0, 10, null, KEY);
        assertEquals(2, entries.size());
        assertEquals("The party", ((IsolatedThought) entries.get(0)).thoughts());
        assertEquals(1, entries.get(1).rrId());

        // Deletion needs only the identifier, not the key, and the patient's list shrinks from two
        // rows to one.
        BaseModel.deleteWithIdentifier(meal.identifier(), db);
        assertNull(BaseModel.loadById(meal.identifier(), db, KEY));
        assertEquals(1, BaseModel.patientLogEntries(11, Arrays.asList(BaseModel.ModelType.MEALS,
                BaseModel.ModelType.ISOLATED_THOUGHTS), db, 0, 10, null, KEY).size());
    }

    @Test
    public void commentsAreLinkedToTheirLog() throws Exception {
        IsolatedThought thought = (IsolatedThought) save(BaseModel.ModelType.ISOLATED_THOUGHTS,
                "{\"id\":102,\"patient_id\":11,\"local_time\":\"2024-05-06 13:40:00\",\"thoughts\":\"x\"}", db);
        save(BaseModel.ModelType.COMMENTS, "{\"id\":201,\"patient_id\":11,\"local_time\":\"2024-05-06 14:00:00\","
                + "\"text\":\"Let's plan\",\"associated_type\":\"thought\",\"associated_id\":102}", db);
        // Comment 202 has associated_id -1 and no associated_type, so it is not linked to the
        // thought. It still counts among patient 11's comments, and with the larger id it is the
        // latest.
        save(BaseModel.ModelType.COMMENTS, "{\"id\":202,\"patient_id\":11,\"local_time\":\"2024-05-07 19:00:00\","
                + "\"text\":\"Chat\",\"associated_id\":-1,\"from_patient\":true}", db);

        thought.linkComments();
        assertEquals(1, thought.comments().size());
        assertEquals("Let's plan", thought.comments().get(0).text());
        assertEquals(2, Comment.allForPatientId(db, KEY, 11).size());
        assertEquals(202, Comment.latestCommentIdForPatientId(11, db));
    }

    @Test
    public void credentialsAreSavedAndReadBack() {
        Credentials.setCredentials(db, KEY, "clinician@example.org");
        Credentials creds = app.getCredentials();
        // The secret set on the object reaches the store only through saveToDB; the reads below
        // fetch fresh credentials to prove it.
        creds.setLongLivedSecret("a-long-lived-secret-from-the-server");
        creds.saveToDB();

        assertEquals("clinician@example.org", app.getCredentials().getEmail());
        assertEquals("a-long-lived-secret-from-the-server", app.getCredentials().getLongLivedSecret());
        // Locked, the account can't be read.
        app.setCryptoKey(null);
        assertNull(app.getCredentials());
    }
}
