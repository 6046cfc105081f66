/*
 * Stand-in for the TapBarMenu library, which no registry here serves: only the members that this
 * app calls. A horizontal bar that holds the menu's buttons: closed at first, it shows none of
 * them; toggle() opens it (buttons shown) and closes it again. A button that its screen has made
 * GONE stays gone.
 */
package com.michaldrabik.tapbarmenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TapBarMenu extends LinearLayout {
    private boolean opened;

    public TapBarMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showButtons();
    }

    public void toggle() {
        opened = !opened;
        showButtons();
    }

    private void showButtons() {
        for (int i = 0; i < getChildCount(); i++) {
            View button = getChildAt(i);
            if (button.getVisibility() != GONE) {
                button.setVisibility(opened ? VISIBLE : INVISIBLE);
            }
        }
    }
}
