/*
 * Binds coin-shop cards to a RecyclerView and turns card clicks into EventBus events. Each card
 * shows a name, a coin amount, an icon and a price. A card with an empty product id is a free
 * video reward: it posts a watch-video event while enabled and shows a toast otherwise. Every
 * other card posts a purchase event that carries its product id. Each view holder owns an endless
 * spin of its background image, and the adapter keeps every such animator so it can end them all
 * when it is detached.
 */
package com.drasatix.funball.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drasatix.funball.R;
import com.drasatix.funball.animation.AnimatorBuilder;
import com.drasatix.funball.entity.CoinShopEntity;
import com.drasatix.funball.entity.EventBusEntity;
import com.drasatix.funball.resources.DrawableResolver;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;

public class CoinShopAdapter extends RecyclerView.Adapter<CoinShopAdapter.CoinShopViewHolder> {
    private ArrayList<CoinShopEntity> coins;
    private Context context;
    private DecimalFormat priceFormat;

    /**
     * Holds one AnimatorSet per view holder ever created, not per visible row. The list is emptied
     * only in onDetachedFromRecyclerView.
     */
    private ArrayList<AnimatorSet> animators = new ArrayList<>();

    public CoinShopAdapter(ArrayList<CoinShopEntity> coins, Context context) {
        this.coins = coins;
        this.context = context;

        //Format money
        priceFormat = (DecimalFormat) NumberFormat.getInstance();
        // Grouping uses '.' and "#,###.#" groups by thousands, so 1500 formats as "1.500" and
        // 1234567 as "1.234.567".
        DecimalFormatSymbols format = new DecimalFormatSymbols();
        format.setGroupingSeparator('.');
        priceFormat.setDecimalFormatSymbols(format);
        priceFormat.applyPattern("#,###.#");
    }

    @Override
    public int getItemCount() {
        return coins.size();
    }

    /**
     * Finds its views once. It also sets up the name glow, the background spin and the click
     * handling; only binding changes between reuses.
     */
    class CoinShopViewHolder extends RecyclerView.ViewHolder {
        private ImageView bgImage;
        private TextView nameText, priceText, amountText;
        private ImageView iconImage, checkImage;

        private CardView cardView;
        private AnimatorBuilder rotator;

        CoinShopViewHolder(View itemView) {
            super(itemView);

            bgImage = itemView.findViewById(R.id.coins_shop_item_bg_image);

            nameText = itemView.findViewById(R.id.coins_shop_item_name);

            iconImage = itemView.findViewById(R.id.coins_shop_item_img);
            amountText = itemView.findViewById(R.id.coins_shop_item_text_amount_coins);
            priceText = itemView.findViewById(R.id.coins_shop_item_text_price);

            cardView = itemView.findViewById(R.id.coins_shop_item_cardview);
            checkImage = itemView.findViewById(R.id.coins_shop_item_img_check);

            //Blur
            float radius = nameText.getTextSize() / 10;
            // The blur radius is a tenth of the text size, so 40px text gets a 4px solid glow
            // around the glyphs.
            BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.SOLID);
            // The view uses a software layer because hardware-accelerated drawing does not apply
            // mask filters like this blur.
            nameText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            nameText.getPaint().setMaskFilter(filter);

            //Animation
            rotator = new AnimatorBuilder();
            // The background turns one full circle every 5000 ms at constant speed and restarts
            // forever. onBindViewHolder starts or ends it.
            ObjectAnimator rotation = ObjectAnimator.ofFloat(bgImage, View.ROTATION, 0, 360);
            rotation.setInterpolator(new LinearInterpolator());

            rotator.addAnimator(rotation);
            rotator.setDuration(5000);
            rotator.setRepeatCount(ValueAnimator.INFINITE);
            rotator.setRepeatMode(ValueAnimator.RESTART);

            // The set is registered with the adapter so that detaching can end the spin of every
            // holder, including recycled ones.
            animators.add(rotator.getAnimatorSet());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //Anti double-clicked
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            itemView.setEnabled(true);
                        }
                    }, 1000);
                    // The item is disabled at once and the Handler re-enables it after 1000 ms, so
                    // a second tap within that second is ignored. Handler() posts to the current
                    // thread's looper.
                    itemView.setEnabled(false);

                    // An empty product id marks the free video card. Whether it is enabled decides
                    // between offering a video and the daily-limit toast.
                    if (coins.get(getAdapterPosition()).getProductId().equals("")) {
                        if (coins.get(getAdapterPosition()).isEnabled()) {
                            EventBus.getDefault().post(new EventBusEntity("on_watch_video_get_coin"));
                        } else {
                            Toast.makeText(context, "Out of video views today", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // The event name strings are the contract with EventBus subscribers, so
                        // they must match whatever listens for them.
                        EventBus.getDefault().post(new EventBusEntity("on_purchase_coins", coins.get(getAdapterPosition()).getProductId()));
                    }
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Ends every spin and drops the references. Any exception is printed instead of thrown, so
        // detaching always completes.
        super.onDetachedFromRecyclerView(recyclerView);
        try {
            for (AnimatorSet animator : animators) {
                animator.end();
            }
            animators.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(CoinShopViewHolder holder, int position) {
        CoinShopEntity coinShopEntity = coins.get(position);

        holder.nameText.setText(coinShopEntity.getName());
        // The coin value is prefixed with "+" and grouped by priceFormat, e.g. 2500 shows
        // "+2.500".
        holder.amountText.setText("+" + priceFormat.format(coinShopEntity.getCoinValue()));

        // The icon is looked up by resource name from the entity, so that name must match an
        // existing drawable.
        Glide.with(context).load(DrawableResolver.getDrawableId(context, coinShopEntity.getImageResourceName())).into(holder.iconImage);

        // Every branch sets the check icon, price text and spin state, because a reused holder
        // still shows the previous card's values.
        if (coinShopEntity.getProductId().equals("")) {
            if (coinShopEntity.isEnabled()) {
                holder.checkImage.setImageResource(R.drawable.ic_checked);
                holder.priceText.setText(context.getResources().getString(R.string.title_free));
                // An available free card shows the checked icon and the free label, and it spins.
                holder.rotator.start();
            } else {
                holder.checkImage.setImageResource(R.drawable.ic_check);
                holder.priceText.setText(context.getResources().getString(R.string.daily_gift_claimed));
                // A claimed free card stops spinning and shows the claimed text.
                holder.rotator.end();
            }
        } else {
            // Paid cards show no check icon and always rotate. The icon is cleared, because
            // holders are reused.
            holder.checkImage.setImageDrawable(null);
            holder.priceText.setText(coinShopEntity.getPrice());
            holder.rotator.start();
        }

        try {
            // Colors cycle by position in groups of four: 0, 4, 8 are green; 2, 6 are blue; 3, 7
            // are orange; 1, 5 are yellow. For example, position 5 is odd and (5-3)%4 is 2, so it
            // is yellow.
            if (position % 2 == 0) {
                if (position % 4 == 0) {
                    Glide.with(context).load(R.drawable.bg_card_coin_green_1).into(holder.bgImage);
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.body_green_1));
                } else {
                    Glide.with(context).load(R.drawable.bg_card_coin_blue_1).into(holder.bgImage);
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.body_blue_1));
                }
            } else {
                if ((position - 3) % 4 == 0) {
                    Glide.with(context).load(R.drawable.bg_card_coin_orange_1).into(holder.bgImage);
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.body_orange_1));
                } else {
                    Glide.with(context).load(R.drawable.bg_card_coin_yellow_1).into(holder.bgImage);
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.body_yellow_1));
                }
            }
        } catch (Exception e) {
            // If any resource fails to load, the card falls back to the plain background with a
            // pink body.
            e.printStackTrace();
            Glide.with(context).load(R.drawable.bg_card_coin).into(holder.bgImage);
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.body_pink_1));
        }
    }

    @NonNull
    @Override
    public CoinShopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        return new CoinShopAdapter.CoinShopViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_coins_shop_item, parent, false));
    }
}
