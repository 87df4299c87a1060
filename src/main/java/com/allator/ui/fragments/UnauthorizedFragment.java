/*
 * Shows a screen for a signed-out user with a background image, a close action, and a join action
 * that navigates to getRegCodeFragment. Each resume loads the background and posts a request to
 * hide the nav bar.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.ui.components.GlideApp;

import org.greenrobot.eventbus.EventBus;

public class UnauthorizedFragment extends BaseFragment{
  private static final String TAG = UnauthorizedFragment.class.getName();

  @BindView(R.id.imageViewBackground) ImageView imageViewBackground;

  private Unbinder unbinder;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View v = inflater.inflate(R.layout.fragment_not_authorized, container, false);
    unbinder = ButterKnife.bind(this, v);
    return v;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Loaded on each resume, so returning to this screen loads the image again.
    GlideApp.with(this).load(R.drawable.bg_splash).into(imageViewBackground);
    EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @OnClick(R.id.imageViewClose)
  public void onClose(){
    NavController controller = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
    // Pops twice when the fragment was opened with any arguments and once otherwise. With a
    // non-null bundle, both this screen and the one beneath it leave the back stack. Only the
    // presence of arguments matters, not their content.
    if (getArguments()!=null){
      controller.popBackStack();

    }
    controller.popBackStack();
  }

  @OnClick(R.id.textViewJoin)
  public void join() {
    Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.getRegCodeFragment);
  }
}
