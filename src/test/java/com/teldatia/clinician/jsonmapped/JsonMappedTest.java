/*
 * Maps server JSON into the app's model classes through SAMapper's shared Jackson ObjectMapper.
 * The results are then passed on as the screens pass them, back through toJSON and fromJSON or
 * through a Parcel, and each field is checked after the trip. The JSON is written with single
 * quotes that json turns into double quotes. Dates that must lie before or after the present are
 * built from the clock by localTime. The last test also follows the exchange configuration's
 * property callbacks and the keys it writes back.
 */
package com.teldatia.clinician.jsonmapped;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.Observable;

import com.teldatia.clinician.jsonmapped.GoalTemplateCategoriesResponse.CategoryOrTemplate;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLesson;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLessonsModel;
import com.teldatia.clinician.jsonmapped.riskyevents.RiskyEventsResponse;
import com.teldatia.clinician.jsonmapped.riskyevents.RiskyEventsResponse.RiskyEvent;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Server answers mapped into their classes through SAMapper, read back as the screens read them,
 * and passed on between screens as the screens pass them.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonMappedTest {

    /**
     * Maps a whole answer the way SAHTTPRequest does, with the shared mapper set up as it sets it.
     */
    private static <T> T answer(String json, Class<T> clazz) throws Exception {
        // The mapper is one shared instance, so these configure calls also hold for every later
        // use in the same run. Unknown keys such as success or new_key are skipped, and a lone
        // value is accepted where an array is expected.
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
        // The text is parsed into a tree first, and the tree is then bound to the class.
        return mapper.readValue(mapper.readTree(json), clazz);
    }

    /**
     * Every apostrophe becomes a double quote, so the JSON passed in can carry no apostrophe
     * inside a value.
     */
    private static String json(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }

    /**
     * Writes the value, rewinds the parcel to position 0 so the creator reads from the start, and
     * recycles the parcel once the copy is made. Without the rewind, the read would begin past the
     * written data.
     */
    private static <T extends Parcelable> T parcelled(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /**
     * Formats the present time plus the offset in the default time zone, in the same layout as the
     * server's local times. A positive offset gives a future time and a negative one a past time.
     */
    private static String localTime(long fromNowMs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + fromNowMs));
    }

    @Test
    public void goalTemplateTreeIsWalkedDownToATemplate() throws Exception {
        GoalTemplateCategoriesResponse response = answer(json("{'success': true, 'new_key': 1, 'categories': ["
                + "{'name': 'Eating', 'child_type': 'category', 'entries': ["
                + "{'name': 'Regular meals', 'child_type': 'template', 'entries': ["
                + "{'name': 'Three meals', 'description': 'Breakfast, lunch and dinner', 'new_key': 2}]}]}]}"),
                GoalTemplateCategoriesResponse.class);
        CategoryOrTemplate category = response.categories.get(0);
        assertEquals("Eating", category.name);
        assertEquals("category", category.childType);

        // A category opens the next level with its entries as a JSON array, a group opens the
        // templates with itself, and the picked template comes back as JSON.
        String levelJSON = new SAMapper<CategoryOrTemplate[]>().toJSON(category.entries.toArray(new CategoryOrTemplate[0]));
        // The category's entries go to the next level as a JSON array, and reading it back gives
        // an array whose first element is the group.
        CategoryOrTemplate group = new SAMapper<CategoryOrTemplate[]>().fromJSON(levelJSON, CategoryOrTemplate[].class)[0];
        assertEquals("template", group.childType);
        // The group, and then its first template, are each sent through JSON and read back, the
        // way the next screen and the caller receive them.
        group = new SAMapper<CategoryOrTemplate>().fromJSON(new SAMapper<CategoryOrTemplate>().toJSON(group), CategoryOrTemplate.class);
        CategoryOrTemplate template = new SAMapper<CategoryOrTemplate>().fromJSON(
                new SAMapper<CategoryOrTemplate>().toJSON(group.entries.get(0)), CategoryOrTemplate.class);
        assertEquals("Three meals", template.name);
        assertEquals("Breakfast, lunch and dinner", template.description);

        // A goal is edited from JSON built from the save request's own parameters.
        ClinicalGoal goal = new SAMapper<ClinicalGoal>().fromJSON(json(
                "{'name': 'Three meals', 'description': 'Every day', 'patient_id': 7, 'dates': ['2099-01-01'], 'ref': 'g1'}"),
                ClinicalGoal.class);
        assertEquals("g1", goal.ref);
        assertEquals("Every day", goal.description);
        // Input that is not JSON gives null rather than an exception.
        assertNull(new SAMapper<ClinicalGoal>().fromJSON("not json", ClinicalGoal.class));

        // Plain answers.
        assertNotNull(answer(json("{'success': true}"), EmptyResponse.class));
        SimpleResponse.MapHelper call = answer(json("{'success': true, 'jitsi_room_id': 'room-9', 'can_make_video_call': true}"),
                SimpleResponse.class).getMapHelper();
        // stringValueForKey returns the stored value when the key is present and the given default
        // when it is absent, as call_status shows.
        assertEquals("room-9", call.stringValueForKey("jitsi_room_id", null));
        assertEquals("undetermined", call.stringValueForKey("call_status", "undetermined"));
        assertTrue(call.booleanValueForKey("can_make_video_call", false));
    }

    @Test
    public void audioLessonsKeepTheirClipOptions() throws Exception {
        AudioLessonsModel model = answer(json("{'success': true, 'audio_lessons': [{'lesson_id': 'breathing', 'name': 'Breathing',"
                + " 'audio_clip_options': [{'character_id': 'ann', 'mp3_url': 'http://h/a/breathing.mp3', 'file_size_bytes': 2048}],"
                + " 'video_clip_options': [{'character_id': 'ann', 'mp4_url': 'http://h/v/breathing.mp4', 'file_size_bytes': 4096}]}],"
                + " 'completed_lessons': [{'lesson_id': 'breathing', 'local_date': '2024-05-05'}],"
                + " 'skipped_lessons': [], 'outstanding_completion_requests': [{'lesson_id': 'breathing'}]}"),
                AudioLessonsModel.class);
        assertEquals("breathing", model.outstandingCompletionRequests.get(0).lessonId);
        // localDate() has to give the same instant as the same date parsed with the same pattern
        // in the default zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2024-05-05"), model.completedLessons.get(0).localDate());
        assertTrue(model.skippedLessons.isEmpty());

        // The lesson goes to the listening dialogs as a Parcelable.
        AudioLesson lesson = parcelled(model.audioLessons.get(0), AudioLesson.CREATOR);
        // The copy made from the parcel must keep the nested clip options, not only the top-level
        // fields.
        assertEquals("breathing", lesson.lessonId);
        assertEquals("Breathing", lesson.name);
        assertEquals("ann", lesson.audioClipOptions.get(0).characterId);
        assertEquals("http://h/a/breathing.mp3", lesson.audioClipOptions.get(0).mp3url);
        // The sizes are boxed numbers, so they are unwrapped before comparing.
        assertEquals(2048, lesson.audioClipOptions.get(0).fileSizeBytes.intValue());
        assertEquals("http://h/v/breathing.mp4", lesson.videoClipOptions.get(0).mp4Url);
        assertEquals(4096, lesson.videoClipOptions.get(0).fileSizeBytes.intValue());
    }

    @Test
    public void profileTravelsBetweenTheSignInScreens() throws Exception {
        ClinicianProfile profile = answer(json("{'success': true, 'email': 'kim@example.org', 'first_name': 'Kim',"
                + " 'second_name': 'Lee', 'salutation': 'Dr', 'avatar_id': 3, 'link_code': 'AB12', 'baa_state': 'pending',"
                + " 'session_key': 'session-key-123', 'extra_patient': true, 'free_link_defs': [7],"
                + " 'all_paid_plans': [], 'number_of_seconds_until_account_deleted': 7530,"
                + " 'after_hours_config': {'do_not_disturb_enabled': true, 'delay_messages_prompt': true, 'out_of_office': false},"
                + " 'screen_copy': {'npi_title': 'Your NPI'}}"), ClinicianProfile.class);

        // The profile goes through toJSON and fromJSON before any check, so every assertion below
        // tests the round trip, including the nested config and the map.
        profile = new SAMapper<ClinicianProfile>().fromJSON(new SAMapper<ClinicianProfile>().toJSON(profile), ClinicianProfile.class);
        assertEquals("Kim", profile.firstName);
        assertEquals("Lee", profile.secondName);
        assertEquals(Integer.valueOf(3), profile.avatarId);
        assertEquals("AB12", profile.linkCode);
        assertEquals("pending", profile.baaState);
        assertEquals("session-key-123", profile.sessionKey);
        assertTrue(profile.extraPatient);
        assertEquals(Integer.valueOf(7), profile.freeLinkDefs.get(0));
        assertTrue(profile.allPaidPlans.isEmpty());
        assertEquals(7530, profile.numberOfSecondsUntilAccountDeleted);
        // screen_copy stays a map keyed by the server's own keys.
        assertEquals("Your NPI", profile.screenCopy.get("npi_title"));

        // The after-hours screens get and give back the config as JSON.
        AfterHoursConfig afterHours = new SAMapper<AfterHoursConfig>().fromJSON(
                new SAMapper<AfterHoursConfig>().toJSON(profile.afterHoursConfig), AfterHoursConfig.class);
        assertTrue(afterHours.doNotDisturbEnabled && afterHours.delayMessagesPrompt);
        assertFalse(afterHours.outOfOffice);
    }

    @Test
    public void plannedEventsTravelAndSortIntoTheLists() throws Exception {
        // The first event is a day ahead of the clock and the second a day behind, so their
        // upcoming state holds on any test day. The third has a fixed past time and the review
        // fields.
        RiskyEventsResponse response = answer(json("{'success': true, 'risky_events': ["
                + "{'id': 1, 'event_name': 'Party', 'schedule_specific_date_time': '" + localTime(86400000L) + "', 'how_risky_1_to_10': 7},"
                + "{'id': 2, 'event_name': 'Bar', 'is_situation': true, 'schedule_specific_date_time': '" + localTime(-86400000L) + "'},"
                + "{'id': 3, 'event_name': 'Game', 'schedule_specific_date_time': '2024-01-02 20:00:00', 'has_been_reviewed': true,"
                + " 'did_event_happen': true, 'how_well_coped_1_to_10': 8}]}"), RiskyEventsResponse.class);

        // The list goes to its fragment as parcelled arguments.
        ArrayList<RiskyEvent> events = new ArrayList<>();
        // Each event is sent through its own parcel, the form in which the fragment's arguments
        // carry them.
        for (RiskyEvent event : response.riskyEvents) {
            events.add(parcelled(event, RiskyEvent.CREATOR));
        }
        // The first event counts as upcoming and as an activity; the second, marked as a
        // situation, counts as neither.
        assertTrue(events.get(0).isUpcoming());
        assertTrue(events.get(0).isActivity());
        assertEquals(Integer.valueOf(7), events.get(0).howRisky1to10);
        assertFalse(events.get(1).isUpcoming());
        assertFalse(events.get(1).isActivity());
        assertTrue(events.get(2).hasBeenReviewed);
        assertTrue(events.get(2).didEventHappen);
        assertEquals(Integer.valueOf(8), events.get(2).howWellCoped1to10);
        // Here getBestDate follows the scheduled time, so the future event's date lies after the
        // past one's.
        assertTrue(events.get(0).getBestDate().after(events.get(1).getBestDate()));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse("2024-01-02 20:00:00"),
                events.get(2).getScheduledActivityDate());
    }

    @Test
    public void exchangeTargetsAreObservedAndSavedBackInTheirOwnKeys() throws Exception {
        ModelExchangeConfiguration config = answer(json("{'success': true, 'exchange_configuration': {'enabled': true,"
                + " 'use_range': false, 'type_daily_goal': true, 'daily_exchange_targets': [{'name': 'Fruit', 'enabled': true, 'target': 3}],"
                + " 'meal_to_meal_targets': [{'meal_name': 'Breakfast', 'exchange_targets': [{'name': 'Fruit', 'target': 1}]}]}}"),
                ExchangeTargetResponse.class).exchangeConfiguration;
        // useRange is read as a field, while the other flags go through getters.
        assertTrue(config.isEnabled() && config.isTypeDailyGoal() && !config.useRange);
        assertEquals("Breakfast", config.mealToMealTargets.get(0).mealName);
        // A target given without an enabled key reads as not enabled.
        assertFalse(config.mealToMealTargets.get(0).exchangeTargets.get(0).isEnabled());

        // The screen redraws on the property ids its binding knows: enabled 4, useRange 16, and any
        // id for a changed value.
        final ArrayList<Integer> changed = new ArrayList<>();
        // Records each property id it is told about, in order, for both observed objects.
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed.add(propertyId);
            }
        };
        // Traced through the calls: setUseRange sends 16, setTargetMax sends an id for the changed
        // value, and setEnabled on the target sends 4. The callback is removed before
        // config.setEnabled, so that call adds nothing and the count stays at 3.
        config.addOnPropertyChangedCallback(callback);
        config.dailyExchangeTargets.get(0).addOnPropertyChangedCallback(callback);
        config.setUseRange(true);
        config.dailyExchangeTargets.get(0).setTargetMax(4);
        config.dailyExchangeTargets.get(0).setEnabled(false);
        config.removeOnPropertyChangedCallback(callback);
        config.setEnabled(false);
        assertEquals(3, changed.size());
        assertEquals(Integer.valueOf(16), changed.get(0));
        assertEquals(Integer.valueOf(4), changed.get(2));

        // valueToTree writes the config back under its snake_case keys. The five keys match the
        // five in the answer, so no extra key is written.
        ObjectNode saved = SAMapper.objectMapperInstance().valueToTree(config);
        assertFalse(saved.get("enabled").getBooleanValue());
        assertTrue(saved.get("use_range").getBooleanValue());
        assertTrue(saved.get("type_daily_goal").getBooleanValue());
        // The target_max set through the setter comes back as 4.0.
        assertEquals(4.0, saved.get("daily_exchange_targets").get(0).get("target_max").getDoubleValue(), 0);
        assertEquals(5, saved.size());
    }
}
