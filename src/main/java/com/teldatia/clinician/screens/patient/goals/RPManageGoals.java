/*
 * Goal management screen whose two buttons open either the template library or an empty
 * SimpleAddGoals form. A template picked in the library comes back as "templateJSON". Its name and
 * description are then sent as "goalName" and "goalDesc" to a new SimpleAddGoals opened with the
 * add request code, so both buttons end at the same form. Editing a goal sends it as
 * "goalToEditJSON" with the edit request code.
 */
package com.teldatia.clinician.screens.patient.goals;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.ClinicalGoal;
import com.teldatia.clinician.jsonmapped.GoalTemplateCategoriesResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;

public class RPManageGoals extends ManageGoals  {
	private void addGoals() {
		Intent intent = new Intent(this, SimpleAddGoals.class);
		startActivityForResult(intent, ManageGoals.ADD_REQUEST_CODE);
		overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
	}

	private void openTemplateLibrary(View view) {
		Intent intent = new Intent(this, GoalTemplateCategories.class);
		// 3454 is used only to start the library. onActivityResult recognises the result by its
		// "templateJSON" extra, not by this code.
		startActivityForResult(intent, 3454);
		overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
	}

	/**
	 * Takes a View so it can serve as the button's click listener through a method reference.
	 */
	private void enterGoalManually(View view) {
		addGoals();
	}

	@Override
	public void editGoal(ClinicalGoal goal) {
		Intent intent = new Intent(this, SimpleAddGoals.class);
		String json = new SAMapper<ClinicalGoal>().toJSON(goal);
		intent.putExtra("goalToEditJSON", json);
		startActivityForResult(intent, ManageGoals.EDIT_REQUEST_CODE);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The superclass sees every result first, and this override only adds the template case.
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null && data.hasExtra("templateJSON")) {
			GoalTemplateCategoriesResponse.CategoryOrTemplate template = new SAMapper<GoalTemplateCategoriesResponse.CategoryOrTemplate>()
					.fromJSON(data.getStringExtra("templateJSON"), GoalTemplateCategoriesResponse.CategoryOrTemplate.class);
			Intent intent = new Intent(this, SimpleAddGoals.class);
			// Only the template's name and description reach the form, and the clinician can still
			// change both before saving.
			intent.putExtra("goalName", template.name);
			intent.putExtra("goalDesc", template.description);
			startActivityForResult(intent, ManageGoals.ADD_REQUEST_CODE);
			// Neither screen is animated here, so the library closing and the prefilled form
			// opening look like a single step.
			overridePendingTransition(R.anim.nothing, R.anim.nothing);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StringHelper stringHelper = new StringHelper(this);

		binding.noClinicalGoals.setGravity(Gravity.START);
		binding.noClinicalGoals.setText(getString(R.string.help_stack_on_track_with_goals, stringHelper.getPatientsClientsStrLC()));
	}

	@Override
	public void setupButtons() {
		binding.button1.setText(R.string.add_from_library);
		// Both handlers take a View parameter so they fit OnClickListener as method references.
		binding.button1.setOnClickListener(this::openTemplateLibrary);

		binding.button2.setText(R.string.enter_manually);
		binding.button2.setOnClickListener(this::enterGoalManually);
	}
}
