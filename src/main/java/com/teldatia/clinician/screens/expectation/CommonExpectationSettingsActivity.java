/*
 * Keeps the expectation templates for its fragments and exchanges them with the server: one fetch
 * on create, plus save, delete and assignment posts. The answer to each post carries the full
 * template list, which replaces the stored one. Fragments are shown in one container, each pushed
 * onto the back stack with a matching title. After a change, the kind of post decides the
 * navigation: a save pops one step, a delete pops the whole back stack, and an assignment
 * refreshes the detail fragment in place. Subclasses supply the detail and edit fragments and the
 * delegate for the first fetch.
 */
package com.teldatia.clinician.screens.expectation;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityFragmentWithNavAndToolbarBinding;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplate;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplatesResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

/**
 * The screens where a clinician sets what patients can expect when they message: the list of the
 * clinician's expectation templates, one template, and its form. A subclass supplies the detail
 * and edit fragments and what happens when the templates arrive; this class fetches, saves,
 * deletes and assigns them, and offers what ExpectationEventListener asks for.
 */
public abstract class CommonExpectationSettingsActivity extends RRNoDrawActivity {

    /**
     * Inflated in onCreate; the fragment container and the throbber come from it, and it is
     * protected so that subclasses can reach it.
     */
    protected ActivityFragmentWithNavAndToolbarBinding binding;

    /**
     * Replaced as a whole by updateTemplates, never merged and never null. It starts empty so the
     * getters work before the first answer arrives.
     */
    private ArrayList<ExpectationMgmtTemplate> mTemplates = new ArrayList<>();

    public abstract Fragment createDetailFragment(Integer templateRef);

    /**
     * A null ref asks for a form for a new template.
     */
    public abstract Fragment createEditFragment(@Nullable Integer templateRef);

    /**
     * Handles the answer of the first fetch.
     */
    public abstract SAHTTPDelegate<ExpectationMgmtTemplatesResponse> getTemplatesResponseDelegate();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFragmentWithNavAndToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.expectation_settings));
        registerThrobber(binding.throbberLayout.throbber);

        // After a re-creation too, as the templates are kept only in memory.
        fetchTemplates();
    }

    public void fetchTemplates() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // The body is an empty JSON object, and the answer goes to the subclass's delegate rather
        // than straight to updateTemplates.
        new SAHTTPRequest<>("expectation_mgmt_templates", SAMapper.objectMapperInstance().createObjectNode(),
                app.getCredentials(), getTemplatesResponseDelegate(), 0, ExpectationMgmtTemplatesResponse.class, app);
    }

    public void updateTemplates(ArrayList<ExpectationMgmtTemplate> templates) {
        // A list missing from the answer becomes empty, which keeps getTemplates non-null.
        mTemplates = templates != null ? templates : new ArrayList<ExpectationMgmtTemplate>();
    }

    public ArrayList<ExpectationMgmtTemplate> getTemplates() {
        return mTemplates;
    }

    public ExpectationMgmtTemplate getTemplate(Integer templateRef) {
        for (ExpectationMgmtTemplate template : mTemplates) {
            // Templates without a ref never match, and a null ref matches none, because
            // Integer.equals(null) is false.
            if (template.ref != null && template.ref.equals(templateRef)) {
                return template;
            }
        }
        return null;
    }

    /**
     * Null here: the templates are set for all the clinician's patients.
     */
    public Integer getPatientId() {
        return null;
    }

    private void show(Fragment fragment, String title) {
        // Replacing and adding to the back stack lets Back undo the replace and show the previous
        // fragment again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
        // The title is set here, but popping does not restore it, so post sets it again after each
        // pop.
        resetTitle(title);
    }

    public void showTemplate(Integer templateRef) {
        show(createDetailFragment(templateRef), getString(R.string.expectation));
    }

    public void editTemplate(@Nullable Integer templateRef) {
        // The title says new for a null ref and edit otherwise.
        show(createEditFragment(templateRef), getString(templateRef == null ? R.string.new_expectation : R.string.edit_expectation));
    }

    public void saveTemplate(@Nullable Integer templateRef, String text) {
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        // Without template_ref, the server is asked to create a new template.
        if (templateRef != null) {
            params.put("template_ref", templateRef);
        }
        params.put("text", text);
        post("save_expectation_mgmt_template", params, false);
    }

    public void deleteTemplate(Integer templateRef) {
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("template_ref", templateRef);
        post("delete_expectation_mgmt_template", params, true);
    }

    public void assignTemplate(Integer templateRef, boolean assigned) {
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("template_ref", templateRef);
        // In this class getPatientId() is null, and the detail fragment shows its assign button
        // only when that value is non-null.
        params.put("patient_id", getPatientId());
        params.put("assigned", assigned);
        post("set_expectation_mgmt_template_assignment", params, null);
    }

    /**
     * Each change answers all the templates. After a save the screen goes back one step, after a
     * delete back to the list (toList), and after an assignment (null) it stays on the template.
     */
    private void post(final String method, final ObjectNode params, final Boolean toList) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>(method, params, app.getCredentials(), new SAHTTPDelegate<ExpectationMgmtTemplatesResponse>() {
            @Override
            public void requestSuccess(ExpectationMgmtTemplatesResponse response, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                updateTemplates(response.templates);
                // The templates are stored even in this state, so the next view that is made reads
                // the new list; only the fragment work is skipped.
                if (isBadStateForFragmentTransaction()) return;
                if (toList == null) {
                    // After an assignment, a detail fragment on screen reads its template again
                    // from the stored list; any other fragment is left alone.
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (fragment instanceof ExpectationDetailFragment) {
                        ((ExpectationDetailFragment) fragment).refresh();
                    }
                    return;
                }
                if (toList) {
                    // Pops every back stack entry, so the container goes back to what it held
                    // before the first show call: list, then detail, then delete returns to the
                    // list.
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    resetTitle(getString(R.string.expectation_settings));
                } else {
                    // The pop is immediate so that findFragmentById below sees the fragment now on
                    // top; an ordinary pop would run later and still find the form. For example,
                    // list, detail, edit, save returns to the detail and its title, while list,
                    // new, save returns to the list.
                    getSupportFragmentManager().popBackStackImmediate();
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    resetTitle(getString(fragment instanceof ExpectationDetailFragment
                            ? R.string.expectation : R.string.expectation_settings));
                }
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> body) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                if (isBadStateForFragmentTransaction()) return;
                genericNetworkFailureWithRetry(failureType,
                        failureType == FailureType.BAD_REQUEST ? errorMessage : null, () -> post(method, params, toList));
            }
        }, 0, ExpectationMgmtTemplatesResponse.class, app);
    }
}
