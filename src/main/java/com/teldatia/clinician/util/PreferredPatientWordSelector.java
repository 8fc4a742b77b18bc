package com.teldatia.clinician.util;

public class PreferredPatientWordSelector {
}
