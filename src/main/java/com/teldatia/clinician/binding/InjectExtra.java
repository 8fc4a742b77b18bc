package com.teldatia.clinician.binding;

public @interface InjectExtra {
}
