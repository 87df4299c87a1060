/*
 * Shows a list of image Uris in a RecyclerView with the item_feed_image layout, and Glide loads
 * each Uri into its row's image. Each row is built with the shared ResultReceiver. Tapping
 * anywhere on a row sends that row's position with a null bundle.
 */
package com.allator.ui.adapters;

import android.net.Uri;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.allator.R;

import java.util.List;

public class FeedImageAdapter extends RecyclerView.Adapter<FeedImageAdapter.IconViewHolder> {

    /**
     * Read directly on every count and bind, so the caller must notify the adapter after changing
     * this list.
     */
    private List<Uri> list;
    protected ResultReceiver receiver;

    public FeedImageAdapter(List<Uri> list, ResultReceiver receiver) {
        this.list = list;
        this.receiver = receiver;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_image, parent, false);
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
        @BindView(R.id.imageViewFeed)
        ImageView imageViewFeed;
        @BindView(R.id.deletePhotoButton)
        ImageView deletePhotoButton;

        ResultReceiver receiver;

        public IconViewHolder(View view, ResultReceiver receiver) {
            super(view);
            ButterKnife.bind(this, view);
            this.receiver = receiver;
        }

        public void setupViews(Uri u, final int pos) {

            Glide.with(itemView).load(u).into(imageViewFeed);
            // The listener is replaced on every bind, so a recycled row sends the position it was
            // last bound to, for example 0 for the first image.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    receiver.send(pos, null);

                }
            });
        }
    }
}
