package com.teldatia.clinician.helpers;

public class StringHelper {
}
