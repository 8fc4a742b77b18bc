/*
 * Stand-in for the ribbon-menu library's RibbonMenuView (not served by any registry). The app's
 * layouts place it, but no code of the app fills or opens the menu, so the stand-in is only the
 * closed menu: an empty view that stays hidden.
 */
package com.darvds.ribbonmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A side menu that starts closed.
 */
public class RibbonMenuView extends LinearLayout {
    public RibbonMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
