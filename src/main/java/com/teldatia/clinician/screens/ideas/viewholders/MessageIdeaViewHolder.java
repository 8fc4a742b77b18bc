/*
 * Adds an editable message to an action row and fills it from the idea's message templates. The
 * message fields show only when there are templates, and the generate control shows only when
 * there are at least two; tapping it moves the editor on to the next template. doAction sends
 * whatever the editor holds at that moment, including any changes the user typed.
 */
package com.teldatia.clinician.screens.ideas.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.ideas.Idea;
import com.teldatia.clinician.screens.ideas.IdeaEventListener;

import java.util.Collection;

public class MessageIdeaViewHolder extends ActionIdeaViewHolder {
    public TextView messageText;

    private EditText messageEdit;
    private TextView generateMessageText;

    /**
     * Stays null until a bind finds templates. The cycle listener is attached only in that case,
     * after this is set to 0, so the unboxing in cycleMessageTemplate always has a value.
     */
    private Integer genMessageIndex = null;
    
    public MessageIdeaViewHolder(Context context, View itemView) {
        super(context, itemView);
        
        messageText = itemView.findViewById(R.id.message_text);
        messageEdit = itemView.findViewById(R.id.message_edit);
        generateMessageText = itemView.findViewById(R.id.generate_text);
    }

    private void cycleMessageTemplate(Idea idea, View view) {
        // Wraps around the list: with three templates, index 2 becomes (2 + 1) % 3 = 0. Anything
        // typed in the field is replaced by the next template.
        genMessageIndex = (genMessageIndex + 1) % idea.messageTemplates.size();

        String template = idea.messageTemplates.get(genMessageIndex);
        messageEdit.setText(template);
    }

    private boolean isNullOrEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    @Override
    public void bind(Idea idea, IdeaEventListener ideaEventListener) {
        super.bind(idea, ideaEventListener);

        messageText.setVisibility(isNullOrEmpty(idea.messageTemplates) ? View.GONE : View.VISIBLE);
        messageEdit.setVisibility(isNullOrEmpty(idea.messageTemplates) ? View.GONE : View.VISIBLE);
        generateMessageText.setVisibility(isNullOrEmpty(idea.messageTemplates) || idea.messageTemplates.size() <= 1 ? View.GONE : View.VISIBLE);

        if (!isNullOrEmpty(idea.messageTemplates)) {
            genMessageIndex = 0;
            messageEdit.setText(idea.messageTemplates.get(genMessageIndex));

            if (idea.messageTemplates.size() > 1) {
                generateMessageText.setOnClickListener(view -> cycleMessageTemplate(idea, view));
            }
        } else {
            // Cleared so a recycled row does not keep the text of an earlier idea.
            messageEdit.setText("");
        }
    }

    @Override
    public void doAction(Idea idea, IdeaEventListener ideaEventListener) {
        ideaEventListener.sendMessage(idea, messageEdit.getText().toString());
    }

    @Override
    public String getActionButtonText(Idea idea) {
        return getString(R.string.send_message);
    }
}
