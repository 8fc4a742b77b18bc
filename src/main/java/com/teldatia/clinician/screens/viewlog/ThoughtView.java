/*
 * Shows one stored thought-log entry and its comments to a clinician, who can flag it, comment on
 * it, send a thumbs-up, or edit their own comments. onCreate loads the thought from the injected
 * identifier and marks it viewed. It then builds the header text and fills the entries list with a
 * header, the thought text and one row per comment, which the inner Adapter draws with one of four
 * row layouts. A send runs sendComment, then CommentSender.checkDelay, then doSendComment and
 * saveCommentToServer, and SaveCommentToServerResponseHandler then appends or replaces a row on
 * success, or offers a retry on failure. The dataChanged and addedComment flags set along the way
 * decide what result onBackPressed hands back.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiTextView;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ThoughtViewBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.IsolatedThought;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.AddCommentResponse;
import com.teldatia.clinician.jsonmapped.WireComment;
import com.teldatia.clinician.messages.CommentSender;
import com.teldatia.clinician.messages.DelayHandler;
import com.teldatia.clinician.messages.Sender;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implements both emoji-picker listener interfaces so that taps and backspace in the picker
 * fragment edit commentText directly.
 */
public class ThoughtView extends RRNoDrawActivity implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Read in onCreate to load the thought, and attached to every outgoing comment as its
     * associated model.
     */
    @InjectExtra("baseModelIdentifier")
    public BaseModelIdentifier baseModelIdentifier; // IsolatedThought BaseModelIdentifier

    /**
     * Loaded once in onCreate; if the load returns null the activity finishes before anything else
     * is set up.
     */
    public IsolatedThought thought;

    /**
     * Created in onCreate after the thought loads; used both for the delay check and for every
     * send, including retries from the failure dialog.
     */
    private CommentSender mCommentSender;

    /**
     * Set when the thought is first marked viewed, when the flag changes or when a comment is
     * saved; onBackPressed only sets a result when this is true.
     */
    private boolean dataChanged = false;

    /**
     * Set only when a new comment row is appended, never for an edit, so the caller can tell the
     * two apart through the returned extra.
     */
    private boolean addedComment = false;

    /**
     * Created and attached to the emojicons container only while null; setEmojiVisibility shows
     * and hides it after that.
     */
    public EmojiconsFragment emojicons;

    /**
     * Set by the button handlers before each send and read by the response handler to choose
     * analytics labels and whether to show the scheduled toast.
     */
    private boolean wasThumbsUp;
    private boolean wasDelay = false;

    private ThoughtViewBinding _binding;
    private ThoughtViewBinding binding() { return _binding; }
    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }
    @Override
    public String screenName() {
        return "ThoughtLog";
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding has to be inflated and set as content before any binding() call below, since
        // every view lookup goes through it.
        _binding = ThoughtViewBinding.inflate(getLayoutInflater());
        setContentView(binding().getRoot());

        setupClinicianNoDrawerActivity(getString(R.string.thought_log));

        if (emojicons == null) {
            emojicons = new EmojiconsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojicons).commit();
        }

        // The loaded model is cast to IsolatedThought, so the identifier is expected to name a
        // thought record; the app's database and crypto key are needed to read it.
        thought = (IsolatedThought)BaseModel.loadById(baseModelIdentifier, app.db(), app.cryptoKey());
        if (thought == null) { finish(); return; }
        // Called before the comment rows are built from thought.comments() below, and called again
        // after each saved comment.
        thought.linkComments();
        app.setActivePatientId(thought.ownerId());

        mCommentSender = new CommentSender(this);

        // The viewed state is written only the first time, and only that first write counts as a
        // data change.
        if (!thought.hasBeenViewed(app)) {
            thought.setHasBeenViewedAndSave(app);
            dataChanged = true;
        }

        // All three reference dates use the same yyyy-MM-dd pattern as the comparison against
        // thought.dateString(), so matching is plain string equality.
        SimpleDateFormat dateOnly = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String today = dateOnly.format(new Date()), yesterdayString, tomorrowString;

        Calendar c = Calendar.getInstance();
        // The calendar steps back one day for yesterday, then forward two days from there, which
        // lands on tomorrow.
        c.add(Calendar.DATE, -1);
        yesterdayString = dateOnly.format(c.getTime());
        c.add(Calendar.DATE, 2);
        tomorrowString = dateOnly.format(c.getTime());


        String lhs;
        if (thought.dateString().equals(today)) {
            lhs = getString(R.string.today);
        } else if (thought.dateString().equals(yesterdayString)) {
            lhs = getString(R.string.yesterday);
        } else if (thought.dateString().equals(tomorrowString)) {
            lhs = getString(R.string.tomorrow);
        } else {
            // Any date outside the three-day window is shown as weekday, day and short month,
            // formatted with the default locale.
            lhs = new SimpleDateFormat("EEE d MMM").format(thought.date());
        }

        // The default gives a 12-hour time such as 9:05PM; Danish switches to 21.05 and German to
        // 21:05. Locale.US keeps the digits and AM/PM markers the same on every device.
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mma", Locale.US);
        if (Locale.getDefault().getLanguage().equals("da"))
            timeFormat = new SimpleDateFormat("HH.mm", Locale.US);
        else if (Locale.getDefault().getLanguage().equals("de"))
            timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

        String s = timeFormat.format(thought.localtime());
        // Produces a header such as "Yesterday - Thought 9:05PM", with the day word and the word
        // for thought taken from string resources.
        binding().header1.setText(String.format("%s - %s %s", lhs, getString(R.string.thought), s));

        binding().flagButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                toggleFlag();
                // Runs after toggleFlag, so isFlagged() already holds the new state and the labels
                // describe what the tap did.
                RRAnalytics.event(screenName(), "ClickedButton", thought.isFlagged() ? "Flag" : "Unflag", "Kah8paid", true);
                RRAnalytics.event(screenName(), thought.isFlagged() ? "Flagged" : "Unflaged", "Log", "exai0Iex", true);
            }
        });
        // Sets the initial icon; after this, toggleFlag keeps the icon in step with the stored
        // flag.
        updateFlagButton();

        // The order matters: the header and thought text come first and the comments after them,
        // and new comments are later appended at the end.
        entries = new ArrayList<>();
        sectionThoughts();
        sectionComments();

        Adapter adapter = new Adapter(ThoughtView.this, entries);

        binding().listView.setAdapter(adapter);

        binding().listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only comments written by the caller open the edit bar; tapping any other row
                // does nothing.
                Entry entry = entries.get(position);
                if ((entry.comment != null) && entry.comment.isFromCaller()) {
                    RRAnalytics.event(screenName(), "Opened", "EditComment", "aeRaeng7", true);
                    // Remembered here so that the save button and saveCommentToServer know which
                    // comment the edited text replaces.
                    editingComment = entry.comment;
                    binding().commentBar.setVisibility(View.GONE);
                    binding().editCommentBar.setVisibility(View.VISIBLE);
                    binding().editCommentText.setText(entry.comment.text());
                    binding().editCommentText.requestFocus();
                    binding().toolBar.setVisibility(View.GONE);
                }
            }
        });

        binding().commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "Comment", "thaid0Yi", true);
                infoCommentThenAuthorComment();
            }
        });

        binding().sendCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "SendComment", "Roh1Chif", true);
                // Cleared so that the response analytics file this as a typed comment and not a
                // thumbs-up.
                wasThumbsUp = false;
                sendComment();
            }
        });

        binding().saveEditCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RRAnalytics.event(screenName(), "Clicked", "SaveEditComment", "aeg0Cee4", true);
                wasThumbsUp = false;
                // Saving an edit calls doSendComment directly with delay false, so an edit never
                // goes through the delay check.
                doSendComment(true, false);
            }
        });

        binding().thumbsUpButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "ThumbsUp", "aiJoh9og", true);
                wasThumbsUp = true;
                // A thumbs-up is sent as ordinary comment text placed in commentText, so it takes
                // the same delay check and send path as a typed comment.
                binding().commentText.setText(Sender.thumbsUpString());
                sendComment();
            }
        });

        binding().cancelEditCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "CancelEditComment", "cipie3Si", true);
                // Cancel only hides the bars and the keyboard; editingComment is left set here and
                // is cleared by the keyboard-hide listener at the end of onCreate.
                binding().commentBar.setVisibility(View.GONE);
                binding().editCommentBar.setVisibility(View.GONE);
                binding().toolBar.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) ThoughtView.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding().editCommentText.getWindowToken(), 0);
            }
        });

        // Both comment bars start hidden, leaving only the toolbar until the user chooses to
        // comment or edit.
        binding().commentBar.setVisibility(View.GONE);
        binding().editCommentBar.setVisibility(View.GONE);

        binding().emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "EmojiPicker", "shu9OoG7", true);
                // Passes the inverse of the fragment's current hidden state, so each tap toggles
                // the picker.
                setEmojiVisibility(emojicons.isHidden());
            }
        });

        binding().editCommentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Keeps the soft keyboard visible while this field has focus and forces it
                    // open, for when focus came from requestFocus in code.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });

        binding().commentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });

        // The picker starts hidden even though the fragment was just added, and the emoji button
        // shows its unselected icon.
        setEmojiVisibility(false);

        // When the active patient differs from the thought's owner, the patient bar shows the
        // owner's name and colour. Each return in this block also skips attaching the keyboard
        // listener below.
        if (app.getActivePatientId() != thought.ownerId()) {
            View patientNameBar = findViewById(R.id.patient_bar_color_bar);

            if (patientNameBar == null || app == null) {
                return;
            }
            TextView patientName = (TextView) (findViewById(R.id.patient_bar_patient_name));
            patientName.setText(app.getPatientWithId(thought.ownerId()).displayName(this));

            String hex = app.getPatientWithId(thought.ownerId()).color();
            int color;
            try {
                // A colour string that Color.parseColor rejects ends onCreate here, leaving the
                // bar in its default colour.
                color = Color.parseColor(hex);
            } catch (Exception e) {
                return;
            }
            patientName.setTextColor(RRBaseActivity.foregroundColorForBackground(hex));
            patientNameBar.setBackgroundColor(color);
        }

        binding().mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener(){
            @Override
            public void onSoftKeyboardShow() {

            }
            @Override
            public void onSoftKeyboardHide() {
                // Hiding the keyboard always drops back to the toolbar and clears editingComment,
                // so dismissing the keyboard abandons an edit in progress.
                binding().commentBar.setVisibility(View.GONE);
                binding().editCommentBar.setVisibility(View.GONE);
                binding().toolBar.setVisibility(View.VISIBLE);
                editingComment = null;
            }
        });
    }

    /**
     * Toggles both the fragment and its container view, so the hidden picker takes up no space,
     * and swaps the button icon to match.
     */
    private void setEmojiVisibility(boolean b) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (b) {
            transaction.show(emojicons);
            binding().emojicons.setVisibility(View.VISIBLE);
        } else {
            transaction.hide(emojicons);
            binding().emojicons.setVisibility(View.GONE);
        }
        transaction.commit();
        binding().emojiButton.setImageResource(b ? R.drawable.launch_emoji_selected : R.drawable.launch_emoji);
    }

    private void toggleFlag() {
        // The new flag value is saved to the database at once, not when the screen closes.
        thought.setFlagged(!thought.isFlagged());
        thought.saveToDB();
        Toast.makeText(this, getString(thought.isFlagged() ? R.string.flagged : R.string.unflagged), Toast.LENGTH_SHORT).show();
        dataChanged = true;
        updateFlagButton();
    }

    private void updateFlagButton() {
        binding().flagButton.setImageResource(thought.isFlagged() ? R.drawable.button_flag : R.drawable.button_flag_outline);
    }

    /**
     * One list row. Which fields are set decides the row kind: headerText for a section header,
     * comment for a comment row, otherwise the bold, plain and extra text fields.
     */
    public static class Entry {
        public Entry(String boldText, String text, String extraText, boolean isHalfHeight) {
            this.boldText = boldText;
            this.text = text;
            this.extraText = extraText;
            this.isHalfHeight = isHalfHeight;
        }

        /**
         * Unlike the four-argument form, this constructor always gives a half-height row.
         */
        public Entry(String boldText, String text, String extraText) {
            this.boldText = boldText;
            this.text = text;
            this.extraText = extraText;
            this.isHalfHeight = true;
        }

        /**
         * Sets only text, so the row is full height with no bold or extra line, as used for the
         * thought body.
         */
        public Entry(String text) {
            this.text = text;
        }

        public Entry() {

        }
        public String headerText;

        public String boldText;
        public String text;
        public String extraText;

        public boolean isHalfHeight = false;
        public Comment comment;
    }

    private ArrayList<Entry> entries;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.log_view_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Starts a direct message to the active patient that references this thought by its id and
        // model type.
        if (id == R.id.action_direct_message) {
            quickWriteMessagePatient(app.getActivePatient(), BaseModel.ModelType.ISOLATED_THOUGHTS, thought.rrId(), "Thought Log");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Draws each Entry with one of four layouts. getItemViewType and layoutForType test the fields
     * in the same order (header, then half height, then comment, then plain), so a recycled view
     * always matches its row's layout.
     */
    public class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private final ArrayList<Entry> entries;


        public Adapter(Context context, ArrayList<Entry> time_entries) {
            // getView inflates its own layout for each type, so the resource passed here is not
            // used by it.
            super(context, R.layout.questionnaires, time_entries);
            this.context = context;
            this.entries = time_entries;
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            // For example, a comment row has no headerText and isHalfHeight false but a comment
            // set, so it gets type 3.
            if (entries.get(position).headerText != null) {
                return 0;
            }
            if (entries.get(position).isHalfHeight) {
                return 1;
            }
            if (entries.get(position).comment != null) {
                return 3;
            }
            return 2;
        }

        public int layoutForType(int position) {
            if (entries.get(position).headerText != null) {
                return R.layout.meal_view_entry_header;
            } else if (entries.get(position).isHalfHeight) {
                return R.layout.meal_view_entry_less_padding;
            } else if (entries.get(position).comment != null) {
                return R.layout.clinician_conversation_patient_entry_with_associated;
            } else {
                return R.layout.meal_view_entry;
            }
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            Entry entry = entries.get(position);

            // A new view is inflated only when there is none to recycle; the list only hands back
            // views of the same type, so the tags looked up below exist.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(layoutForType(position), null);
            }
            if (entry.headerText != null) {
                TextView lhs = (TextView) convertView.findViewWithTag("lhs");
                lhs.setText(entry.headerText);
            } else if (entry.comment != null) {
                EmojiTextView textView = (EmojiTextView) convertView.findViewWithTag("text");
                textView.setText(entry.comment.text());

                // The caller's own comments get a transparent background and everyone else's get
                // white. Both cases are set because recycled views keep their old colour.
                convertView.setBackgroundColor(ContextCompat.getColor(context, entry.comment.isFromCaller() ? R.color.transparent : R.color.all_white));

                ImageView avatar = (ImageView) convertView.findViewWithTag("avatar");
                TextView author = (TextView) convertView.findViewWithTag("author");

                View associatedContainer = convertView.findViewWithTag("associatedContainer");
                // Always hidden on this screen; the container only applies to rows linked to some
                // other item.
                associatedContainer.setVisibility(View.GONE);


                // Only the active patient is offered to avatarId and authorName for resolving who
                // wrote the comment.
                ArrayList patients = new ArrayList<>();
                patients.add(app.getActivePatient());

                int avatarId = entry.comment.avatarId(patients, app);
                // Builds a drawable name from the avatar number, so avatar 7 becomes
                // avatar_no_bg_7; getIdentifier returns 0 when no such drawable exists.
                avatar.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(avatarId), null, getPackageName()));
                author.setText(entry.comment.authorName(patients, ThoughtView.this, app));
            } else {
                TextView boldTextView = (TextView) convertView.findViewWithTag("boldText");
                TextView textView = (TextView) convertView.findViewWithTag("text");
                TextView extraTextView = (TextView) convertView.findViewWithTag("extraText");

                // Each field's view is shown or hidden both ways, because a recycled row may still
                // show a field the new entry lacks.
                boldTextView.setVisibility(entry.boldText == null ? View.GONE : View.VISIBLE);
                textView.setVisibility(entry.text == null ? View.GONE : View.VISIBLE);
                extraTextView.setVisibility(entry.extraText == null ? View.GONE : View.VISIBLE);

                if (entry.boldText != null) {
                    boldTextView.setText(entry.boldText);
                }

                if (entry.text != null) {
                    textView.setText(entry.text);
                }

                if (entry.extraText != null) {
                    extraTextView.setText(entry.extraText);
                }
            }

            return convertView;
        }
    }

    private Entry header(String title) {
        Entry entry = new Entry();
        entry.headerText = title;
        return entry;
    }

    /**
     * Adds one row per comment in the order thought.comments() returns them, after the thought's
     * own rows.
     */
    private void sectionComments() {
        for (Comment comment : thought.comments()) {
            Entry entry = new Entry();
            entry.comment = comment;
            entries.add(entry);
        }
    }

    /**
     * A section header followed by the thought text as a full-height row.
     */
    private void sectionThoughts() {
        entries.add(header(getString(R.string.thoughts)));
        entries.add(new Entry(thought.thoughts()));
    }

    /**
     * The caller's comment currently being edited. It is set by tapping the comment, cleared by
     * any plain send and by hiding the keyboard, and read when saveCommentToServer builds the
     * request.
     */
    private Comment editingComment;

    @Override
    public void authorComment() {
        // Opens the new-comment bar and hides the edit bar and toolbar, so only one input bar is
        // visible at a time.
        binding().commentBar.setVisibility(View.VISIBLE);
        binding().commentText.requestFocus();
        binding().editCommentBar.setVisibility(View.GONE);
        binding().toolBar.setVisibility(View.GONE);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Emoji input always goes to commentText, even while the edit bar is showing.
        EmojiconsFragment.backspace(binding().commentText);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(binding().commentText, emojicon);
    }

    private void sendComment() {
        // CommentSender decides whether to send now or schedule the comment; doAction and
        // delayAction differ only in the delay flag passed on.
        mCommentSender.checkDelay(new DelayHandler() {
            @Override
            public void doAction() {
                doSendComment(false, false);
            }

            @Override
            public void delayAction() {
                doSendComment(false, true);
            }
        });
    }

    private void doSendComment(boolean isEdit, boolean delay) {
        EditText editText = isEdit ? binding().editCommentText : binding().commentText;

        // Input that is empty or only whitespace returns here and leaves the bars and text as they
        // are.
        String text = editText.getText().toString().trim();
        if (text.length() == 0) {
            return;
        }

        // A plain send drops any pending edit, so the response handler treats the result as a new
        // comment.
        if (!isEdit)
            editingComment = null;

        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding().commentText.getWindowToken(), 0);

        binding().commentBar.setVisibility(View.GONE);
        binding().editCommentBar.setVisibility(View.GONE);
        binding().toolBar.setVisibility(View.VISIBLE);
        // The text was already copied into a string, so clearing both fields afterwards does not
        // affect what is sent.
        saveCommentToServer(text, isEdit, delay);
        setEmojiVisibility(false);
        binding().commentText.setText("");
        binding().editCommentText.setText("");
    }

    private void saveCommentToServer(final String text, boolean isEdit, boolean delay) {
        binding().throbberLayout.throbber.setVisibility(View.VISIBLE);

        // The builder gets the text, the delay choice, a timestamp, the active patient and this
        // thought as the associated model, and is kept by the handler so a retry resends the same
        // request.
        CommentSender.CommentBuilder commentBuilder = new CommentSender.CommentBuilder(this).setText(text).setDelay(delay).setTime()
                .setActivePatientId().setAssociatedModel(baseModelIdentifier);

        if (isEdit) {
            commentBuilder.setEditComment(editingComment);
        }

        SaveCommentToServerResponseHandler commentToServerResponseHandler = new SaveCommentToServerResponseHandler(commentBuilder);
        // The edited comment is captured now, so later changes to editingComment do not change how
        // this response is handled.
        commentToServerResponseHandler.editedComment = isEdit ? editingComment : null;
        // Stored on the activity for the response handler to read when the request finishes.
        wasDelay = delay;
        mCommentSender.doSendComment(commentBuilder, commentToServerResponseHandler, 1);
    }

    /**
     * Created for each request; it hides the throbber whichever way the request ends.
     */
    public class SaveCommentToServerResponseHandler implements SAHTTPDelegate<AddCommentResponse> {
        private Comment editedComment;
        // What was sent, kept for a retry.
        private final CommentSender.CommentBuilder commentBuilder;

        private SaveCommentToServerResponseHandler(CommentSender.CommentBuilder commentBuilder) {
            this.commentBuilder = commentBuilder;
        }

        @Override
        public void requestFailed(final FailureType failureType, final String errorMessage, final int tag, final HashMap<String, Object> body) {
            binding().throbberLayout.throbber.setVisibility(View.GONE);
            // Four failure labels cover each combination of delayed or immediate and thumbs-up or
            // typed comment.
            if (!wasDelay) {
                if (wasThumbsUp) {
                    RRAnalytics.event(screenName(), "Failed", "ThumbsUpServerResponse", "shi1Shee", true);
                } else {
                    RRAnalytics.event(screenName(), "Failed", "CommentServerResponse", "eiChies5", true);
                }
            } else {
                if (wasThumbsUp) {
                    RRAnalytics.event(screenName(), "Failed", "DelayedThumbsUpServerResponse", "eWo7chai", true);
                } else {
                    RRAnalytics.event(screenName(), "Failed", "DelayedCommentServerResponse", "Iox2kae2", true);
                }
            }
            // Retry sends the same comment again, as its text was cleared from the field when it
            // was sent.
            safeShowDialog(GenericNetworkFailureDialog.createDialog(ThoughtView.this, () -> {
                binding().throbberLayout.throbber.setVisibility(View.VISIBLE);
                mCommentSender.doSendComment(commentBuilder, this, 1);
            }));
        }

        @Override
        public void requestSuccess(final AddCommentResponse result, final int responseStatusCode) {
            binding().throbberLayout.throbber.setVisibility(View.GONE);
            // A response without a comment only hides the throbber; the list and the flags stay
            // unchanged.
            final WireComment wireComment = result.comment;

            if (wireComment != null) {
                // Builds a local Comment from the server data using the app's database and key.
                final Comment comment = Comment.createFromResponseData(wireComment, app.db(), app.cryptoKey());
                dataChanged = true;

                // Runs again after saving so the thought picks up the new or replaced comment.
                thought.linkComments();

                // A comment that names a replaced id is counted as an edit; only delayed new
                // comments show the scheduled toast.
                if (result.comment.replaces_comment_id != null) {
                    RRAnalytics.event(screenName(), "Success", "EditedComment", "naiSh0ch", true);
                } else if (wasDelay) {
                    Toast.makeText(ThoughtView.this, R.string.scheduled_comment, Toast.LENGTH_SHORT).show();
                    if (wasThumbsUp) {
                        RRAnalytics.event(screenName(), "Success", "DelayedThumbsUp", "Fuus9tie", true);
                    } else {
                        RRAnalytics.event(screenName(), "Success", "DelayedComment", "oovah8Th", true);
                    }
                } else {
                    if (wasThumbsUp) {
                        RRAnalytics.event(screenName(), "Success", "ThumbsUp", "ahqui1Sh", true);
                    } else {
                        RRAnalytics.event(screenName(), "Success", "Comment", "veheu7Oo", true);
                    }
                }

                // Which branch runs depends on the comment being edited when the request was
                // sent. A plain send clears editingComment in doSendComment, so a new comment
                // is appended as its own row and the list scrolls to it. Otherwise the row that
                // held the edited comment is swapped for the server's copy.
                if (editedComment == null) {
                    Entry entry = new Entry();
                    entry.comment = comment;
                    entries.add(entry);
                    addedComment = true;
                } else {
                    for (Entry entry : entries) {
                        // Matches by object identity, so only the row holding the exact Comment
                        // instance captured at send time is swapped.
                        if (entry.comment != null && (entry.comment == editedComment)) {
                            entry.comment = comment;
                        }
                    }
                }

                ((BaseAdapter)binding().listView.getAdapter()).notifyDataSetChanged();

                // Only new comments scroll into view; an edited row stays where it is.
                if (editedComment == null)
                    scrollToBottom();
            }
        }
    }

    private void scrollToBottom() {
        // Posted so the selection runs after the list has taken in the appended row; the count
        // check skips an empty list.
        binding().listView.post(new Runnable() {
            @Override
            public void run() {
                if (binding().listView.getCount() > 0)
                    binding().listView.setSelection(binding().listView.getCount() - 1);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // With no changes no result is set; otherwise result code 3 carries the thought id, plus
        // addedComment only when a new comment was appended.
        if (dataChanged) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("thoughtId", thought.rrId());
            if (addedComment) {
                returnIntent.putExtra("addedComment", true);
            }
            setResult(3, returnIntent);
        }
        finish();
        // Applied right after finish so that the closing slide replaces the default exit
        // animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
