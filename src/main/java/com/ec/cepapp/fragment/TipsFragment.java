package com.ec.cepapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;

/**
 * Full-screen tips page (position 12). MainActivity hides the toolbar for it, so its own button
 * leads back to Home.
 */
public class TipsFragment extends Fragment implements View.OnClickListener {

    /**
     * The framework recreates fragments through this no-argument constructor, so arguments must go
     * through a factory.
     */
    public TipsFragment() {
        // Required empty public constructor
    }

    public static TipsFragment newInstance() {
        return new TipsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tips, container, false);
        Button btnTipsBack = rootView.findViewById(R.id.btnTipsBack);
        btnTipsBack.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // A tap can arrive once the fragment is detached, when getActivity returns null.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).onFragmentSelected(0);
        }
    }
}
