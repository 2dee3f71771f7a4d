/*
 * Collects up to three email addresses for promotional-code invitations, requires at least one to
 * be filled in and no two to match, and then hands all three to CodPromocional for registration.
 * newInstance(title) puts an optional title in the arguments, and onCreateView shows it as HTML in
 * place of the default heading while also keeping it in the title field. That stored title later
 * decides where Cancel goes: the alternate invitation heading, which the settings screen passes
 * in, leads to screen 15, and anything else leads to screen 0.
 */
package com.ec.cepapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.model.db.VolleySingleton;
import com.ec.cepapp.model.entity.CodPromocional;
import com.ec.cepapp.utils.Valid;

public class SendInvitationsFragment extends Fragment implements View.OnClickListener {

    private EditText etEmailInvitation_one;
    private EditText etEmailInvitation_two;
    private EditText etEmailInvitation_three;
    /**
     * Stays empty unless the arguments carry a title; onClick compares it with the alternate
     * heading string to pick the Cancel destination, so it must never be null.
     */
    private String title = "";
    private static String TITLE;

    public static SendInvitationsFragment newInstance() {
        SendInvitationsFragment fragment = new SendInvitationsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static SendInvitationsFragment newInstance(String title) {
        SendInvitationsFragment fragment = new SendInvitationsFragment();
        Bundle args = new Bundle();
        args.putString(TITLE,title);
        fragment.setArguments(args);
        return fragment;
    }

    public SendInvitationsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_send_invitations, container, false);

        // The default heading is rendered from an HTML string resource and is replaced below only
        // when a title argument is present.
        TextView tvTitle = rootView.findViewById(R.id.tvSendInvitationOne);
        tvTitle.setText(Html.fromHtml(getString(R.string.text_send_invitation_one)));

        Button btnSendInvitations = rootView.findViewById(R.id.btnSendInvitations);
        Button btnCancel = rootView.findViewById(R.id.btnCancel);

        etEmailInvitation_one = rootView.findViewById(R.id.etEmailInvitation_one);
        etEmailInvitation_two = rootView.findViewById(R.id.etEmailInvitation_two);
        etEmailInvitation_three = rootView.findViewById(R.id.etEmailInvitation_three);

        btnSendInvitations.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // This runs after the views are bound, so tvTitle already exists. The raw title is stored
        // and only the displayed copy is parsed as HTML, which is what the Cancel comparison
        // relies on.
        if (getArguments() != null){
            if (getArguments().containsKey(TITLE)) {
                title = getArguments().getString(TITLE);
                tvTitle.setText(Html.fromHtml(title));
            }
        }
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching calls VolleySingleton.cancel(), so leaving this screen is tied to that call on
        // the shared Volley helper.
        VolleySingleton.cancel();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSendInvitations) {
            // All three fields are read on every tap, blank ones included, because
            // registerCodPromocional always takes exactly three addresses.
            String email_one = etEmailInvitation_one.getText().toString();
            String email_two = etEmailInvitation_two.getText().toString();
            String email_three = etEmailInvitation_three.getText().toString();

            boolean isEmptyEmail_one = Valid.isEmpty(email_one);
            boolean isEmptyEmail_two = Valid.isEmpty(email_two);
            boolean isEmptyEmail_three = Valid.isEmpty(email_three);

            // Counts the fields that are filled in; at least one is
            // required before anything is sent.
            int filledEmails = 0;
            if (!isEmptyEmail_one) {
                ++filledEmails;
            }
            if (!isEmptyEmail_two) {
                ++filledEmails;
            }
            if (!isEmptyEmail_three) {
                ++filledEmails;
            }

            // Pairs are checked in the order one-two, one-three, two-three. The first pair that
            // Valid.compareStrings matches shows its own toast and stops, so each tap gives at
            // most one warning and nothing is sent.
            if (filledEmails > 0) {
                if (Valid.compareStrings(email_one, email_two)) {
                    Toast.makeText(getContext(),getString(R.string.text_compare_emails_one), Toast.LENGTH_LONG).show();
                } else if (Valid.compareStrings(email_one, email_three)) {
                    Toast.makeText(getContext(),getString(R.string.text_compare_emails_two), Toast.LENGTH_LONG).show();
                } else if (Valid.compareStrings(email_two, email_three)) {
                    Toast.makeText(getContext(),getString(R.string.text_compare_emails_three), Toast.LENGTH_LONG).show();
                } else {
                    // A new CodPromocional is built from the current context on each send, and all
                    // three strings are passed on, including blank ones.
                    CodPromocional codPromocional = new CodPromocional(getContext());
                    codPromocional.registerCodPromocional(email_one, email_two, email_three);
                }
            } else {
                Toast.makeText(getContext(),getString(R.string.text_need_one_email), Toast.LENGTH_LONG).show();
            }
        } else if (v.getId() == R.id.btnCancel) {
            // getContext() is cast to MainActivity, so this screen expects to be hosted there; the
            // null check covers a fragment that is no longer attached.
            MainActivity mAct = (MainActivity) getContext();
            if (mAct != null) {
                if (!title.isEmpty()) {
                    // Example: opened from Settings with the alternate heading, Cancel returns to
                    // screen 15; opened with no title or with any other title, it returns to
                    // screen 0.
                    if (title.equals(getString(R.string.text_send_invitation_one_alt))) {
                        mAct.onFragmentSelected(15);
                    } else {
                        mAct.onFragmentSelected(0);
                    }
                } else {
                    mAct.onFragmentSelected(0);
                }
            }
        }
    }
}
