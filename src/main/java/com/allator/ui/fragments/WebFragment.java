/*
 * Shows a web page in a WebView, taking the address from the "url" argument. It requests hiding
 * the nav bar on each resume and pops the back stack when the back image is tapped.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;

import org.greenrobot.eventbus.EventBus;

public class WebFragment extends BaseFragment {
    private static final String TAG = WebFragment.class.getName();

    @BindView(R.id.webView) WebView webView;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_web, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Arguments must contain "url". The page loads when the view is created, so each
        // recreation of the view loads it again.
        final String url = getArguments().getString("url");
        // Sets utf-8 as the fallback encoding for pages that do not declare their own.
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.loadUrl(url);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls webView and detaches the back listener once the view is destroyed.
        unbinder.unbind();
    }

    @OnClick(R.id.imageViewBack)
    public void onBack(){
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).popBackStack();
    }
}
