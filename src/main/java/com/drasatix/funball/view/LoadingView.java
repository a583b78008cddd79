/*
 * A full-screen overlay that blocks touches, kept as one static instance tied to a single Context.
 * show adds it to the activity's content frame. hide takes it out and then calls the listener.
 */
package com.drasatix.funball.view;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drasatix.funball.R;

/**
 * Covers the screen while an ad loads. One instance per activity.
 */
public class LoadingView extends FrameLayout {
    /**
     * A static reference, so the view, and the activity context it was built with, stays alive
     * until it is replaced.
     */
    private static LoadingView instance;

    private LoadingView(Context context) {
        super(context);
        inflate(context, R.layout.layout_loading_view, this);
        setClickable(true);
    }

    public static LoadingView getInstance(Context context) {
        // A different context gets a fresh view, so a recreated activity never receives a view
        // that belongs to the previous activity.
        if (instance == null || instance.getContext() != context) {
            instance = new LoadingView(context);
        }
        return instance;
    }

    public void show(Context context) {
        // The parent check means a second show does nothing; adding a view that already has a
        // parent would throw.
        if (getParent() == null) {
            // The context must be an Activity, otherwise this cast fails.
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void hide(LoadingDoneListener listener) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // The listener is called even when the view was never shown.
        listener.onDone();
    }

    public interface LoadingDoneListener {
        void onDone();
    }
}
