/*
 * Shows Bonus items with the item_bonus_main layout, where an item whose id is 0 is drawn as a
 * small next-arrow tile instead of a bonus card. Creating and binding follow the same steps as the
 * plain bonus list: inflate a row, hand it the shared ResultReceiver, then call setupViews with
 * the item and its position. A tap on a card's image sends the position, a tap on the place title
 * adds a place bundle, and a tap on the arrow tile sends -1. The -1 code cannot clash with a
 * position, because positions start at 0.
 */
package com.allator.ui.adapters;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.allator.R;
import com.allator.data.beans.Bonus;

import java.util.List;

public class BonusesAdapterMain extends RecyclerView.Adapter<BonusesAdapterMain.IconViewHolder> {

    private List<Bonus> list;
    protected ResultReceiver receiver;

    public BonusesAdapterMain(List<Bonus> list, ResultReceiver receiver) {
        this.list = list;
        this.receiver = receiver;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bonus_main, parent, false);
        return new IconViewHolder(view, receiver);
    }

    @Override
    public void onBindViewHolder(final IconViewHolder holder, int position) {
        holder.setupViews(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageViewBonus)
        ImageView imageViewBonus;
        @BindView(R.id.textViewTitle)
        TextView textViewTitle;
        @BindView(R.id.textViewPlaceTitle)
        TextView textViewPlaceTitle;
        @BindView(R.id.buttonMark)
        TextView textViewMark;
        @BindView(R.id.layout)
        View layout;
        ResultReceiver receiver;

        public IconViewHolder(View view, ResultReceiver receiver) {
            super(view);
            ButterKnife.bind(this, view);
            this.receiver = receiver;
        }

        public void setupViews(final Bonus bonus, final int pos) {

            // Holders are recycled between the two kinds of item, so each branch resets every view
            // property the other branch changes: view-bounds adjustment, scale type, image width,
            // price visibility, texts and the place-title listener.
            if (bonus.getId() != 0) {
                imageViewBonus.setAdjustViewBounds(true);
                imageViewBonus.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ViewGroup.LayoutParams params = imageViewBonus.getLayoutParams();
                // The width comes from the dp300 dimension resource, converted to whole pixels for
                // the current screen. The LayoutParams object is changed in place and then set
                // back, so that the view lays itself out again.
                params.width = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
                imageViewBonus.setLayoutParams(params);
                textViewMark.setVisibility(View.VISIBLE);
                Glide.with(itemView).load(bonus.getImage()).into(imageViewBonus);
                textViewTitle.setText(bonus.getTitle());
                textViewPlaceTitle.setText(bonus.getPlaceTitle());
                textViewMark.setText(bonus.getPrice() + "");

                // Here only the image reacts to taps and sends the position with no bundle. The
                // arrow branch sets its own listener on this same image, so the latest bind
                // decides what a tap sends.
                imageViewBonus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        receiver.send(pos, null);
                    }
                });

                textViewPlaceTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle b = new Bundle();
                        b.putString("place", bonus.getPlaceTitle());
                        receiver.send(pos, b);
                    }
                });

            } else {
                // Item without an id acts as a "show more" button
                imageViewBonus.setAdjustViewBounds(false);
                // CENTER_INSIDE with adjustViewBounds off keeps the arrow icon no larger than its
                // own size inside the narrow dp32-wide slot.
                imageViewBonus.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ViewGroup.LayoutParams params = imageViewBonus.getLayoutParams();
                params.width = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp32);
                imageViewBonus.setLayoutParams(params);
                Glide.with(itemView).load(R.drawable.ic_next).into(imageViewBonus);
                textViewTitle.setText("");
                textViewPlaceTitle.setText("");
                // Clearing the listener stops a place-title listener left by a recycled card from
                // firing on the arrow tile.
                textViewPlaceTitle.setOnClickListener(null);
                textViewMark.setVisibility(View.GONE);
                imageViewBonus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        receiver.send(-1, null);
                    }
                });
            }

        }
    }
}
