package com.drasatix.funball.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An overlay dialog inside activity_main, hidden until shown. It takes the taps meant for the game
 * underneath while it is showing.
 */
abstract class BaseDialogView extends FrameLayout {
    BaseDialogView(Context context, AttributeSet attrs, int layoutResId) {
        super(context, attrs);
        inflate(context, layoutResId, this);
        setClickable(true);
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
