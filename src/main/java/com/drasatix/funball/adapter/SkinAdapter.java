/*
 * Shows the skin catalogue as cards in a RecyclerView and tracks the selected skin through
 * selectedIndex. onBindViewHolder marks the selected unlocked skin "Selected" and stops its
 * background rotation. Other unlocked skins show "Select", and locked ones show their value with a
 * lock icon; each card is also coloured by position. A tap either reports that the skin is already
 * active, moves the selection and posts "on_select_skin", or posts "on_unlock_skin" with the
 * skin's value, while selectSkin lets outside code unlock and select a skin directly. Each
 * holder's AnimatorSet is gathered in animators, which is ended and cleared on detach.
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
import com.drasatix.funball.entity.EventBusEntity;
import com.drasatix.funball.entity.SkinEntity;
import com.drasatix.funball.resources.DrawableResolver;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class SkinAdapter extends RecyclerView.Adapter<SkinAdapter.SkinViewHolder> {

    /**
     * Position of the selected skin. selectSkin and the click handler both swap it and notify the
     * old and new rows, so each row is rebound with the right label.
     */
    private int selectedIndex;
    private Context context;
    private ArrayList<SkinEntity> skins;
    private ArrayList<AnimatorSet> animators = new ArrayList<>();

    public SkinAdapter(Context context, ArrayList<SkinEntity> skins, int selectedIndex) {
        this.context = context;
        this.skins = skins;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getItemCount() {
        return skins.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        try {
            // Ends every collected rotation and empties the list; errors are printed and ignored.
            for (AnimatorSet animation : animators) {
                animation.end();
            }
            animators.clear();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SkinViewHolder holder, final int position) {
        // The whole bind is wrapped, so any exception only prints a stack trace and leaves the
        // holder partly bound.
        try {
            SkinEntity skin = skins.get(position);

            Glide.with(context).load(DrawableResolver.getDrawableId(context, skin.getImageResourceName())).into(holder.skinPreview);
            holder.nameText.setText(skin.getName());

            // Only an unlocked skin at selectedIndex has its rotation ended; every other case
            // starts it, so the selected card is the one standing still. A locked skin shows its
            // value as plain text, so a value of 500 shows "500".
            if (skin.isUnlocked()) {
                holder.lockIcon.setVisibility(View.GONE);

                if (selectedIndex  == position ) {
                    holder.selectIcon.setImageResource(R.drawable.ic_checked);
                    holder.statusText.setText("Selected");
                    holder.animator.end();
                } else {
                    holder.selectIcon.setImageResource(R.drawable.ic_check);
                    holder.statusText.setText("Select");
                    holder.animator.start();
                }
            } else {
                holder.selectIcon.setImageResource(R.drawable.ic_check);
                holder.lockIcon.setVisibility(View.VISIBLE);
                holder.statusText.setText(skin.getValue() + "");
                holder.animator.start();
            }

            // Card background and color cycle with the item position
            try {
                // Position modulo 4 picks the colour: 0 green, 1 yellow, 2 blue, 3 orange. If a
                // lookup throws, the card falls back to pink and the plain background. Here the
                // images are set directly rather than loaded through Glide.
                if (position % 2 == 0 ) {
                    if (position % 4 == 0) {
                        holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.body_green_1));
                        holder.skinImage.setImageResource(R.drawable.bg_card_coin_green_1);
                    } else {
                        holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.body_blue_1));
                        holder.skinImage.setImageResource(R.drawable.bg_card_coin_blue_1);
                    }
                } else {
                    if ((position-3) % 4 == 0) {
                        holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.body_orange_1));
                        holder.skinImage.setImageResource(R.drawable.bg_card_coin_orange_1);
                    } else {
                        holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.body_yellow_1));
                        holder.skinImage.setImageResource(R.drawable.bg_card_coin_yellow_1);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.body_pink_1));
                holder.skinImage.setImageResource(R.drawable.bg_card_coin);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public SkinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SkinViewHolder((LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_skin_shop_item, parent, false)));
    }

    /**
     * Marks the skin unlocked and active and deactivates the previous selection, then notifies
     * both positions. The old index is saved before selectedIndex is overwritten so the old row
     * still gets rebound. Unlike a tap, this posts no event.
     */
    public void selectSkin(int customizeIndex) {
        skins.get(customizeIndex).setUnlocked(true);
        skins.get(customizeIndex).setActived(true);
        skins.get(selectedIndex).setActived(false);
        int index = selectedIndex;
        selectedIndex = customizeIndex;
        notifyItemChanged(index);
        notifyItemChanged(customizeIndex);
    }

    class SkinViewHolder extends RecyclerView.ViewHolder {
        private AnimatorBuilder animator;
        private CardView cardView;
        private ImageView skinImage;
        private TextView nameText;
        private ImageView skinPreview;
        private TextView statusText;
        private ImageView lockIcon;
        private ImageView selectIcon;

        public SkinViewHolder(View itemView) {
            super(itemView);

            this.cardView = itemView.findViewById(R.id.cardViewSkin);
            this.skinImage = itemView.findViewById(R.id.skinImageView);
            this.nameText = itemView.findViewById(R.id.skinNameTextView);
            this.skinPreview = itemView.findViewById(R.id.skinPreviewImageView);
            this.statusText = itemView.findViewById(R.id.statusTextView);
            this.lockIcon = itemView.findViewById(R.id.lockIconImageView);
            this.selectIcon = itemView.findViewById(R.id.selectIconImageView);

            // The radius is a tenth of the name's text size with a SOLID blur. The software layer
            // is needed because BlurMaskFilter is not drawn on hardware-accelerated layers.
            float px = nameText.getTextSize() / 10;
            BlurMaskFilter blurMaskFilter = new BlurMaskFilter(px, BlurMaskFilter.Blur.SOLID);
            nameText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            nameText.getPaint().setMaskFilter(blurMaskFilter);

            animator = new AnimatorBuilder();
            // Spins the card background one full turn every 5000 ms at constant speed, repeating
            // until ended.
            ObjectAnimator rotation = ObjectAnimator.ofFloat(skinImage, View.ROTATION,0,360);
            rotation.setInterpolator(new LinearInterpolator());
            animator.addAnimator(rotation);
            animator.setDuration(5000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animators.add(animator.getAnimatorSet());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disables the card for one second after a tap so a quick second tap is
                    // ignored; a delayed runnable re-enables it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            itemView.setEnabled(true);
                        }
                    }, 1000);
                    itemView.setEnabled(false);

                    SkinEntity skin = skins.get(getAdapterPosition());
                    // Locked skins post "on_unlock_skin" with the position and the skin's value,
                    // without changing any state here.
                    if (skin.isUnlocked()) {
                        // Tapping the skin that is already selected only shows a toast and posts
                        // nothing.
                        if (getAdapterPosition() == selectedIndex)
                            Toast.makeText(context, "This skin has been activated", Toast.LENGTH_LONG).show();
                        else {
                            // The local selection and both rows are updated before the event is
                            // posted. The event carries the new position and 0.
                            int index = selectedIndex;
                            selectedIndex = getAdapterPosition();
                            skins.get(index).setActived(false);
                            skins.get(selectedIndex).setActived(true);
                            notifyItemChanged(index);
                            notifyItemChanged(getAdapterPosition());
                            EventBus.getDefault().post(new EventBusEntity("on_select_skin", getAdapterPosition(), 0));
                        }
                    } else EventBus.getDefault().post(new EventBusEntity("on_unlock_skin", getAdapterPosition(), skins.get(getAdapterPosition()).getValue()));
                }
            });
        }
    }
}
