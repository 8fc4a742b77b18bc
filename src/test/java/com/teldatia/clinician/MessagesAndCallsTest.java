/*
 * Each test starts from the signed-in home screen of a fresh AppFlow and reaches a screen through
 * the bottom bar, the more menu (moreMenu) or an activity built directly. It then acts on the
 * screen's views and checks both what the screen shows and what the server's state received,
 * through flow.alex(), flow.server.state() and flow.stored. Screens started for a result hand it
 * back through returnResult, and step waits for a referrals fragment before its fields are
 * touched. Several flows first fail with the network down and succeed on the retry offered through
 * flow.retriedOnceOnline.
 */
package com.teldatia.clinician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.groups.NyGroupHome;
import com.teldatia.clinician.groups.NyGroupInfo;
import com.teldatia.clinician.groups.NyGroupInviteMembers;
import com.teldatia.clinician.groups.NyGroupsProfile;
import com.teldatia.clinician.nav.MoreMenuEntry;
import com.teldatia.clinician.screens.LockScreen;
import com.teldatia.clinician.screens.coworkermessaging.CoWorkerConversations;
import com.teldatia.clinician.screens.ideas.IdeasActivity;
import com.teldatia.clinician.screens.mulitpatient.MessageMultiplePatients;
import com.teldatia.clinician.screens.patient.messages.MessagesOverviewActivity;
import com.teldatia.clinician.screens.patient.messages.TeamMessages;
import com.teldatia.clinician.screens.referrals.BaseReferralsFragment;
import com.teldatia.clinician.screens.referrals.ReferralsActivity;
import com.teldatia.clinician.screens.videocall.CallPatientActivity;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.State;

/**
 * Messages, ideas, private groups, video calls and referrals, from the signed-in home screen
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndCallsTest {
    /**
     * The patient id that the multi-patient list leaves out, past the free plan's limit; the test
     * checks that nothing reaches it.
     */
    private static final int JORDAN = 12;
    /** Linked free of charge: not counted against the free plan's limit. */
    private static final int JAMIE = 15;

    /**
     * Both are replaced before every test; home is the signed-in screen that each test starts
     * from.
     */
    private AppFlow flow;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        flow = new AppFlow();
        home = flow.signedIn();
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    private <T extends Activity> T moreMenu(MoreMenuEntry entry) {
        // Looks up the entry by the label getLongName gives for the app. The result is cast to
        // whatever the caller assigns, so a wrong entry fails with a ClassCastException at the
        // call.
        return flow.fromMoreMenu(home, entry.getLongName(flow.app));
    }

    /**
     * Hands the result the screen finished with to the one that started it for a result.
     */
    private static void returnResult(Activity from, Activity to) {
        ShadowActivity shadow = shadowOf(from);
        // Precondition: the screen has already finished, so its result code and intent are set.
        assertTrue(from.isFinishing());
        // getNextStartedActivityForResult consumes the record, so this is called once per screen
        // started for a result.
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
    }

    private static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void teamMessageShowsOnceSentAndAnEmptyOneIsNot() {
        // The patient entry of the bottom bar opens the messages overview, and its team chat
        // container opens the team chat.
        flow.click(home.findViewById(R.id.bar_menu_patient_variable));
        MessagesOverviewActivity overview = flow.startNext(home);
        flow.click(overview.findViewById(R.id.team_chat_container));
        TeamMessages chat = flow.startNext(overview);
        flow.waitFor(() -> AppFlow.withText(chat, "Thanks, the walk helped.") != null);
        // the comment on Alex's thought shows the thought's weekday and time
        assertNotNull(AppFlow.withText(chat, "Mon 1:40 PM"));
        int comments = flow.alex().comments.size();
        AdapterView<?> rows = chat.findViewById(R.id.listView);
        // The row count before sending, so a blank send can be checked to add no row.
        int shown = rows.getCount();

        // Spaces alone count as empty: the count must stay the same.
        setText(chat, R.id.sendText, "   ");
        flow.click(chat.findViewById(R.id.sendButton));
        assertEquals(shown, rows.getCount());

        setText(chat, R.id.sendText, "Shall we review the plan on Friday?");
        flow.click(chat.findViewById(R.id.sendButton));
        assertNotNull(AppFlow.withText(chat, "Shall we review the plan on Friday?"));
        // Looked up once, because the sent row's text turns this colour once the server holds the
        // message.
        int black = ContextCompat.getColor(chat, R.color.all_black);
        // grey until the stand-in has it
        flow.waitFor(() -> {
            TextView row = AppFlow.withText(chat, "Shall we review the plan on Friday?");
            return row != null && row.getCurrentTextColor() == black;
        });
        // The input is cleared after a send.
        assertEquals("", ((TextView) chat.findViewById(R.id.sendText)).getText().toString());
        // The count taken before sending is the index of the new comment, appended after the
        // seed's.
        JsonNode stored = flow.alex().comments.get(comments);
        assertEquals("Shall we review the plan on Friday?", stored.path("text").asText());
        assertEquals(AppFlow.EMAIL, stored.path("author_email").asText());
    }

    @Test
    public void draftsStayWithTheirPatient() {
        flow.click(home.findViewById(R.id.bar_menu_patient_variable));
        MessagesOverviewActivity overview = flow.startNext(home);
        // Direct messages first, then team chat. Each gets a draft for the current patient and is
        // then left through flow.leave.
        int[] chats = {R.id.direct_messages_container, R.id.team_chat_container};
        for (int chat : chats) {
            flow.click(overview.findViewById(chat));
            Activity alexs = flow.startNext(overview);
            setText(alexs, R.id.sendText, "About Alex's weekend");
            flow.leave(alexs);
        }

        // Switching the active patient makes the same two chats open with empty inputs, which
        // shows the draft belongs to the patient and not only to the chat.
        flow.app.setActivePatientId(JAMIE);
        for (int chat : chats) {
            flow.click(overview.findViewById(chat));
            Activity jamies = flow.startNext(overview);
            assertEquals("", ((TextView) jamies.findViewById(R.id.sendText)).getText().toString());
        }
    }

    @Test
    public void coworkerConversationOfANotificationOpensAfterUnlockAndTakesAReply() {
        // As a notification of a co-worker's message opens the app
        Activity lockScreen = Robolectric.buildActivity(LockScreen.class, new Intent(flow.app, LockScreen.class)
                .putExtra("coworker_conversation_key", "harbor-1")).setup().get();
        ((EditText) lockScreen.findViewById(R.id.edit_text)).setText(AppFlow.PASSCODE);
        // The passcode unlocks the app. waitForNext returns the screen each one starts: first the
        // list of conversations, then the conversation named by the key.
        Activity conversations = flow.waitForNext(lockScreen);
        assertTrue(conversations instanceof CoWorkerConversations);
        Activity conversation = flow.waitForNext(conversations);
        flow.waitFor(() -> AppFlow.withText(conversation, "Can we swap Thursday's group session?") != null);

        setText(conversation, R.id.sendText, "Yes, Friday works.");
        flow.click(conversation.findViewById(R.id.sendButton));
        // An empty input is the sign that the reply was sent.
        flow.waitFor(() -> ((TextView) conversation.findViewById(R.id.sendText)).length() == 0);
        assertNotNull(AppFlow.withText(conversation, "Yes, Friday works."));
        // The reply must be the last message of the first stored co-worker conversation.
        JsonNode messages = flow.server.state().library("coworker_conversations").get(0).path("messages");
        assertEquals("Yes, Friday works.", messages.get(messages.size() - 1).path("text").getTextValue());
    }

    @Test
    public void affirmationImageReachesEachSelectedPatientButNotALockedOne() {
        MessageMultiplePatients multi = moreMenu(MoreMenuEntry.MESSAGE_MULTIPLE_PATIENTS);
        assertNotNull(AppFlow.withText(multi, "Alex M."));
        assertNotNull(AppFlow.withText(multi, "Jamie R."));
        // past the free plan's limit
        assertNull(AppFlow.withText(multi, "Jordan P."));

        flow.click(multi.findViewById(R.id.sendImageMessage));
        // The positive button of the dialog leads to the image picker.
        flow.click(AppFlow.latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Activity picker = flow.startNext(multi);
        AdapterView<?> images = picker.findViewById(R.id.listView);
        flow.waitFor(() -> images.getCount() > 1);
        // Picks position 1, the second image; the wait before it makes sure more than one is
        // listed.
        images.performItemClick(null, 1, 0);
        returnResult(picker, multi);

        // The toast that all were sent marks the end of every send, so the stored messages can be
        // checked.
        flow.waitFor(() -> multi.getString(R.string.all_sent).equals(ShadowToast.getTextOfLatestToast()));
        for (int id : new int[] {11, JAMIE}) {
            List<ObjectNode> messages = flow.server.state().patients.get(id).messages;
            // The second image stands for affirmation id 2, which must be the last message of each
            // selected patient.
            assertEquals(2, messages.get(messages.size() - 1).path("image_affirmation_id").asInt());
        }
        // The locked patient gets no message of any kind, not merely not the image.
        assertTrue(flow.server.state().patients.get(JORDAN).messages.isEmpty());
    }

    @Test
    public void ideaActionedOrDismissedLeavesTheList() {
        IdeasActivity ideas = moreMenu(MoreMenuEntry.IDEAS);
        RecyclerView list = ideas.findViewById(R.id.recycler_view);
        // Three seeded ideas, all laid out, so holders exist for positions 0 to 2.
        flow.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        IdeasActivity.IdeasAdapter adapter = (IdeasActivity.IdeasAdapter) list.getAdapter();
        // Position 1 holds idea 402 before any action.
        assertEquals(402, (int) adapter.getIdea(1).id);

        // the direct-message idea: its first template is sent to the patient
        flow.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.action_button));
        flow.waitFor(() -> adapter.getItemCount() == 2);
        List<ObjectNode> messages = flow.alex().messages;
        assertEquals("Hi Alex, how have the last few days been?", messages.get(messages.size() - 1).path("text").asText());

        // the non-digital idea crossed out
        assertEquals(403, (int) adapter.getIdea(1).id);
        flow.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cross_out_button));
        flow.waitFor(() -> adapter.getItemCount() == 1);
        assertEquals(401, (int) adapter.getIdea(0).id);
    }

    @Test
    public void videoCallStartsPollsAndEndsOnTheStandIn() throws Exception {
        // Robolectric's MediaPlayer needs media info registered for each data source it prepares;
        // here the ringing sound lasts 1000 ms and has no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + flow.app.getPackageName() + "/" + R.raw.phone_ringing), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> ringtones = new ArrayList<>();
        // Records every player that is created, so the ringtone's state can be checked after the
        // screen closes.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> ringtones.add(shadow));
        flow.click(home.findViewById(R.id.bar_menu_menu));
        Activity menu = flow.startNext(home);
        flow.waitFor(() -> AppFlow.withText(menu, menu.getString(R.string.video_call)) != null);

        // with the network down no room is set up: a retry once it is back sets one up
        CallPatientActivity call = flow.retriedOnceOnline(() -> {
            // The block returns the started CallPatientActivity, which retriedOnceOnline hands
            // back to the test.
            flow.tap(menu, menu.getString(R.string.video_call));
            return flow.startNext(menu);
        });

        // the stand-in names the room, the app joins it and rings the patient
        flow.waitFor(() -> "ringing".equals(flow.stored("video_call").path("call_status").asText()));
        // The room the screen joins is the one the server named.
        assertEquals(flow.stored("video_call").path("jitsi_room_id").asText(), call.roomName);
        assertEquals(View.VISIBLE, call.findViewById(R.id.top_block).getVisibility());

        // the patient answers: the next poll sees it
        ((ObjectNode) flow.alex().stored.get("video_call")).put("call_status", "answered");
        flow.waitFor(() -> call.findViewById(R.id.top_block).getVisibility() == View.GONE);

        // Ending the call completes it on the server and finishes the screen with callEnded set in
        // its result.
        call.findViewById(R.id.end_button).performClick();
        flow.waitFor(call::isFinishing);
        assertEquals("completed", flow.stored("video_call").path("call_status").asText());
        assertTrue(shadowOf(call).getResultIntent().getBooleanExtra("callEnded", false));
        // closed, the screen frees its ringtone
        flow.close(call);
        // Player 0 is the first one created, the ringtone; END is the state after release.
        assertEquals(ShadowMediaPlayer.State.END, ringtones.get(0).getState());
    }

    @Test
    public void aGroupCallIsSetUpOnARetryOnceTheNetworkIsBack() throws Exception {
        // Set on the account's profile before the groups screen opens, so the screen loads with a
        // groups username.
        flow.server.state().account(AppFlow.EMAIL).profile.put("groups_username", "DrDana");
        NyGroupHome groups = moreMenu(MoreMenuEntry.PRIVATE_GROUPS);
        flow.waitFor(() -> AppFlow.withText(groups, "Peer consultation") != null);
        flow.tap(groups, "Peer consultation");
        // The second option of the group's dialog opens the recipient picker for a call.
        AppFlow.latestDialog().getListView().performItemClick(null, 1, 0);
        Activity recipients = flow.startNext(groups);
        flow.click(recipients.findViewById(R.id.select_all_button));

        // The call button is clicked with the network down, and the retry offered once it is back
        // sets up the room, seen as a call field on the second stored group.
        flow.retriedOnceOnline(() -> {
            flow.click(recipients.findViewById(R.id.call_button));
            return flow.startNext(recipients);
        });
        // the room is set up
        flow.waitFor(() -> flow.server.state().library("groups").get(1).has("call"));
    }

    @Test
    public void groupMembersShowAndSomeoneIsInvited() {
        NyGroupHome groups = moreMenu(MoreMenuEntry.PRIVATE_GROUPS);
        flow.waitFor(() -> AppFlow.withText(groups, "Peer consultation") != null);

        // a groups profile first: a name and an avatar
        flow.click(groups.findViewById(R.id.profileButton));
        NyGroupsProfile profile = flow.startNext(groups);
        setText(profile, R.id.nameEdit, "DrDana");
        flow.click(profile.findViewById(R.id.avatarClickable));
        Activity avatars = flow.startNext(profile);
        AdapterView<?> grid = avatars.findViewById(R.id.avatarGrid);
        // Advances the main looper by 1.1 seconds so the avatar grid has its items before one is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Clicks the third avatar, passing its view as AdapterView listeners expect.
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        returnResult(avatars, profile);
        flow.click(profile.findViewById(R.id.done_button));
        // Done finishes the profile once the name and avatar are saved.
        flow.waitFor(profile::isFinishing);

        // back on the groups, which are read again
        NyGroupHome again = moreMenu(MoreMenuEntry.PRIVATE_GROUPS);
        // The groups screen, opened again, must show the saved username through the
        // groups_username_NAME string.
        flow.waitFor(() -> AppFlow.withText(again, again.getString(R.string.groups_username_NAME, "DrDana")) != null);
        flow.tap(again, "Peer consultation");
        // Position 0 of the group's dialog opens its info, whose member list includes the new
        // name.
        AppFlow.latestDialog().getListView().performItemClick(null, 0, 0);
        NyGroupInfo info = flow.startNext(again);
        for (String member : new String[] {"SamO", "DrDana", "LeeK"}) {
            assertNotNull(member, AppFlow.withText(info, member));
        }

        flow.click(info.findViewById(R.id.inviteSomeoneButton));
        NyGroupInviteMembers invite = flow.startNext(info);
        setText(invite, R.id.inviteEmailEdit, "not an address");
        // An invalid address sets an error on the field, and no invite is sent.
        flow.click(invite.findViewById(R.id.sendInviteButton));
        assertNotNull(((EditText) invite.findViewById(R.id.inviteEmailEdit)).getError());
        setText(invite, R.id.inviteEmailEdit, "riley@example.org");
        flow.click(invite.findViewById(R.id.sendInviteButton));
        // A cleared input marks the invite as sent.
        flow.waitFor(() -> ((TextView) invite.findViewById(R.id.inviteEmailEdit)).getText().length() == 0);
        boolean invited = false;
        for (JsonNode sent : flow.server.state().library("group_invites")) {
            // The |= operator keeps the flag set once any stored invite matches group 2 and the
            // address, whatever their order.
            invited |= sent.path("group_id").asInt() == 2 && "riley@example.org".equals(sent.path("email").asText());
        }
        assertTrue(invited);
    }

    @Test
    public void referralDetailsAreSaved() {
        ReferralsActivity referrals = moreMenu(MoreMenuEntry.REFERRALS);
        View getStarted = referrals.findViewById(R.id.referrals_get_started);
        // Get started shows only once the screen has loaded, so the click waits for it.
        flow.waitFor(getStarted::isShown);
        flow.click(getStarted);

        // Each step waits for its fragment first, because the ids are looked up on the activity
        // and only exist once that fragment's view is attached.
        step(referrals, BaseReferralsFragment.FragmentType.LEAD_PREFERENCES);
        ((RadioGroup) referrals.findViewById(R.id.accepting_selector)).check(R.id.accepting_yes);
        setText(referrals, R.id.preferredReferralsEdit, "Adults in early recovery");
        flow.click(referrals.findViewById(R.id.next));

        step(referrals, BaseReferralsFragment.FragmentType.ADMISSIONS_CONTACT);
        ((RadioGroup) referrals.findViewById(R.id.contact_selector)).check(R.id.contact_you);
        flow.click(referrals.findViewById(R.id.next));

        step(referrals, BaseReferralsFragment.FragmentType.PUBLIC_PROFILE);
        setText(referrals, R.id.practiceNameEdit, "Harbor Clinic");
        setText(referrals, R.id.cityEdit, "Portsmouth");
        flow.click(referrals.findViewById(R.id.next));

        step(referrals, BaseReferralsFragment.FragmentType.TELEMEDICINE);
        ((RadioGroup) referrals.findViewById(R.id.telemedicine_selector)).check(R.id.telemedicine_no);
        flow.click(referrals.findViewById(R.id.next));

        // back on the overview, which now offers each step for editing
        step(referrals, BaseReferralsFragment.FragmentType.GET_STARTED);
        // After the last step the screen returns to the GET_STARTED overview; the sections list
        // showing means the saved steps are offered for editing.
        flow.waitFor(referrals.findViewById(R.id.referrals_sections)::isShown);
        State.Account account = flow.server.state().account(AppFlow.EMAIL);
        // Each step's answers are stored under its own key on the account. For example,
        // contact_you is saved as contact_me true and telemedicine_no as offers_telemedicine
        // false.
        assertTrue(account.stored.get("lead_preferences").path("accepting_new_patients").asBoolean());
        assertEquals("Adults in early recovery", account.stored.get("lead_preferences").path("preferred_referrals").asText());
        assertTrue(account.stored.get("admissions_contact").path("contact_me").asBoolean());
        assertEquals("Portsmouth", account.stored.get("public_profile").path("city").asText());
        assertFalse(account.stored.get("telemedicine").path("offers_telemedicine").asBoolean());
    }

    /**
     * Waits until the referrals screen shows the step.
     */
    private void step(ReferralsActivity referrals, BaseReferralsFragment.FragmentType type) {
        // Re-checks the fragment in the container until it is of the given type and its view has
        // been created; a fragment of the previous step or one without a view keeps it waiting.
        flow.waitFor(() -> {
            BaseReferralsFragment shown = (BaseReferralsFragment) referrals.getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container);
            return shown != null && shown.getType() == type && shown.getView() != null;
        });
    }
}
