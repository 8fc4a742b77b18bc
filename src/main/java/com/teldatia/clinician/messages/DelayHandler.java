package com.teldatia.clinician.messages;

/**
 * What to do with a message written after the clinician's hours: send it now, or delay it to
 * the start of their next working hours.
 */
public interface DelayHandler {
    void doAction();

    void delayAction();
}
