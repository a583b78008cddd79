/*
 * The shop overlay. The constructor wires the close button and the three tab buttons to pages 0–2
 * of the pager and starts the view invisible. init must run before show, because it attaches the
 * pager adapter. Call it once the view's context is a FragmentActivity.
 */
package com.drasatix.funball.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.drasatix.funball.R;
import com.drasatix.funball.adapter.MainPagerAdapter;

/**
 * The shop overlay: pages 0 coins, 1 skins, 2 packages. While closed it stays laid out but
 * invisible, so its pages live on and receive the bus events.
 */
public class ShopView extends FrameLayout {
    private ViewPager viewPager;
    private TextView coinText;
    private View notEnoughCoinText;

    public ShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_shop_view, this);
        viewPager = findViewById(R.id.vp_shop);
        coinText = findViewById(R.id.tv_shop_coin);
        notEnoughCoinText = findViewById(R.id.tv_not_enough_coin);
        findViewById(R.id.btn_shop_close).setOnClickListener(view -> hide());
        findViewById(R.id.tab_coin).setOnClickListener(view -> viewPager.setCurrentItem(0));
        findViewById(R.id.tab_skin).setOnClickListener(view -> viewPager.setCurrentItem(1));
        findViewById(R.id.tab_package).setOnClickListener(view -> viewPager.setCurrentItem(2));
        // With clickable set, taps land on the overlay and do not reach the game underneath.
        setClickable(true);
        // INVISIBLE rather than GONE, so the view keeps its layout.
        setVisibility(INVISIBLE);
    }

    public void init() {
        // Uses the activity's support fragment manager, so the pages are owned by the activity.
        viewPager.setAdapter(new MainPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager()));
        // Keeps all three pages alive.
        viewPager.setOffscreenPageLimit(2);
    }

    public void show(int page) {
        setVisibility(VISIBLE);
        // page should be 0, 1 or 2, matching the tab buttons.
        viewPager.setCurrentItem(page);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void setCoinText(String coins) {
        coinText.setText(coins);
    }

    public void showNotEnoughCoin() {
        notEnoughCoinText.setVisibility(VISIBLE);
        // Each call posts its own hide after 2000 ms. After two quick calls, the text therefore
        // disappears 2 s after the first call.
        postDelayed(() -> notEnoughCoinText.setVisibility(GONE), 2000);
    }
}
