package com.teldatia.clinician.screens.ideas;

import com.teldatia.clinician.db.BaseModel;

/**
 * What an idea card asks of the ideas screen. Each call names the idea it comes from; the screen
 * sends the request and marks the idea actioned when it succeeds.
 */
public interface IdeaEventListener {
    void commentOnBaseModel(Idea idea, BaseModel baseModel);

    void thumbsUpOnBaseModel(Idea idea, BaseModel baseModel);

    void takeAction(Idea idea);

    void assignGoalOrSkill(Idea idea, String name, String description);

    void sendMessage(Idea idea, String message);

    /**
     * optionalReason is the reason the clinician picked, or null.
     */
    void thumbsDown(Idea idea, String optionalReason);

    void crossOut(Idea idea);
}
