/*
 * Form for adding a goal or, when one arrives as "goalToEditJSON", editing or deleting it. Name
 * and description may be prefilled from "goalName" and "goalDesc" after a template pick. The add
 * button validates the trimmed texts, then addGoal sends "assign_clinical_goal" for a new goal or
 * "save_clinical_goal" with the goal's ref for an edit, and the delete menu item sends
 * "delete_clinical_goal". Each success finishes with RESULT_OK and its own extra
 * ("clinicalGoalsJSON", "editedGoalJSON" or "deletedRef"), so the caller can tell the outcomes
 * apart. Each failure shows a dialog whose retry repeats the same call.
 */
package com.teldatia.clinician.screens.patient.goals;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.SimpleAddGoalsBinding;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.ClinicalGoal;
import com.teldatia.clinician.jsonmapped.ClinicalGoalsResponse;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class SimpleAddGoals extends RRNoDrawActivity {
	private SimpleAddGoalsBinding binding;

	@InjectExtra(value = "goalToEditJSON", optional = true)
	public String goalToEditJSON;
	/**
	 * Parsed from goalToEditJSON in onCreate. A non-null value means edit mode, which picks the
	 * request in addGoal and the exit animation in finish.
	 */
	public ClinicalGoal goalToEdit;

	@InjectExtra(value = "goalName", optional = true)
	public String templateGoalName;

	@InjectExtra(value = "goalDesc", optional = true)
	public String templateGoalDesc;

	/**
	 * Builds the same params for both the add and save requests from the current field texts. Each
	 * retry rebuilds them, so edits made while the failure dialog was open are sent.
	 */
	private void addGoal() {
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

		DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd");
		ObjectMapper objectMapper = SAMapper.objectMapperInstance();
		ObjectNode params = objectMapper.createObjectNode();
		params.put("name", binding.goalName.getText().toString().trim());
		params.put("description", binding.goalDesc.getText().toString().trim());
		params.put("patient_id", app.getActivePatientId());
		ArrayNode dates = objectMapper.createArrayNode();
		// The goal is sent with a single date, the DateHelper.distantFuture value formatted as
		// yyyy-MM-dd.
		dates.add(dtf.print(new DateTime(DateHelper.distantFuture())));
		params.put("dates", dates);
		params.put("split_out_past_goals", true);
		params.put("local_today", app.localDate());

		if (goalToEdit != null) {
			// The ref is put before the copy below is parsed from params, so the copy keeps it.
			// The copy holds only what params hold, not any other field of the original goal.
			params.put("ref", goalToEdit.ref);
			// Keep a local copy of the edited goal built from the request params
			goalToEdit = new SAMapper<ClinicalGoal>().fromJSON(params.toString(), ClinicalGoal.class);

			new SAHTTPRequest<>("save_clinical_goal", params,
					app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {

				private void retryAddGoal() {
					addGoal();
				}

				@Override
				public void requestFailed(FailureType failureType, String errorString, int requestCode, HashMap<String, Object> extra) {
					GenericNetworkFailureDialog.createDialog(SimpleAddGoals.this, this::retryAddGoal).show();
				}

				@Override
				public void requestSuccess(EmptyResponse obj, int requestCode) {
					binding.throbberLayout.throbber.setVisibility(View.GONE);
					Intent data = new Intent();
					// Returns the local copy built from the params rather than anything from the
					// server, since the response type is EmptyResponse.
					data.putExtra("editedGoalJSON", new SAMapper<ClinicalGoal>().toJSON(goalToEdit));
					setResult(RESULT_OK, data);
					finish();
				}
			}, 1, EmptyResponse.class, app);

		} else {
			new SAHTTPRequest<>("assign_clinical_goal", params,
					app.getCredentials(), new SAHTTPDelegate<ClinicalGoalsResponse>() {

				private void retryAddGoal() {
					addGoal();
				}

				@Override
				public void requestFailed(FailureType failureType, String errorString, int requestCode, HashMap<String, Object> extra) {
					GenericNetworkFailureDialog.createDialog(SimpleAddGoals.this, this::retryAddGoal).show();
				}

				@Override
				public void requestSuccess(ClinicalGoalsResponse obj, int requestCode) {
					binding.throbberLayout.throbber.setVisibility(View.GONE);
					Intent data = new Intent();
					// The server's goals response is re-serialized whole for the caller.
					data.putExtra("clinicalGoalsJSON", new SAMapper<ClinicalGoalsResponse>().toJSON(obj));
					setResult(RESULT_OK, data);
					finish();
				}
			}, 1, ClinicalGoalsResponse.class, app);

		}
	}

	/**
	 * Takes a View so it can be the add button's click listener. No request is sent unless both
	 * fields pass validation.
	 */
	private void validateAndAddGoal(View view) {
		if (validate()) addGoal();
	}

	/**
	 * Reachable only through the delete menu item, which onCreateOptionsMenu adds only when
	 * goalToEditJSON is set, so goalToEdit has been parsed by then.
	 */
	private void deleteEditGoal() {
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

		ObjectMapper objectMapper = SAMapper.objectMapperInstance();
		ObjectNode params = objectMapper.createObjectNode();
		params.put("ref", goalToEdit.ref);
		params.put("patient_id", app.getActivePatientId());

		new SAHTTPRequest<>("delete_clinical_goal", params,
				app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {

			private void retryAddGoal() {
				deleteEditGoal();
			}

			@Override
			public void requestFailed(FailureType failureType, String errorString, int requestCode, HashMap<String, Object> extra) {
				GenericNetworkFailureDialog.createDialog(SimpleAddGoals.this, this::retryAddGoal).show();
			}

			@Override
			public void requestSuccess(EmptyResponse obj, int requestCode) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				Intent data = new Intent();
				// Only the ref is returned, which is enough for the caller to identify the removed
				// goal.
				data.putExtra("deletedRef", goalToEdit.ref);
				setResult(RESULT_OK, data);
				finish();
			}
		}, 1, EmptyResponse.class, app);
	}

	/**
	 * The name is checked before the description and the method returns at the first failure. If
	 * both are blank, only the name message appears.
	 */
	private boolean validate() {
		// Checks the trimmed text, matching what the request params will contain.
		if (TextUtils.isEmpty(binding.goalName.getText().toString().trim())) {
			new AlertDialog.Builder(this)
					.setMessage(R.string.please_choose_a_goal_name)
					.setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
					.create()
					.show();
			return false;
		}

		if (TextUtils.isEmpty(binding.goalDesc.getText().toString().trim())) {
			new AlertDialog.Builder(this)
					.setMessage(R.string.please_write_a_description)
					.setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
					.create()
					.show();
			return false;
		}

		return true;
	}

	@Override
	public void finish() {
		super.finish();
		// Add mode slides out downward, matching the slide_in_bottom that RPManageGoals uses to
		// open the form. Edit mode slides back sideways, matching editGoal's opening animation.
		if (goalToEdit == null) {
			overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
		} else {
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = SimpleAddGoalsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// The title is chosen from the raw extra, because goalToEdit is not parsed until later in
		// onCreate.
		setupClinicianNoDrawerActivity(getString(goalToEditJSON == null ? R.string.add_goal : R.string.edit));

		// Template values are applied first, so an edited goal's own name and description win if
		// both kinds of extras are present.
		if (templateGoalName != null) binding.goalName.setText(templateGoalName);
		if (templateGoalDesc != null) binding.goalDesc.setText(templateGoalDesc);

		if (goalToEditJSON != null) {
			goalToEdit = new SAMapper<ClinicalGoal>().fromJSON(goalToEditJSON, ClinicalGoal.class);
			binding.goalName.setText(goalToEdit.name);
			binding.goalDesc.setText(goalToEdit.description);
		}
		binding.addButton.setOnClickListener(this::validateAndAddGoal);
		binding.addButton.setText(goalToEditJSON == null ? R.string.add : R.string.save);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (goalToEditJSON != null) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.delete_menu, menu);
		}
		// Returns true even in add mode, where the menu has no items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_delete) {
			deleteEditGoal();
			return true;
		}
		return false;
	}
}
