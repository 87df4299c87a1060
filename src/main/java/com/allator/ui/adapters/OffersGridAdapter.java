/*
 * Shows Offer items as item_offer_grid cells and reports taps to the ResultReceiver given to the
 * constructor, with the item position as the result code. Every item is drawn the same way: an
 * image with a loading placeholder, a place or cinema-plan line, and the offer title. A tap on the
 * cell sends a null Bundle. A tap on the place line sends a Bundle with the place title under
 * "place".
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
import com.allator.data.beans.Offer;

import java.util.List;

public class OffersGridAdapter extends RecyclerView.Adapter<OffersGridAdapter.IconViewHolder> {

    private List<Offer> list;
    private ResultReceiver receiver;

    public OffersGridAdapter(List<Offer> list, ResultReceiver receiver) {
        this.list = list;
        this.receiver = receiver;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached to it, because RecyclerView attaches the
        // view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offer_grid, parent, false);
        return new IconViewHolder(v, receiver);
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        holder.setupViews(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewOffer)
        ImageView imageViewOffer;
        @BindView(R.id.textViewPlaceTitle)
        TextView textViewPlaceTitle;
        @BindView(R.id.textViewOfferTitle)
        TextView textViewOfferTitle;
        @BindView(R.id.layout)
        View layout;
        
        ResultReceiver receiver;

        public IconViewHolder(View itemView, ResultReceiver receiver) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.receiver = receiver;
        }

        public void setupViews(final Offer offer, final int pos) {
            // Glide shows the placeholder until the new image arrives, so a recycled cell does not
            // go on showing the previous offer's picture meanwhile.
            Glide.with(itemView).load(offer.getImage()).placeholder(R.drawable.placeholder_loading).into(imageViewOffer);
            // Type 1 shows the place title, and every other type shows the cinema plan for the
            // day.
            if (offer.getOfferTypeId() == 1) {
                textViewPlaceTitle.setText(offer.getPlaceTitle());
            } else {
                textViewPlaceTitle.setText(offer.getCinemaPlanThisDay());
            }
            textViewOfferTitle.setText(offer.getTitle());

            // Both listeners are replaced on every bind, so the captured offer and position always
            // match the item now shown.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    receiver.send(pos, null);
                }
            });
            textViewPlaceTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle b = new Bundle();
                    b.putString("place", offer.getPlaceTitle());
                    receiver.send(pos, b);
                }
            });
        }
    }
}
