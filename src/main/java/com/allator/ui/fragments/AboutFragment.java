package com.allator.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.allator.R;
import com.allator.data.beans.ServiceData;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.databinding.FragmentAboutBinding;
import com.allator.logic.VmCommon;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the mall's about page from the stored service data, with the navigation bar hidden. The
 * page is loaded as a URL when it is one, otherwise as HTML.
 */
public class AboutFragment extends BaseFragment {
    private FragmentAboutBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentAboutBinding.inflate(inflater, container, false);

        VmCommon vmCommon = new ViewModelProvider(this).get(VmCommon.class);
        ServiceData serviceData = vmCommon.loadServiceDataLocal();
        // Without stored service data, or without an about text, the page stays empty.
        String about = serviceData == null ? null : serviceData.getAbout();

        // Links open inside the WebView instead of an outside browser.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.getSettings().setDefaultTextEncodingName("utf-8");
        if (about != null) {
            if (about.startsWith("http")) {
                binding.webView.loadUrl(about);
            } else {
                binding.webView.loadDataWithBaseURL(null, about, "text/html", "utf-8", null);
            }
        }

        binding.imageViewBack.setOnClickListener(v -> onBack());
        binding.imageButtonSearch.setOnClickListener(v -> navController.navigate(R.id.searchFragment));

        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public void onBack() {
        navController.popBackStack();
    }
}
