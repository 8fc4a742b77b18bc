/*
 * Shows goal template categories and lets the clinician drill down until a template is picked,
 * then hands that template back to whoever opened the screen. Entries come either from the
 * "categoriesJSON" extra, when another instance of this screen opened it for a nested level, or
 * from a "clinical_goal_templates" request for the active patient. Both paths fill the categories
 * field and then call setup. Tapping an entry whose childType is "category" opens a fresh instance
 * with that entry's children, and any other entry opens GoalTemplates with the entry itself. A
 * returned "templateJSON" is forwarded and this screen finishes, so the choice unwinds through
 * every nested level.
 */
package com.teldatia.clinician.screens.patient.goals;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.GoalTemplateCategoriesBinding;
import com.teldatia.clinician.jsonmapped.GoalTemplateCategoriesResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;

public class GoalTemplateCategories extends RRNoDrawActivity implements SAHTTPDelegate<GoalTemplateCategoriesResponse> {
	private GoalTemplateCategoriesBinding binding;

	/**
	 * Optional JSON array of entries. It is null on the top-level screen, which makes onCreate
	 * fetch from the server instead.
	 */
	@InjectExtra(value = "categoriesJSON", optional = true)
	public String categoriesJSON;

	/**
	 * Entries shown in the list. It stays null until the extra is parsed or the request succeeds,
	 * and setup does nothing while it is null.
	 */
	private ArrayList<GoalTemplateCategoriesResponse.CategoryOrTemplate> categories;

	/**
	 * Shows the throbber and sends the template request for the active patient. This activity is
	 * the delegate, so the outcome arrives in requestSuccess or requestFailed. The retry button of
	 * the failure dialog calls this again.
	 */
	private void getTemplates() {
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

		ObjectMapper objectMapper = SAMapper.objectMapperInstance();
		ObjectNode params = objectMapper.createObjectNode();
		params.put("patient_id", app.getActivePatientId());

		new SAHTTPRequest<>("clinical_goal_templates", params,
				app.getCredentials(), this, 1, GoalTemplateCategoriesResponse.class, app);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results carrying a template are passed on. A child that finishes without one leaves
		// this level open, so the user can pick another entry.
		if (data != null && data.hasExtra("templateJSON")) {
			// Result code 1 is also what GoalTemplates sets, so the same data passes up unchanged
			// through each nested level.
			setResult(1, data);
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}

	@Override
	public void onBackPressed() {
		RRAnalytics.event(screenName(), "ClickedButton", "Cancel", RRAnalytics.valueStr1("Back"), "ahloV4Oo", true);
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = GoalTemplateCategoriesBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupClinicianNoDrawerActivity(getString(R.string.categories));

		// The list stays hidden until setup has entries, so nothing shows while the request is in
		// flight.
		binding.listView.setVisibility(View.GONE);

		if (categoriesJSON != null) {
			GoalTemplateCategoriesResponse.CategoryOrTemplate[] arr =
					new SAMapper<GoalTemplateCategoriesResponse.CategoryOrTemplate[]>().fromJSON(categoriesJSON,
							GoalTemplateCategoriesResponse.CategoryOrTemplate[].class);
			// The Adapter constructor takes an ArrayList, so the array from the JSON is copied
			// into one.
			categories = new ArrayList<>(Arrays.asList(arr));
			setup();
		} else {
			getTemplates();
		}
	}

	@Override
	public void requestFailed(FailureType failureType, String errorString, int requestCode, HashMap<String, Object> extra) {
		binding.throbberLayout.throbber.setVisibility(View.GONE);
		// Uses the generic connection message unless the app reports no network at all.
		String err = getString(R.string.trouble_connecting);
		if (!app.isNetworkAvailable()) {
			err = getString(R.string.no_network);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setMessage(err);
		builder.setTitle(R.string.hmmm);
		builder.setNeutralButton(R.string.ok, null);
		// Retry re-runs getTemplates, which shows the throbber again. OK only dismisses the dialog
		// and leaves the list hidden.
		builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				getTemplates();
			}
		});
		safeShowDialog(builder.create());
	}

	/**
	 * Each row shows the entry name on the left. The right side is blank for entries whose
	 * children are categories, and otherwise shows the child count, so it gives the number of
	 * templates in a template list.
	 */
	public class Adapter extends ArrayAdapter<GoalTemplateCategoriesResponse.CategoryOrTemplate> {
		private final Context context;
		private final ArrayList<GoalTemplateCategoriesResponse.CategoryOrTemplate> categories;

		public Adapter(Context context, ArrayList<GoalTemplateCategoriesResponse.CategoryOrTemplate> categories) {
			super(context, R.layout.questionnaires, categories);
			this.context = context;
			this.categories = categories;
		}

		@NotNull
		@Override
		public View getView(int position, View convertView, @NotNull ViewGroup parent) {
			GoalTemplateCategoriesResponse.CategoryOrTemplate category = categories.get(position);
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Recycled rows keep their old texts, so both texts are set again on every call.
			if (convertView==null) convertView = vi.inflate(R.layout.coping_tactic_template_group_entry, parent, false);
			TextView lhs = (TextView) convertView.findViewWithTag("lhs");
			TextView rhs = (TextView) convertView.findViewWithTag("rhs");
			// placeholder texts, overwritten below
			lhs.setText(R.string.auto_show_conditions);
			rhs.setText(R.string.none);
			lhs.setText(category.name);
			// A null childType counts as a template list. For example, an entry holding three
			// templates shows "3", and Locale.US keeps the digits ASCII on any device locale.
			if (category.childType != null && category.childType.equals("category")) {
				rhs.setText("");
			} else {
				rhs.setText(String.format(Locale.US, "%d", category.entries.size()));
			}
			return convertView;
		}
	}

	/**
	 * Shows the list and wires up taps. It runs once categories is filled, whichever source filled
	 * it.
	 */
	public void setup() {
		if (categories == null) return;
		binding.listView.setVisibility(View.VISIBLE);

		binding.listView.setAdapter(new Adapter(this, categories));
		binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
			@Override
			public void onSingleItemClick(AdapterView<?> adapterView, View clickedView, int position, long id) {
				GoalTemplateCategoriesResponse.CategoryOrTemplate category = categories.get(position);
				RRAnalytics.event(screenName(), "Selected", "Category", RRAnalytics.valueStr1(category.name), "seej2Kee", true);
				// Uses the same childType test as the adapter, so a row without a count opens
				// another category level and a row with a count opens the template list.
				if (category.childType != null && category.childType.equals("category")) {
					Intent intent = new Intent(GoalTemplateCategories.this, GoalTemplateCategories.class);
					// Only the children are serialized. The nested screen receives them as its
					// categoriesJSON and skips the network request.
					GoalTemplateCategoriesResponse.CategoryOrTemplate[] arr =
							categories.get(position).entries.toArray(new GoalTemplateCategoriesResponse.CategoryOrTemplate[categories.get(position).entries.size()]);
					String json = new SAMapper<GoalTemplateCategoriesResponse.CategoryOrTemplate[]>().toJSON(arr);
					intent.putExtra("categoriesJSON", json);
					// Both branches use request code 3434. onActivityResult ignores the code and
					// checks only for "templateJSON".
					startActivityForResult(intent, 3434);
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				} else {
					Intent intent = new Intent(GoalTemplateCategories.this, GoalTemplates.class);
					String json = new SAMapper<GoalTemplateCategoriesResponse.CategoryOrTemplate>().toJSON(categories.get(position));
					intent.putExtra("categoryJSON", json);
					startActivityForResult(intent, 3434);
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}
			}
		});
	}

	@Override
	public void requestSuccess(GoalTemplateCategoriesResponse obj, int requestCode) {
		binding.throbberLayout.throbber.setVisibility(View.GONE);

		// If the response has no categories, setup returns early and the list stays hidden.
		categories = obj.categories;
		setup();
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
