/*
 * The reward dialog. show picks the text from the kind, loads the image by its resource name and
 * then makes the dialog visible. The close button only hides it.
 */
package com.drasatix.funball.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasatix.funball.R;
import com.drasatix.funball.resources.DrawableResolver;

/**
 * The reward dialog after a purchase or a reward: kind 0 coins, 1 a skin, 2 a pack.
 */
public class BuySuscessfulDialog extends BaseDialogView {
    private ImageView rewardImage;
    private TextView rewardText;

    public BuySuscessfulDialog(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.layout_dialog_buy_successful);
        rewardImage = findViewById(R.id.iv_reward);
        rewardText = findViewById(R.id.tv_reward);
        findViewById(R.id.btn_reward_close).setOnClickListener(view -> hide());
    }

    /**
     * Only kind 0 uses coins: kind 0 with 1000 shows "+1000". Kind 1 shows the skin text, and any
     * other value, not just 2, shows the pack text.
     */
    public void show(int kind, int coins, String drawableName) {
        if (kind == 0) {
            rewardText.setText("+" + coins);
        } else if (kind == 1) {
            rewardText.setText(R.string.reward_skin);
        } else {
            rewardText.setText(R.string.reward_pack);
        }
        // The image is set for every kind, so drawableName must always name a drawable.
        rewardImage.setImageResource(DrawableResolver.getDrawableId(getContext(), drawableName));
        show();
    }
}
