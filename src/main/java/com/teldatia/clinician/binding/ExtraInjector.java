package com.teldatia.clinician.binding;

public class ExtraInjector {
}
