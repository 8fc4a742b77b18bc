package com.teldatia.clinician.messages;

public class DelayHandler {
}
