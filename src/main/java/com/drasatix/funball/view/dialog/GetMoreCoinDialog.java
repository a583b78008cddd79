/*
 * Two choices, each of which hides the dialog before calling the listener, so the listener runs
 * with the dialog already gone.
 */
package com.drasatix.funball.view.dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.drasatix.funball.R;

/**
 * Shown when the coins do not cover a continue: close, or buy more coins.
 */
public class GetMoreCoinDialog extends BaseDialogView {
    private GetMoreCoinListener listener;

    public GetMoreCoinDialog(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.layout_dialog_get_more_coin);
        findViewById(R.id.btn_get_more_coin_close).setOnClickListener(view -> {
            // The listener must be set beforehand; a null listener throws after the hide.
            hide();
            listener.onClose();
        });
        findViewById(R.id.btn_get_more_coin).setOnClickListener(view -> {
            hide();
            listener.onGetMoreCoin();
        });
    }

    public void setGetMoreCoinListener(GetMoreCoinListener listener) {
        this.listener = listener;
    }

    public interface GetMoreCoinListener {
        void onClose();

        void onGetMoreCoin();
    }
}
