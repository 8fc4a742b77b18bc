/*
 * Configures a log viewer with fixed tabs, each pairing a key with a label, and maps each key to
 * the log context that chooses which entries the tab shows. Most keys filter by one or two model
 * types through ModelTypesSingleLogContext. "allLogs" and "feelings" use dedicated context
 * classes.
 */
package com.teldatia.clinician.screens.patient.logs;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.logs.context.AllLogContext;
import com.teldatia.clinician.logs.context.BaseLogContext;
import com.teldatia.clinician.logs.context.BaseSingleLogContext;
import com.teldatia.clinician.logs.context.FeelingsLogContext;
import com.teldatia.clinician.logs.context.ModelTypesSingleLogContext;

import java.util.ArrayList;

public class RPLogViewer extends LogViewer {
    /**
     * Each inner array is {key, label}. A key with no matching case in getLogContextForKey falls
     * back to showing all logs.
     */
    public String[][] getTabTexts() {
        return new String[][]{
            {"allLogs", getString(R.string.all_logs)},
            {"check-ins", getString(R.string.check_ins)},
            {"cravings", getString(R.string.cravings)},
            {"refusals", getString(R.string.refusals)},
            {"triggers", getString(R.string.triggers)},
            {"thoughts", getString(R.string.thoughts)},
            {"checklists", getString(R.string.checklists)},
            {"feelings", getString(R.string.feelings)},
            {"used", getString(R.string.used)},
            {"quickJournal", getString(R.string.quick_journal)},
        };
    }

    /**
     * A new list is built on every call. "thoughts" and "checklists" combine two model types each.
     * Unknown keys get an AllLogContext, so the result is never null.
     */
    public BaseLogContext getLogContextForKey(String loggingKey) {
        ArrayList<BaseModel.ModelType> types = new ArrayList<>();
        BaseSingleLogContext ct;

        switch (loggingKey) {
            case "allLogs":
                ct = new AllLogContext(this);
                break;
            case "quickJournal":
                types.add(BaseModel.ModelType.FIVE_MINUTE_LOG);
                ct = new ModelTypesSingleLogContext(this, types);
                break;
            case "cravings":
                types.add(BaseModel.ModelType.CRAVINGS_AND_URGES_LOG);
                ct = new ModelTypesSingleLogContext(this, types);
                break;
            case "check-ins":
                types.add(BaseModel.ModelType.RP_DAILY_CHECK_IN);
                ct = new ModelTypesSingleLogContext(this, types);
                break;
            case "refusals":
                types.add(BaseModel.ModelType.REFUSAL_LOG);
                ct = new ModelTypesSingleLogContext(this, types);
                break;
            case "triggers":
                types.add(BaseModel.ModelType.TRIGGERED_LOG);
                ct = new ModelTypesSingleLogContext(this, types);
                break;
            case "thoughts":
                types.add(BaseModel.ModelType.ISOLATED_THOUGHTS);
                types.add(BaseModel.ModelType.DYSFUNCTIONAL_THOUGHT_LOG);
                ct = new ModelTypesSingleLogContext(this, types);
                break;
            case "checklists":
                types.add(BaseModel.ModelType.DAILY_HYGIENE_CHECKLIST);
                types.add(BaseModel.ModelType.DAY_SCHEDULE_CHECKLIST);
                ct = new ModelTypesSingleLogContext(this, types);
                break;
            case "feelings":
                ct = new FeelingsLogContext(this);
                break;
            case "used":
                types.add(BaseModel.ModelType.USED_SUBSTANCE_LOG);
                ct = new ModelTypesSingleLogContext(this, types);
                break;
            default:
                ct = new AllLogContext(this);
        }
        return ct;
    }
}
