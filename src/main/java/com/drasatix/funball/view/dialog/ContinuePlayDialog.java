package com.drasatix.funball.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drasatix.funball.R;

/**
 * Offers to continue the level for a coin price or a rewarded video. Use coins leaves the dialog
 * open: the listener hides it once the price is paid.
 */
public class ContinuePlayDialog extends BaseDialogView {
    private TextView priceText;
    private int price;
    private ContinuePlayListener listener;

    public ContinuePlayDialog(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.layout_dialog_continue);
        priceText = findViewById(R.id.tv_continue_price);
        findViewById(R.id.btn_continue_use_coin).setOnClickListener(view -> listener.onUseCoin(price));
        findViewById(R.id.btn_continue_watch_video).setOnClickListener(view -> {
            hide();
            listener.onWatchVideo();
        });
        findViewById(R.id.btn_continue_close).setOnClickListener(view -> {
            hide();
            listener.onClose();
        });
    }

    public void show(int price) {
        this.price = price;
        priceText.setText(String.valueOf(price));
        show();
    }

    public void setContinuePlayDialogListener(ContinuePlayListener listener) {
        this.listener = listener;
    }

    public interface ContinuePlayListener {
        void onClose();

        void onWatchVideo();

        void onUseCoin(int coinUse);
    }
}
