/*
 * Shows one stored questionnaire result as a list of its scored questions followed by its
 * comments, and lets the clinician add or edit comments on it. onCreate loads the record by the
 * injected identifier. It builds 45 questions, each with a score, a trend against the previous
 * record and one scale tag, then drops ten of them. doFilter then fills the shared entries list,
 * which the Adapter draws as question rows or comment rows. A comment goes from a comment bar
 * through doSendComment and saveCommentToServer to CommentSender, and
 * SaveMessageToServerResponseHandler appends or replaces its entry on success. On back,
 * dataChanged decides whether a result is returned to the caller.
 */
package com.teldatia.clinician.screens.patient.epcots;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.emoji.widget.EmojiTextView;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.EpcotViewBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.EPCOT;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.AddCommentResponse;
import com.teldatia.clinician.jsonmapped.WireComment;
import com.teldatia.clinician.messages.CommentSender;
import com.teldatia.clinician.messages.DelayHandler;
import com.teldatia.clinician.messages.Sender;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the emoji fragment's listeners so that picked emoji and its backspace key act on the
 * comment field.
 */
public class EPCOTView extends RRNoDrawActivity implements EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener {

	private EpcotViewBinding binding;
	public EmojiconsFragment emojicons;
	private CommentSender mCommentSender;

	/**
	 * None is used when there is no previous record to compare with; the other three come from
	 * trendIcon.
	 */
	public enum Trend {
		Up,
		Down,
		Flat,
		None
	};

	/**
	 * Filled from the launching intent; used to load the record in onCreate and attached to every
	 * new comment as its associated model.
	 */
	@InjectExtra("baseModelIdentifier") public BaseModelIdentifier baseModelIdentifier;

	private EPCOT epcot;
	/**
	 * Set when the record is first marked viewed or a comment save succeeds; onBackPressed only
	 * returns a result when it is true.
	 */
	private boolean dataChanged = false;
	/**
	 * Set only when a new comment (not an edit) succeeds, so the caller can tell an added comment
	 * from other changes.
	 */
	private boolean addedComment = false;

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		// Emoji input and backspace always target commentText, not editCommentText.
		EmojiconsFragment.backspace(binding.commentText);
	}
	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		EmojiconsFragment.input(binding.commentText, emojicon);
	}

	/**
	 * label is what the filter picker shows; id is compared with Question.attr, and the id "all"
	 * matches every question.
	 */
	public class FilterAttribute {
		public String label;
		public String id;
		public FilterAttribute(String l, String i) {
			id = i;
			label = l;
		}
	};
	private ArrayList<FilterAttribute> filterAttributes = new ArrayList<FilterAttribute>();
	private FilterAttribute filterAttribute;

	/**
	 * answer is the stored score, with -1 meaning no answer; attr is the scale tag set in
	 * onCreate.
	 */
	public class Question {
		public int id;
		public int answer;
		public String text;
		public String attr;
		public EPCOTView.Trend trend;
		public int previousAnswer;

		private Question() {}
	};

	/**
	 * In the shown code each entry has exactly one of question or comment set, and the adapter
	 * picks the row kind from which one is non-null.
	 */
	public class Entry {
		public Question question;
		public Comment comment;

		private Entry() {}
	}

	/**
	 * Master list of kept questions; doFilter copies from it into entries and never changes it.
	 */
	private ArrayList<Question> questions = new ArrayList<Question>();
	/**
	 * The same list object is given to the Adapter, so clearing and refilling it then notifying
	 * the adapter is how the list view is refreshed.
	 */
	private ArrayList<Entry> entries = new ArrayList<Entry>();

	public class Adapter extends ArrayAdapter<Entry> {
		private ArrayList<Entry> entries;

		public Adapter(Context context, ArrayList<Entry> e) {
			super(context, R.layout.epcot_question, e);
			entries = e;
		}

		@Override
		public int getViewTypeCount() {
			// Two view types keep the list from handing a question row's view to a comment row or
			// the reverse, since they use different layouts.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// 0 marks a question row and 1 a comment row, matching the two layouts chosen in
			// getView.
			if (entries.get(position).comment == null)
				return 0;
			else
				return 1;
		}

		/**
		 * Fills a recycled or new comment row; it relies on getItemViewType so that convertView is
		 * always a comment layout here.
		 */
		private View getCommentView(int position, View convertView, ViewGroup parent) {
			Comment comment = entries.get(position).comment;
			if (convertView == null)
				convertView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.clinician_conversation_patient_entry_with_associated, null);

			final EmojiTextView text = convertView.findViewWithTag("text");
			text.setText(comment.text());

			ImageView avatar = convertView.findViewWithTag("avatar");
			TextView author = convertView.findViewWithTag("author");
			final View associated = convertView.findViewWithTag("associatedContainer");
			// The associated-item area of this shared layout is always hidden here, because every
			// comment on this screen belongs to the record being shown.
			associated.setVisibility(View.GONE);

			// The author name and avatar are resolved against a list holding only the active
			// patient.
			ArrayList patients = new ArrayList<>();
			patients.add(app.getActivePatient());

			int avatarId = comment.avatarId(patients, app);
			// The avatar is looked up by resource name, so an avatarId of 4 loads the drawable
			// named avatar_no_bg_4.
			avatar.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(avatarId), null, getPackageName()));
			author.setText(comment.authorName(patients, EPCOTView.this, app));

			return convertView;
		}

		@NonNull
        @Override
        public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
			// Comment rows are handed off first; everything below handles question rows only.
			if (entries.get(position).comment != null) {
				return getCommentView(position, convertView, parent);
			}

			if (convertView==null)
				convertView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.epcot_question, null);

			Question q = entries.get(position).question;
			// An entry with neither part set would get a blank row rather than an error.
			if (q == null)
				return convertView;

			TextView label = (TextView)(convertView.findViewById(R.id.label));
			if (label != null)
				label.setText(q.text);

			ImageView trendIcon = (ImageView)(convertView.findViewById(R.id.trendIcon));
			// The icon is hidden when there was no previous record, otherwise it shows the up,
			// down or flat image chosen below.
			trendIcon.setVisibility( q.trend == Trend.None ? View.GONE : View.VISIBLE );

			if (q.trend == Trend.Down)
				trendIcon.setImageResource(R.drawable.trend_down);
			else
			if (q.trend == Trend.Up)
				trendIcon.setImageResource(R.drawable.trend_up);
			else
			if (q.trend == Trend.Flat)
				trendIcon.setImageResource(R.drawable.trend_flat);


			RadioGroup rg = (RadioGroup)(convertView.findViewById(R.id.answer));
			// make it un-clickable
			rg.setEnabled(false);
			for (int i = 0; i < rg.getChildCount(); i++){
				rg.getChildAt(i).setEnabled(false);
			}
			// The row position is stored on the group as its tag.
			rg.setTag(position);
			// Set current value
			if (rg != null) {
				// Clearing first matters because a recycled row may still show the previous row's
				// checked button.
				rg.clearCheck();
				if (q.answer != -1){
					// Buttons are found by a text tag equal to the score, so an answer of 3 checks
					// the button tagged "3"; no match leaves nothing checked.
					RadioButton rb = (RadioButton)(rg.findViewWithTag(String.format("%d", q.answer)));
					if (rb != null)
						rg.check(rb.getId());
				}
			}

			return convertView;
		}
	}

	/**
	 * Rebuilds entries from scratch: the questions matching the current filter in their original
	 * order, then every comment on the record.
	 */
	private void doFilter() {
		this.entries.clear();
		String filterBy = filterAttribute.id;
		boolean addAll = (filterBy.equals("all"));
		for (Question q : questions) {
			// Every kept question has exactly one attr from the six lists in onCreate, so equals
			// is never called on a null attr.
			if (addAll || q.attr.equals(filterBy)) {
				Entry entry = new Entry();
				entry.question = q;
				entries.add(entry);
			}
		}
		// Comments are added whatever the filter is, and always after the questions, so new
		// comments appended later stay at the end.
		for (Comment comment: epcot.comments()) {
			Entry entry = new Entry();
			entry.comment = comment;
			entries.add(entry);
		}
		reloadTable();
	}

	/**
	 * Shows a picker of filter labels and applies the chosen one.
	 */
	private void selectFilter() {
		ArrayList<String> filterOptions = new ArrayList<String>();

		for (FilterAttribute fv: filterAttributes) {
			filterOptions.add(fv.label);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.pick_a_scale_score_to_filter_by)).setItems((CharSequence[])(filterOptions.toArray(new String[filterOptions.size()])), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// which indexes filterAttributes directly because the options were built from that
				// list in the same order.
				filterAttribute = filterAttributes.get(which);
				doFilter();
				reloadTable();
			}
		});
		builder.create().show();
	}

	private void reloadTable() {
		// just reload the table
		BaseAdapter adapter = (BaseAdapter)binding.listView.getAdapter();
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	/**
	 * Opens the new-comment bar and hides the edit bar and the toolbar so only one input bar shows
	 * at a time.
	 */
	@Override
	public void authorComment() {
		this.binding.commentBar.setVisibility(View.VISIBLE);
		binding.commentText.requestFocus();
		this.binding.editCommentBar.setVisibility(View.GONE);
		this.binding.toolBar.setVisibility(View.GONE);
	}

	/**
	 * CommentSender.checkDelay calls back into one of two paths; both send the text in commentText
	 * and differ only in whether the comment is flagged as delayed.
	 */
	private void sendComment() {
		mCommentSender.checkDelay(new DelayHandler() {
			@Override
			public void delayAction() {
				doSendComment(false, true);
			}
			@Override
			public void doAction() {
				doSendComment(false, false);
			}
		});
	}

	/**
	 * editing picks the edit field and bar, otherwise the new-comment field; delay is passed
	 * through to the request.
	 */
	private void doSendComment(boolean editing, boolean delay) {
		EditText editText;
		if (editing)
			editText = binding.editCommentText;
		else
			editText = binding.commentText;

		String text = editText.getText().toString().trim();

		// Blank or whitespace-only text returns at once and leaves the bars and the keyboard as
		// they are.
		if (text.length() == 0) {
			return;
		}

		// Clearing this makes the response handler treat the send as a new comment, even if an
		// edit was left open earlier.
		if (!editing)
			editingComment = null;

		// hide the keyboard
		InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(binding.commentText.getWindowToken(), 0);

		// hide the comment bars and show the toolbar
		binding.commentBar.setVisibility(View.GONE);
		binding.editCommentBar.setVisibility(View.GONE);
		binding.toolBar.setVisibility(View.VISIBLE);

		// The text is read again here, before both fields are cleared below; clearing first would
		// send an empty comment.
		saveCommentToServer(((editing)? binding.editCommentText : binding.commentText).getText().toString().trim(), editing, delay);
		setEmojiVisibility(false);

		// Both fields are emptied after every send, so a retry has to reuse the stored builder
		// rather than the field text.
		binding.commentText.setText("");
		binding.editCommentText.setText("");
	}

	/**
	 * The edited comment is taken from editingComment when the handler is built. wasDelay is read
	 * when the response arrives, not when the request was built. It must still hold the value set
	 * for this send.
	 */
	public class SaveMessageToServerResponseHandler implements SAHTTPDelegate<AddCommentResponse> {
		/**
		 * Runs when the handler is built, so it keeps the comment being edited at that moment even
		 * if editingComment changes before the reply.
		 */
		private final Comment editedComment = editingComment;
		// What was sent, kept for a retry.
		private final CommentSender.CommentBuilder commentBuilder;

		private SaveMessageToServerResponseHandler(CommentSender.CommentBuilder commentBuilder) {
			this.commentBuilder = commentBuilder;
		}

		@Override
		public void requestFailed(FailureType failType, String errorMessage, int statusCode, HashMap<String, Object> errorData) {
			binding.throbberLayout.throbber.setVisibility(View.GONE);
			// Retry sends the same comment again, as its text was cleared from the field when it
			// was sent.
			safeShowDialog(GenericNetworkFailureDialog.createDialog(EPCOTView.this, () -> {
				binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
				// The same builder and handler are reused, so a retry keeps the original text,
				// delay flag and edit target.
				mCommentSender.doSendComment(commentBuilder, this, 1);
			}));
		}

		@Override
		public void requestSuccess(AddCommentResponse response, int statusCode) {

			binding.throbberLayout.throbber.setVisibility(View.GONE);

			WireComment wireComment = response.comment;
			// A reply without a comment only hides the progress indicator; the list and
			// dataChanged stay unchanged.
			if (wireComment != null) {
				Comment comment = Comment.createFromResponseData(wireComment, app.db(), app.cryptoKey());

				dataChanged = true;
				// Relinks the record's comments after the new one has been stored from the reply.
				epcot.linkComments();
				if (wasDelay)
					Toast.makeText(EPCOTView.this, R.string.scheduled_comment, Toast.LENGTH_SHORT).show();

				// add the new comment entry, or replace the edited one
				if (editedComment == null) {
					Entry entry = new Entry();
					entry.comment = comment;
					entries.add(entry);
					addedComment = true;
				}
				else {
					for (Entry e: entries) {
						// Entries are matched by object identity with the edited comment, and the
						// reply's comment object replaces it in place.
						if ((e.comment != null) && (e.comment == editedComment)) {
							e.comment = comment;
						}
					}
				}
				((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
				// Only new comments scroll, since they were appended at the end; an edited comment
				// stays where it was.
				if (editedComment == null)
					scrollToBottom();
			}
		}
	}
	/**
	 * Set when a comment row is tapped for editing and cleared on a new send or when the keyboard
	 * hides.
	 */
	private Comment editingComment;
	/**
	 * Set in saveCommentToServer just before each request and read by the response handler.
	 */
	private boolean wasDelay = false;

	/**
	 * Shows the progress indicator, builds the request from the text, active patient, delay flag,
	 * time and this record, and sends it.
	 */
	private void saveCommentToServer(String text, boolean editing, boolean delay) {
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

		CommentSender.CommentBuilder commentBuilder =
		new CommentSender.CommentBuilder(this)
			.setText(text)
			.setActivePatientId()
			.setDelay(delay)
			.setTime()
			.setAssociatedModel(baseModelIdentifier);

		if (editing) {
			// Only an edit carries the comment it replaces; a new comment has no edit target.
			commentBuilder.setEditComment(editingComment);
		}

		SaveMessageToServerResponseHandler responseHandler = new SaveMessageToServerResponseHandler(commentBuilder);
		wasDelay = delay;
		mCommentSender.doSendComment(commentBuilder, responseHandler, 1);
	}

	private void scrollToBottom() {
		// Posting defers the scroll until the list has applied the data change, so the count
		// already includes the new row.
		binding.listView.post(new Runnable() {
			public void run() {
				if (binding.listView.getCount() > 0)
					binding.listView.setSelection(binding.listView.getCount() - 1);
			}
		});
	}

	public void onBackPressed() {
		if (dataChanged) {
			Intent i = new Intent();
			i.putExtra("epcotId", epcot.rrId());
			if (addedComment)
				i.putExtra("addedComment", true);
			// Result code 3 carries the record's id, plus addedComment only when a new comment was
			// added; with no change no result is set.
			setResult(3, i);
		}
		finish();
		// The slide animation runs in the direction opposite to opening.
		overridePendingTransition( R.anim.slide_in_left,R.anim.slide_out_right );
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = EpcotViewBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		this.setupClinicianNoDrawerActivity("");
		if (emojicons == null) {
			emojicons = new EmojiconsFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojicons).commit();
		}

		mCommentSender = new CommentSender(this);
		binding.filterButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				selectFilter();
			}
		});

		// Nothing below can run without the record, so a failed load closes the screen and
		// returns.
		epcot = (EPCOT) BaseModel.loadById(baseModelIdentifier, app.db(), app.cryptoKey());
		if (epcot == null) {
			finish();
			return;
		}
		epcot.linkComments();

		// Makes the record's owner the active patient, which comment rows and the direct-message
		// action read later.
		app.setActivePatientId(epcot.ownerId());

		// The first viewing marks and saves the record as viewed and counts as a change to report
		// on back.
		if (!epcot.hasBeenViewed(app.conf())) {
			epcot.setHasBeenViewedAndSave(app);
			dataChanged = true;
		}

		final SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy");
		// The title prefix depends on the record's kind, followed by its local time as abbreviated
		// month, day and four-digit year.
		String label = (epcot.isEPCOT7() ? "EPCOT " : "EPSI ") + sdf.format(epcot.localtime() );
		resetTitle(label);

		String qText[] = {
				getString(R.string.epcot_i_did_not_like_how_clothes_fit_the_shape_of_my_body),
				getString(R.string.epcot_i_tried_to_exclude_unhealthy_foods_from_my_diet),
				getString(R.string.epcot_i_ate_when_i_was_not_hungry),
				getString(R.string.epcot_people_told_me_that_i_do_not_eat_very_much),
				getString(R.string.epcot_i_felt_that_i_needed_to_exercise_nearly_every_day),
				getString(R.string.epcot_people_would_be_surprised_if_they_knew_how_little_i_ate),
				getString(R.string.epcot_i_used_muscle_building_supplements),
				getString(R.string.epcot_i_pushed_myself_extremely_hard_when_i_exercised),
				getString(R.string.epcot_i_snacked_throughout_the_evening_without_realizing_it),
				getString(R.string.epcot_i_got_full_more_easily_than_most_people),
				getString(R.string.epcot_i_considered_taking_diuretics_to_lose_weight),
				getString(R.string.epcot_i_tried_on_different_outfits_because_i_did_not_like_how_i_looked),
				getString(R.string.epcot_i_thought_laxatives_are_a_good_way_to_lose_weight),
				getString(R.string.epcot_i_thought_that_obese_people_lack_self_control),
				getString(R.string.epcot_i_thought_about_taking_steroids_as_a_way_to_get_more_muscular),
				getString(R.string.epcot_i_used_diet_teas_or_cleansing_teas_to_lose_weight),
				getString(R.string.epcot_i_used_diet_pills),
				getString(R.string.epcot_i_did_not_like_how_my_body_looked),
				getString(R.string.epcot_i_ate_until_i_was_uncomfortably_full),
				getString(R.string.epcot_i_felt_that_overweight_people_are_lazy),
				getString(R.string.epcot_i_counted_the_calories_of_foods_i_ate),
				getString(R.string.epcot_i_planned_my_days_around_exercising),
				getString(R.string.epcot_i_thought_my_butt_was_too_big),
				getString(R.string.epcot_i_did_not_like_the_size_of_my_thighs),
				getString(R.string.epcot_i_wished_the_shape_of_my_body_was_different),
				getString(R.string.epcot_i_was_disgusted_by_the_sight_of_an_overweight_person_wearing_tight_clothes),
				getString(R.string.epcot_i_made_myself_vomit_in_order_to_lose_weight),
				getString(R.string.epcot_i_did_not_notice_how_much_i_ate_until_after_i_had_finished_eating),
				getString(R.string.epcot_i_considered_taking_a_muscle_building_supplement),
				getString(R.string.epcot_i_felt_that_overweight_people_are_unattractive),
				getString(R.string.epcot_i_engaged_in_strenuous_exercise_at_least_five_days_per_week),
				getString(R.string.epcot_i_thought_my_muscles_were_too_small),
				getString(R.string.epcot_i_got_full_after_eating_what_most_people_would_consider_a_small_amount_of_food),
				getString(R.string.epcot_i_was_not_satisfied_with_the_size_of_my_hips),
				getString(R.string.epcot_i_used_protein_supplements),
				getString(R.string.epcot_people_encouraged_me_to_eat_more),
				getString(R.string.epcot_if_someone_offered_me_food_i_felt_that_i_could_not_resist_eating_it),
				getString(R.string.epcot_i_was_disgusted_by_the_sight_of_obese_people),
				getString(R.string.epcot_i_stuffed_myself_with_food_to_the_point_of_feeling_sick),
				getString(R.string.epcot_i_tried_to_avoid_foods_with_high_calorie_content),
				getString(R.string.epcot_i_exercised_to_the_point_of_exhaustion),
				getString(R.string.epcot_i_used_diuretics_in_order_to_lose_weight),
				getString(R.string.epcot_i_skipped_two_meals_in_a_row),
				getString(R.string.epcot_i_ate_as_if_i_was_on_auto_pilot),
				getString(R.string.epcot_i_ate_a_very_large_amount_of_food_in_a_short_period_of_time_eg_within_2_hours)
		};

		// Each list holds 1-based question numbers for one scale; together with the ten dropped
		// numbers below they cover 1 to 45 once each, so every kept question gets exactly one tag.
		List<Integer> body = Arrays.asList(1, 12, 18, 23, 24, 25, 34);
		List<Integer> binge = Arrays.asList(3, 9, 19, 28, 37, 39, 44, 45);
		List<Integer> cognitive = Arrays.asList(2, 21, 40);
		List<Integer> purging = Arrays.asList(11, 13, 16, 17, 27, 42);
		List<Integer> restricting = Arrays.asList(4, 6, 10, 33, 36, 43);
		List<Integer> excessive = Arrays.asList(5, 8, 22, 31, 41);

		// The previous record, if there is one, supplies the score each question's trend is
		// compared with.
		final EPCOT prevEPCOT = epcot.previousEpcot();
		// The count of 45 matches qText, which is indexed 0 to 44 while question ids and score
		// lookups use 1 to 45.
		for (int q = 0; q < 45; q++) {
			Question question = new Question();
			int score = epcot.scoreForQuestion(q + 1);

			question.id = q+1;
			question.answer = score;
			question.text = qText[q];
			if (prevEPCOT != null) {
				int prevScore = prevEPCOT.scoreForQuestion(question.id);
				question.trend = trendIcon(score, prevScore);
			}
			else {
				question.trend = EPCOTView.Trend.None;
				question.previousAnswer = -1;
			}
			if (body.contains(question.id))
				question.attr = "body_dissatisfaction";
			if (binge.contains(question.id))
				question.attr = "binge_eating";
			if (cognitive.contains(question.id))
				question.attr = "cognitive_restraint";
			if (purging.contains(question.id))
				question.attr = "purging";
			if (restricting.contains(question.id))
				question.attr = "restricting";
			if (excessive.contains(question.id))
				question.attr = "excessive_exercise";
			questions.add(question);
		}

		// drop the questions that are not listed
		List<Integer> subScales = Arrays.asList(7, 15, 29, 32, 35, 14, 20, 26, 30, 38);
		int q = 0;
		while (q < questions.size())
		{
			Question question = questions.get(q);
			if ( subScales.contains(question.id) )
				questions.remove(q);
			else
				++q;
		}

		filterAttributes.add(new FilterAttribute(getString(R.string.filter_all), "all"));
		filterAttributes.add(new FilterAttribute(getString(R.string.epcot_body_dissatisfaction), "body_dissatisfaction"));
		filterAttributes.add(new FilterAttribute(getString(R.string.epcot_binge_eating), "binge_eating"));
		filterAttributes.add(new FilterAttribute(getString(R.string.epcot_cognitive_restraint), "cognitive_restraint"));
		filterAttributes.add(new FilterAttribute(getString(R.string.epcot_purging), "purging"));
		filterAttributes.add(new FilterAttribute(getString(R.string.epcot_restricting), "restricting"));
		filterAttributes.add(new FilterAttribute(getString(R.string.epcot_excessive_exercise), "excessive_exercise"));

		// The first filter is "all", so the first doFilter shows every kept question.
		filterAttribute = filterAttributes.get(0);

		// The adapter is set before doFilter fills entries, so reloadTable can notify it.
		Adapter adapter = new Adapter(this, entries);
		binding.listView.setAdapter(adapter);

		// Shows the owning patient's name and colour in the patient bar, with the name's text
		// colour picked to suit that background.
		if (app.getActivePatientId() != epcot.ownerId())
		{
			View patientColorBar = findViewById(R.id.patient_bar_color_bar);
			if (patientColorBar == null || app == null)
				return;
			final TextView patientNameView = (TextView)findViewById(R.id.patient_bar_patient_name);
			patientNameView.setText( app.getPatientWithId(epcot.ownerId()).displayName(this));
			String colorStr = app.getPatientWithId(epcot.ownerId()).color();
			int color;
			try { color = Color.parseColor(colorStr); } catch (Exception e) { return; }
			patientNameView.setTextColor(foregroundColorForBackground(colorStr));
			patientColorBar.setBackgroundColor(color);
		}

		binding.commentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Comment button goes through infoCommentThenAuthorComment, which can lead to
				// authorComment opening the comment bar.
				infoCommentThenAuthorComment();
			}
		});

		binding.sendCommentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {sendComment();
			}
		});

		binding.saveEditCommentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Save in the edit bar sends straight away as an edit, with no delay check.
				doSendComment(true, false);
			}
		});

		binding.thumbsUpButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				// Thumbs-up fills the comment field with a preset string and sends it like typed
				// text, through the delay check.
				binding.commentText.setText(Sender.thumbsUpString());
				sendComment();
			}
		});


		// Cancel closes both bars and the keyboard but leaves editingComment set; it is cleared by
		// the keyboard-hide listener or the next new send.
		binding.cancelEditCommentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				binding.commentBar.setVisibility(View.GONE);
				binding.editCommentBar.setVisibility(View.GONE);
				binding.toolBar.setVisibility(View.VISIBLE);
				InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				mgr.hideSoftInputFromWindow(binding.editCommentText.getWindowToken(), 0);
			}
		});

		// Both comment bars start hidden, leaving only the toolbar.
		binding.commentBar.setVisibility(View.GONE);
		binding.editCommentBar.setVisibility(View.GONE);

		binding.emojiButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Toggles the emoji panel from the fragment's current hidden state.
				setEmojiVisibility(emojicons.isHidden());
			}
		});

		binding.editCommentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				// Focus in the field forces the soft keyboard up and keeps it shown.
				if (b) {
					// keep the keyboard shown while editing
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
					InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				}
			}
		});

		binding.commentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (b) {
					// keep the keyboard shown while writing
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
					InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				}
			}
		});

		binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
			@Override
			public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Only comments the caller wrote open the edit bar; taps on question rows and
				// others' comments do nothing.
				Entry e = entries.get(position);
				if (e.comment != null) {
					if (e.comment.isFromCaller()) {
						editingComment = e.comment;
						binding.commentBar.setVisibility(View.GONE);
						binding.editCommentBar.setVisibility(View.VISIBLE);
						binding.editCommentText.setText(e.comment.text());
						binding.editCommentText.requestFocus();
						binding.toolBar.setVisibility(View.GONE);
					}
				}
			}
		});

		// The emoji panel starts hidden, and doFilter then fills the list for the first time.
		setEmojiVisibility(false);
		doFilter();

		binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
			@Override
			public void onSoftKeyboardHide() {
				binding.commentBar.setVisibility(View.GONE);
				binding.editCommentBar.setVisibility(View.GONE);
				binding.toolBar.setVisibility(View.VISIBLE);
				// Hiding the keyboard closes both bars and drops the edit target, so a later send
				// is treated as new.
				editingComment = null;
			}

			@Override
			public void onSoftKeyboardShow() {
			}
		});
	}

	/**
	 * The fragment and its container view are shown or hidden together, and the button image
	 * follows the state.
	 */
	private void setEmojiVisibility(boolean visible) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

		if (visible) {
			fragmentTransaction.show(emojicons);
			binding.emojicons.setVisibility(View.VISIBLE);
		}
		else {
			fragmentTransaction.hide(emojicons);
			binding.emojicons.setVisibility(View.GONE);
		}

		fragmentTransaction.commit();
		binding.emojiButton.setImageResource( (visible ? R.drawable.launch_emoji_selected : R.drawable.launch_emoji));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu items for use in the action bar
		MenuInflater inflater = getMenuInflater();
		// Uses the shared log view menu, whose direct-message item is handled below.
		inflater.inflate(R.menu.log_view_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		if (item.getItemId() == R.id.action_direct_message) {
			// Opens a direct message to the active patient linked to this record, labelled by its
			// kind.
			quickWriteMessagePatient(app.getActivePatient(), BaseModel.ModelType.EPCOTS, epcot.rrId(),  (epcot.isEPCOT7() ? "EPCOT" : "EPSI"));
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * a is the current score and b the previous one: 2 against 4 gives Down, 4 against 2 gives Up,
	 * and equal scores give Flat.
	 */
	public EPCOTView.Trend trendIcon(int a, int b) {
		if (a < b)
			return Trend.Down;
		if (b < a)
			return Trend.Up;
		return Trend.Flat;
	}
}
