/*
 * Lists the templates inside one category and returns the one the user taps. The category arrives
 * as a single JSON entry in the "categoryJSON" extra. onCreate parses it and copies each child's
 * name into a string array for a plain ArrayAdapter. The click handler serializes the chosen child
 * back to JSON under "templateJSON" with result code 1, which GoalTemplateCategories passes up its
 * stack.
 */
package com.teldatia.clinician.screens.patient.goals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.GoalTemplateCategoriesBinding;
import com.teldatia.clinician.jsonmapped.GoalTemplateCategoriesResponse;
import com.teldatia.clinician.jsonmapped.GoalTemplateCategoriesResponse.CategoryOrTemplate;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

public class GoalTemplates extends RRNoDrawActivity {
	private GoalTemplateCategoriesBinding binding;
	/**
	 * Parsed category. Its entries are read in the same order to build the rows and, by position,
	 * when a row is tapped.
	 */
	private GoalTemplateCategoriesResponse.CategoryOrTemplate category;

	@InjectExtra("categoryJSON")
	public String categoryJSON;

	@Override
	public void onBackPressed() {
		RRAnalytics.event(screenName(), "ClickedButton", "Previous", RRAnalytics.valueStr1("Back"), "ewaSo4tu", true);
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public boolean isSingleScreenActivity() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = GoalTemplateCategoriesBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupClinicianNoDrawerActivity(getString(R.string.title_goal));

		SAMapper<CategoryOrTemplate> objectMapper = new SAMapper<>();
		category = objectMapper.fromJSON(categoryJSON, CategoryOrTemplate.class);
		// If parsing yields null or the entry has no children, neither an adapter nor a click
		// handler is set.
		if (category != null && category.entries != null) {
			int i = 0;
			// Names are copied in list order, so adapter position i maps to entries.get(i) in the
			// click handler.
			String[] arr = new String[category.entries.size()];
			for (CategoryOrTemplate c : category.entries) {
				arr[i] = c.name;
				i++;
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.sa_simple_list_item_1, arr);
			binding.listView.setAdapter(adapter);
			binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
				@Override
				public void onSingleItemClick(AdapterView<?> adapterView, View clickedView, int position, long id) {
					CategoryOrTemplate c = category.entries.get(position);
					RRAnalytics.event(screenName(), "Selected", "Template", RRAnalytics.valueStr1(c.name), "Chu4veeh", true);
					Intent data = new Intent();
					SAMapper<CategoryOrTemplate> objectMapper = new SAMapper<>();
					// The whole template entry is returned. RPManageGoals later reads its name and
					// description from this JSON.
					String json = objectMapper.toJSON(c);
					data.putExtra("templateJSON", json);
					setResult(1, data);
					finish();
				}
			});
		}
	}

	@Override
	public boolean includeActivePatientIdInSessionVisitEvent() {
		return true;
	}

	@Override
	public String screenName() {
		return "SelectGoalTemplate";
	}
}
