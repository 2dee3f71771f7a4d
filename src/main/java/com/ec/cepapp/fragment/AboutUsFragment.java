package com.ec.cepapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ec.cepapp.R;

/**
 * The "about us" screen (position 13); back leads to Home through MainActivity.
 */
public class AboutUsFragment extends Fragment {

    /**
     * The framework re-creates fragments through this public no-argument constructor, so it has to
     * stay.
     */
    public AboutUsFragment() {
        // Required empty public constructor
    }

    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_us, container, false);
    }
}
