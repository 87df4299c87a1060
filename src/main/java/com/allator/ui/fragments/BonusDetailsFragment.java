/*
 * Shows one bonus and runs its pay-and-activate flow on screen. The bonus id comes from the
 * arguments, or from a passed transaction when the id is 0. onResume either loads the user's
 * transactions first or loads the details at once. Event-bus events received on the main thread
 * feed results back into the same flow. fillUI waits for the place and then picks one of three
 * layouts through the act state. Activation renders a barcode and a QR code on worker threads and
 * starts a one-second clock; onDestroyView cancels that work and frees the bitmaps.
 */
package com.allator.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.Bonus;
import com.allator.data.beans.BonusDetails;
import com.allator.data.beans.BonusResult;
import com.allator.data.beans.BonusTransaction;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.Place;
import com.allator.data.beans.UserInfo;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmBonus;
import com.allator.logic.VmPlaces;
import com.allator.logic.VmTransactions;
import com.allator.ui.activities.BaseActivity;
import com.allator.ui.dialogs.BonusAppmallDialog;
import com.allator.ui.dialogs.BonusConfirmAppmallDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BonusDetailsFragment extends BaseFragment {
    /**
     * Static, so it stays set across fragment instances until onBack reads and clears it.
     */
    public static boolean FROM_LUCKY = false;
    private NavController navController;

    //VM
    private VmBonus vmBonus;
    private VmTransactions vmTransactions;
    private VmPlaces vmPlaces;

    private BaseActivity parentActivity;

    @BindView(R.id.imageViewTitle)
    ImageView imageViewTitle;
    @BindView(R.id.imageViewQr)
    ImageView imageViewQr;
    @BindView(R.id.imageViewBar)
    ImageView imageViewBar;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    @BindView(R.id.textViewText)
    TextView textViewText;
    @BindView(R.id.textViewPlaceTitle)
    TextView textViewPlaceTitle;
    @BindView(R.id.textViewPrice)
    TextView textViewPrice;
    @BindView(R.id.textViewVercode)
    TextView textViewVercode;
    @BindView(R.id.textViewTime)
    TextView textViewTime;
    @BindView(R.id.textViewPlaceTitle2)
    TextView textViewPlaceTitle2;

    @BindView(R.id.layoutTitle)
    View layoutTitle;
    @BindView(R.id.layoutPlaceInfo)
    View layoutPlaceInfo;
    @BindView(R.id.layoutAfterPay)
    View layoutAfterPay;
    @BindView(R.id.layoutVercode)
    View layoutVercode;
    @BindView(R.id.layoutQr)
    View layoutQr;

    @BindView(R.id.imageButtonMap)
    ImageView imageButtonMap;

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    @BindView(R.id.textViewActivatedDate)
    TextView textViewActivatedDate;
    @BindView(R.id.textViewActInfo)
    TextView textViewActInfo;
    @BindView(R.id.textViewPay)
    TextView textViewPay;

    private Place place;
    private BonusDetails bonusDetails;
    private BonusTransaction transaction;

    private Unbinder unbinder;

    private int bonusId;

    /**
     * Handles to the barcode, QR and clock tasks started by setConfirmCodeEnteredUI, kept so
     * onDestroyView and a repeated activation can cancel them.
     */
    private Future barFuture, qrFuture, timerFuture;

    /**
     * Worker threads write these bitmaps. The synchronized recycle methods release them, either
     * when the fragment is no longer visible as the result is posted, or in onDestroyView.
     */
    private Bitmap barImage, qrImage;

    /**
     * Bonus ids collected from the LOAD_MY_BONUSES event; fillUI switches to the confirm-code
     * state when this bonus is among them and is not yet activated.
     */
    private HashSet<Integer> paidIds = new HashSet<>();

    private static final String TAG = BonusDetailsFragment.class.getName();

    /**
     * NONE means the pay button starts a payment, ACT_NEED means it reopens the confirm-code
     * dialog, and ACTIVATED means onPay does nothing and the button is hidden.
     */
    private enum ACT {
        NONE,
        ACT_NEED,
        ACTIVATED
    }

    private ACT act = ACT.NONE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_bonus_details, container, false);
        unbinder = ButterKnife.bind(this, view);
        parentActivity = (BaseActivity) getActivity();

        // A missing or zero id means the caller passed a transaction instead. The id is read from
        // it, and fillUI later uses the same transaction to pick the post-payment layout.
        bonusId = getArguments().getInt("bonusId");
        if (bonusId == 0) {
            transaction = getArguments().getParcelable("transaction");
            bonusId = transaction.getBonusId();
        }

        // All three view models are scoped to this fragment, so a fresh instance starts with fresh
        // ones.
        vmBonus = new ViewModelProvider(this).get(VmBonus.class);
        vmTransactions = new ViewModelProvider(this).get(VmTransactions.class);
        vmPlaces = new ViewModelProvider(this).get(VmPlaces.class);

        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));

        // The controller is looked up through the activity's nav host view, not through this
        // fragment.
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The progress shown here is hidden either by fillUI's place observer or at the end of
        // onEvent.
        parentActivity.showProgress();

        vmBonus.getBonusLife().observe(getViewLifecycleOwner(), bonus -> {
            if ((bonusDetails = bonus) != null) {
                fillUI(bonusDetails);
            }
        });

        // With a user id set, details are not loaded here. The LOAD_MY_BONUSES handler fills
        // paidIds first and only then loads them, so fillUI can see whether the bonus was already
        // paid.
        if( UserInfo.USER_ID != 0 ) {
            vmTransactions.loadTransactionBonuses(0);
        }  else {
            vmBonus.loadBonusDetails( bonusId );
        }
    }

    /**
     * Rendering waits for the place to arrive; each call registers another observer on the same
     * place LiveData and then triggers the load by place id.
     */
    private void fillUI( BonusDetails details ) {

        vmPlaces.getPlaceLife().observe(getViewLifecycleOwner(), place -> {
            this.place = place;

            if( details.getImage() != null )
                Glide.with( this ).load( details.getImage() )
                        .into( imageViewTitle );

            textViewTitle.setText( details.getTitle() );

            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
            // Without a start date the date view keeps its layout text; a missing end date leaves
            // the part after the dash empty.
            if( details.getPeriodFrom() != null )
                textViewDate.setText( String.format( "%s - %s",
                        format.format(details.getPeriodFrom() ),
                        details.getPeriodTo() == null ? "" : format.format( details.getPeriodTo() ) ));

            textViewPlaceTitle.setText( details.getPlaceTitle() );

            // The HTML is parsed first, then Linkify also turns plain URLs, phones and emails into
            // links, and LinkMovementMethod makes them clickable.
            textViewText.setText(Html.fromHtml( details.getText() ) );
            textViewText.setMovementMethod( LinkMovementMethod.getInstance() );

            // The int price is turned into a String because setText(int) would treat it as a
            // resource id.
            textViewPrice.setText(details.getPrice() + "");

            Linkify.addLinks( textViewText, Linkify.ALL );

            // The map button is only hidden here, never shown again, so gotoMap is reachable only
            // while a place is known.
            if( place == null )
                imageButtonMap.setVisibility( View.INVISIBLE );

            // A transaction from the arguments decides the state. If its activated value is
            // positive, the activated layout shows its number; otherwise the screen asks for the
            // confirm code.
            if( transaction != null ) {
                if (transaction.getActivated() > 0)
                    setConfirmCodeEnteredUI(transaction.getTrNum());
                else
                    setConfirmCodeNotEnteredUI();
            }

            // Runs after the transaction check, so a bonus found among the user's transactions
            // ends up asking for the confirm code unless it is already activated.
            if( paidIds.contains( details.getId() ) && act != ACT.ACTIVATED )
                setConfirmCodeNotEnteredUI();

            parentActivity.hideProgress();
        });

        vmPlaces.loadPlace( details.getPlaceId() );
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent( BaseEvent event ) {

        // Every case reloads or advances the flow, and the progress indicator is hidden after the
        // switch whatever the event type.
        switch( event.getType() ) {

            case LOAD_BONUS:
                vmBonus.loadBonusDetails( bonusId );
                break;

            case BONUS_REQUEST:
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.CHANGE_BALL );
                handleRequested( event.getBundle() );
                break;

            case BONUS_ACTIVATE:
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.ACTIVATE );
                handleActivated( event.getBundle() );
                break;

            // A bundle carrying "error" shows that error. Otherwise the same bundle becomes the
            // lucky fragment's arguments.
            case LOAD_FORTUNE:
                String error = event.getBundle().getString( "error" );
                if (error != null)
                    parentActivity.showError( error, true );
                else
                    navController.navigate(R.id.luckyFragment, event.getBundle() );
                break;

            // The set removes duplicate ids. The details are loaded only after it is filled, which
            // is why onResume skips the direct load for signed-in users.
            case LOAD_MY_BONUSES:
                for( BonusTransaction bt : event.getBundle().<BonusTransaction>getParcelableArrayList( "bonuses" ) )
                    paidIds.add( bt.getBonusId() );
                vmBonus.loadBonusDetails( bonusId );
                break;


        }

        parentActivity.hideProgress();
    }

    @Override
    public void onDestroyView() {
        // Views are unbound before the workers are stopped; cancel(true) also interrupts tasks
        // that are still running.
        unbinder.unbind();

        if( barFuture != null )
            barFuture.cancel( true );
        if( qrFuture != null )
            qrFuture.cancel( true );

        if( timerFuture != null )
            timerFuture.cancel( true );

        recycleBar();
        recycleQR();

        super.onDestroyView();
    }

    /**
     * When FROM_LUCKY is set, the back stack is popped up to and including luckyFragment, and the
     * flag is cleared so the next back press is an ordinary pop.
     */
    @OnClick(R.id.imageViewBack)
    public void onBack() {

        //возвращаемся в Фортуну
        if( FROM_LUCKY ) {
            FROM_LUCKY = false;
            navController.popBackStack( R.id.luckyFragment, true );
        } else
            navController.popBackStack();
    }

    /**
     * Hands the current place to the map screen; the button is hidden in fillUI when the place is
     * null.
     */
    @OnClick(R.id.imageButtonMap)
    public void gotoMap() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("place", place );
        navController.navigate(R.id.mapFragment, bundle );
    }

    /**
     * In the ACTIVATED state neither branch runs, so a tap does nothing.
     */
    @OnClick(R.id.textViewPay)
    public void onPay() {

        if( UserInfo.AUTH_KEY != null ) { //есть ключ авторизации, попробуем сделать покупку от лица пользователя

            if( act == ACT.NONE )
                performPay();
            else if( act == ACT.ACT_NEED )
                showConfirmDialog();

        } else { //нет ключа
            navController.navigate(R.id.unauthorizedFragment );
        }
    }

    /**
     * The place is loaded again by title, not by id. fillUI's observer is on the same LiveData, so
     * the new value also re-renders the screen before this observer navigates.
     */
    @OnClick(R.id.textViewPlaceTitle)
    public void onPlace() {

        if( place != null ) {

            String placeTitle = bonusDetails.getPlaceTitle();
            vmPlaces.getPlaceLife().observe(getViewLifecycleOwner(), place -> {

                Bundle bundle = new Bundle();
                bundle.putParcelable("place", place );
                bundle.putBoolean("fromMap", false );
                navController.navigate(R.id.placeDetailsFragment, bundle );
            });

            vmPlaces.loadPlace(placeTitle);
        }
    }

    /**
     * A free bonus is requested at once behind the progress indicator. A priced one first needs
     * the user to confirm the price in a dialog.
     */
    private void performPay() {

        if( bonusDetails != null ) {
            if (bonusDetails.getPrice() == 0) {
                parentActivity.showProgress();

                vmBonus.requestBonus(bonusDetails.getId());
            }
            else {
                BonusAppmallDialog dialog = new BonusAppmallDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("price", bonusDetails.getPrice());
                bundle.putString("caption", getString(R.string.do_pay) );
                bundle.putString("description", getString(R.string.pay_info) );
                bundle.putString("okTitle", getString(R.string.activate));
                bundle.putString("cancelTitle", getString(R.string.cancel));
                dialog.setArguments(bundle);
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        parentActivity.showProgress();
                        // Lucky-button bonuses load the fortune instead of requesting the bonus;
                        // the LOAD_FORTUNE event then opens the lucky screen or shows an error.
                        if( bonusDetails.getBonusTypeId() == Bonus.TYPE_LUCKY_BUTTON ) { //Фортуна
                            vmBonus.loadLuckyBonus("1.0.42");
                        } else
                            vmBonus.requestBonus(bonusDetails.getId());

                        dialog.dismiss();
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show(getChildFragmentManager(), "1");
            }
        }
    }

    /**
     * Result 1 with activated 1 goes straight to the activated layout. Result 1 alone stores a
     * "paid_<id>" flag and asks for the confirm code. Any other result shows the not-paid error.
     * Exceptions are printed and swallowed, so the screen keeps its previous state.
     */
    private void handleRequested(Bundle bundle) {
        try {
            BonusResult result = bundle.getParcelable("bonusResult");
            if (result.getResult() == 1) {
                if (result.getActivated() == 1)
                {
                    setConfirmCodeEnteredUI(result.getTransactionNum());
                }
                else
                {
                    Utils.storeBoolean(getContext(), "paid_" + bonusDetails.getId(), true);
                    showConfirmDialog();
                }
            } else {
                parentActivity.showError(getString(R.string.bonus_not_paid), true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success the activated layout is shown and the "paid_<id>" flag stored by handleRequested
     * is removed; on failure the screen goes back to asking for the code.
     */
    private void handleActivated(Bundle bundle) {
        try {
            BonusResult result = bundle.getParcelable("bonusResult");

            if (result.getResult() == 1) {
                setConfirmCodeEnteredUI(result.getTransactionNum());
                Utils.removeKey(getContext(), "paid_" + bonusDetails.getId());
            } else {
                setConfirmCodeNotEnteredUI();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized because both the posted runnable and onDestroyView may recycle the same bitmap;
     * nulling the field afterwards keeps a second call from recycling it twice.
     */
    private synchronized void recycleBar() {
        if (barImage != null)
            barImage.recycle();
        barImage = null;
    }

    private synchronized void recycleQR() {
        if (qrImage != null)
            qrImage.recycle();

        qrImage = null;
    }

    /**
     * Sets the ACTIVATED state and swaps in the post-payment layout with an animated transition.
     * It then starts two render tasks and a clock; the activation time comes from the transaction
     * when it has one, else the current time.
     */
    private void setConfirmCodeEnteredUI( final String transactionNum ) {

        act = ACT.ACTIVATED;

        // The quoted 'в' is a literal in the pattern, so the output reads day, month, year, that
        // word, then hours and minutes.
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy 'в' HH:mm");
        SimpleDateFormat clockFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss");

        TransitionManager.beginDelayedTransition((ViewGroup) layoutTitle );

        layoutPlaceInfo.setVisibility( View.GONE );
        layoutAfterPay.setVisibility( View.VISIBLE );
        textViewActInfo.setText( getString( R.string.activated ) );
        textViewPay.setVisibility( View.GONE );
        layoutVercode.setVisibility( View.VISIBLE );
        textViewVercode.setText( transactionNum + "" );
        textViewActivatedDate.setText( format.format( transaction != null && transaction.getActivatedTime() != null ? transaction.getActivatedTime() : new Date() ) );
        textViewTime.setText( clockFormat.format( new Date() ) );

        textViewPlaceTitle2.setText( bonusDetails.getPlaceTitle() );

        // Two threads let the barcode and QR render in parallel; shutdown after submitting lets
        // both finish and then frees the pool.
        ExecutorService executor = Executors.newFixedThreadPool(2);

        // a CODE_128 barcode is drawn only for purely numeric transaction numbers
        if ( transactionNum.replaceAll("[^0-9]", "").length() == transactionNum.length() ) {
            barFuture = executor.submit( new Runnable() {
                @Override
                public void run() {
                    final MultiFormatWriter writer = new MultiFormatWriter();
                    try {

                        // Sizes are read in pixels from dimension resources, so the bitmap matches
                        // the space reserved in the layout.
                        int width = getResources().getDimensionPixelSize( R.dimen.bar_width );
                        int height = getResources().getDimensionPixelSize( R.dimen.bar_height );

                        BitMatrix matrix = writer.encode( transactionNum, BarcodeFormat.CODE_128, width, height);

                        barImage = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

                        // The outer loop walks columns (x) and the inner loop rows (y), matching
                        // BitMatrix.get(x, y); set bits become black pixels on white.
                        for ( int i = 0; i < width; i++ ) {
                            for (int j = 0; j < height; j++)
                                barImage.setPixel(i, j, matrix.get(i,j) ? Color.BLACK : Color.WHITE );
                        }

                        // The view update is posted through mHandler; if the fragment is no longer
                        // visible by then, the bitmap is recycled instead of shown.
                        mHandler.post( new Runnable() {
                            @Override
                            public void run() {
                                if( isVisible() ) {
                                    layoutQr.setVisibility(View.VISIBLE);
                                    imageViewBar.setImageBitmap(barImage);
                                } else
                                    recycleBar();
                            }
                        });


                    } catch (Throwable e) {

                        // Any failure, including encoder errors on unsuitable content, is reported
                        // to Crashlytics and the barcode area simply stays hidden.
                        FirebaseCrashlytics.getInstance().recordException( e );
                        e.printStackTrace();
                    }
                }
            });
        }

        // The QR code is drawn for every transaction number, digits or not, using a square of the
        // qr_size dimension.
        qrFuture = executor.submit( new Runnable() {
            @Override
            public void run() {
                final MultiFormatWriter writer = new MultiFormatWriter();
                try {

                    int size = getResources().getDimensionPixelSize(R.dimen.qr_size);

                    BitMatrix matrix = writer.encode(transactionNum, BarcodeFormat.QR_CODE, size, size);

                    qrImage = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);

                    for (int i = 0; i < size; i++) {
                        for (int j = 0; j < size; j++)
                            qrImage.setPixel(i, j, matrix.get(i, j) ? Color.BLACK : Color.WHITE);
                    }

                    mHandler.post( new Runnable() {
                        @Override
                        public void run() {

                            if( isVisible() ) {
                                layoutQr.setVisibility(View.VISIBLE);
                                imageViewQr.setImageBitmap(qrImage);
                            } else {
                                recycleQR();
                            }
                        }
                    });

                } catch (Throwable e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException( e );
                }
            }
        });
        executor.shutdown();

        // Cancelling the previous clock keeps repeated activations from stacking several tickers
        // on the same view.
        if( timerFuture != null )
            timerFuture.cancel( true );
        ScheduledThreadPoolExecutor timerExecutor = new ScheduledThreadPoolExecutor( 1 );
        // With this policy the periodic tick survives the shutdown below and runs until
        // timerFuture is cancelled; removal on cancel then lets the executor's thread end.
        timerExecutor.setContinueExistingPeriodicTasksAfterShutdownPolicy( true );
        timerExecutor.setRemoveOnCancelPolicy( true );
        timerFuture = timerExecutor.scheduleAtFixedRate( new Runnable() {
            @Override
            public void run() {
                // The time is taken on the timer thread; only the formatting and setText happen in
                // the posted runnable, and only while the fragment is visible.
                Date date = new Date();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if( isVisible() )
                            textViewTime.setText(clockFormat.format(date));
                    }
                });
            }
        }, 0, 1, TimeUnit.SECONDS );
        timerExecutor.shutdown();
    }

    /**
     * Sets ACT_NEED and relabels the pay button as the confirm-code prompt while keeping it
     * visible, so the next tap on it reopens the dialog.
     */
    private void setConfirmCodeNotEnteredUI() {

        act = ACT.ACT_NEED;

        TransitionManager.beginDelayedTransition((ViewGroup) layoutTitle );

        layoutPlaceInfo.setVisibility( View.GONE );
        layoutAfterPay.setVisibility( View.VISIBLE );
        textViewActInfo.setText(getString(R.string.activate_need ));
        textViewPay.setText( getString( R.string.enter_confirm_code ) );
        textViewPlaceTitle2.setText( bonusDetails.getPlaceTitle() );
    }

    /**
     * The dialog is told whether the bonus belongs to the info desk. The place title, with its
     * spaces removed and lowercased in the Russian locale, is compared with two string resources;
     * a null title falls back to infoDesk2, so it counts as the info desk.
     */
    private void showConfirmDialog( ) {

        //получим данные об инфодеске
        String infoDesk1 = getString( R.string.infoDesk1 );
        String infoDesk2 = getString( R.string.infoDesk2 );

        String placeName = bonusDetails.getPlaceTitle() == null ? infoDesk2 : bonusDetails.getPlaceTitle().replace(" ", "");
        placeName = placeName.toLowerCase( new Locale("ru"));

        BonusConfirmAppmallDialog dialog = new BonusConfirmAppmallDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("price", bonusDetails.getPrice());
        bundle.putBoolean( "fromInfoDesk", placeName.equals( infoDesk1 ) || placeName.equals( infoDesk2 ) );
        // The Handler is bound to the looper of the calling thread. A non-empty code activates the
        // bonus by bonusId; a null or empty code keeps the screen in the confirm-code state.
        bundle.putParcelable("receiver", new ResultReceiver( new Handler() ) {

            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                String code = resultData.getString( "code" );
                if( code != null && code.length() > 0 ) {
                    parentActivity.showProgress();
                    vmBonus.activateBonus( bonusId, code );
                } else
                    setConfirmCodeNotEnteredUI();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setConfirmCodeNotEnteredUI();
                dialog.dismiss();
            }
        });
        dialog.setArguments(bundle);
        // Not cancelable, so only the dialog's own buttons close it; cancel also resets the
        // confirm-code state.
        dialog.setCancelable(false);
        dialog.show(getChildFragmentManager(), "3");
    }
}
