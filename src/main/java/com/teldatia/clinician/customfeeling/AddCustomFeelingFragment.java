/*
 * Builds the screen for creating or editing a patient's custom feeling: an icon, a name and five
 * tick labels. An edit starts when a CustomFeelingDefinition arrives in the arguments under
 * FEELING_ARG. onCreate reads it, clears the arguments, and keeps it across recreation through the
 * saved-state bundle. onCreateView fills the fields once from it and adds a delete menu. Done runs
 * validate, then posts the definition. Delete posts the feeling's name. Each request shows the
 * throbber, offers a retry dialog on failure, and on success passes the server's refreshed
 * definition list to the host activity's AddCustomFeelingHandler.
 */
package com.teldatia.clinician.customfeeling;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.CustomFeelingDefinition;
import com.teldatia.clinician.jsonmapped.LogConfigurationResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;

public class AddCustomFeelingFragment extends Fragment {
    public static final String FEELING_ARG = "customFeelingDefinition";

    private View mThrobber;

    /**
     * Holds the chosen icon. It starts as the placeholder drawable, which validate treats as "no
     * icon chosen". It is replaced by the edit feeling's icon or by a pick from the icon chooser.
     */
    private @DrawableRes int mFeelingsResId;
    private EditText mFeelingName;
    private ImageView mFeelingsIcon;
    private EditText mTickValue1;
    private EditText mTickValue2;
    private EditText mTickValue3;
    private EditText mTickValue4;
    private EditText mTickValue5;

    /**
     * Set only in onAttach, and only when the host context implements the interface; otherwise it
     * stays null.
     */
    private AddCustomFeelingHandler mAddCustomFeelingHandler;
    /**
     * Non-null only in edit mode. It comes from the arguments, or after recreation from the
     * saved-state bundle.
     */
    private CustomFeelingDefinition mFeelingToEdit;

    private Application mApp;

    /**
     * Set once after the edit setup in onCreateView and never reset, so the fields are filled and
     * the menu inflated on the first view creation only.
     */
    private boolean updatedForEdit = false;

    /**
     * Reads the current widget contents each time it runs, so a retry sends whatever the fields
     * hold at that moment, not a snapshot from the first attempt.
     */
    private void addCustomFeeling() {
        final CustomFeelingDefinition definition = new CustomFeelingDefinition();
        // getResourceName gives the full "package:type/entry" form of the icon id, so the icon is
        // stored by name rather than by numeric id.
        definition.iconResourceName = getResources().getResourceName(mFeelingsResId);
        definition.name = mFeelingName.getText().toString();
        definition.tick1 = mTickValue1.getText().toString();
        definition.tick2 = mTickValue2.getText().toString();
        definition.tick3 = mTickValue3.getText().toString();
        definition.tick4 = mTickValue4.getText().toString();
        definition.tick5 = mTickValue5.getText().toString();
        definition.patientId = getApp().getActivePatientId();
        // Null when adding. When editing, it is the feeling's original name, so the request can
        // refer to the existing entry even if the name field has been changed.
        definition.nameToEdit = getNameToEdit();

        SAMapper<CustomFeelingDefinition> mapper = new SAMapper<>();
        ObjectNode node = mapper.toObjectNode(definition);
        mThrobber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("save_custom_feeling_definition", node, getApp().getCredentials(), new
                SAHTTPDelegate<LogConfigurationResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String message, int tag, HashMap<String,
                            Object> data) {
                        mThrobber.setVisibility(View.GONE);
                        GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                addCustomFeeling();
                            }
                        }).show();
                    }

                    @Override
                    public void requestSuccess(LogConfigurationResponse response, int tag) {
                        mThrobber.setVisibility(View.GONE);
                        String nameToSelect = null;
                        // A newly added feeling is passed on as the name to select. After an edit,
                        // null is passed instead.
                        if (mFeelingToEdit == null) {
                            nameToSelect = definition.name;
                        }
                        mAddCustomFeelingHandler.onCustomFeelingsUpdated(response.customFeelingDefinitions,
                                nameToSelect);
                    }
                }, 0, LogConfigurationResponse.class, getApp());
    }

    /**
     * Looks up the Application lazily from the fragment's context and caches it for later calls.
     */
    private Application getApp() {
        if(mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }

        return mApp;
    }

    private String getNameToEdit() {
        return mFeelingToEdit == null ? null : mFeelingToEdit.name;
    }

    /**
     * Clearing the arguments after reading means a later onCreate finds no argument. The edit
     * feeling then comes back only through onSaveInstanceState.
     */
    private void loadAndClearFeelingForEdit() {
        if (getArguments() != null && getArguments().containsKey(FEELING_ARG)) {
            mFeelingToEdit = getArguments().getParcelable(FEELING_ARG);
            getArguments().clear();
        }
    }

    /**
     * Only reachable from the delete menu item, which is inflated only in edit mode, so
     * getNameToEdit returns the edited feeling's name here.
     */
    private void removeCustomFeeling() {
        final ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        node.put("name", getNameToEdit());
        node.put("patient_id", getApp().getActivePatientId());

        mThrobber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("delete_custom_feeling_definition", node, getApp().getCredentials(), new
                SAHTTPDelegate<LogConfigurationResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String message, int tag, HashMap<String,
                            Object> data) {
                        mThrobber.setVisibility(View.GONE);
                        GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                removeCustomFeeling();
                            }
                        }).show();
                    }

                    @Override
                    public void requestSuccess(LogConfigurationResponse response, int tag) {
                        mThrobber.setVisibility(View.GONE);
                        // No name to select is passed after a delete.
                        mAddCustomFeelingHandler.onCustomFeelingsUpdated(response.customFeelingDefinitions,
                                null);
                    }
                }, 0, LogConfigurationResponse.class, getApp());
    }

    /**
     * Copies the edit feeling into the widgets and resolves its stored icon name back to a
     * drawable id. The icon itself is drawn later in onResume.
     */
    private void updateFieldsForEdit() {
        if (mFeelingToEdit == null) {
            return;
        }
        mFeelingsResId = mFeelingToEdit.getIconAsDrawableResourceId(getContext());
        mFeelingName.setText(mFeelingToEdit.name);
        mTickValue1.setText(mFeelingToEdit.tick1);
        mTickValue2.setText(mFeelingToEdit.tick2);
        mTickValue3.setText(mFeelingToEdit.tick3);
        mTickValue4.setText(mFeelingToEdit.tick4);
        mTickValue5.setText(mFeelingToEdit.tick5);
    }

    /**
     * Checks the icon, then the name, then the ticks in order, and reports only the first problem
     * in an alert. Example: ticks 1 and 2 filled and tick 3 empty stops at i = 2, giving a
     * "required" message for tick 3 (i + 1). When the default language is German, a fixed German
     * message replaces the per-tick one. Returns true only when nothing is missing.
     */
    private boolean validate() {
        String errString = null;
        if (mFeelingsResId == R.drawable.custom_feeling_icon_placeholder) {
            errString = getString(R.string.field_name_is_required, getString(R.string.feeling_icon));
        } else if (TextUtils.isEmpty(mFeelingName.getText())) {
            errString = getString(R.string.field_name_is_required, getString(R.string.feeling_name));
        } else {
            EditText ticks[] = {mTickValue1, mTickValue2, mTickValue3, mTickValue4, mTickValue5};
            for (int i = 0; i < ticks.length; i++) {
                if (TextUtils.isEmpty(ticks[i].getText())) {
                    if (Locale.getDefault().getLanguage().equals("de")) {
                        errString = "Bestimmen Sie die Abstufungen der Bewertung";
                    }
                    else {
                        errString = getString(R.string.field_name_is_required, getString(R.string.tick_n, i + 1));
                    }
                    break;
                }
            }
        }

        if (errString != null) {
            new AlertDialog.Builder(getContext()).setTitle(errString)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create().show();
        }

        return(errString == null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof AddCustomFeelingHandler) {
            mAddCustomFeelingHandler = (AddCustomFeelingHandler) context;
        }
    }

    @Override public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFeelingsResId = R.drawable.custom_feeling_icon_placeholder;
        // Arguments are checked first. The saved bundle is used only when the arguments no longer
        // carry the feeling, which is the case after they were cleared on an earlier create.
        loadAndClearFeelingForEdit();
        if (mFeelingToEdit == null && savedInstanceState != null && savedInstanceState.containsKey(FEELING_ARG)) {
            mFeelingToEdit = savedInstanceState.getParcelable(FEELING_ARG);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mFeelingToEdit != null) {
            outState.putParcelable(FEELING_ARG, mFeelingToEdit);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_custom_feeling, container, false);

        Toolbar toolbar = v.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.add_custom_feeling);
        RRBaseActivity.setupPatientToolbar(ContextUtil.getApp(getContext()), v);

        mFeelingsIcon = v.findViewById(R.id.feeling_icon);
        mFeelingsIcon.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(final View v) {
                // Delegates to the host to open the icon chooser. The callback stores the chosen
                // id and shows it right away.
                mAddCustomFeelingHandler.selectFeelingIcon(new ChooseFeelingIconFragment.FeelingIconChosenListener() {
                    @Override public void feelingIconChosen(final @DrawableRes int resId) {
                        mFeelingsResId = resId;
                        mFeelingsIcon.setImageResource(mFeelingsResId);
                    }
                });
            }
        });

        mFeelingName = v.findViewById(R.id.feeling_name);
        mTickValue1 = v.findViewById(R.id.tick_value_1);
        mTickValue2 = v.findViewById(R.id.tick_value_2);
        mTickValue3 = v.findViewById(R.id.tick_value_3);
        mTickValue4 = v.findViewById(R.id.tick_value_4);
        mTickValue5 = v.findViewById(R.id.tick_value_5);

        Button done = v.findViewById(R.id.done_button);
        done.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(final View view) {
                if(validate()) {
                    addCustomFeeling();
                }
            }
        });

        mThrobber = v.findViewById(R.id.throbber);

        // The title changes to the edit title, using small text in German. The fields are
        // prefilled, and a delete action is added to the toolbar.
        if (mFeelingToEdit != null && updatedForEdit == false) {
            toolbar.setTitle(R.string.edit_custom_feeling);
            if (Locale.getDefault().getLanguage().equals("de")) {
                toolbar.setTitle(Html.fromHtml(String.format("<small>%s</small>", getString(R.string.edit_custom_feeling))));
            }
            updateFieldsForEdit();

            toolbar.inflateMenu(R.menu.custom_feeling_menu);
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    if (menuItem.getItemId() == R.id.action_delete) {
                        removeCustomFeeling();
                        return true;
                    } else {
                        return false;
                    }
                }
            });

            updatedForEdit = true;
        }

        return v;
    }

    /**
     * Redraws the icon from mFeelingsResId on every resume. This is how the placeholder, an edit
     * feeling's icon, or a freshly chosen icon appears.
     */
    @Override public void onResume() {
        super.onResume();
        mFeelingsIcon.setImageDrawable(null);
        mFeelingsIcon.setImageResource(mFeelingsResId);
    }

    /**
     * Implemented by the host activity. selectFeelingIcon opens an icon chooser that reports back
     * through the listener. onCustomFeelingsUpdated receives the full list returned by the server,
     * plus a name to select, or null after an edit or delete.
     */
    public interface AddCustomFeelingHandler {
        void selectFeelingIcon(ChooseFeelingIconFragment.FeelingIconChosenListener listener);

        void onCustomFeelingsUpdated(ArrayList<CustomFeelingDefinition> customFeelingDefs, String selectedName);
    }
}
