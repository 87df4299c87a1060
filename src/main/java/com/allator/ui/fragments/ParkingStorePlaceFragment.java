/*
 * Lets the user record a parking spot with four wheel pickers (level, letter and two digits) and
 * keeps it as a string under the "parkingPlace" key through Utils. onCreateView builds the option
 * lists and hands them to the pickers. onResume reads the stored key: when a value exists, the
 * screen switches to showing that spot, with the wheels hidden and the button turned into an end
 * action. park then either stores a new spot or removes the key, depending on that value, and in
 * both cases pops back.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.allator.R;
import com.allator.Utils;
import com.allator.ui.components.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class ParkingStorePlaceFragment extends BaseFragment {
    private final static String TAG = ParkingStorePlaceFragment.class.getName();

    @BindView(R.id.imageViewTitle)
    ImageView imageViewTitle;
    @BindView(R.id.pickerLevel)
    WheelPicker pickerLevel;
    @BindView(R.id.pickerLetter)
    WheelPicker pickerLetter;
    @BindView(R.id.pickerNum1)
    WheelPicker pickerNum1;
    @BindView(R.id.pickerNum2)
    WheelPicker pickerNum2;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTitleHint)
    TextView tvTitleHint;
    @BindView(R.id.tvTextHint)
    TextView tvTextHint;
    @BindView(R.id.llWheel)
    View llWheel;
    @BindView(R.id.llExist)
    View llExist;
    @BindView(R.id.tvParkingStart)
    TextView tvParkingStart;
    @BindView(R.id.tvParkingDuration)
    TextView tvParkingDuration;
    @BindView(R.id.textViewPark)
    TextView textViewPark;

    /**
     * Each list holds the options in the same order as its picker, so a picker's current position
     * can index its list directly in park.
     */
    private List<String> levels = new ArrayList<>();
    private List<String> letters = new ArrayList<>();
    private List<String> nums = new ArrayList<>();

    /**
     * Null means no spot is stored. Set only in onResume, and it decides which branch park takes.
     */
    private String place;

    private NavController navController;
    private Unbinder unbinder;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_parking_choose_place, container, false);
        unbinder = ButterKnife.bind(this, view);

        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

        // One loop fills both lists: nums gets "1" to "9", and levels gets "P1", "P2" and "P3"
        // from i = 1 to 3.
        for (int i = 1; i <= 9; i++) {
            nums.add(i+"");
            if (i < 4) {
                levels.add("P" + i);
            }
        }
        // 'Z' + 1 as the bound makes 'Z' inclusive, giving the 26 single-letter strings "A" to
        // "Z".
        for (char ch = 'A'; ch < 'Z' + 1; ch++) {
            letters.add(new String(new char[] { ch }));
        }

        pickerLevel.setData(levels);
        pickerLetter.setData(letters);
        pickerNum1.setData(nums);
        // Both digit pickers share the nums list, so each digit ranges from 1 to 9 and there is no
        // 0.
        pickerNum2.setData(nums);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        GlideApp.with(this).load(R.drawable.parking_title).into(imageViewTitle);
        place = Utils.loadString(getContext(), "parkingPlace");
        // With no stored value the layout stays as inflated: wheels showing and the default button
        // text.
        if (place != null) {
            tvTitle.setText(place);
            tvTitleHint.setVisibility(View.VISIBLE);
            tvTextHint.setVisibility(View.GONE);
            llWheel.setVisibility(View.GONE);
            textViewPark.setText(R.string.park_end);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.textViewPark)
    public void park() {
        if (place == null) {
            // Example: positions 0, 2, 4 and 0 give "P1" + "  " + "C" + "5" + "1" = "P1  C51",
            // with two spaces between level and letter.
            String newPlace = levels.get(pickerLevel.getCurrentItemPosition())
                    + "  " + letters.get(pickerLetter.getCurrentItemPosition())
                    + nums.get(pickerNum1.getCurrentItemPosition())
                    + nums.get(pickerNum2.getCurrentItemPosition());
            Utils.storeString(getContext(), "parkingPlace", newPlace);
            navController.popBackStack();
        } else {
            // Ending parking just deletes the stored key; on the next visit onResume finds null
            // and shows the pickers again.
            Utils.removeKey(requireContext(), "parkingPlace");
            navController.popBackStack();
        }
    }

    @OnClick(R.id.imageViewBack)
    public void back(){
        navController.popBackStack();
    }

}
