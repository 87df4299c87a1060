/*
 * Searches places by text and shows the matches in a list, opening place details when a row is
 * chosen. The SearchComponent callbacks call search. search observes VmPlaces' result LiveData and
 * copies each delivered list into placeList. The adapter holds that same list instance, so the
 * list is only changed in place and the adapter is notified afterwards. A row tap comes back
 * through a ResultReceiver whose resultCode is the row index into placeList.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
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
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.Place;
import com.allator.logic.VmPlaces;
import com.allator.ui.activities.BaseActivity;
import com.allator.ui.adapters.SearchAdapter;
import com.allator.ui.components.SearchComponent;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {
	@BindView(R.id.listViewFavorites)
	ViewGroup listViewFavorites;
	@BindView(R.id.recyclerViewResults)
	RecyclerView recyclerViewResults;
	@BindView(R.id.scrollViewResults)
	ScrollView scrollViewResults;
	@BindView(R.id.layoutSearch)
	View layoutSearch;
	@BindView(R.id.editTextSearch)
	EditText editTextSearch;
	private Unbinder unbinder;
	/**
	 * Shared with SearchAdapter; replacing the reference instead of clearing and refilling it
	 * would leave the adapter showing stale data.
	 */
	private List<Place> placeList;
	private SearchAdapter adapter;
	private NavController navController;

	@Override
	public void onDestroyView() {
		unbinder.unbind();
		super.onDestroyView();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_search, container, false);
		unbinder = ButterKnife.bind(this, view);
		parentActivity = (BaseActivity) getActivity();
		navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
		placeList = new ArrayList<>();
		new SearchComponent(getContext(), layoutSearch) {
			@Override
			public void doSearch(String txt) {
				search(txt);
			}

			@Override
			public void afterTextChange(Editable editable) {
				// An empty field clears the results; lengths 1–2 do nothing; from 3 characters
				// each change searches, so "caf" searches and "ca" does not.
				if (editable.length() == 0) {
					placeList.clear();
					adapter.notifyDataSetChanged();
				} else {
					if (editable.length() > 2) {
						search(editable.toString());
					}
				}
			}
		}.init();

		LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
		recyclerViewResults.setLayoutManager(llm);
		// Results are delivered through mHandler; resultCode is used as the position of the tapped
		// place.
		adapter = new SearchAdapter(placeList, "", new ResultReceiver(mHandler) {
			@Override
			protected void onReceiveResult(int resultCode, Bundle resultData) {
				Utils.hideKeyboardFrom(getContext(), editTextSearch);
				// Relies on placeList still holding the list the adapter showed when the row was
				// tapped.
				Place place = placeList.get(resultCode);
				NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
				Bundle bundle = new Bundle();
				bundle.putParcelable("place", place);
				navController.navigate(R.id.placeDetailsFragment, bundle);
			}
		});
		recyclerViewResults.setAdapter(adapter);
		return view;
	}

	@OnClick(R.id.imageViewBack)
	public void back() {
		EditText editTextSearch = layoutSearch.findViewById(R.id.editTextSearch);
		Utils.hideKeyboardFrom(getContext(),editTextSearch);
		// The 100 ms delay lets the keyboard close before the screen is popped.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				navController.popBackStack();
			}
		}, 100);

	}

	private void search(String txt) {
		parentActivity.showProgress();
		// The observer uses the view lifecycle owner, so it is removed when this view is
		// destroyed.
		VmPlaces vm = new ViewModelProvider(this).get(VmPlaces.class);
		vm.getSearchLife().observe(getViewLifecycleOwner(), list -> {
			// Each delivered list sends a search analytics event, replaces the shown results and
			// hides the progress started above.
			Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.SEARCH);
			placeList.clear();
			placeList.addAll(list);
			adapter.notifyDataSetChanged();
			parentActivity.hideProgress();
		});
		vm.search(txt);
	}
}
