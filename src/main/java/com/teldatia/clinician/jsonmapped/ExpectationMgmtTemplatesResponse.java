/*
 * Maps the server's list of expectation templates, found under the key "templates".
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

/**
 * The clinician's expectation templates.
 */
public class ExpectationMgmtTemplatesResponse {
    public ArrayList<ExpectationMgmtTemplate> templates;
}
