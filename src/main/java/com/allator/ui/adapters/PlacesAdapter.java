/*
 * Lists Place items as item_place rows with a logo, a title and a favourite star. Taps go to the
 * shared ResultReceiver, with the row position as the result code. A tap on the row sends a null
 * Bundle, and a tap on the star area sends an empty Bundle, so the receiver tells the two apart by
 * checking for null.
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
import com.allator.data.beans.Place;

import java.util.List;

public class PlacesAdapter extends RecyclerView.Adapter<PlacesAdapter.IconViewHolder> {

    private List<Place> list;
    protected ResultReceiver receiver;

    public PlacesAdapter(List<Place> list, ResultReceiver receiver) {
        this.list = list;
        this.receiver = receiver;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place, parent, false);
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

        @BindView(R.id.imageViewPlace)
        ImageView imageViewPlace;
        @BindView(R.id.textViewPlace)
        TextView textViewPlace;
        @BindView(R.id.layoutStar)
        View layoutStar;
        @BindView(R.id.imageViewStar)
        ImageView imageViewStar;
        @BindView(R.id.rootLayout)
        View rootLayout;

        ResultReceiver receiver;

        public IconViewHolder(View itemView, ResultReceiver receiver) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.receiver = receiver;
        }

        public void setupViews(Place place, final int pos) {
            // Both images are reloaded on every bind, which replaces whatever the recycled holder
            // showed last.
            Glide.with(itemView).load(place.getLogo()).into(imageViewPlace);
            // Favorite 0 shows the empty star, and any other value shows the filled one.
            Glide.with(itemView).load(place.getFavorite() == 0 ? R.drawable.star_empty : R.drawable.star_filled).into(imageViewStar);
            textViewPlace.setText(place.getTitle());

            // Set on rootLayout, not on itemView. The star area has its own listener below.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    receiver.send(pos, null);
                }
            });
            layoutStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The empty Bundle carries no data. It only needs to be non-null so that this
                    // tap differs from a tap on the row.
                    receiver.send(pos, new Bundle());
                }
            });
        }
    }
}
