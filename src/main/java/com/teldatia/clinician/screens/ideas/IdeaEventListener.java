package com.teldatia.clinician.screens.ideas;

import com.teldatia.clinician.db.BaseModel;

/**
 * What an idea's row reports when the clinician acts on it. The ideas screen implements it: each
 * action does its own server call and then removes the idea from the list.
 */
public interface IdeaEventListener {

    /**
     * The idea's single action button was tapped (create a meditation, send an image, ...).
     */
    void takeAction(Idea idea);

    /**
     * A skill or goal offered by the idea was chosen for the patient.
     */
    void assignGoalOrSkill(Idea idea, String name, String description);

    /**
     * The message the clinician wrote or kept from the idea's templates is to be sent.
     */
    void sendMessage(Idea idea, String message);

    /**
     * The clinician wants to comment on one of the logs the idea lists.
     */
    void commentOnBaseModel(Idea idea, BaseModel baseModel);

    /**
     * A thumbs up is to be sent on one of the logs the idea lists.
     */
    void thumbsUpOnBaseModel(Idea idea, BaseModel baseModel);

    /**
     * The idea was marked not useful, for the reason picked (the reason's label).
     */
    void thumbsDown(Idea idea, String optionalReason);

    /**
     * The idea was dismissed with its cross.
     */
    void crossOut(Idea idea);
}
