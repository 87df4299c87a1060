/*
 * Turns Transaction records into item_transaction rows, each with a title, an info line of
 * formatted date plus status text, and on the right either an amount text or a status icon. Each
 * holder builds its formatters once. createDate joins a long Russian-locale date, whose month
 * names come from localized_months, with an HH:mm:ss time. setupViews chooses the title, info and
 * amount from the transaction type id and, for types 1 and 2, from the receipt status id. Every
 * row reports taps through the shared ResultReceiver.
 */
package com.allator.ui.adapters;

import android.content.Context;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allator.R;
import com.allator.data.beans.Receipt;
import com.allator.data.beans.Transaction;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.IconViewHolder> {

    private List<Transaction> list;
    private ResultReceiver receiver;

    public TransactionsAdapter(List<Transaction> list, ResultReceiver receiver) {
        this.list = list;
        this.receiver = receiver;
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction, parent, false);
        return new IconViewHolder(view, receiver);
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


        @BindView(R.id.imageViewType)
        ImageView imageViewType;
        @BindView(R.id.textViewTitle)
        TextView textViewTitle;
        @BindView(R.id.textViewInfo)
        TextView textViewInfo;
        @BindView(R.id.textViewType)
        TextView textViewType;

        SimpleDateFormat dateFormat;
        SimpleDateFormat timeFormat;

        ResultReceiver receiver;
        Context context;

        public IconViewHolder(View view, ResultReceiver receiver) {
            super(view);

            ButterKnife.bind(this, view);
            this.receiver = receiver;
            context = view.getContext();
            Locale locale = new Locale("ru");
            // The cast is needed because getDateInstance is declared to return DateFormat, and
            // only SimpleDateFormat has setDateFormatSymbols.
            dateFormat = (SimpleDateFormat) SimpleDateFormat.getDateInstance(DateFormat.LONG, locale);
            String[] monthNames = context.getResources().getStringArray(R.array.localized_months);

            // this will not change all, but it will change the month name
            DateFormatSymbols symbols = DateFormatSymbols.getInstance(locale);
            // SimpleDateFormat picks month names by index 0 to 11, so localized_months needs
            // twelve entries in calendar order.
            symbols.setMonths(monthNames);
            dateFormat.setDateFormatSymbols(symbols);

            timeFormat = new SimpleDateFormat("HH:mm:ss");
        }

        public void setupViews(Transaction transaction, final int pos) {
            // title and bottom_text start empty, so setText never receives null from them.
            // typeAmount stays null unless a branch sets an amount, and that choice decides the
            // right-hand view.
            String title="";
            String typeAmount = null;
            String bottom_text="";
            // receipt is assigned only in the type 1 and 2 branch and stays null otherwise. It
            // feeds the icon choice after the switch.
            Receipt receipt = null;
            switch (transaction.getTransactionTypeId()) {
                case 1:
                case 2:
                    receipt = transaction.getReceipt();
                    if (receipt != null) {
                        if (transaction.getTransactionTypeId() == 1) {
                            title = context.getString(R.string.charge_for_buying);
                        } else {
                            title = context.getString(R.string.offers_charging);
                        }
                        // The place and sum are appended, and the amount is set, only when a place
                        // exists and the status is 6. Any status other than 2 or 6 reaches the
                        // default case below, which overwrites the title.
                        if ((transaction.getPlace() != null) && (receipt.getStatusId() == 6)) {
                            title += context.getString(R.string.in) + transaction.getPlace().getTitle() + ", " + receipt.getSum() + context.getString(R.string.currency);
                            typeAmount = "" + transaction.getTrValue();
                        }
                        switch (receipt.getStatusId()) {
                            // bottom_text is empty here, so the result is two lines: the date,
                            // then the receipt status. Status 2 uses the transaction's creation
                            // time, while status 6 uses the receipt's purchase time.
                            case 2:
                                bottom_text += "\r\n" + receipt.getReceiptStatus();
                                bottom_text = createDate(transaction.getCreated()) + bottom_text;
                                break;
                            case 6:
                                bottom_text += "\r\n" + receipt.getReceiptStatus();
                                bottom_text = createDate(receipt.getPurchased()) + bottom_text;
                                break;
                            default:
                                // Other statuses retitle the row not_charged and put the receipt
                                // error, if any, on a second line.
                                title = context.getString(R.string.not_charged);
                                bottom_text += ((receipt.getReceiptError()!=null)?("\r\n" + receipt.getReceiptError()):"");
                                bottom_text = createDate(transaction.getCreated()) + bottom_text;
                                break;
                        }
                    } else {
                        // title is still empty here, so += just sets it. With no amount and no
                        // receipt, the icon block later shows ic_time.
                        title += "" + context.getString(R.string.in_processing);
                        bottom_text="";
                    }
                    break;
                case 3:
                    title = context.getString(R.string.cancel_charging);
                    if (transaction.getPlace() != null) {
                        title += context.getString(R.string.in) + transaction.getPlace().getTitle();
                    }
                    // Without a receipt, type 3 shows no sum and an empty info line, but the
                    // amount still appears.
                    if (transaction.getReceipt() != null) {
                        title += ", " + transaction.getReceipt().getSum() + context.getString(R.string.currency);
                        bottom_text = createDate(transaction.getReceipt().getPurchased());
                    }
                    typeAmount = "" + transaction.getTrValue();
                    break;
                case 5:
                    // A missing event here, or a missing bonus for type 6, leaves the title empty
                    // while the date and amount still show.
                    if (transaction.getEvent() != null)
                        title = transaction.getEvent().getTitle();
                    bottom_text = createDate(transaction.getCreated());
                    typeAmount = "" + transaction.getTrValue();
                    break;
                case 6:
                    if (transaction.getBonus() != null) {
                        title = transaction.getBonus().getTitle();
                    }
                    bottom_text = createDate(transaction.getCreated());
                    typeAmount = "" + transaction.getTrValue();
                    break;
                case 7:
                    title = context.getString(R.string.refund);
                    if (transaction.getBonus() != null) {
                        title += transaction.getBonus().getTitle();
                    }
                    bottom_text = createDate(transaction.getCreated());
                    typeAmount = "" + transaction.getTrValue();
                    break;
                case 8:
                    title = context.getString(R.string.parking_payment);
                    bottom_text = createDate(transaction.getCreated());
                    typeAmount = "" + transaction.getTrValue();
                    break;
                case 9:
                    title = context.getString(R.string.parking_payment_cancel);
                    bottom_text = createDate(transaction.getCreated());
                    typeAmount = "" + transaction.getTrValue();
                    break;
                case 10:
                case 11:
                    title = context.getString(R.string.handy_correction);
                    bottom_text = createDate(transaction.getCreated());
                    typeAmount = "" + transaction.getTrValue();
                    break;
                default:
                    // Unknown type ids get an empty title and info line, and fall through to the
                    // ic_time icon.
                    bottom_text = "";
            }

            textViewTitle.setText(title);
            textViewInfo.setText(bottom_text);

            // The status 6 clause covers a status 6 receipt without a place, where typeAmount is
            // still null: the amount view is shown with no text.
            if ((typeAmount!=null)||((receipt!=null)&&(receipt.getStatusId()==6))){
                textViewType.setVisibility(View.VISIBLE);
                imageViewType.setVisibility(View.GONE);
                textViewType.setText(typeAmount);
            }else if (receipt!=null){
                textViewType.setVisibility(View.GONE);
                imageViewType.setVisibility(View.VISIBLE);
                // Only statuses 2 and 7 set an icon. Any other status clears the drawable.
                switch (receipt.getStatusId()){
                    case 2:
                        imageViewType.setImageResource(R.drawable.ic_time);
                        break;
                    case 7:
                        imageViewType.setImageResource(R.drawable.ic_warn);
                        break;
                    default:
                        imageViewType.setImageDrawable(null);
                        break;
                }
            }else {
                // Covers in-processing rows and unknown types, both without receipt or amount.
                textViewType.setVisibility(View.GONE);
                imageViewType.setVisibility(View.VISIBLE);
                imageViewType.setImageResource(R.drawable.ic_time);

            }

            // The bind-time position is sent as the result code with a null Bundle.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    receiver.send(pos, null);
                }
            });

        }

        /**
         * Both formatters read the same Date, so a null date throws here.
         */
        private String createDate(Date date) {
            return dateFormat.format(date) + " " + timeFormat.format(date);
        }

    }
}
