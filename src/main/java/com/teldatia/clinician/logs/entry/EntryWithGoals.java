package com.teldatia.clinician.logs.entry;

/**
 * A row of a single patient's log list, the list that the goals view fills as well.
 */
public class EntryWithGoals extends Entry {
}
