/*
 * Shows the seven daily gifts in a grid and, on claim, records the claim and hides the dialog. It
 * then passes the listener the ShopData.dailyGiftCoins entry at the index GamePrefs returns after
 * the increment.
 */
package com.drasatix.funball.view.dialog;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasatix.funball.R;
import com.drasatix.funball.adapter.DailyGiftAdapter;
import com.drasatix.funball.config.ShopData;
import com.drasatix.funball.resources.GamePrefs;

/**
 * The seven days of gifts; claim takes the next one.
 */
public class DailyGiftDialog extends BaseDialogView {
    private RecyclerView recyclerView;
    private DailyGiftListener listener;

    public DailyGiftDialog(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.layout_dialog_daily_gift);
        recyclerView = findViewById(R.id.rv_daily_gift);
        // Four columns lay the seven days out as a row of 4 and a row of 3.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        findViewById(R.id.btn_daily_gift_claim).setOnClickListener(view -> {
            // The increment comes before the read on the next lines, so the index used there is
            // the value after this claim.
            GamePrefs.incrementDailyGiftClaimed(getContext());
            hide();
            // That index must be between 0 and 6. An entry of 0 reaches the listener as giftCoin
            // 0, which ShopData defines as the skin gift.
            listener.onGiftReceived(ShopData.dailyGiftCoins[GamePrefs.getLastDailyGiftClaimed(getContext())]);
        });
    }

    @Override
    public void show() {
        // A new adapter on every show, so the grid is built from the current data each time it
        // opens.
        recyclerView.setAdapter(new DailyGiftAdapter(getContext(), ShopData.dailyGiftCoins));
        super.show();
    }

    public void setDailyGiftDialogListener(DailyGiftListener listener) {
        this.listener = listener;
    }

    public interface DailyGiftListener {
        void onGiftReceived(int giftCoin);
    }
}
