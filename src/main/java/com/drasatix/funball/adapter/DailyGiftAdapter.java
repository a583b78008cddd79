/*
 * Shows a daily-gift calendar, one row per entry in the days array. Each row is marked claimed,
 * current or locked by comparing its position with the last claimed day index, which is read from
 * GamePrefs once when the adapter is built. A positive entry is a coin reward with a per-day
 * image. Any other value shows the skin at index 4 of ShopData instead.
 */
package com.drasatix.funball.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drasatix.funball.R;
import com.drasatix.funball.config.ShopData;
import com.drasatix.funball.resources.DrawableResolver;
import com.drasatix.funball.resources.GamePrefs;

public class DailyGiftAdapter extends RecyclerView.Adapter<DailyGiftAdapter.DailyGiftViewHolder> {
    private Context context;
    private int[] days;

    /**
     * This is read only in the constructor, so a later claim shows up only after a new adapter is
     * created.
     */
    private int currentDay;

    public DailyGiftAdapter(Context context, int[] days) {
        this.context = context;
        this.days = days;

        //Get current day
        currentDay = GamePrefs.getLastDailyGiftClaimed(context);
    }

    @Override
    public int getItemCount() {
        return days.length;
    }

    class DailyGiftViewHolder extends RecyclerView.ViewHolder {
        private TextView dayText;
        private TextView rewardText;
        private ImageView giftIcon;
        private ImageView lockIcon;
        private ImageView checkIcon;
        private View background;

        public DailyGiftViewHolder(View itemView) {
            super(itemView);

            dayText = itemView.findViewById(R.id.daily_gift_item_text_day);
            lockIcon = itemView.findViewById(R.id.daily_gift_item_img_lock);
            giftIcon = itemView.findViewById(R.id.daily_gift_item_iv_gift);
            checkIcon = itemView.findViewById(R.id.daily_gift_item_img_check);

            rewardText = itemView.findViewById(R.id.daily_gift_item_tv_reward);
            background = itemView.findViewById(R.id.daily_gift_item_background);
        }
    }

    @Override
    public void onBindViewHolder(DailyGiftViewHolder holder, int position) {
        // A value above zero is a coin amount. Zero or less marks the skin reward.
        int reward = days[position];

        // Days are shown starting at 1, so position 0 is labeled "Day 1".
        holder.dayText.setText("Day " + (position + 1));

        if (reward > 0) {
            holder.rewardText.setText("+" + reward);
            // The image name is built from the zero-based position, so position 2 loads
            // "img_daily_gift_2". Such a drawable must exist for every coin day.
            Glide.with(context).load(DrawableResolver.getDrawableId(context,
                    "img_daily_gift_" + position)).into(holder.giftIcon);
        } else {
            // The skin day uses the name at index 4 of ShopData.skinNames and the matching
            // "skin_4" drawable.
            holder.rewardText.setText(ShopData.skinNames[4]);
            Glide.with(context).load(DrawableResolver.getDrawableId(context, "skin_4")).into(holder.giftIcon);
        }

        // With currentDay = 2, positions 0 to 2 show as claimed, position 3 as current, and 4
        // onward as locked. Each branch sets both icons' visibility because holders are reused.
        if (position < currentDay + 1) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.lockIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.ic_daily_gift_done).into(holder.lockIcon);
            holder.background.setBackgroundResource(R.drawable.bg_daily_gift_tick);
        } else {
            if (position == currentDay + 1) {
                holder.checkIcon.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.VISIBLE);
                // On the current day the lock icon view displays a card background image instead
                // of a lock.
                Glide.with(context).load(R.drawable.bg_card_coin_yellow_1).into(holder.lockIcon);
                holder.background.setBackgroundResource(R.drawable.bg_daily_gift_current);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.GONE);
                holder.background.setBackgroundResource(R.drawable.bg_daily_gift_lock);
            }
        }
    }

    @Override
    public DailyGiftAdapter.DailyGiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DailyGiftAdapter.DailyGiftViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_daily_gift_item, parent, false));
    }
}
