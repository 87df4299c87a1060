/*
 * Lists plain strings in a RecyclerView using item_menu rows, and reports taps through a shared
 * ResultReceiver. Each row shows the string itself. A mark view beside it is shown only for the
 * entry equal to the parking string resource. A tap sends the row's bind-time position as the
 * result code with no Bundle.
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

import java.util.List;

public class SimpleStringAdapter extends RecyclerView.Adapter<SimpleStringAdapter.IconViewHolder> {

    private List<String> list;
    private ResultReceiver receiver;

    public SimpleStringAdapter(List<String> list, ResultReceiver receiver) {
        this.list = list;
        this.receiver = receiver;
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
        return new IconViewHolder(view,receiver);
    }

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, final int position) {
        holder.setupViews(list.get(position),position);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewText)
        TextView textViewText;
        @BindView(R.id.textViewMark)
        TextView textViewMark;

        ResultReceiver receiver;

        public IconViewHolder(View view, ResultReceiver receiver) {
            super(view);

            ButterKnife.bind(this, view);
            this.receiver = receiver;
        }

        public void setupViews(final String text, final int pos) {
            textViewText.setText(text);
            // The match is an exact, case-sensitive comparison with the current locale's parking
            // string. Visibility is set on every bind because recycled rows keep their previous
            // state, and GONE also frees the mark's space. A null list entry throws here.
            textViewMark.setVisibility(text.equals(itemView.getContext().getString(R.string.parking))?View.VISIBLE:View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    receiver.send(pos, null);
                }
            });
        }
    }
}
