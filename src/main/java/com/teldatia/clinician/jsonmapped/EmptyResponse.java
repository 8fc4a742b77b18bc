package com.teldatia.clinician.jsonmapped;

/**
 * An answer the app reads nothing from beyond its success, such as {"success": true}. The shared
 * mapper ignores keys it has no field for, so any body maps to it.
 */
public class EmptyResponse {
}
