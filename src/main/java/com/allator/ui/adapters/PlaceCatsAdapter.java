/*
 * Lists PlaceCategory items as item_place_cat rows showing an image, a title and a shop count. A
 * tap anywhere on a row goes to the shared ResultReceiver, with the row position as the result
 * code and no Bundle.
 */
package com.allator.ui.adapters;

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
import com.allator.data.beans.PlaceCategory;

import java.util.List;

public class PlaceCatsAdapter extends RecyclerView.Adapter<PlaceCatsAdapter.IconViewHolder> {

    private List<PlaceCategory> list;
    protected ResultReceiver receiver;

    public PlaceCatsAdapter(List<PlaceCategory> list, ResultReceiver receiver) {
        this.list = list;
        this.receiver = receiver;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place_cat, parent, false);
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

        @BindView(R.id.imageViewCat)
        ImageView imageViewCat;
        @BindView(R.id.textViewTitle)
        TextView textViewTitle;
        @BindView(R.id.textViewCount)
        TextView textViewCount;

        ResultReceiver receiver;

        public IconViewHolder(View itemView, ResultReceiver receiver) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.receiver = receiver;
        }

        public void setupViews(PlaceCategory cat, final int pos) {
            String photoPath = cat.getImage();
            // A null or empty image path loads the star_empty drawable instead of a URL, so every
            // row shows some image.
            Glide.with(itemView)
                    .load(photoPath == null || photoPath.length() == 0 ? R.drawable.star_empty : photoPath)
                    .into(imageViewCat);
            textViewTitle.setText(cat.getTitle());
            // Appending to an empty string turns the value into a String, so setText treats it as
            // text. A bare int would be looked up as a string resource id.
            textViewCount.setText(cat.getShopCount() + "");

            // The whole row is the tap target. Its listener is replaced on every bind so that it
            // carries the current position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    receiver.send(pos, null);
                }
            });
        }
    }
}
