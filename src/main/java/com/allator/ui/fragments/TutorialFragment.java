/*
 * Displays one tutorial image chosen by the int argument "num". The drawable named "tut" plus that
 * number is resolved to a resource id at runtime and loaded into the image with Glide; for
 * example, num 3 gives tut3.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.allator.R;

public class TutorialFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_tutorial_1, container, false);
        ImageView imageView = view.findViewById(R.id.imageViewTut);
        // Arguments must be set before the view is created. A missing "num" reads as 0, giving
        // tut0.
        String resName="tut"+getArguments().getInt("num");
        int resId = getResources().getIdentifier(resName, "drawable", getContext().getPackageName());
        Glide.with(this).load(resId).into(imageView);
        return view;
    }
}
