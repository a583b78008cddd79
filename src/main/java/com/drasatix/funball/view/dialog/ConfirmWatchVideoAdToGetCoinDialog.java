/*
 * Confirm hides the dialog and then calls the listener. Cancel only hides it.
 */
package com.drasatix.funball.view.dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.drasatix.funball.R;

/**
 * Asks whether to watch a rewarded video for free coins.
 */
public class ConfirmWatchVideoAdToGetCoinDialog extends BaseDialogView {
    private ConfirmWatchAdListener listener;

    public ConfirmWatchVideoAdToGetCoinDialog(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.layout_dialog_confirm_watch_video);
        findViewById(R.id.btn_confirm_watch).setOnClickListener(view -> {
            // Hidden before the listener runs, so the dialog is already gone when whatever
            // onConfirm starts appears.
            hide();
            // The listener has to be set before the first tap; a null listener throws here.
            listener.onConfirm();
        });
        findViewById(R.id.btn_confirm_cancel).setOnClickListener(view -> hide());
    }

    public void setConfirmWatchAdToGetCoinDialogListener(ConfirmWatchAdListener listener) {
        this.listener = listener;
    }

    public interface ConfirmWatchAdListener {
        void onConfirm();
    }
}
