package com.teldatia.clinician.customquestion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.customfeeling.AddCustomFeelingActivity;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

/**
 * Asks which kind of custom question to add for the active patient: a feeling rated on a scale
 * of five, or a question of the clinician's own. The chosen screen's result, the patient's new
 * list of custom definitions, is handed back unchanged to ConfigureLogQuestions.
 */
public class ChooseCustomQuestionTypeActivity extends RRNoDrawActivity {

    private static final int POSITION_FEELING = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_custom_question_type);
        setupClinicianNoDrawerActivity(getString(R.string.add_custom_question));

        ListView list = findViewById(R.id.question_type_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new String[] { getString(R.string.custom_feeling), getString(R.string.custom_question) }));
        list.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                if (position == POSITION_FEELING) {
                    RRAnalytics.event(screenName(), "Selected", "CustomFeeling", "Ahch1eiT", true);
                    intent = new Intent(ChooseCustomQuestionTypeActivity.this, AddCustomFeelingActivity.class);
                } else {
                    RRAnalytics.event(screenName(), "Selected", "CustomQuestion", "Phai5ee2", true);
                    intent = new Intent(ChooseCustomQuestionTypeActivity.this, CustomLogQuestionActivity.class);
                }
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    /**
     * A screen that saved something answers with the new definitions; this one closes with them.
     * Backing out of it leaves the choice open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            setResult(RESULT_OK, data);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public String screenName() {
        return "ChooseCustomQuestionType";
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }
}
