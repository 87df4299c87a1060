/*
 * Shows a screen for entering a parking ticket number and sends it through the VmTransactions view
 * model shared by the parent activity. onCreateView binds the views and starts watching the view
 * model's state. onResume loads the title image and fills the field with the ticket the view model
 * already holds. A click on park shows progress and calls updateCar. When a TicketSaved state
 * arrives the screen pops back, and onDestroyView then hides the progress.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.logic.VmTransactions;
import com.allator.logic.viewstate.ParkingState;
import com.allator.ui.components.GlideApp;

public class ParkingStoreNumFragment extends BaseFragment {
    private final static String TAG = ParkingStoreNumFragment.class.getName();

    @BindView(R.id.imageViewTitle)
    ImageView imageViewTitle;
    @BindView(R.id.etNumber)
    EditText etNumber;

    private NavController navController;
    private Unbinder unbinder;
    private VmTransactions vmTransactions;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_parking_choose, container, false);
        unbinder = ButterKnife.bind(this, view);

        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        // Scoped to parentActivity, not this fragment, so other screens of the same activity get
        // this same instance, with its ticket and state.
        vmTransactions = new ViewModelProvider(parentActivity).get(VmTransactions.class);
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed.
        // Only TicketSaved is acted on; any other state leaves the progress from park showing.
        vmTransactions.getStateData().observe(getViewLifecycleOwner(), state -> {
            if (state instanceof ParkingState.TicketSaved) {
                navController.popBackStack();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        GlideApp.with(this).load(R.drawable.parking_title).into(imageViewTitle);
        // Runs on every resume, so the field is refreshed after returning to this screen; a null
        // ticket gives an empty field.
        etNumber.setText(vmTransactions.getTicket() == null ? "" : vmTransactions.getTicket());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // This is where the progress shown in park is hidden, because a successful save pops the
        // back stack, which destroys this view.
        parentActivity.hideProgress();
    }

    @OnClick(R.id.textViewPark)
    public void park() {
        parentActivity.showProgress();
        String etNum = etNumber.getText().toString();
        // The text goes to updateCar exactly as typed, even when empty; nothing here checks it.
        vmTransactions.updateCar(requireContext(), etNum);
    }

    @OnClick(R.id.imageViewBack)
    public void back(){
        navController.popBackStack();
    }

}
