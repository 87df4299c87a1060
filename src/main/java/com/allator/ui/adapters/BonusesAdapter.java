/*
 * Shows a list of Bonus items in a RecyclerView with the item_bonus layout and reports taps
 * through one shared ResultReceiver. onCreateViewHolder inflates a row and hands it the receiver,
 * and onBindViewHolder passes the item and its position to the holder's setupViews. setupViews
 * fills the image, texts and price and installs the click listeners. The result code sent is the
 * bound position: a null bundle means the row was tapped, and a bundle with a place key means the
 * place title was tapped.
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

public class BonusesAdapter extends RecyclerView.Adapter<BonusesAdapter.IconViewHolder> {

    /**
     * Held by reference and read on every count and bind, so any change to it must be followed by
     * the matching notify call on the adapter.
     */
    private List<Bonus> list;
    protected ResultReceiver receiver;

    public BonusesAdapter(List<Bonus> list, ResultReceiver receiver) {
        this.list = list;
        this.receiver = receiver;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bonus, parent, false);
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

            Glide.with(itemView).load(bonus.getImage()).into(imageViewBonus);
            textViewTitle.setText(bonus.getTitle());
            textViewPlaceTitle.setText(bonus.getPlaceTitle());
            textViewMark.setText("" + bonus.getPrice());

            // Listeners are set on every bind and replace the ones left from the row's previous
            // item, so a recycled holder reports the position it is bound to now.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    receiver.send(pos, null);
                }
            });

            textViewPlaceTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: tapping the place title in the third row sends result code 2 with
                    // the bundle key place set to that bonus's place title.
                    Bundle b = new Bundle();
                    b.putString("place", bonus.getPlaceTitle());
                    receiver.send(pos, b);
                }
            });
        }
    }
}
