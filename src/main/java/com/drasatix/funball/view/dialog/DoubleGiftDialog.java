/*
 * Shows a coin gift, then either passes the gift unchanged to onClaim or doubles it for onDouble.
 * Both buttons hide the dialog first.
 */
package com.drasatix.funball.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drasatix.funball.R;

/**
 * Claims a coin gift as it is, or offers twice as much for a rewarded video.
 */
public class DoubleGiftDialog extends BaseDialogView {
    private TextView giftText;
    private int giftCoin;
    private DoubleGiftListener listener;

    public DoubleGiftDialog(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.layout_dialog_double_gift);
        giftText = findViewById(R.id.tv_double_gift_coin);
        findViewById(R.id.btn_double_gift_claim).setOnClickListener(view -> {
            hide();
            listener.onClaim(giftCoin);
        });
        findViewById(R.id.btn_double_gift_double).setOnClickListener(view -> {
            hide();
            // Receives twice the gift: 300 becomes 600. A gift above Integer.MAX_VALUE / 2
            // overflows int.
            listener.onDouble(2 * giftCoin);
        });
    }

    public void show(int giftCoin) {
        this.giftCoin = giftCoin;
        giftText.setText("+" + giftCoin);
        show();
    }

    public void setDoubleGiftDialogListener(DoubleGiftListener listener) {
        this.listener = listener;
    }

    public interface DoubleGiftListener {
        void onClaim(int giftCoin);

        void onDouble(int giftCoin);
    }
}
