/*
 * Builds the main menu from string resources, drops the parking entry when service data says
 * parking is off, and maps each tapped row to a navigation target. Taps arrive through a
 * ResultReceiver whose result code is treated as the row index. Parking taps go through
 * VmTransactions. Its state LiveData is observed for the life of the view to open the matching
 * parking screen.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.data.beans.ServiceData;
import com.allator.data.beans.UserInfo;
import com.allator.logic.VmCommon;
import com.allator.logic.VmTransactions;
import com.allator.logic.viewstate.ParkingState;
import com.allator.ui.adapters.SimpleStringAdapter;
import com.allator.ui.components.GlideApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MenuFragment extends BottomNavFragment {


  private static final String TAG = MenuFragment.class.getName();
  @BindView(R.id.imageViewTitle)
  ImageView imageViewTitle;
  @BindView(R.id.recyclerViewMenu)
  RecyclerView recyclerView;

  private Unbinder unbinder;
  private SimpleStringAdapter adapter;
  private VmTransactions vmTransactions;
  private int placeId = -1;
  private List<String> menuList;

  public MenuFragment() {
    // Required empty public constructor
  }


  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View v = inflater.inflate(R.layout.fragment_menu, container, false);
    unbinder = ButterKnife.bind(this, v);

    menuList = new ArrayList<>(Arrays.asList(
        getString(R.string.about_tz),
        getString(R.string.parking),
        getString(R.string.nav),
        getString(R.string.offers),
        getString(R.string.cinema),
        getString(R.string.entertainments),
        getString(R.string.profile)
    ));

    // Both view models come from parentActivity, so they are the same instances as for any other
    // fragment that uses that activity as owner.
    VmCommon vmCommon = new ViewModelProvider(parentActivity)
        .get(VmCommon.class);
    vmTransactions =
        new ViewModelProvider(parentActivity)
            .get(VmTransactions.class);

    ServiceData serviceData = vmCommon.loadServiceDataLocal();
    // A null serviceData keeps all seven entries; parkingEnabled 0 removes the parking string at
    // index 1, leaving six.
    if (serviceData != null && serviceData.getParkingEnabled() == 0) {
      menuList.remove(1);
    }

    adapter = new SimpleStringAdapter(menuList, new ResultReceiver(mHandler) {
      @Override
      protected void onReceiveResult(int resultCode, Bundle resultData) {
        int position = resultCode;
        // With six rows, every index past 0 is shifted up by one so the switch cases keep their
        // seven-row meaning, e.g. tapping row 1 (navigation) gives position 2 and opens the map on
        // floor 1.
        if (menuList.size() == 6 && resultCode > 0) {
          position = position + 1;
        }
        Bundle args = new Bundle();

        switch (position) {
          case 0:
            navController.navigate(R.id.aboutFragment);
            break;
          case 1:
            // This case does not navigate itself; parking screens are opened only by the state
            // observer in observeViewStates.
            vmTransactions.checkExistedStageId(requireContext());
            break;
          case 2:
            args.putInt("floor", 1);
            navController.navigate(R.id.mapFragment, args);
            break;
          case 3:
            navController.navigate(R.id.offersFragment);
            break;
          case 4:
            navController.navigate(R.id.cinemaFragment);
            break;
          case 5:
            navController.navigate(R.id.restaurantsFragment);
            break;
          case 6:
            // A null AUTH_KEY sends the user to the unauthorized screen, reached through the
            // activity's nav host rather than navController.
            if (UserInfo.AUTH_KEY == null) {
              Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.unauthorizedFragment);
            } else {
              navController.navigate(R.id.profileFragment);
            }
            break;
        }
      }
    });

    LinearLayoutManager lm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(lm);
    recyclerView.setAdapter(adapter);

    observeViewStates();

    return v;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The title image is loaded again on every resume, not once per view.
    GlideApp.with(this).load(R.drawable.bonus_title).into(imageViewTitle);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  private void observeViewStates() {

    vmTransactions.getStateData().observe(getViewLifecycleOwner(), viewState -> {
      // States other than these three subtypes are ignored; PrepayParking passes its cost as a
      // parcelable under "cost".
      if (viewState instanceof ParkingState.StartParking) {
        navController.navigate(R.id.parkingFragment);
      } else if (viewState instanceof ParkingState.PaidParking) {
        navController.navigate(R.id.parkingPaidFragment);
      } else if (viewState instanceof ParkingState.PrepayParking) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("cost",
            ((ParkingState.PrepayParking) viewState).getCost());
        navController.navigate(R.id.parkingPrepayFragment, bundle);
      }
    });
  }
}
