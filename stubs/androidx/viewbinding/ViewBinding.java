/*
 * Stand-in for the view-binding runtime's ViewBinding (not served by any registry): the one
 * method that the generated binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A class that holds typed references to the views of one layout.
 */
public interface ViewBinding {
    /**
     * Returns the outermost view of the bound layout.
     */
    @NonNull
    View getRoot();
}
