package com.teldatia.clinician.util.analytics;

public class RRAnalytics {
}
