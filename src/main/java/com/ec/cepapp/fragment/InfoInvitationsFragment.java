package com.ec.cepapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ec.cepapp.R;

/**
 * The page about invitations: how an invited friend who registers earns the user a promotional
 * code, which arrives in the notifications and extends the premium service.
 */
public class InfoInvitationsFragment extends Fragment {

    public static InfoInvitationsFragment newInstance() {
        InfoInvitationsFragment fragment = new InfoInvitationsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * The framework re-creates fragments through this public no-argument constructor, so it has to
     * stay.
     */
    public InfoInvitationsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info_invitations, container, false);
    }
}
