package com.teldatia.clinician.db;

import android.text.SpannableStringBuilder;

import org.codehaus.jackson.JsonNode;

/**
 * The common part of the checklists: their JSON, besides the common keys, has "items", a list of
 * {"name": ..., "checked": true|false}.
 */
public abstract class Checklist extends BaseModel {

    /**
     * One line per item: all of them with a mark, or only the checked ones.
     */
    protected CharSequence items(boolean withNonChecked) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (JsonNode item : array("items")) {
            boolean checked = item.path("checked").asBoolean();
            if (!checked && !withNonChecked) continue;
            if (sb.length() > 0) sb.append("\n");
            sb.append(checked ? "\u2713 " : "\u2717 ").append(item.path("name").asText());
        }
        return sb;
    }
}
