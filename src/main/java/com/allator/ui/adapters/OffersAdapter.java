/*
 * Shows Offer items as item_offer rows and reports taps to one ResultReceiver, which the adapter
 * passes into every holder it creates. onBindViewHolder hands the item and its position to
 * IconViewHolder.setupViews. That method draws either a normal offer or, for id 0, a narrow arrow
 * icon with empty texts. Each tap arrives as receiver.send(code, bundle). The code is the row
 * position, or -1 for the arrow. The bundle is null, or it carries the place title.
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

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.IconViewHolder> {

    /**
     * Held by reference, so later changes the caller makes to this list show up in getItemCount
     * and on the next bind.
     */
    private List<Offer> list;
    private ResultReceiver receiver;

    public OffersAdapter(List<Offer> list, ResultReceiver receiver) {
        this.list = list;
        this.receiver = receiver;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offer, parent, false);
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

    /**
     * Holds one row's views and the shared receiver. setupViews must run on every bind, because a
     * recycled holder keeps the layout settings and listeners of its previous item.
     */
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
            // An item with id 0 is drawn as an arrow entry instead of an offer.
            if (offer.getId() != 0) {
                // Both branches set adjust-bounds, scale type and width. A holder that last showed
                // the arrow would otherwise stay dp32 wide and centred-inside when it shows an
                // offer.
                imageViewOffer.setAdjustViewBounds(true);
                imageViewOffer.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ViewGroup.LayoutParams params = imageViewOffer.getLayoutParams();
                params.width = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp150);
                imageViewOffer.setLayoutParams(params);

                Glide.with(itemView).load(offer.getImage()).into(imageViewOffer);

                // Offer type 1 shows the place title. Every other type shows getCinemaPlanThisDay
                // in the same view.
                if (offer.getOfferTypeId() == 1) {
                    textViewPlaceTitle.setText(offer.getPlaceTitle());
                } else {
                    textViewPlaceTitle.setText(offer.getCinemaPlanThisDay());
                }
                textViewOfferTitle.setText(offer.getTitle());
                imageViewOffer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        receiver.send(pos, null);
                    }
                });
                textViewPlaceTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A non-null Bundle holding the place title under "place" is what sets
                        // this tap apart from a tap on the image.
                        Bundle b = new Bundle();
                        b.putString("place", offer.getPlaceTitle());
                        receiver.send(pos, b);
                    }
                });
            } else {
                imageViewOffer.setAdjustViewBounds(false);
                imageViewOffer.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ViewGroup.LayoutParams params = imageViewOffer.getLayoutParams();
                params.width = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp32);
                imageViewOffer.setLayoutParams(params);

                Glide.with(itemView).load(R.drawable.ic_next).into(imageViewOffer);
                textViewOfferTitle.setText("");
                textViewPlaceTitle.setText("");
                // Cleared so that a recycled holder does not go on sending the place of the offer
                // it showed before.
                textViewPlaceTitle.setOnClickListener(null);
                imageViewOffer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends -1 instead of a position, so the receiver can tell the arrow from
                        // any real row.
                        receiver.send(-1, null);
                    }
                });
            }
        }
    }
}
