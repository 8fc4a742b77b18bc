package com.teldatia.clinician.sahttp;

public class SyncWithServer {
}
