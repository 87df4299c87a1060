/*
 * Lists the sessions of one offer that start today and opens the offer's buy URL for the session
 * the user picks. The offer comes in as the serializable "offerDetails" argument. Each schedule
 * entry's date-time string is parsed into millis, and entries with zero millis or a different day
 * of year are removed. The remaining list feeds a SeansAdapter whose ResultReceiver gets the
 * chosen position back. ButterKnife binds the title and list in onCreateView and unbinds them in
 * onDestroyView.
 */
package com.allator.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.CinemaScheduleItem;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.OfferDetails;
import com.allator.ui.adapters.SeansAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

public class BuyTicketFragment extends BaseFragment {
    private static final String TAG = BuyTicketFragment.class.getName();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    private OfferDetails offerDetails;
    private Unbinder unbinder;
    private NavController navController;
    /**
     * Parses the schedule strings, for example "yyyy-MM-dd HH:mm:ss" text such as a 19:30 session
     * becomes that moment in millis in the device's time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
    private SeansAdapter seansAdapter;
    private List<CinemaScheduleItem> items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_buy_ticket, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Reads the "offerDetails" argument, which CinemaDetailsFragment.gotoBuy puts under this
        // key.
        offerDetails = (OfferDetails) getArguments().getSerializable("offerDetails");
        textViewTitle.setText(offerDetails.getTitle());


        // Finds the controller of the activity's nav_host_fragment, not of this fragment's own
        // view, so onBack pops that host's back stack.
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        // items is the offer's own schedule list when it has one, so the removals below change
        // offerDetails.getSchedule() too. Without a schedule, items is an empty list.
        items = offerDetails.getSchedule();
        if (items == null) {
            items = new ArrayList<>();
        }

        DateTime nowdate = new DateTime(System.currentTimeMillis());

        // An Iterator is used so entries can be removed while looping without a
        // ConcurrentModificationException.
        Iterator<CinemaScheduleItem> iter = items.iterator();
        while (iter.hasNext()) {
            CinemaScheduleItem cinemaScheduleItem = iter.next();
            try {
                // If parsing fails, setMillis is skipped and the entry keeps whatever millis it
                // had before, so it is removed only if that value is 0.
                cinemaScheduleItem.setMillis(sdf.parse(cinemaScheduleItem.getDateTime()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (cinemaScheduleItem.getMillis() == 0) {
                iter.remove();
            } else {
                DateTime scheduleTime = new DateTime(cinemaScheduleItem.getMillis());
                // Only the day of year is compared. A session at 10:00 today is kept, and one at
                // 10:00 tomorrow is removed.
                if (nowdate.getDayOfYear() != scheduleTime.getDayOfYear()) {
                    iter.remove();
                }
            }
        }

        // The adapter shares the filtered items list, so a position it reports indexes the same
        // entries that the lookup below reads.
        seansAdapter = new SeansAdapter(items, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // Logs a TICKET analytics event before the browser opens.
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.TICKET);
                //resultCode is the position of the chosen session in items
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The braces are escaped because "{" is regex syntax for replaceFirst. Only the
                // first "{id}" is replaced, so "show/{id}" with session id 42 becomes "show/42".
                intent.setData(Uri.parse(offerDetails.getBuyurl().replaceFirst("\\{id\\}", "" + items.get(resultCode).getId())));
                startActivity(intent);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(seansAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the destroyed view is not kept alive. A second unbind on the
        // same binding throws.
        unbinder.unbind();
    }

    @OnClick(R.id.imageViewBack)
    public void onBack() {
        navController.popBackStack();
    }

}
