/*
 * Builds the sign-up form, checks its fields in a fixed order when the register button is pressed,
 * and then hands the data to User.register. The names and e-mail are trimmed, while the password
 * goes as typed, along with the toPremium flag. The flag travels in the fragment's arguments, so
 * it comes back when the fragment is recreated. The Google and Facebook buttons reuse
 * LoginFragment's static sign-in methods with the host MainActivity.
 */
package com.ec.cepapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.model.entity.User;
import com.ec.cepapp.utils.Valid;

/**
 * Registration with names, e-mail and password, or with Google or Facebook as on the login screen.
 * Opened "to premium" it continues to the premium screen once registered.
 */
public class RegisterFragment extends Fragment implements View.OnClickListener {

    /**
     * Argument key shared by newInstance, which writes it, and onCreate, which reads it back.
     */
    private static final String TO_PREMIUM = "to_premium";

    private EditText etName;
    private EditText etLastName;
    private EditText etEmail;
    private EditText etPassword;
    private EditText etPasswordConfirm;
    /**
     * Stays false when the fragment has no arguments, so a plain registration is the default.
     */
    private boolean toPremium = false;

    public static RegisterFragment newInstance() {
        return newInstance(false);
    }

    /**
     * The flag goes through setArguments rather than a field, so the system can restore it when it
     * recreates the fragment with the empty constructor.
     */
    public static RegisterFragment newInstance(boolean toPremium) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putBoolean(TO_PREMIUM, toPremium);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field keeps its false default.
        if (getArguments() != null) {
            toPremium = getArguments().getBoolean(TO_PREMIUM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The field views are kept in members because onClick and verifyFields read them later;
        // they are replaced each time the view is rebuilt.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_register, container, false);
        etName = rootView.findViewById(R.id.etName);
        etLastName = rootView.findViewById(R.id.etLastName);
        etEmail = rootView.findViewById(R.id.etEmail);
        etPassword = rootView.findViewById(R.id.etPassword);
        etPasswordConfirm = rootView.findViewById(R.id.etPasswordConfirm);
        Button btnRegister = rootView.findViewById(R.id.btnRegister);
        Button btnGoogle = rootView.findViewById(R.id.btnGoogle);
        Button btnFacebook = rootView.findViewById(R.id.btnFacebook);
        btnRegister.setOnClickListener(this);
        btnGoogle.setOnClickListener(this);
        btnFacebook.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The host is cast to MainActivity, so this fragment is meant to live inside that
        // activity.
        MainActivity activity = (MainActivity) getActivity();
        switch (v.getId()) {
            case R.id.btnRegister:
                if (verifyFields()) {
                    // Runs only after every check has passed; names and e-mail are trimmed, but
                    // the password is passed untouched, so any spaces in it count.
                    new User(activity).register(etName.getText().toString().trim(), etLastName.getText().toString().trim(),
                            etEmail.getText().toString().trim(), etPassword.getText().toString(), toPremium);
                }
                break;
            case R.id.btnGoogle:
                LoginFragment.signInGoogle(activity);
                break;
            case R.id.btnFacebook:
                LoginFragment.signInFacebook(activity);
                break;
        }
    }

    /* Stops at the first failing field, as the profile's form does */
    private boolean verifyFields() {
        // Example: name "Ana" and last name "  ". The last name trims to empty, so it gets focus
        // and the required error. The e-mail and password are not checked yet, so only one error
        // shows at a time.
        boolean v = true;
        if (etName.getText().toString().trim().isEmpty()) {
            etName.requestFocus();
            etName.setError(getString(R.string.error_field_required));
            v = false;
        } else if (etLastName.getText().toString().trim().isEmpty()) {
            etLastName.requestFocus();
            etLastName.setError(getString(R.string.error_field_required));
            v = false;
        } else if (etEmail.getText().toString().trim().isEmpty()) {
            etEmail.requestFocus();
            etEmail.setError(getString(R.string.error_field_required));
            v = false;
        } else if (!Valid.isEmailValid(etEmail.getText().toString())) {
            etEmail.requestFocus();
            etEmail.setError(getString(R.string.error_invalid_email));
            v = false;
        } else if (!Valid.isPasswordValid(etPassword.getText().toString())) {
            etPassword.requestFocus();
            etPassword.setError(getString(R.string.error_invalid_password));
            v = false;
        } else if (!etPassword.getText().toString().equals(etPasswordConfirm.getText().toString())) {
            etPasswordConfirm.requestFocus();
            etPasswordConfirm.setError(getString(R.string.error_invalid_confirm_password));
            v = false;
        }
        return v;
    }
}
