/*
 * Lists Place entries in a RecyclerView using item_search rows. Each row shows the place title
 * next to a category string that is the same for every row. The cat value given to the constructor
 * is passed unchanged into each setupViews call, and every row shares one ResultReceiver. Tapping
 * a row sends its bind-time position as the result code with no Bundle, so the receiver must map
 * it back to the list.
 */
package com.allator.ui.adapters;

import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allator.R;
import com.allator.data.beans.Place;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.IconViewHolder> {

    private List<Place> list;
    private ResultReceiver receiver;
    /**
     * Shared label for every row. It is set once in the constructor and never changed here.
     */
    private String cat;

    public SearchAdapter(List<Place> list, String cat, ResultReceiver receiver) {
        this.list = list;
        this.cat = cat;
        this.receiver = receiver;
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        return new IconViewHolder(view, receiver);
    }

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, final int position) {
        holder.setupViews(list.get(position),position,cat);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewPlace)
        TextView textViewPlace;
        @BindView(R.id.textViewCat)
        TextView textViewCat;

        ResultReceiver receiver;

        public IconViewHolder(View view, ResultReceiver receiver) {
            super(view);

            ButterKnife.bind(this, view);
            this.receiver = receiver;
        }

        public void setupViews(Place place, final int pos, String cat) {
            textViewPlace.setText(place.getTitle());
            // Every row shows the adapter-wide cat text, not a category taken from the place
            // itself.
            textViewCat.setText(cat);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    receiver.send(pos, null);
                }
            });
        }
    }
}
