/*
 * Shows ProfileRecord entries as item_profile_menu rows: a title and, depending on the record
 * type, a count in one of two text views. setupViews first resets both count views, then the
 * switch on getRecordType decides which one is visible and what it shows. getTitle receives the
 * row's context. A tap on any row sends its position to the shared ResultReceiver with no Bundle.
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
import com.allator.data.ProfileRecord;

import java.util.List;

public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.IconViewHolder> {

    private List<ProfileRecord> list;
    private ResultReceiver receiver;

    public ProfileAdapter(List<ProfileRecord> list, ResultReceiver receiver) {
        this.list = list;
        this.receiver = receiver;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_menu, parent, false);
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

        @BindView(R.id.textViewTitle)
        TextView textViewTitle;
        @BindView(R.id.textViewBalls)
        TextView textViewBalls;
        @BindView(R.id.textViewBallsPlus)
        TextView textViewBallsPlus;
        
        ResultReceiver receiver;

        public IconViewHolder(View itemView, ResultReceiver receiver) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.receiver = receiver;
        }

        public void setupViews(ProfileRecord record, final int pos) {
            // Both views are reset before the switch, because a recycled holder keeps the
            // visibility its last record left behind.
            textViewBalls.setVisibility(View.VISIBLE);
            textViewBallsPlus.setVisibility(View.GONE);
            switch (record.getRecordType()) {
                case Bonuses:
                case Presents:
                    // Bonuses and Presents both show getData in textViewBalls, unchanged.
                    textViewBalls.setText(record.getData());
                    break;
                case Invites:
                    String invitedCnt = record.getData();
                    textViewBalls.setVisibility(View.GONE);
                    textViewBallsPlus.setText(invitedCnt);
                    // Invites use the other view and hide it when getData returns null.
                    textViewBallsPlus.setVisibility(invitedCnt == null ? View.GONE : View.VISIBLE);
                    break;
                case Notifications:
                    String count = record.getData();
                    // A null count hides textViewBalls. Otherwise it stays visible with the count
                    // as its text.
                    if (count != null) {
                        textViewBalls.setVisibility(View.VISIBLE);
                        textViewBalls.setText(count);
                    } else {
                        textViewBalls.setVisibility(View.GONE);
                    }
                    break;
                // Any other record type shows only the title.
                default:
                    textViewBalls.setVisibility(View.GONE);
                    textViewBallsPlus.setVisibility(View.GONE);
                    break;
            }
            textViewTitle.setText(record.getTitle(itemView.getContext()));

            // The position is captured when the row is bound, and the listener is replaced on
            // every bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    receiver.send(pos, null);
                }
            });
        }
    }
}
