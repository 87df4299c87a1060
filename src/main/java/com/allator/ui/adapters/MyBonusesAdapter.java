/*
 * Lists BonusTransaction items with the item_bonus_my layout, showing each transaction's image,
 * title and place and whether it has been activated. Rows are created with the shared
 * ResultReceiver and bound through setupViews with their position. An activated transaction also
 * shows its transaction number and activation time. Any other transaction shows a prompt to
 * activate, and that extra block is hidden. Tapping a row sends its position with a null bundle.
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
import com.allator.data.beans.BonusTransaction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyBonusesAdapter extends RecyclerView.Adapter<MyBonusesAdapter.IconViewHolder> {

    private List<BonusTransaction> list;
    protected ResultReceiver receiver;

    public MyBonusesAdapter(List<BonusTransaction> list, ResultReceiver receiver) {
        this.list = list;
        this.receiver = receiver;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bonus_my, parent, false);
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
        @BindView(R.id.imageViewBonus)
        ImageView imageViewBonus;
        @BindView(R.id.textViewTitle)
        TextView textViewTitle;
        @BindView(R.id.textViewPlaceTitle)
        TextView textViewPlaceTitle;
        @BindView(R.id.buttonMark)
        TextView textViewMark;
        @BindView(R.id.textViewCode)
        TextView textViewCode;
        @BindView(R.id.textViewTime)
        TextView textViewTime;
        @BindView(R.id.layoutAuthorized)
        View layoutAuthorized;

        /**
         * Each holder has its own formatter for day, month, year, hour and minute, using the
         * device's default locale and time zone; only this holder's binds use it.
         */
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy в HH:mm");
        ResultReceiver receiver;

        public IconViewHolder(View view, ResultReceiver receiver) {
            super(view);
            ButterKnife.bind(this, view);
            this.receiver = receiver;
        }

        public void setupViews(final BonusTransaction transaction, final int pos) {
            Glide.with(itemView).load(transaction.getImage()).into(imageViewBonus);
            textViewTitle.setText(transaction.getTitle());
            textViewPlaceTitle.setText(transaction.getPlaceTitle());
            // Any activated value above zero counts as activated; a value of 0 or below takes the
            // else branch.
            if (transaction.getActivated() > 0) {
                textViewMark.setText(itemView.getContext().getString(R.string.activated));
                textViewMark.setBackgroundResource(R.drawable.rounded_rect_rbig_baccent_saccent);
                textViewCode.setText(transaction.getTrNum());
                // If the activation time is missing, the current moment is used instead, so such a
                // row shows the time at which it was bound.
                textViewTime.setText(sdf.format(transaction.getActivatedTime() != null ?
                        transaction.getActivatedTime() :
                        new Date()));
                layoutAuthorized.setVisibility(View.VISIBLE);
            } else {
                textViewMark.setText(itemView.getContext().getString(R.string.activate_need));
                textViewMark.setBackgroundResource(R.drawable.rounded_rect_rbig_bgray_sgray);
                // Hiding the block is enough for a recycled row: the old code and time texts stay
                // set but are not visible.
                layoutAuthorized.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    receiver.send(pos, null);
                }
            });
        }
    }
}
