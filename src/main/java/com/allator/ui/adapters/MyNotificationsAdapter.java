/*
 * Lists PushNotification items with the item_notification layout, showing each notification's text
 * and the time it was sent. Rows are created with the shared ResultReceiver and bound through
 * setupViews, which sets no click listener.
 */
package com.allator.ui.adapters;

import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allator.R;
import com.allator.data.beans.PushNotification;

import java.text.SimpleDateFormat;
import java.util.List;

public class MyNotificationsAdapter extends RecyclerView.Adapter<MyNotificationsAdapter.IconViewHolder> {

    private List<PushNotification> list;
    protected ResultReceiver receiver;

    public MyNotificationsAdapter(List<PushNotification> list, ResultReceiver receiver) {
        this.list = list;
        this.receiver = receiver;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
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

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDate)
        TextView tvDate;

        /**
         * One formatter per holder turns the sent time into day, month, year, hour and minute
         * text, using the default locale and time zone.
         */
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy в HH:mm");
        ResultReceiver receiver;

        public IconViewHolder(View view, ResultReceiver receiver) {
            super(view);
            ButterKnife.bind(this, view);
            this.receiver = receiver;
        }

        public void setupViews(final PushNotification notification, int position) {

            tvTitle.setText(notification.getText());
            // DateFormat.format accepts a Date or a Number of epoch milliseconds and throws
            // IllegalArgumentException for anything else, null included.
            tvDate.setText(sdf.format(notification.getTimeSent()));

        }
    }
}
