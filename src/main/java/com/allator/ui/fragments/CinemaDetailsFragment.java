/*
 * Shows one cinema offer: title image, HTML description, today's session times and buttons for
 * buying, going back and watching the trailer. The offer id comes from the "offerId" argument, and
 * each onResume asks VmOffer to load it, with a progress indicator that the LiveData observer
 * hides once fillUI has run. An OfferDetailsEvent can fill the screen the same way. Session times
 * come either from the offer's dated schedule or, when there is none, from a comma-separated time
 * list for today's weekday returned by Utils.getDay. gotoBuy opens the buy URL directly or hands
 * the offer to BuyTicketFragment.
 */
package com.allator.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.CinemaScheduleItem;
import com.allator.data.beans.OfferDetails;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.data.events.OfferDetailsEvent;
import com.allator.logic.VmOffer;
import com.allator.ui.activities.BaseActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class CinemaDetailsFragment extends BaseFragment {
    private static final String TAG = CinemaDetailsFragment.class.getName();
    @BindView(R.id.youtubeView)
    View youtubeView;
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewPlan)
    TextView textViewPlan;
    @BindView(R.id.textViewBuyTicket)
    TextView textViewBuyTicket;
    @BindView(R.id.textViewInfo)
    TextView textViewInfo;
    @BindView(R.id.videoViewContainer)
    View videoViewContainer;
    @BindView(R.id.imageViewTitle)
    ImageView imageViewTitle;
    @BindView(R.id.imageViewPreview)
    ImageView imageViewPreview;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    private Unbinder unbinder;

    private NavController navController;
    private OfferDetails offerDetails;
    private YouTubePlayerListener yotubeListener;
    private int offerId;
    private VmOffer vmOffer;
    /**
     * Same parse format as BuyTicketFragment, so both screens turn a schedule entry into the same
     * millis.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private boolean loaded = false;
    /**
     * Set in onCreateView from getActivity(). fillUI's callers use it to show and hide the
     * progress indicator.
     */
    private BaseActivity parentActivity;
    @BindView(R.id.spinnerDay)
    TextView spinnerDay;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_cinema_details, container, false);
        unbinder = ButterKnife.bind(this, view);
        parentActivity = (BaseActivity) getActivity();

        offerId = getArguments().getInt("offerId");
        // Scoped to this fragment, so the loaded offer stays available across onResume calls while
        // the fragment lives.
        vmOffer = new ViewModelProvider(this).get(VmOffer.class);
        // Hides the bar on the way in. BottomNavFragment posts SHOW_NAVBAR again in its own
        // onResume.
        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));
        navController = Navigation.findNavController(parentActivity, R.id.nav_host_fragment);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // fillUI never touches unbound views.
        vmOffer.getOfferLife().observe(getViewLifecycleOwner(), offerDetails -> {
            this.offerDetails = offerDetails;
            fillUI(offerDetails);
            parentActivity.hideProgress();
        });
        // The progress indicator is shown before the load request and hidden by the observer after
        // fillUI.
        parentActivity.showProgress();
        vmOffer.loadOfferDetails(offerId);

    }

    private void fillUI(OfferDetails offerDetails) {
        // A title image replaces the video and YouTube areas. Without one, their visibility is
        // left as the layout sets it.
        if (offerDetails.getImage() != null) {
            videoViewContainer.setVisibility(View.GONE);
            youtubeView.setVisibility(View.GONE);
            imageViewTitle.setVisibility(View.VISIBLE);
            Glide.with(this).load(offerDetails.getImage()).into(imageViewTitle);
        }


        // The buy button is shown only for a non-empty buylink. The schedule checks below may hide
        // it again.
        if (offerDetails.getBuylink() != null && offerDetails.getBuylink().length() > 0) {
            textViewBuyTicket.setVisibility(View.VISIBLE);
        }

        if (offerDetails.getImage() != null) {
            Glide.with(this).load(offerDetails.getImage()).into(imageViewTitle);
        }
        textViewTitle.setText(offerDetails.getTitle());
        textViewInfo.setText(Html.fromHtml(offerDetails.getText()));
        textViewInfo.setMovementMethod(LinkMovementMethod.getInstance());
        // Linkify runs after the HTML text is set, so plain URLs or phone numbers in the
        // description also become clickable.
        Linkify.addLinks(textViewInfo, Linkify.ALL);
        if (offerDetails.getSchedule() != null && offerDetails.getSchedule().size() != 0) {
            List<CinemaScheduleItem> schedule = offerDetails.getSchedule();
            if (schedule != null && schedule.size() > 0) {
                DateTime nowdate = new DateTime(System.currentTimeMillis());
                String strTime = "";
                for (CinemaScheduleItem cinemaScheduleItem : schedule) {
                    try {
                        cinemaScheduleItem.setMillis(sdf.parse(cinemaScheduleItem.getDateTime()).getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Entries whose parse failed and that still have 0 millis are skipped.
                    if (cinemaScheduleItem.getMillis() > 0) {
                        DateTime scheduleTime = new DateTime(cinemaScheduleItem.getMillis());
                        if (nowdate.getDayOfYear() == scheduleTime.getDayOfYear()) {
                            // Each time from today is appended with a space after it, so sessions
                            // at 10:00 and 19:30 build "10:00 19:30 ".
                            strTime = strTime + sdf2.format(new Date(cinemaScheduleItem.getMillis())) + " ";
                        }
                    }
                }
                if (strTime.length() > 0) {
                    // Cuts off everything from the last space, so "10:00 19:30 " becomes "10:00
                    // 19:30".
                    strTime = strTime.substring(0, strTime.lastIndexOf(" "));
                    textViewPlan.setText(strTime);
                } else {
                    // With a schedule but no session today, both the plan line and the buy button
                    // are hidden.
                    textViewPlan.setVisibility(View.GONE);
                    textViewBuyTicket.setVisibility(View.GONE);
                }

            }
        } else {
            Calendar calendar = Calendar.getInstance();
            // Calendar numbers days from Sunday = 1 to Saturday = 7. Subtracting 1 and turning 0
            // into 7 gives Monday = 1 through Sunday = 7, so Tuesday (3) becomes 2.
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            day = day - 1;
            if (day == 0) {
                day = 7;
            }
            String sdate = Utils.getDay(offerDetails, day);
            List<String> list = new ArrayList<>();

            // Utils.getDay is read as a comma-separated list, so "10:00,19:30" becomes two
            // entries.
            StringTokenizer tokenizer = new StringTokenizer(sdate, ",");
            while (tokenizer.hasMoreTokens()) {
                list.add(tokenizer.nextToken());
            }

            if (list.size() > 0) {
                for (String time : list) {
                    try {
                        long millis = sdf2.parse(time).getTime();
                        Calendar calendar2 = Calendar.getInstance();
                        calendar2.setTime(new Date(millis));
                        textViewPlan.setText(time);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                textViewBuyTicket.setVisibility(View.GONE);
                // Sunday's 7 becomes 0 here. After this, day lies in 0..6 and is used both for
                // Utils.getDay and as the index into with_day, so that array needs entries for
                // indices 0 through 6.
                if (day == 7) day = 0;
                if (Utils.getDay(offerDetails, day).length() > 0) {
                    sdate = getString(R.string.cinema_starts_with) + " " + getResources().getStringArray(R.array.with_day)[day];
                    textViewPlan.setText(sdate);
                } else {
                    textViewPlan.setVisibility(View.GONE);
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OfferDetailsEvent event) {
        // A second way to fill the screen, apart from the LiveData observer. It also hides the
        // progress indicator.
        offerDetails = event.offerDetails;
        loaded = true;
        fillUI(offerDetails);
        parentActivity.hideProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.imageViewBack)
    public void onBack() {
        navController.popBackStack();
    }

    @OnClick(R.id.textViewBuyTicket)
    public void gotoBuy() {
        // Clicks are ignored until an offer has been loaded.
        if (offerDetails != null) {

            // With no dated schedule and a non-empty buy URL, the URL opens in a browser
            // unchanged. In every other case the offer goes to BuyTicketFragment, which fills any
            // "{id}" placeholder per session.
            if ((offerDetails.getSchedule() == null || offerDetails.getSchedule().size() == 0)
                    && !TextUtils.isEmpty(offerDetails.getBuyurl())) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(offerDetails.getBuyurl()));
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                // Must match the "offerDetails" key that BuyTicketFragment reads.
                bundle.putSerializable("offerDetails", offerDetails);
                navController.navigate(R.id.buyTicketFragment, bundle);
            }
        }
    }

    @OnClick(R.id.clSee)
    public void onSee() {
        try {
            Bundle bundle = new Bundle();
            // The trailer URL is handed to webFragment under the "url" key.
            bundle.putString("url", offerDetails.getTrailerUrl());
            navController.navigate(R.id.webFragment, bundle);
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.imageViewMap)
    public void onMap() {

    }
}
