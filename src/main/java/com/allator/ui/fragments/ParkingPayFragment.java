/*
 * Shows a parking charge held by the shared VmTransactions and pays it either by bank card through
 * the Checkout SDK or with bonus points after a confirmation dialog. onCreateView fills in the
 * amount, bonus, start time, paid-until time and user balance, and hides the card button unless
 * the stored service data enables card payment. The first onResume starts the method chosen by the
 * "money" argument on its own. The card token comes back in onActivityResult and goes to
 * VmTransactions. A later ParkingPaid state opens the paid screen, or first a 3-D Secure
 * confirmation screen when it carries a return URL.
 */
package com.allator.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.data.beans.ParkingCostHp;
import com.allator.data.beans.ServiceData;
import com.allator.data.beans.UserInfo;
import com.allator.logic.VmCommon;
import com.allator.logic.VmTransactions;
import com.allator.logic.viewstate.ParkingState;
import com.allator.ui.components.GlideApp;
import com.allator.ui.dialogs.BonusAppmallDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Currency;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import ru.yoomoney.sdk.kassa.payments.Checkout;
import ru.yoomoney.sdk.kassa.payments.TokenizationResult;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.Amount;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentMethodType;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.SavePaymentMethod;

public class ParkingPayFragment extends BaseFragment {

    private static final String TAG = ParkingPayFragment.class.getName();
    @BindView(R.id.imageViewTitle)
    ImageView imageViewTitle;
    @BindView(R.id.tvSum)
    TextView tvSum;
    @BindView(R.id.tvSumBall)
    TextView tvSumBall;
    @BindView(R.id.tvParkingStart)
    TextView tvParkingStart;
    @BindView(R.id.tvFreeUntil)
    TextView tvFreeUntil;
    @BindView(R.id.textViewMark)
    TextView textViewMark;
    @BindView(R.id.textViewPayMoney)
    View textViewPayMoney;

    private Unbinder unbinder;
    private NavController navController;

    private VmTransactions vmTransactions;
    private ParkingCostHp cost;

    /**
     * These two request codes let onActivityResult tell the tokenization screen apart from the 3-D
     * Secure confirmation screen.
     */
    private int REQUEST_CODE_TOKENIZE = 1111;
    private int REQUEST_CODE_YA = 1112;
    /**
     * Taken from the "money" argument; false means the points flow, which is also what happens
     * when the argument has only a "ball" key.
     */
    private boolean payMoney = true;
    private boolean manual = false;
    /**
     * Loaded in onCreateView and read again by payMoney for the shop key and shop id, so payMoney
     * must not run before onCreateView.
     */
    private ServiceData serviceData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_parking_pay, container, false);
        unbinder = ButterKnife.bind(this, view);
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        // Scoped to the activity, so the parking cost and the payment state are shared with other
        // fragments of the same activity.
        vmTransactions = new ViewModelProvider(parentActivity).get(VmTransactions.class);
        // getArguments() must not be null here; a missing "money" key reads as false and selects
        // points.
        payMoney = getArguments().getBoolean("money");
        cost = vmTransactions.getParkingCostHp();
        // The stored amount is shown divided by 100, with the ruble suffix.
        tvSum.setText(cost.getAmount() / 100 + " руб.");

        // The bonus label is set only for a positive bonus; otherwise the layout's own text stays.
        // The plural resource picks the word form that fits the count.
        if (cost.getBonus() > 0) {
            String m = getResources().getQuantityString(R.plurals.ball, cost.getBonus(), cost.getBonus());
            tvSumBall.setText(m);
        }
        // Both formats use the default locale, so the month name follows the device language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM в HH:mm");
        SimpleDateFormat simpleDateFormatFree = new SimpleDateFormat("HH:mm");
        tvParkingStart.setText(simpleDateFormat.format(cost.getStartedAt()));
        // The paid-until time is optional and the label keeps its layout text when it is null.
        if (cost.getPaidUntil() != null)
            tvFreeUntil.setText(simpleDateFormatFree.format(cost.getPaidUntil()));

        // Scoped to this fragment and used only to read the locally stored user and service data.
        VmCommon vmCommon = new ViewModelProvider(this).get(VmCommon.class);
        UserInfo userInfo = vmCommon.loadUserLocal();
        textViewMark.setText(userInfo.getBalance() + "");

        serviceData = vmCommon.loadServiceDataLocal();
        // Any value other than 1 hides the card button.
        if (serviceData.getYookassaEnabled() != 1) {
            textViewPayMoney.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed.
        vmTransactions.getStateData().observe(getViewLifecycleOwner(), state -> {
            if (state instanceof ParkingState.ParkingPaid) {
                String url = ((ParkingState.ParkingPaid) state).getReturnUrl();
                // No return URL means the payment is done without further confirmation.
                if (url == null) {
                    navController.navigate(R.id.parkingPaidFragment);
                } else {
                    // The bank asks for 3-D Secure confirmation, and the result comes back under
                    // REQUEST_CODE_YA.
                    Intent intent = Checkout.createConfirmationIntent(requireContext(), url, PaymentMethodType.BANK_CARD);
                    startActivityForResult(intent, REQUEST_CODE_YA);
                }
            }
        });
        GlideApp.with(this).load(R.drawable.parking_title).into(imageViewTitle);
        // Only the first resume starts payment on its own. Returning from the checkout or 3-D
        // Secure activity resumes the fragment again and would otherwise reopen the payment
        // screen.
        if (!manual) {
            manual = true;
            if (payMoney) payMoney();
            else payBalls();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.textViewPayMoney)
    public void payMoney() {
        // Only bank cards are offered in the checkout screen.
        Set<PaymentMethodType> paymentMethodTypes = new HashSet<>(Arrays.asList(PaymentMethodType.BANK_CARD));
        // The amount is divided by 100 before becoming a BigDecimal. The shop id is turned into a
        // string by concatenation, and saving the card is turned off.
        PaymentParameters paymentParameters = new PaymentParameters(
                new Amount(new BigDecimal(cost.getAmount() / 100), Currency.getInstance("RUB")),
                "Парковка",
                "Парковка в ТЦ Примерный ",
                serviceData.getYookassaKey(),
                serviceData.getYookassaShopId() + "",
                SavePaymentMethod.OFF,
                paymentMethodTypes
        );
        Intent intent = Checkout.createTokenizeIntent(requireContext(), paymentParameters);
        // The token or a cancel arrives in onActivityResult under REQUEST_CODE_TOKENIZE.
        startActivityForResult(intent, REQUEST_CODE_TOKENIZE);
    }

    @OnClick(R.id.textViewPayBalls)
    public void payBalls() {
        BonusAppmallDialog dialog = new BonusAppmallDialog();
        Bundle arg = new Bundle();
        // The dialog shows the bonus count as the price in points.
        arg.putInt("price", cost.getBonus());
        arg.putString("caption", getString(R.string.park_pay) + "?");
        arg.putString("description", getString(R.string.pay_info));
        arg.putString("okTitle", getString(R.string.pay));
        arg.putString("cancelTitle", getString(R.string.cancel));
        dialog.setArguments(arg);
        // OK shows progress and asks VmTransactions to pay with points; the outcome arrives as a
        // state in the observer registered in onResume.
        dialog.setOkListener(v -> {
            parentActivity.showProgress();
            vmTransactions.payWithPointsHp();
            dialog.dismiss();
        });
        dialog.setCancelListener(v -> {
            dialog.dismiss();
        });
        // The child fragment manager ties the dialog to this fragment's lifecycle.
        dialog.show(getChildFragmentManager(), "1");
    }

    @OnClick(R.id.imageViewBack)
    public void back() {
        navController.popBackStack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful tokenization sends a payment. The raw amount, not divided by 100, goes
        // to the server, along with the start time and the current time as "yyyy-MM-dd HH:mm:ss".
        if (requestCode == REQUEST_CODE_TOKENIZE && resultCode == Activity.RESULT_OK) {
            TokenizationResult result = Checkout.createTokenizationResult(data);
            parentActivity.showProgress();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The payment method enum name is lowercased, so BANK_CARD is sent as "bank_card".
            vmTransactions.payWithMoneyHp(result.getPaymentToken(), result.getPaymentMethodType().name().toLowerCase(),
                    cost.getAmount(), simpleDateFormat.format(cost.getStartedAt()), simpleDateFormat.format(new Date()));
        }
        //Пришли назад из экрана 3ds
        if (requestCode == REQUEST_CODE_YA) {
            // Result codes other than these two are ignored.
            switch (resultCode) {
                //он успешно всё прошёл
                case Activity.RESULT_OK:
                    Log.i(TAG, "3ds прошел");
                    navController.navigate(R.id.parkingPaidFragment);
                    break;
                //закрыл экран
                case Activity.RESULT_CANCELED:
                    Log.i(TAG, "экран 3ds был закрыт");
                    break;
            }
        }
    }
}
