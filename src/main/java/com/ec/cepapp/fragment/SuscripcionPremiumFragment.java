/*
 * Shows a premium subscription form where the user picks a monthly or annual plan, fills the buyer
 * fields from the session token kept in shared preferences, and pays the plan price through the
 * PayPal SDK. onCreateView binds the views, shows the premium expiry when the stored claims mark
 * the user as premium, and starts the PayPal service, which onDestroy stops. Pressing the PayPal
 * button checks the profile payment method, validates the form and launches PaymentActivity.
 * onActivityResult reads the confirmation and, when its state is "approved", registers the
 * subscription with the form values and the payment id. incrementarDiasExpiracion is public, so
 * other code can store a new expiry date.
 */
package com.ec.cepapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.adapter.CustomSpinnerAdapter;
import com.ec.cepapp.model.db.PreferencesSessionUser;
import com.ec.cepapp.model.entity.SubscriptionPremium;
import com.ec.cepapp.model.entity.User;
import com.ec.cepapp.utils.MessageResponse;
import com.ec.cepapp.utils.Valid;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import io.jsonwebtoken.Claims;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener for its three buttons, and onClick tells them apart by
 * view id.
 */
public class SuscripcionPremiumFragment extends Fragment implements View.OnClickListener
{
    // VIEWS
    private RadioGroup radioGroupTipo;
    private RadioButton radioAnual, radioMensual;
    private EditText etNames, etLastNames, etCedula, etPhone, etAddress, etCiudad, etEmail;
    private Spinner spCountry;
    private Button btnPaypal, btnCredito, btnCodigo;
    private TextView textPremium;
    // OTHERS
    private AlertDialog alertDialog;
    /**
     * Claims from the stored session token. They are loaded only when the PayPal button is pressed
     * and a "public_token" entry exists, and are read there for the profile payment method.
     */
    private Claims dataUser = null;

	
	/**
	 * Bundle key under which newInstance stores the plan type that selectedRadioItem reads back: 0
	 * checks the monthly radio and 1 checks the annual one.
	 */
	private static String TYPE_SUBSCRIPTION = "type_subscription";
	/**
	 * The service start in onCreateView and the PaymentActivity intent both use this one instance,
	 * so they run against the same sandbox environment and client id.
	 */
	private static PayPalConfiguration config = new PayPalConfiguration()
        .environment(PayPalConfiguration.ENVIRONMENT_SANDBOX)
        .clientId("YOUR_PAYPAL_CLIENT_ID");
 	/**
 	 * Request code passed to startActivityForResult; onActivityResult parses a payment only when
 	 * this code comes back.
 	 */
 	private static final int REQUEST_PAYMENT_CODE = 7171;




	public SuscripcionPremiumFragment() { }

	/**
	 * Obtener una instancia fragment se puede pasar parametros
     *
	 * @return A new instance of fragment SuscripcionPremiumFragment.
	 */
	public static SuscripcionPremiumFragment newInstance(int type_subscription)
	{
		SuscripcionPremiumFragment fragment = new SuscripcionPremiumFragment();
		Bundle args = new Bundle();
		// Any int other than 0 or 1 is stored as given, but selectedRadioItem then checks no radio
		// button.
		args.putInt(TYPE_SUBSCRIPTION, type_subscription);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_suscripcion_premium, container, false);

        // RADIO
        radioGroupTipo = rootView.findViewById(R.id.radioGroupTipo);
        radioMensual = rootView.findViewById(R.id.radioMensual);
        radioAnual = rootView.findViewById(R.id.radioAnual);

        // EDITTEXTS
        etNames = rootView.findViewById(R.id.etNames);
        etLastNames = rootView.findViewById(R.id.etLastNames);
        etCedula = rootView.findViewById(R.id.etCedula);
        etPhone = rootView.findViewById(R.id.etPhone);
        etAddress = rootView.findViewById(R.id.etAddress);
        etCiudad = rootView.findViewById(R.id.etCiudad);
        spCountry = rootView.findViewById(R.id.spCountry);
        etEmail = rootView.findViewById(R.id.etEmail);

        // BUTTONS
        btnPaypal = rootView.findViewById(R.id.btnPaypal);
        btnCredito = rootView.findViewById(R.id.btnCredito);
        btnCodigo = rootView.findViewById(R.id.btnCodigo);

        // TEXTS
        textPremium = rootView.findViewById(R.id.textPremium);

        // Obtener datos del usuario del almacenamiento interno
        Claims dataUser = null;
        // This local dataUser is separate from the field of the same name; it is used only to
        // decide whether the expiry notice below is shown.
        PreferencesSessionUser bd = new PreferencesSessionUser(getContext());
        // Claims are read only when a "public_token" entry exists; without one, the user gets
        // User.DEFAULT_SERVICIO_SPEEDY.
        if (bd.getSharedPreferences().contains("public_token")) {
            dataUser = bd.getJwtInSharedPreferences();
        }


        String servicio_speedy;
        // requireNonNull makes a token that lacks "servicio_speedy" throw NullPointerException
        // rather than fall back to the default value.
        if(dataUser != null)
            servicio_speedy = Objects.requireNonNull(dataUser.get("servicio_speedy")).toString();
        else
            servicio_speedy = User.DEFAULT_SERVICIO_SPEEDY;


        // The expiry notice is set only when the stored value equals User.PREMIUM_SERVICIO_SPEEDY;
        // otherwise textPremium keeps the visibility the layout gives it.
        if (servicio_speedy.equals(User.PREMIUM_SERVICIO_SPEEDY)) {

            String fecha_caduca_premium = null;
            if(dataUser != null)
                fecha_caduca_premium = dataUser.get("fecha_caduca_premium").toString();


            Locale spanish = new Locale("es", "ES");
            // The stored expiry is parsed with the first pattern and printed with the second: the
            // day, "de", the full Spanish month name, "de", then the year.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", spanish);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd 'de' MMMM 'de' yyyy", spanish);

            // A value that does not match the pattern is only logged, and the notice text is then
            // left unset.
            try {
                String caducidad = dateFormat.format( simpleDateFormat.parse(fecha_caduca_premium) );
                textPremium.setVisibility(View.VISIBLE);
                textPremium.setText("Tienes activado el servicio premium hasta el "+caducidad+". Lo que pagues ahora se incrementará en tu cuenta");
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }


        // INICIAR PAGO DE PAYPAL
 		Intent intent = new Intent(getContext(), PayPalService.class);
        // PayPalService is started with the shared config before any payment is made, and it keeps
        // running until onDestroy stops it.
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        getActivity().startService(intent);


		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

        // These steps need the views bound in onCreateView. setAdapter must run before
        // getStorageData, because setSpinnerValue casts the spinner's adapter and searches it.
        if(getActivity() != null){
            setAdapter(spCountry, R.array.array_country);
            selectedRadioItem();


            // OBTENER DATOS DEL USUARIO
            getStorageData();



            // LISTENERS
            btnPaypal.setOnClickListener(this);
            btnCredito.setOnClickListener(this);
            btnCodigo.setOnClickListener(this);
        }
    }

    @Override
    public void onDestroy() {
        // requireNonNull throws if the fragment has no activity when it is destroyed.
        Objects.requireNonNull(getActivity()).stopService(new Intent(getContext(), PayPalService.class));
        super.onDestroy();
    }

    @Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
	}




    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnCodigo:
                MessageResponse.showDialogInsertCod(getContext(), this);
            break;

            case R.id.btnCredito:
                MessageResponse.showAlert(getContext(), "Pronto estará disponible.");
            break;

            case R.id.btnPaypal:
                // Claims are reloaded on each press, so a payment method changed in the profile is
                // seen. If the token is gone, the field keeps whatever an earlier press loaded.
                PreferencesSessionUser bd = new PreferencesSessionUser(getContext());
                if (bd.getSharedPreferences().contains("public_token")) {
                    dataUser = bd.getJwtInSharedPreferences();
                }

                String metodo_de_pago = null;
                if(dataUser != null)
                    metodo_de_pago = String.valueOf(dataUser.get("metodo_de_pago"));

                // The text is upper-cased before comparing, so "paypal" and "PayPal" both pass.
                // Form validation and the plan check happen later, in subscriptionByPaypal.
                if (metodo_de_pago != null && metodo_de_pago.toUpperCase().equals("PAYPAL"))
                {
                    subscriptionByPaypal();
                }
                else
                {
                    Toast.makeText(getContext(), "Debe colocar en el perfil el método de pago \"Paypal\".", Toast.LENGTH_LONG).show();
                }
            break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only results for REQUEST_PAYMENT_CODE are parsed. A cancelled payment coming back with
        // that code falls through without any message.
        if(requestCode == REQUEST_PAYMENT_CODE)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                try
                {
                    // The confirmation is turned into indented JSON text and parsed again; its
                    // "response" object holds the payment id and state that are read next.
                    String paymentDetails = confirm.toJSONObject().toString(4);
                    JSONObject response = new JSONObject(paymentDetails.toString());
                    JSONObject payObj = response.getJSONObject("response");
                    String payid = payObj.getString("id");
                    String estado = payObj.getString("state");


                    // Only the "approved" state registers the subscription; any other state does
                    // nothing.
                    if(estado.equals("approved"))
                    {
                        String metodo_pago = "PAYPAL";
                        // The plan and the buyer fields are read from the form as it is now, and
                        // the plan is sent as "ANUAL" or "1 MES".
                        String tipo_servicio = getRadioItemValue();
                        String nombres = etNames.getText().toString();
                        String apellidos = etLastNames.getText().toString();
                        String cedula = etCedula.getText().toString();
                        String telefono = etPhone.getText().toString();
                        String direccion = etAddress.getText().toString();
                        String ciudad = etCiudad.getText().toString();
                        String pais = spCountry.getSelectedItem().toString();
                        String email = etEmail.getText().toString();

                        SubscriptionPremium subcription = new SubscriptionPremium(getContext(), this);
                        // register takes telefono before cedula, which is not the order in which
                        // the fields are read above.
                        subcription.register(metodo_pago, tipo_servicio, nombres, apellidos, telefono, cedula, direccion, ciudad, pais, email, payid);
                    }

                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            // A result with any other request code and result code 2 shows the invalid-credentials
            // toast.
            if(resultCode == 2)
            {
                Toast.makeText(getContext(), "Credenciales invalidas.", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void subscriptionByPaypal(){
        // verifyFields stops at the first empty or invalid field, so PaymentActivity opens only
        // once the whole form passes.
        if (verifyFields()){
            String title_payment = getNameRadioValue();
            // A null title means neither radio is checked, so the payment is skipped rather than
            // made for the zero price getRadioItemPrice would return.
            if (title_payment != null && !title_payment.isEmpty()){
                // The float price goes through its text, so the amount is the price as written.
                PayPalPayment payment = new PayPalPayment(new BigDecimal(String.valueOf(getRadioItemPrice())), "USD", title_payment, PayPalPayment.PAYMENT_INTENT_SALE);
                Intent intent = new Intent(getContext(), PaymentActivity.class);
                intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
                intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
                // The outcome comes back to onActivityResult under REQUEST_PAYMENT_CODE.
                startActivityForResult(intent, REQUEST_PAYMENT_CODE);
            }
        }
    }



    /**
     * This getter and the two below each check annual before monthly and must stay in step. Annual
     * gives the annual title, 39.99 and "ANUAL"; monthly gives the monthly title, 3.99 and "1
     * MES"; no selection gives null, 0 and an empty string.
     */
    private String getNameRadioValue(){
        if (radioAnual.isChecked()){
            return "Suscripción anual a SpeedyCEP";
        }else if (radioMensual.isChecked()){
            return "Suscripción mensual a SpeedyCEP";
        }else{
            return null;
        }
    }


    private float getRadioItemPrice(){
        if (radioAnual.isChecked()){
            return 39.99f;
        }else if (radioMensual.isChecked()){
            return 3.99f;
        }else{
            return 0;
        }
    }


    private String getRadioItemValue(){
        if (radioAnual.isChecked()){
            return "ANUAL";
        }else if (radioMensual.isChecked()){
            return "1 MES";
        }else{
            return "";
        }
    }



    /**
     * If arguments exist but lack the key, getInt returns 0 and the monthly radio is checked. With
     * no arguments at all, no radio is checked here.
     */
    private void selectedRadioItem(){
        if (getArguments() != null){
            int type_subscription = getArguments().getInt(TYPE_SUBSCRIPTION);
            if (type_subscription==0){
                radioMensual.setChecked(true);
            }else if (type_subscription==1){
                radioAnual.setChecked(true);
            }
        }
    }



    /**
     * The form is filled only when MainActivity.isLogging is set and a token is stored; otherwise
     * the fields keep the contents the layout gives them.
     */
    private void getStorageData(){
        if(getContext() != null) {
            Map<String, Object> res = new HashMap<>();
            Claims jwtData = null;

            // Si el usuario esta logeado obtener sus datos
            if( MainActivity.isLogging ) {
                PreferencesSessionUser bd = new PreferencesSessionUser(getContext());
                if (bd.getSharedPreferences().contains("public_token")) {
                    jwtData = bd.getJwtInSharedPreferences();
                }
            }

            if(jwtData != null)
            {
                // Each claim goes through String.valueOf, so an absent claim becomes "null" before
                // Valid.validateNull sees it. The email skips that helper, and the country goes
                // through Valid.validatePais instead.
                String nombre_usuario = Valid.validateNull( String.valueOf(jwtData.get("nombre_usuario")) );
                String apellido_usuario = Valid.validateNull( String.valueOf(jwtData.get("apellido_usuario")) );
                String email_usuario = String.valueOf( jwtData.get("email_usuario") );
                String direccion_usuario = Valid.validateNull( String.valueOf(jwtData.get("direccion_usuario")) );
                String ciudad_usuario = Valid.validateNull( String.valueOf(jwtData.get("ciudad_usuario")) );
                String pais_usuario = Valid.validatePais( String.valueOf(jwtData.get("pais_usuario")) );
                String celular_usuario = Valid.validateNull( String.valueOf(jwtData.get("celular_usuario")) );
                String cedula_usuario = Valid.validateNull( String.valueOf(jwtData.get("cedula_usuario")) );

                etNames.setText(nombre_usuario);
                etLastNames.setText(apellido_usuario);
                etCedula.setText(cedula_usuario);
                etPhone.setText(celular_usuario);
                etAddress.setText(direccion_usuario);
                etCiudad.setText(ciudad_usuario);
                etEmail.setText(email_usuario);
                // The country is looked up among the adapter's items, and setSpinnerValue passes
                // getPosition's result straight to setSelection.
                setSpinnerValue(spCountry, pais_usuario);
            }
        }


    }



    /**
     * Fields are checked top to bottom, and only the first failure is focused and marked, so each
     * press shows at most one error. The email must be non-empty and must also pass
     * Valid.isEmailValid.
     */
    private boolean verifyFields(){
        boolean valid = true;

        if (etNames.getText().toString().isEmpty()){
            etNames.requestFocus();
            etNames.setError(getString(R.string.error_field_required));
            valid = false;
        }else if (etLastNames.getText().toString().isEmpty()){
            etLastNames.requestFocus();
            etLastNames.setError(getString(R.string.error_field_required));
            valid = false;
        }else if (etCedula.getText().toString().isEmpty()){
            etCedula.requestFocus();
            etCedula.setError(getString(R.string.error_field_required));
            valid = false;
        }else if (etPhone.getText().toString().isEmpty()){
            etPhone.requestFocus();
            etPhone.setError(getString(R.string.error_field_required));
            valid = false;
        }else if (etAddress.getText().toString().isEmpty()){
            etAddress.requestFocus();
            etAddress.setError(getString(R.string.error_field_required));
            valid = false;
        }else if (etCiudad.getText().toString().isEmpty()){
            etCiudad.requestFocus();
            etCiudad.setError(getString(R.string.error_field_required));
            valid = false;
        }else if (etEmail.getText().toString().isEmpty()){
            etEmail.requestFocus();
            etEmail.setError(getString(R.string.error_field_required));
            valid = false;
        }else if (!Valid.isEmailValid(etEmail.getText().toString())){
            etEmail.requestFocus();
            etEmail.setError(getString(R.string.error_invalid_email));
            valid = false;
        }

        return valid;
    }


    // Adaptar el spinner para el country
    private void setAdapter(Spinner spinner, int array_id)
    {
        // The items come from the string array resource, which is also the list getPosition
        // searches when the country is filled from the token.
        CustomSpinnerAdapter<CharSequence> adapter = new CustomSpinnerAdapter<>(getContext(),
                R.layout.row_custom_spinner,
                getResources().getStringArray(array_id));
        adapter.setDropDownViewResource(R.layout.row_custom_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }


    // Establecer el valor de un spinner
    private void setSpinnerValue(Spinner spinner, String compareValue) {
        // The cast relies on setAdapter having already put a CustomSpinnerAdapter on this spinner.
        CustomSpinnerAdapter<CharSequence> customAdapter = (CustomSpinnerAdapter<CharSequence>) spinner.getAdapter();
        if (compareValue != null) {
            int spinnerPosition = customAdapter.getPosition(compareValue);
            spinner.setSelection(spinnerPosition);
        }
    }


    // INCREMENTAR EL TIEMPO DE EXPIRACION DE UNA SUSCRIPCION YA EXISTENTE.
    public void incrementarDiasExpiracion(String new_date_expire)
    {
        // The new date is saved through User.saveJWTFechaCaducidadPremium before
        // saveJWTPremiumServicio is called. textPremium is not updated here, so the notice changes
        // only when the view is built again.
        User user = new User(getContext());
        user.saveJWTFechaCaducidadPremium( new_date_expire );
        user.saveJWTPremiumServicio();
    }

}
