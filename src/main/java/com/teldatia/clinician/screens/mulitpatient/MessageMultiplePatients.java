/*
 * Lets the user send one text or affirmation image to several patients at once. Eligible patients
 * are listed with checkboxes, all ticked at first. Both send buttons go through
 * sendMessage(boolean), which gathers the ticked patients and asks whether each message goes out
 * as a direct or a team message, storing the answer in sendAsDirectMessage. A text message then
 * opens a compose bar whose send button dispatches, while an image opens ImageAffirmationPicker
 * and onActivityResult dispatches. Dispatch issues one request per patient, and the shared
 * counters let the last response call sendingDone, which restores the list through
 * resetViewComponents.
 */
package com.teldatia.clinician.screens.mulitpatient;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.MessageMultiplePatientsBinding;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.ImageAffirmation;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.messages.CommentSender;
import com.teldatia.clinician.messages.MessageSender;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class MessageMultiplePatients extends RRDrawActivity
        implements EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * Set by the dialog choice in the two-argument sendMessage and read later by the send button
     * and onActivityResult, so it must be set before either of them dispatches.
     */
    private boolean sendAsDirectMessage = true;
    public EmojiconsFragment emojicons;
    private ArrayList<Entry> entries = new ArrayList<>();
    /**
     * Rebuilt from the ticked entries on each send attempt; both dispatch methods iterate it.
     */
    private ArrayList<Patient> selectedPatients;
    /**
     * Counts requests issued but not yet answered; when it drops to zero the batch is finished.
     */
    private int sentPendingCount = 0;
    private int failureCount = 0;
    private MessageMultiplePatientsBinding binding;

    /**
     * One instance is made per patient request, but every instance updates the activity's shared
     * counters. For example, with three patients where one request fails, the count goes 3, 2, 1,
     * 0 and failureCount ends at 1, so the final callback reports one failure.
     */
    public class SaveMessageToServerResponseHandler implements SAHTTPDelegate<EmptyResponse> {
        private SaveMessageToServerResponseHandler() {}

        @Override
        public void requestFailed(FailureType type, String message, int status, HashMap<String, Object> errors) {
            // Failures count toward completion too, so one failed request cannot keep the throbber
            // showing.
            --sentPendingCount;
            ++failureCount;
            if (sentPendingCount <= 0) {
                sendingDone();
            }
        }

        @Override
        public void requestSuccess(EmptyResponse object, int statusCode) {
            --sentPendingCount;
            if (sentPendingCount <= 0) {
                sendingDone();
            }
        }
    }

    /**
     * Supply the binding's toolbar, menu bar and throbber views to the base activity.
     */
    @Override
    public Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    public View throbber() {
        return binding.throbberLayout.throbber;
    }

    private void doSendMessagesDirect(String text, ImageAffirmation ia) {
        // Both counters are reset before the loop so an earlier batch's totals do not carry into
        // this one.
        failureCount = 0;
        sentPendingCount = 0;
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        MessageSender messageSender = new MessageSender(this);
        for (Patient p: selectedPatients) {
            MessageSender.MessageBuilder mb = new MessageSender.MessageBuilder(this)
                    .setPatient(p)
                    .setText(text)
                    .setImage(ia)
                    .setDelay(false);
            SaveMessageToServerResponseHandler handler = new SaveMessageToServerResponseHandler();
            // Counted before the request is issued so the counter already includes it when its
            // handler decrements.
            ++sentPendingCount;
            messageSender.doMessagePatient(mb, handler, EmptyResponse.class);
        }
    }

    private void doSendMessagesTeam(String text, ImageAffirmation ia) {
        failureCount = 0;
        sentPendingCount = 0;
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        CommentSender commentSender = new CommentSender(this);
        for (Patient p: selectedPatients) {
            CommentSender.CommentBuilder cb = new CommentSender.CommentBuilder(this)
                    .setText(text)
                    .setImage(ia)
                    .setPatient(p)
                    .setDelay(false)
                    .setTime();
            SaveMessageToServerResponseHandler handler = new SaveMessageToServerResponseHandler();
            ++sentPendingCount;
            commentSender.doSendComment(cb, handler, EmptyResponse.class, 0);
        }
    }

    /**
     * Shared entry point for both send buttons; after the mode dialog, isTextMessage decides
     * between text compose and the image picker.
     */
    private void sendMessage(boolean isTextMessage) {
        selectedPatients = new ArrayList<>();
        for (Entry entry : entries) {
            if (entry.checked)
                selectedPatients.add(entry.patient);
        }
        // With nothing ticked, the layout is left unchanged and no dialog appears.
        if (selectedPatients.isEmpty()) {
            RRAnalytics.event(screenName(), "ValidationFailed", "NoRecipientsSelected", "qap4Eg0i");
            Toast.makeText(this, R.string.please_select_at_least_one_recipient, Toast.LENGTH_SHORT).show();
            return;
        }

        // The list stays hidden while the dialog and compose bar are up; the cancel listener and
        // resetViewComponents bring it back.
        binding.spacer.setVisibility(View.VISIBLE);
        binding.listView.setVisibility(View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Being cancelable means back or an outside tap fires the cancel listener, which restores
        // the hidden list.
        builder.setCancelable(true);
        builder.setTitle(R.string.send_each_messsage_as);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetViewComponents();
            }
        });

        builder.setPositiveButton(getString(R.string.direct_message), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // isTextMessage is captured from the outer call, so the chosen mode follows the
                // button that opened the dialog.
                sendMessage(isTextMessage, true);
            }
        });

        builder.setNeutralButton(getString(R.string.team_message), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendMessage(isTextMessage, false);
            }
        });

        safeShowDialog(builder.create());
    }

    private void sendingDone() {
        resetViewComponents();
        // On failure the typed text stays in the compose field, because the field is cleared only
        // on the all-sent path.
        if (failureCount > 0) {
            Toast.makeText(this, String.format(getString(R.string.x_messages_failed_to_send), failureCount), Toast.LENGTH_SHORT).show();
            return;
        }
        binding.sendText.setText("");
        Toast.makeText(this, R.string.all_sent, Toast.LENGTH_SHORT).show();
    }

    /**
     * One row of the recipient list; checked is flipped by row taps and read by sendMessage.
     */
    public class Entry {
        public boolean checked = false;
        public Patient patient;

        private Entry() {}
    }

    public class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private final ArrayList<Entry> entries;

        public Adapter(Context context, ArrayList<Entry> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        @Override
        @NonNull
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            Entry entry = this.entries.get(position);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.patient_checkable_entry, parent, false);
            }
            TextView name = convertView.findViewWithTag("name");
            ImageView avatar = convertView.findViewWithTag("avatar");
            CheckBox cb = convertView.findViewWithTag("cb");
            name.setText(entry.patient.displayName(context));
            // For avatarId 7 this looks up drawable/avatar_no_bg_7 by name in the app package; the
            // type is part of the name, so the type argument is null.
            String avatarName = "drawable/avatar_no_bg_" + Integer.toString(entry.patient.avatarId());
            int avatarResID = context.getResources().getIdentifier(avatarName, null, context.getPackageName());
            // The checkbox is set from the entry on every bind because recycled rows carry the
            // previous row's state.
            cb.setChecked(entry.checked);
            avatar.setImageResource(avatarResID);
            return convertView;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Backing out of the picker sets no result, so data is null and the list layout is
        // restored.
        if (data == null) {
            resetViewComponents();
            return;
        }
        String imageAffirmationJSON = data.getStringExtra("imageAffirmationJSON");
        if (imageAffirmationJSON == null)
            return;
        SAMapper<ImageAffirmation> mapper =  new SAMapper<>();
        ImageAffirmation ia = mapper.fromJSON(imageAffirmationJSON, ImageAffirmation.class);
        if (ia == null)
            return;
        // Image messages carry no text; the mode comes from the dialog answered before the picker
        // opened.
        if (sendAsDirectMessage)
            doSendMessagesDirect(null, ia);
        else
            doSendMessagesTeam(null, ia);
    }

    private void sendMessage(boolean isTextMessage, boolean sendAsDirectMessage) {
        this.sendAsDirectMessage = sendAsDirectMessage;
        // Text mode swaps the send options for the compose bar and forces the keyboard open on the
        // text field.
        if (isTextMessage) {
            binding.sendBar.setVisibility(View.VISIBLE);
            binding.sendOptionsContainer.setVisibility(View.GONE);
            binding.sendText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
        } else {
            // Image mode waits for the picker's result in onActivityResult, which handles any
            // request code the same way.
            startActivityForResult(new Intent(this, ImageAffirmationPicker.class), 0);
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
        }
    }

    /**
     * Returns the screen to its list state: keyboard, compose bar, spacer, emoji panel and
     * throbber hidden, list and send options shown. It runs on dialog cancel, empty send, null
     * picker result, keyboard hide and batch completion.
     */
    public void resetViewComponents() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.sendText.getWindowToken(),0);
        binding.sendBar.setVisibility(View.GONE);
        binding.spacer.setVisibility(View.GONE);
        binding.listView.setVisibility(View.VISIBLE);
        setEmojiVisibility(false);
        binding.sendOptionsContainer.setVisibility(View.VISIBLE);
        binding.throbberLayout.throbber.setVisibility(View.GONE);
    }

    /**
     * Keeps the emoji fragment, its container, the toolbar and the emoji button icon in step; the
     * toolbar is hidden while the panel shows.
     */
    private void setEmojiVisibility(boolean visible) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (visible) {
            fragmentTransaction.show(emojicons);
            binding.emojicons.setVisibility(View.VISIBLE);
        } else {
            fragmentTransaction.hide(emojicons);
            binding.emojicons.setVisibility(View.GONE);
        }
        // commitAllowingStateLoss avoids the exception a plain commit throws once the activity
        // state is saved, and this method also runs from request callbacks through
        // resetViewComponents.
        fragmentTransaction.commitAllowingStateLoss();
        binding.toolbarLayout.toolbar.setVisibility(visible ? View.GONE : View.VISIBLE);
        binding.emojiButton.setImageResource(visible ? R.drawable.launch_emoji_selected : R.drawable.launch_emoji);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MessageMultiplePatientsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity("", true, R.drawable.main_menu_coworker_messages);
        // The fragment is placed in the emojicons container here and hidden by
        // setEmojiVisibility(false) later in this method.
        if (emojicons == null) {
            emojicons = new EmojiconsFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.emojicons, emojicons);
            fragmentTransaction.commit();
        }
        StringHelper sh = new StringHelper(this);
        String sRes = getString(R.string.message_multiple_patients, getString(sh.getPatientsClientsResId()));
        // German titles are wrapped in small HTML on both the action bar and the activity; other
        // languages go through resetTitle.
        if (Locale.getDefault().getLanguage().equals("de")) {
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(Html.fromHtml(String.format("<small>%s</small>", sRes)));
            setTitle(Html.fromHtml(String.format("<small>%s</small>", sRes)));
        } else
            resetTitle(sRes);
        binding.noPatientsInfoText.setText(getString(R.string.message_multiple_patients_no_links_info,
                getString(sh.getPatientsClientsLCResId()),
                getString(sh.getPatientClientLCResId())));
        binding.sendTextMessage.setText(getString(R.string.message_to_selected_patients, getString(sh.getPatientsClientsLCResId())));
        binding.sendImageMessage.setText(getString(R.string.affirmation_image_to_selected_patients, getString(sh.getPatientsClientsLCResId())));
        binding.sendTextMessage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                sendMessage(true);
            }
        });
        binding.sendImageMessage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                sendMessage(false);
            }
        });
        binding.sendButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                String txt = binding.sendText.getText().toString().trim();
                // A blank or whitespace-only message closes the compose bar instead of sending.
                if (txt.isEmpty()) {
                    resetViewComponents();
                    return;
                }
                if (sendAsDirectMessage)
                    doSendMessagesDirect(txt, null);
                else
                    doSendMessagesTeam(txt, null);
            }
        });
        binding.emojiButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "EmojiPicker", "zahya4aM", true);
                // isHidden reflects the last transaction, so each tap flips the panel.
                setEmojiVisibility(emojicons.isHidden());
            }
        });

        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardShow() {
            }

            @Override
            public void onSoftKeyboardHide() {
                // Dismissing the keyboard leaves compose mode entirely and returns to the list.
                resetViewComponents();
            }
        });

        setEmojiVisibility(false);
        binding.sendBar.setVisibility(View.GONE);

        // skip locked-out and demo patients
        ArrayList<Patient> patients = new ArrayList<>();
        for (Patient p : app.getActivePatientListCached()) {
            if (p.isLockedOut() || p.isDemoPatient())
                continue;
            patients.add(p);
        }
        // With no eligible patients the method stops here, leaving the no-patients info visible
        // and the list and send options hidden.
        if (patients.isEmpty()) {
            binding.listView.setVisibility(View.GONE);
            binding.sendOptionsContainer.setVisibility(View.GONE);
            return;
        }

        // The info text and spacer are hidden only when there is someone to list.
        binding.noPatientsInfo.setVisibility(View.GONE);
        binding.spacer.setVisibility(View.GONE);

        for (Patient patient: patients) {
            Entry entry = new Entry();
            entry.patient = patient;
            // Every recipient starts ticked, so sending without touching the list reaches all
            // eligible patients.
            entry.checked = true;
            entries.add(entry);
        }

        Adapter adapter = new Adapter(this, entries);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Entry entry = entries.get(position);
                // Notifying the adapter redraws the row so its checkbox shows the new state.
                entry.checked = !entry.checked;
                ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
            }
        });
    }

    @Override
    public String screenName() {
        return "MessageMultiplePatients";
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Emoji taps edit sendText, the same field the send button reads.
        EmojiconsFragment.input(binding.sendText, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(binding.sendText);
    }
}
