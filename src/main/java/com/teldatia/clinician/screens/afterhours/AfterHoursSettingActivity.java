package com.teldatia.clinician.screens.afterhours;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.jsonmapped.AfterHoursConfig;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Base of the after-hours screens that YourProfile opens. Each gets the clinician's after-hours
 * settings as JSON under "afterHoursConfigJSON", changes its part of them, and saves the whole
 * set as soon as it changes. After each save the screen's result carries the saved settings back
 * under the same key, with result code 4454.
 */
public abstract class AfterHoursSettingActivity extends RRNoDrawActivity {

    /**
     * The result code YourProfile knows the after-hours screens' answer by.
     */
    public static final int RESULT_AFTER_HOURS_SAVED = 4454;

    @InjectExtra("afterHoursConfigJSON")
    public String afterHoursConfigJSON;

    public AfterHoursConfig config;

    public abstract View throbber();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = new SAMapper<AfterHoursConfig>().fromJSON(afterHoursConfigJSON, AfterHoursConfig.class);
        // A profile that never had after-hours settings sends "null"
        if (config == null) {
            config = new AfterHoursConfig();
        }
    }

    /**
     * Posts the settings as they are now. A failure offers to try again; the result is only
     * updated once the server has them.
     */
    public void save() {
        ObjectNode json = SAMapper.objectMapperInstance().createObjectNode();
        json.put("after_hours_config", new SAMapper<AfterHoursConfig>().toObjectNode(config));
        final String savedJSON = new SAMapper<AfterHoursConfig>().toJSON(config);

        new SAHTTPRequest<>("set_after_hours_config", json, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> data) {
                throbber().setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        save();
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                throbber().setVisibility(View.GONE);
                Intent data = new Intent();
                data.putExtra("afterHoursConfigJSON", savedJSON);
                setResult(RESULT_AFTER_HOURS_SAVED, data);
            }
        }, 1, EmptyResponse.class, app);

        throbber().setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }
}
