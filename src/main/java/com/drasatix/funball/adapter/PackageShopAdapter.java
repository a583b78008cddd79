/*
 * Binds a list of shop packages to cards in a RecyclerView, each card showing a name, a bonus
 * line, a product image, and either a price or "Purchased". The constructor builds one price
 * formatter that every bind uses. Each view holder builds a rotating-background animation when it
 * is created and adds its AnimatorSet to the adapter's animators list, which
 * onDetachedFromRecyclerView ends and clears. onBindViewHolder starts or ends that rotation by
 * whether the package can still be bought, and picks a card colour from the position. A tap posts
 * "on_purchase_coins" with the product id to the default EventBus, or shows a toast if the package
 * is already owned.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drasatix.funball.R;
import com.drasatix.funball.animation.AnimatorBuilder;
import com.drasatix.funball.entity.EventBusEntity;
import com.drasatix.funball.entity.PackageShopEntity;
import com.drasatix.funball.resources.DrawableResolver;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;

public class PackageShopAdapter extends RecyclerView.Adapter<PackageShopAdapter.PackageViewHolder> {

    private Context context;
    private ArrayList<PackageShopEntity> packages;
    private DecimalFormat priceFormat;
    /**
     * Collects the AnimatorSet of every holder created, so the list grows with each new holder and
     * is emptied only on detach.
     */
    private ArrayList<AnimatorSet> animators = new ArrayList<>();

    public PackageShopAdapter(Context context, ArrayList<PackageShopEntity> packages) {
        this.context = context;
        this.packages = packages;

        // The pattern "#,###.#" groups thousands and allows at most one decimal digit, and the
        // grouping separator is forced to '.', so a coin amount of 12500 prints as "12.500". The
        // cast relies on NumberFormat.getInstance() returning a DecimalFormat.
        priceFormat = (DecimalFormat) NumberFormat.getInstance();
        DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
        formatSymbols.setGroupingSeparator('.');
        priceFormat.setDecimalFormatSymbols(formatSymbols);
        priceFormat.applyPattern("#,###.#");
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        // Ends every collected rotation so none keeps running after the list is detached, then
        // clears the list; any exception is printed and swallowed.
        try {
            for (AnimatorSet animation : animators) {
                animation.end();
            }
            animators.clear();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PackageViewHolder holder, int position) {
        PackageShopEntity packageShopEntity = this.packages.get(position);

        holder.nameText.setText(packageShopEntity.getName());

        // A nonzero coin amount becomes a bonus such as "+1.000". Packages with no coins show a
        // fixed savings label chosen by product id. For any other id the bonus text is not
        // touched, so a recycled holder keeps its earlier text.
        if (packageShopEntity.getCoin() != 0) {
            holder.bonusText.setText("+" + priceFormat.format(packageShopEntity.getCoin()));
        } else {
            if (packageShopEntity.getProductId().equals("unlock_3_skin_nomal_1")) {
                holder.bonusText.setText("Save 20%");
            } else if (packageShopEntity.getProductId().equals("unlock_3_skin_nomal_2")) {
                holder.bonusText.setText("Save 25%");
            } else if (packageShopEntity.getProductId().equals("unlock_2_skin_pro_sale")) {
                holder.bonusText.setText("Save 70%");
            } else if (packageShopEntity.getProductId().equals("unlock_2_skin_pro")) {
                holder.bonusText.setText("Save 40%");
            }
        }

        Glide.with(context).load(DrawableResolver.getDrawableId(context, packageShopEntity.getImageResourceName())).into(holder.productImage);
        // Purchasable packages show their price and keep the background spinning, while owned ones
        // show "Purchased" with the checked icon and have their rotation ended; both branches
        // matter because holders are reused across positions.
        if (packageShopEntity.isEnabled()) {
            holder.checkIcon.setImageResource(R.drawable.ic_check);
            holder.priceText.setText(packageShopEntity.getPrice());
            holder.animator.start();
        } else {
            holder.checkIcon.setImageResource(R.drawable.ic_checked);
            holder.priceText.setText("Purchased");
            holder.animator.end();
        }

        // Card background and color cycle with the item position
        try {
            // Position modulo 4 picks the colour: 0 green, 1 yellow, 2 blue, 3 orange, so
            // positions 0 to 5 give green, yellow, blue, orange, green, yellow. If any lookup
            // throws, the card falls back to pink and the plain background.
            if (position % 2 == 0 ) {
                if (position % 4 == 0) {
                    Glide.with(context).load(R.drawable.bg_card_coin_green_1).into(holder.backgroundImage);
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.body_green_1));
                } else {
                    Glide.with(context).load(R.drawable.bg_card_coin_blue_1).into(holder.backgroundImage);
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.body_blue_1));
                }
            } else {
                if ((position-3) % 4 == 0) {
                    Glide.with(context).load(R.drawable.bg_card_coin_orange_1).into(holder.backgroundImage);
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.body_orange_1));
                } else {
                    Glide.with(context).load(R.drawable.bg_card_coin_yellow_1).into(holder.backgroundImage);
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.body_yellow_1));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            Glide.with(context).load(R.drawable.bg_card_coin).into(holder.backgroundImage);
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.body_pink_1));
        }
    }

    @Override
    public PackageShopAdapter.PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new PackageViewHolder((LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_package_shop_item, parent, false)));
    }

    class PackageViewHolder extends RecyclerView.ViewHolder {
        private AnimatorBuilder animator;
        private CardView cardView;
        private ImageView backgroundImage;
        private ImageView checkIcon;
        private TextView nameText;
        private TextView priceText;
        private ImageView productImage;
        private TextView bonusText;
        private RelativeLayout layout;

        PackageViewHolder(View itemView) {
            super(itemView);

            this.backgroundImage = itemView.findViewById(R.id.backgroundImageView);
            this.nameText = itemView.findViewById(R.id.nameTextView);
            this.productImage = itemView.findViewById(R.id.productImageView);
            this.priceText = itemView.findViewById(R.id.priceTextView);
            this.bonusText = itemView.findViewById(R.id.bonusTextView);
            this.layout = itemView.findViewById(R.id.layout);
            this.cardView = itemView.findViewById(R.id.cardViewPackage);
            this.checkIcon = itemView.findViewById(R.id.checkIconView);

            // The blur radius is a tenth of the text size, so 40px text gets a 4px SOLID blur
            // around the letters. The software layer is set because BlurMaskFilter is not drawn on
            // hardware-accelerated layers.
            float px = nameText.getTextSize() / 10;
            BlurMaskFilter blurMaskFilter = new BlurMaskFilter(px, BlurMaskFilter.Blur.SOLID);
            nameText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            nameText.getPaint().setMaskFilter(blurMaskFilter);

            animator = new AnimatorBuilder();
            // One full turn every 5000 ms with a linear interpolator is a steady 72 degrees per
            // second, restarting from 0 until ended.
            ObjectAnimator rotation = ObjectAnimator.ofFloat(backgroundImage, View.ROTATION, 0, 360);
            rotation.setInterpolator(new LinearInterpolator());
            animator.addAnimator(rotation);
            animator.setDuration(5000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animators.add(animator.getAnimatorSet());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is disabled for one second after a tap and re-enabled by a delayed
                    // runnable, so rapid repeated taps do not post several purchase events.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            itemView.setEnabled(true);
                        }
                    }, 1000);
                    itemView.setEnabled(false);

                    // Whether the package can be bought is read from the list at tap time, using
                    // the holder's current adapter position rather than the state it was bound
                    // with.
                    if (packages.get(getAdapterPosition()).isEnabled()) {
                        EventBus.getDefault().post(new EventBusEntity("on_purchase_coins", packages.get(getAdapterPosition()).getProductId()));
                    } else Toast.makeText(context, "You already own this item", Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
