/*
 * Shows CinemaScheduleItem entries in a RecyclerView, one item_ticket row each, with a start time
 * and a price. onCreateViewHolder inflates a row and gives it the shared ResultReceiver.
 * onBindViewHolder passes the item and its adapter position to setupViews, which parses the item's
 * date-time string, formats the time and price, and installs a click listener. A tap reports the
 * position through the receiver, but only when the item's sale-allowed value is above zero.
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
import com.allator.data.beans.CinemaScheduleItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SeansAdapter extends RecyclerView.Adapter<SeansAdapter.IconViewHolder> {

    private List<CinemaScheduleItem> list;
    protected ResultReceiver receiver;

    public SeansAdapter(List<CinemaScheduleItem> list, ResultReceiver receiver) {
        this.list = list;
        this.receiver = receiver;
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket, parent, false);
        return new IconViewHolder(view, receiver);
    }

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, final int position) {
        holder.setupViews(list.get(position), position);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewTime)
        TextView textViewTime;
        @BindView(R.id.textViewPrice)
        TextView textViewPrice;

        /**
         * sdf parses the full date-time string from the item, and sdf2 reformats the parsed Date
         * to hours and minutes only, so a time of 19:05:00 shows as 19:05. A string that does not
         * match sdf's pattern throws and goes to the catch below.
         */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");

        ResultReceiver receiver;

        public IconViewHolder(View view, ResultReceiver receiver) {
            super(view);

            ButterKnife.bind(this, view);
            this.receiver = receiver;
        }

        public void setupViews(final CinemaScheduleItem seans, final int pos) {
            Date date;
            // If parsing or formatting throws, the exception is printed and the row is cleared
            // of the text and click listener from its previous binding.
            try {
                date = sdf.parse(seans.getDateTime());
                String time = sdf2.format(date);
                textViewTime.setText(time);
                textViewPrice.setText(String.format(itemView.getContext().getString(R.string.from_price), Integer.valueOf(seans.getPrice())));

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // pos is captured at bind time and sent as the result code with a null
                        // Bundle, so the position is all the receiver learns about the tapped
                        // item.
                        if (seans.getSaleAllowed() > 0)
                            receiver.send(pos, null);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                textViewTime.setText("");
                textViewPrice.setText("");
                itemView.setOnClickListener(null);
            }

        }
    }

}
