/*
 * Shows and edits the signed-in user's profile inside MainActivity. onCreateView binds the
 * widgets, then initComponents fills the spinners, makes this fragment the click listener for
 * every button and the privacy text, copies claims from the stored JWT into the form and sets up
 * the premium panel. Clicks are routed through onClick either to save(), which validates the form
 * and passes its values to User.modifyUser, or to one of three modal dialogs for changing the
 * password or the payment method. dataUser holds the decoded claims and is reloaded from
 * PreferencesSessionUser after a payment method or premium date is saved. The alertDialog field is
 * shared by the dialogs, and onDetach dismisses it.
 */
package com.ec.cepapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.adapter.CustomSpinnerAdapter;
import com.ec.cepapp.model.db.PreferencesSessionUser;
import com.ec.cepapp.model.db.VolleySingleton;
import com.ec.cepapp.model.entity.User;
import com.ec.cepapp.utils.MessageResponse;
import com.ec.cepapp.utils.Valid;

import io.jsonwebtoken.Claims;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

public class ProfileFragment extends Fragment implements View.OnClickListener {

    private EditText etName;
    private EditText etLastName;
    private EditText etEmail;
    private EditText etAddress;
    private EditText etCity;
    private EditText etCedula;
    private EditText etPhone;
    private Button btnChangePassword;
    private Button btnGotoPremium;
    private Button btnAddMetodoDePago;
    private Button btnInsertCod;
    private Button btnSave;
    private Button btnCancel;
    private TextView tvCaducidadServicio;
    private TextView tvModeServicio;
    private TextView tvMetodoDePago;
    private Spinner spCountry;
    private Spinner spGender;
    private TextView tvPrivacy;
    /**
     * Holds whichever dialog was created last. The password dialogs refuse to open while it is
     * showing. Every dialog button dismisses through this field rather than through a local
     * reference, so it must point at the dialog currently on screen.
     */
    private AlertDialog alertDialog;
    /**
     * Claims from the stored token. This stays null when MainActivity.isLogging is false or no
     * "public_token" preference exists. onClick opens a password dialog only when it is non-null,
     * so those dialogs can read it without checking.
     */
    private Claims dataUser = null;

    /**
     * Attaches an empty argument Bundle; nothing in this class reads the arguments back.
     */
    public static ProfileFragment newInstance() {

        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                                    R.layout.fragment_profile, container, false);

        etName = rootView.findViewById(R.id.etName);
        etLastName = rootView.findViewById(R.id.etLastName);
        etEmail = rootView.findViewById(R.id.etEmail);
        etAddress = rootView.findViewById(R.id.etAddress);
        etCity = rootView.findViewById(R.id.etCity);
        etCedula = rootView.findViewById(R.id.etCedula);
        etPhone = rootView.findViewById(R.id.etPhone);

        spCountry = rootView.findViewById(R.id.spCountry);
        spGender = rootView.findViewById(R.id.spGender);

        btnChangePassword = rootView.findViewById(R.id.btnChangePassword);
        btnGotoPremium = rootView.findViewById(R.id.btnGotoPremium);
        btnInsertCod = rootView.findViewById(R.id.btnInsertCod);
        btnAddMetodoDePago = rootView.findViewById(R.id.btnAddMetodoDePago);
        btnSave = rootView.findViewById(R.id.btnSave);
        btnCancel = rootView.findViewById(R.id.btnCancel);
        tvCaducidadServicio = rootView.findViewById(R.id.tvCaducidadServicio);
        tvModeServicio = rootView.findViewById(R.id.tvModeServicio);
        tvMetodoDePago = rootView.findViewById(R.id.tvMetodoDePago);
        tvPrivacy = rootView.findViewById(R.id.tv45);

        // Must run after every findViewById above, since initComponents and the methods it calls
        // dereference these fields.
        initComponents();

        return rootView;
    }

    private void initComponents() {
        // Adapters are set before loadUserData because setSpinnerValue and setSpinnerGender cast
        // spinner.getAdapter() to CustomSpinnerAdapter. Position 6 is only a default selection,
        // which loadUserData may replace when a country claim is present.
        setAdapter(spCountry, R.array.array_country);
        setAdapter(spGender, R.array.array_gender_complete);
        spCountry.setSelection(6);

        btnChangePassword.setOnClickListener(this);
        btnGotoPremium.setOnClickListener(this);
        btnInsertCod.setOnClickListener(this);
        btnAddMetodoDePago.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        // loadUserData runs before verifyPanelPremium because the panel reads the dataUser claims
        // that loadUserData fills.
        loadUserData();
        verifyPanelPremium();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels pending Volley requests and closes any open dialog so that neither outlives the
        // fragment's attachment to its activity.
        VolleySingleton.cancel();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    // set adapter for spinners
    private void setAdapter(Spinner spinner, int array_id) {

        // Builds the adapter from the string array resource. setSpinnerValue and setSpinnerGender
        // cast the adapter back to this type, so any spinner passed to them must be set up here
        // first.
        CustomSpinnerAdapter<CharSequence> adapter = new CustomSpinnerAdapter<>(
                getContext(),
                R.layout.row_custom_spinner,
                getResources().getStringArray(array_id)
        );

        adapter.setDropDownViewResource(R.layout.row_custom_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; R.id.tv45 is the privacy text bound in
        // onCreateView.
        switch (v.getId()) {
            case R.id.btnChangePassword:
                if (dataUser != null) {
                    // String.valueOf turns a missing claim into "null", which takes the else
                    // branch. Only the exact value "NORMAL" gets the dialog that asks for the old
                    // password; any other provider gets the variant with that field hidden.
                    if (String.valueOf(dataUser.get("auth_provider")).equals("NORMAL")) {
                        showDialogChangePassword();
                    } else {
                        showDialogChangePasswordAuth();
                    }
                }
                break;

            case R.id.btnGotoPremium:
                openFragmentSubscriptionPremium(getContext(), 0);
                break;
            case R.id.btnInsertCod:
                MessageResponse.showDialogInsertCod(getContext(), this);
                break;
            case R.id.btnAddMetodoDePago:
                showDialogMethod();
                break;
            case R.id.btnSave:
                save();
                break;
            case R.id.btnCancel:
                if (getContext() != null) {
                    // The cast assumes the hosting activity is MainActivity. The check on
                    // getContext skips navigation when the fragment is detached.
                    MainActivity mainActivity = (MainActivity) getContext();
                    mainActivity.onFragmentSelected(0);
                }
                break;
            case R.id.tv45:
                openPolicyPrivacy();
                break;
        }
    }


    /* Open Policy Privacy */
    private void openPolicyPrivacy() {
        String path ="http://www.app-site.example/privacy/policy.php";
        // ACTION_VIEW with a URI lets the system choose the app that opens the policy page. The
        // activity is started only while a context is available.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(path));
        if (getContext() != null) {
            getContext().startActivity(i);
        }
    }


    /* Open Fragment Subscription Premium */
    private void openFragmentSubscriptionPremium(Context context, int type) {
        // The cast assumes MainActivity is the host. type is passed through unchanged to
        // onFragmentSubscriptionPremium.
        MainActivity mainActivity = (MainActivity) context;
        mainActivity.onFragmentSubscriptionPremium(type);
    }


    private void verifyPanelPremium() {

        // Both strings stay null when there are no claims, which selects the default branch below.
        String fecha_caduca_premium = null;
        String servicio_speedy = null;

        if (dataUser != null) {
            fecha_caduca_premium = dataUser.get("fecha_caduca_premium").toString();
        }

        if (dataUser != null) {
            servicio_speedy = dataUser.get("servicio_speedy").toString();
        }

        // The panel shows the default (non-premium) mode when there are no claims or the claim
        // equals User.DEFAULT_SERVICIO_SPEEDY exactly; any other value takes the premium branch.
        if ((servicio_speedy == null) || (servicio_speedy.equals(User.DEFAULT_SERVICIO_SPEEDY))) {
            tvModeServicio.setText(User.DEFAULT_SERVICIO_SPEEDY.toLowerCase());
            btnGotoPremium.setVisibility(View.VISIBLE);
            btnInsertCod.setVisibility(View.VISIBLE);
            tvCaducidadServicio.setVisibility(View.GONE);
        } else {
            tvModeServicio.setText(User.PREMIUM_SERVICIO_SPEEDY.toLowerCase());
            btnGotoPremium.setVisibility(View.GONE);
            btnInsertCod.setVisibility(View.GONE);

            // Parses the stored timestamp in the yyyy-MM-dd hh:mm:ss pattern and rewrites it as
            // day, "de", full Spanish month name, "de", year. The es-ES locale supplies the month
            // names.
            Locale spanish = new Locale("es","ES");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", spanish);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd 'de' MMMM 'de' yyyy", spanish);
            String date_format;

            try {

                date_format = dateFormat.format(simpleDateFormat.parse(fecha_caduca_premium));
                tvCaducidadServicio.setText(date_format);
                tvCaducidadServicio.setVisibility(View.VISIBLE);

            } catch (ParseException e) {
                // On a parse failure the stack trace is printed and the expiry label is left with
                // whatever text and visibility it had before.
                e.printStackTrace();
            }
        }

    }

     /* Save the new premium expiration date and refresh the panel */
    public void incrementarDiasExpiracion(String new_date_expire) {
        // Persists the new expiry date and the premium service flag through User. It then re-reads
        // the claims so verifyPanelPremium shows the new state. If "public_token" is absent,
        // dataUser keeps its older claims.
        User user = new User(getContext());
        user.saveJWTFechaCaducidadPremium(new_date_expire);
        user.saveJWTPremiumServicio();

        PreferencesSessionUser preferencesSessionUser = new PreferencesSessionUser(getContext());
        if(preferencesSessionUser.getSharedPreferences().contains("public_token")) {
            dataUser = preferencesSessionUser.getJwtInSharedPreferences();
        }
        verifyPanelPremium();
    }


    // Show modal dialog
    private void showDialogMethod() {
        // The payment method dialog is built fresh on each click, and the new dialog replaces
        // alertDialog.
        View layout = View.inflate(getContext(), R.layout.dialog_metodo_pago, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()));

        final Button bCancel = layout.findViewById(R.id.bCancel);
        final Button bSaveMethodPay = layout.findViewById(R.id.bSaveMethodPay);
        final EditText etEmailPaypal = layout.findViewById(R.id.etEmailPaypal);

        final Spinner spMethodPay = layout.findViewById(R.id.spMethodPay);
        setAdapter(spMethodPay, R.array.array_method_pay);

        String metodo_de_pago = null;
        String email_assoc_paypal = null;

        if (dataUser != null) {
            metodo_de_pago = dataUser.get("metodo_de_pago").toString();
        }

        if (dataUser != null) {
            email_assoc_paypal = dataUser.get("email_assoc_paypal").toString();
        }

        // Prefills the dialog from the current claims. Missing claims leave the email empty and
        // the spinner selection unchanged.
        etEmailPaypal.setText(email_assoc_paypal);
        setSpinnerValue(spMethodPay, metodo_de_pago);

        // Captured so that choosing "Ninguno" saves the previously stored email instead of
        // whatever is typed in the hidden field.
        final String originalEmailPaypal = email_assoc_paypal;

        spMethodPay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Position 1 of array_method_pay is the only choice that shows the email field.
                // verifyFields depends on this visibility.
                if (position == 1) {
                    etEmailPaypal.setVisibility(View.VISIBLE);
                } else {
                    etEmailPaypal.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        bCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        bSaveMethodPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(verifyFields()) {
                    saveMethod();
                }
            }

            private void saveMethod() {
                // Stores the method by its displayed text, so the spinner labels are the values
                // that are saved.
                String metodo = spMethodPay.getSelectedItem().toString();
                User user = new User(getContext());

                if (metodo.equals("Ninguno")) {
                    user.saveJWTMetodoPago(metodo, originalEmailPaypal);
                } else {
                    user.saveJWTMetodoPago(metodo, etEmailPaypal.getText().toString());
                }

                // Carga de datos
                PreferencesSessionUser preferencesSessionUser = new PreferencesSessionUser(getContext());
                if(preferencesSessionUser.getSharedPreferences().contains("public_token")) {
                    dataUser = preferencesSessionUser.getJwtInSharedPreferences();
                }

                Toast.makeText(getContext(), "¡Método de pago agregado!", Toast.LENGTH_LONG).show();
                tvMetodoDePago.setText(metodo);
                alertDialog.dismiss();
            }

            private boolean verifyFields() {
                boolean v = true;
                // The email is required only while the field is visible. Only emptiness is checked
                // here, not the email format.
                if ((etEmailPaypal.getVisibility() == View.VISIBLE) && etEmailPaypal.getText().toString().isEmpty()) {
                    etEmailPaypal.requestFocus();
                    etEmailPaypal.setError(getString(R.string.error_field_required));
                    v = false;
                }
                return  v;
            }
        });

        builder.setView(layout);
        alertDialog = builder.create();
        if(alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /* Show modal dialog */
    private void showDialogChangePasswordAuth() {
        // Skips building a second dialog while one is already showing, which keeps repeated taps
        // from stacking dialogs.
        boolean flag = true;
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                flag = false;
            }
        }

        if (flag) {
            View layout = View.inflate(getContext(), R.layout.dialog_change_password, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
            final Button bCancel = layout.findViewById(R.id.bCancel);
            final Button bSaveNewPassword = layout.findViewById(R.id.bSaveNewPassword);
            final EditText etPasswordOld = layout.findViewById(R.id.etPasswordOld);
            final EditText etPasswordNew = layout.findViewById(R.id.etPasswordNew);
            final EditText etPasswordConfirm = layout.findViewById(R.id.etPasswordConfirm);
            // With the old-password field hidden, verifyFields never checks it, and
            // saveNewPassword sends the app_api_key claim where the old password would go.
            etPasswordOld.setVisibility(View.GONE);

            bCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            bSaveNewPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveNewPassword();
                }

                private void saveNewPassword() {
                    if (verifyFields()) {
                        User user = new User(getContext());
                        // The dialog closes before the request is made, so the result of
                        // changePassword is not shown in it.
                        alertDialog.dismiss();
                        // app_api_key
                        String app_api_key = Valid.validateNull(String.valueOf(dataUser.get("app_api_key")));
                        user.changePassword(app_api_key, etPasswordNew.getText().toString());
                    }
                }

                private boolean verifyFields() {
                    // Checks run in order and the first failure wins. For example, a filled new
                    // password with an empty confirmation marks only the confirmation field and
                    // returns false without running the strength or match checks.
                    boolean v = true;
                    if (etPasswordNew.getText().toString().isEmpty()) {
                        etPasswordNew.requestFocus();
                        etPasswordNew.setError(getString(R.string.error_field_required));
                        v = false;
                    } else if (etPasswordConfirm.getText().toString().isEmpty()) {
                        etPasswordConfirm.requestFocus();
                        etPasswordConfirm.setError(getString(R.string.error_field_required));
                        v = false;
                    } else if (!Valid.isPasswordValid(etPasswordNew.getText().toString())) {
                        etPasswordConfirm.requestFocus();
                        etPasswordNew.setError(getString(R.string.error_invalid_password));
                        v = false;
                    } else if (!etPasswordNew.getText().toString().equals(etPasswordConfirm.getText().toString())) {
                        etPasswordConfirm.requestFocus();
                        etPasswordConfirm.setError(getString(R.string.error_invalid_confirm_password));
                        v = false;
                    }
                    return v;
                }
            });

            builder.setView(layout);
            alertDialog = builder.create();
            if(alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }

    /* Show modal dialog */
    private void showDialogChangePassword() {
        // Same single-dialog guard as in the provider variant. This variant keeps the old-password
        // field visible and requires it.
        boolean flag = true;
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                flag = false;
            }
        }

        if (flag) {
            View layout = View.inflate(getContext(), R.layout.dialog_change_password, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
            final Button bCancel = layout.findViewById(R.id.bCancel);
            final Button bSaveNewPassword = layout.findViewById(R.id.bSaveNewPassword);
            final EditText etPasswordOld = layout.findViewById(R.id.etPasswordOld);
            final EditText etPasswordNew = layout.findViewById(R.id.etPasswordNew);
            final EditText etPasswordConfirm = layout.findViewById(R.id.etPasswordConfirm);

            bCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            bSaveNewPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveNewPassword();
                }

                private void saveNewPassword() {
                    if (verifyFields()) {
                        User user = new User(getContext());
                        alertDialog.dismiss();
                        // The old and new passwords are passed as typed. Validation has already
                        // ensured that they differ and that the confirmation matches.
                        user.changePassword(etPasswordOld.getText().toString(), etPasswordNew.getText().toString());
                    }
                }

                private boolean verifyFields() {
                    boolean v = true;
                    if (etPasswordOld.getText().toString().isEmpty()) {
                        etPasswordOld.requestFocus();
                        etPasswordOld.setError(getString(R.string.error_field_required));
                        v = false;
                    } else if (etPasswordNew.getText().toString().isEmpty()) {
                        etPasswordNew.requestFocus();
                        etPasswordNew.setError(getString(R.string.error_field_required));
                        v = false;
                    } else if (etPasswordConfirm.getText().toString().isEmpty()) {
                        etPasswordConfirm.requestFocus();
                        etPasswordConfirm.setError(getString(R.string.error_field_required));
                        v = false;
                    } else if (!Valid.isPasswordValid(etPasswordNew.getText().toString())) {
                        etPasswordConfirm.requestFocus();
                        etPasswordNew.setError(getString(R.string.error_invalid_password));
                        v = false;
                    } else if (etPasswordOld.getText().toString().equals(etPasswordNew.getText().toString())) {
                        etPasswordNew.requestFocus();
                        etPasswordNew.setError(getString(R.string.error_invalid_confirm_new_password));
                        v = false;
                    } else if (!etPasswordNew.getText().toString().equals(etPasswordConfirm.getText().toString())) {
                        etPasswordConfirm.requestFocus();
                        etPasswordConfirm.setError(getString(R.string.error_invalid_confirm_password));
                        v = false;
                    }
                    return v;
                }
            });

            builder.setView(layout);
            alertDialog = builder.create();
            if(alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }

    /**
     * Sends every form field to modifyUser. The country is sent as the spinner's text, and the
     * gender is mapped through Valid.getGender from the spinner label.
     */
    private void save() {
        if (verifyFields()) {
            User user = new User(getContext());
            user.modifyUser(etEmail.getText().toString(), etName.getText().toString(),
                    etLastName.getText().toString(), etAddress.getText().toString(), etCity.getText().toString(),
                    spCountry.getSelectedItem().toString(), etPhone.getText().toString(), etCedula.getText().toString(),
                    Valid.getGender(spGender.getSelectedItem().toString()));
        }
    }

    /**
     * Only name, last name and email are required, and the email must pass Valid.isEmailValid.
     * Address, city, phone and cedula may be empty. The first failing field gets focus and the
     * error, and later fields are not checked.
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
        }
        return v;
    }

    private void loadUserData() {
        // Nothing is loaded unless MainActivity.isLogging is set. In that case the form keeps its
        // layout defaults and dataUser stays null.
        if (MainActivity.isLogging) {
            PreferencesSessionUser preferencesSessionUser = new PreferencesSessionUser(getContext());

            if (preferencesSessionUser.getSharedPreferences().contains("public_token")) {
                dataUser = preferencesSessionUser.getJwtInSharedPreferences();
            }

            if (dataUser != null) {
                // String.valueOf yields "null" for an absent claim before the Valid helpers
                // normalise it. Country and sexo use their own helpers so the results can be
                // matched against spinner items.
                String nombre_usuario = Valid.validateNull(String.valueOf((dataUser.get("nombre_usuario"))));
                String apellido_usuario = Valid.validateNull(String.valueOf((dataUser.get("apellido_usuario"))));
                String email_usuario = Valid.validateNull(String.valueOf(dataUser.get("email_usuario")));
                String direccion_usuario = Valid.validateNull(String.valueOf((dataUser.get("direccion_usuario"))));
                String ciudad_usuario = Valid.validateNull(String.valueOf((dataUser.get("ciudad_usuario"))));
                String pais_usuario = Valid.validatePais(String.valueOf((dataUser.get("pais_usuario"))));
                String celular_usuario = Valid.validateNull(String.valueOf((dataUser.get("celular_usuario"))));
                String cedula_usuario = Valid.validateNull(String.valueOf((dataUser.get("cedula_usuario"))));
                String sexo = Valid.validateSexo(String.valueOf(dataUser.get("sexo")));
                String metodo_de_pago = Valid.validateNull(String.valueOf((dataUser.get("metodo_de_pago"))));

                etName.setText(nombre_usuario);
                etLastName.setText(apellido_usuario);
                etEmail.setText(email_usuario);
                setSpinnerValue(spCountry, pais_usuario);
                setSpinnerGender(spGender, sexo);
                etAddress.setText(direccion_usuario);
                etCity.setText(ciudad_usuario);
                etPhone.setText(celular_usuario);
                etCedula.setText(cedula_usuario);
                tvMetodoDePago.setText(metodo_de_pago);
            }
        }
    }

    /**
     * Maps the code to a spinner label: "M" selects "Masculino" and any other non-null value
     * selects "Femenino". A null value leaves the selection unchanged.
     */
    private void setSpinnerGender(Spinner spinner, String compareValue) {
        CustomSpinnerAdapter<CharSequence> customAdapter = (CustomSpinnerAdapter<CharSequence>) spinner.getAdapter();
        if (compareValue != null) {
            int spinnerPosition;
            if (compareValue.equals("M")) {
                spinnerPosition = customAdapter.getPosition("Masculino");
            } else {
                spinnerPosition = customAdapter.getPosition("Femenino");
            }
            spinner.setSelection(spinnerPosition);
        }
    }

    /**
     * Selects the item whose text equals compareValue through the adapter's getPosition. A null
     * value leaves the current selection, such as the default country position 6.
     */
    private void setSpinnerValue(Spinner spinner, String compareValue) {
        CustomSpinnerAdapter<CharSequence> customAdapter = (CustomSpinnerAdapter<CharSequence>) spinner.getAdapter();
        if (compareValue != null) {
            int spinnerPosition = customAdapter.getPosition(compareValue);
            spinner.setSelection(spinnerPosition);
        }
    }
}
