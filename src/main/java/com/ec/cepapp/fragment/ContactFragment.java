/*
 * Shows a contact form that sends a suggestion or a problem report through
 * Contact.registerMessage. For a logged-in user, the name and email are prefilled from the stored
 * JWT claims, and the address, phone and service type come from User's login helpers. The service
 * spinner is filled from a resource array and then disabled, so it only shows the stored service.
 * Send validates the form before building the message, and Cancel asks MainActivity to show
 * fragment 0.
 */
package com.ec.cepapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.adapter.CustomSpinnerAdapter;
import com.ec.cepapp.model.db.PreferencesSessionUser;
import com.ec.cepapp.model.entity.Contact;
import com.ec.cepapp.model.entity.User;
import com.ec.cepapp.utils.Valid;

import io.jsonwebtoken.Claims;

public class ContactFragment extends Fragment implements View.OnClickListener {

    private RadioGroup radioGroupContact;
    private RadioButton radioSuggestion;
    private RadioButton radioProblem;
    private EditText etName, etLastName, etEmail, etMessage, etAddress, etPhone;
    private Spinner spService;
    private Button btnSend;
    private Button btnCancel;

    public ContactFragment() {
        // Required empty public constructor
    }

    /**
     * Fragment arguments are set but empty; the form needs no input from the caller.
     */
    public static ContactFragment newInstance() {
        ContactFragment fragment = new ContactFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_contact, container, false);
        radioGroupContact = rootView.findViewById(R.id.radioGroupContact);
        radioSuggestion = rootView.findViewById(R.id.radioSuggestion);
        radioProblem = rootView.findViewById(R.id.radioProblem);
        etName = rootView.findViewById(R.id.etName);
        etLastName = rootView.findViewById(R.id.etLastName);
        etEmail = rootView.findViewById(R.id.etEmail);
        etMessage = rootView.findViewById(R.id.etMessage);
        etAddress = rootView.findViewById(R.id.etAddress);
        etPhone = rootView.findViewById(R.id.etPhone);
        spService = rootView.findViewById(R.id.spService);
        btnSend = rootView.findViewById(R.id.btnSend);
        btnCancel = rootView.findViewById(R.id.btnCancel);
        // setAdapter has to run before loadUserData, because setSpinnerService casts the spinner's
        // adapter to select the stored service.
        btnSend.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        setAdapter(spService, R.array.array_service);
        // Disabled so the user cannot change the service; its value comes only from the stored
        // login data.
        spService.setEnabled(false);
        loadUserData();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel: {
                // getContext is null once the fragment is detached, so the null check avoids the
                // call then. The cast assumes the host is MainActivity.
                final MainActivity mA = (MainActivity) getContext();
                if (mA != null)
                    mA.onFragmentSelected(0);
                break;
            }
            case R.id.btnSend: {
                sendMessage();
                break;
            }
        }
    }

    /**
     * The spinner label is turned back into a service code. The radio label is used both as the
     * topic and, with the extra subject text appended after a space, as the subject.
     */
    private void sendMessage() {
        if (verifyFields()) {
            final String email = etEmail.getText().toString();
            final String name = etName.getText().toString();
            final String last_name = etLastName.getText().toString();
            final String message = etMessage.getText().toString();
            final String address = etAddress.getText().toString();
            final String phone = etPhone.getText().toString();
            final String service = getService(spService.getSelectedItem().toString());
            final String tema = getRadioSelectedName();
            final String subject = getRadioSelectedName() + " " + getString(R.string.text_extra_subject);

            Contact contact = new Contact(getContext());
            contact.registerMessage(email, name, last_name, message, tema, subject, address, phone, service);
        }
    }

    /**
     * Only an exact match with the service_b label maps to the premium code; any other label gives
     * the default code.
     */
    private String getService(String service) {
        if (service.equals(getString(R.string.service_b)))
            return User.PREMIUM_SERVICIO_SPEEDY;
        return User.DEFAULT_SERVICIO_SPEEDY;
    }

    /**
     * Any checked id other than radioSuggestion, including no selection, yields the second label.
     */
    private String getRadioSelectedName() {
        String name;
        if (radioGroupContact.getCheckedRadioButtonId() == R.id.radioSuggestion)
            name = getString(R.string.text_contact_radio_one);
        else
            name = getString(R.string.text_contact_radio_two);
        return name;
    }

    /**
     * Name, last name, email and message are required, checked in that order, and the first
     * failure gets focus and an error. Address and phone are not checked.
     */
    private boolean verifyFields() {
        boolean v = true;
        if (etName.getText().toString().isEmpty()) {
            etName.requestFocus();
            etName.setError(getString(R.string.error_field_required));
            v = false;
        } else if (etLastName.getText().toString().isEmpty()) {
            etLastName.requestFocus();
            etLastName.setError(getString(R.string.error_field_required));
            v = false;
        } else if (etEmail.getText().toString().isEmpty()) {
            etEmail.requestFocus();
            etEmail.setError(getString(R.string.error_field_required));
            v = false;
        } else if (!Valid.isEmailValid(etEmail.getText().toString())) {
            etEmail.requestFocus();
            etEmail.setError(getString(R.string.error_invalid_email));
            v = false;
        } else if (etMessage.getText().toString().isEmpty()) {
            etMessage.requestFocus();
            etMessage.setError(getString(R.string.error_field_required));
            v = false;
        }
        return v;
    }

    /**
     * Does nothing unless MainActivity.isLogging is set. Without a stored "public_token", the name
     * and email fields are given null, while the address, phone and service still come from User's
     * stored login data.
     */
    private void loadUserData() {
        Claims dataUser = null;
        if (MainActivity.isLogging) {
            PreferencesSessionUser preferencesSessionUser = new PreferencesSessionUser(getContext());
            if (preferencesSessionUser.getSharedPreferences().contains("public_token")) {
                dataUser = preferencesSessionUser.getJwtInSharedPreferences();
            }
            String nombre_usuario = null;
            String apellido_usuario = null;
            String email_usuario = null;
            if (dataUser != null)
                nombre_usuario = dataUser.get("nombre_usuario").toString();
            if (dataUser != null)
                apellido_usuario = dataUser.get("apellido_usuario").toString();
            if (dataUser != null)
                email_usuario = dataUser.get("email_usuario").toString();

            etName.setText(nombre_usuario);
            etLastName.setText(apellido_usuario);
            etEmail.setText(email_usuario);
            etAddress.setText(User.getLoginAddress(getContext()));
            etPhone.setText(User.getLoginPhone(getContext()));
            this.setSpinnerService(spService, User.getLoginTypeService(getContext()));
        }
    }

    /**
     * The reverse of getService: the premium code selects the service_b label, and any other
     * non-null code selects service_a.
     */
    private void setSpinnerService(Spinner spinner, String compareValue) {
        CustomSpinnerAdapter<CharSequence> customAdapter = (CustomSpinnerAdapter<CharSequence>) spinner.getAdapter();
        if (compareValue != null) {
            int spinnerPosition = customAdapter.getPosition(compareValue.equals(User.PREMIUM_SERVICIO_SPEEDY) ? getString(R.string.service_b) : getString(R.string.service_a));
            spinner.setSelection(spinnerPosition);
        }
    }

    /**
     * Uses the project's CustomSpinnerAdapter with custom row layouts for both the closed view and
     * the dropdown.
     */
    private void setAdapter(Spinner spinner, int array_id) {
        CustomSpinnerAdapter<CharSequence> adapter = new CustomSpinnerAdapter<>(
                getContext(), R.layout.row_custom_spinner, getResources().getStringArray(array_id));
        adapter.setDropDownViewResource(R.layout.row_custom_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

}
