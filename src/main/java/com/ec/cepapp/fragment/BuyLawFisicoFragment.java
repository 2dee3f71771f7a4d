/*
 * Shows a purchase form for one law and takes payment for it through the PayPal SDK. The law's id,
 * title and price arrive as fragment arguments and fill the labels. For a logged-in user, the form
 * is prefilled from the claims of the stored JWT. The PayPal service runs from view creation until
 * onDestroy. The PayPal button validates the form and launches PaymentActivity. An approved result
 * is passed, with the form values, to DownloadRO.register, which also receives this fragment;
 * onFragmentRO then confirms the purchase and switches MainActivity to another fragment.
 */
package com.ec.cepapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.model.db.PreferencesSessionUser;
import com.ec.cepapp.model.entity.DownloadRO;
import com.ec.cepapp.utils.Valid;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import io.jsonwebtoken.Claims;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyLawFisicoFragment extends Fragment implements View.OnClickListener {
    /**
     * Argument keys, written by newInstance and read back by getData, payByPaypal and
     * onActivityResult; a key changed here must match in all of them.
     */
    private static String ID_LAW = "id_law";
    private static String TITLE = "titulo";
    private static String PVP = "pvp";
    /**
     * A single static configuration, shared by the service start intent and every payment intent,
     * so both talk to the same sandbox environment.
     */
    private static PayPalConfiguration config = new PayPalConfiguration()
            .environment(PayPalConfiguration.ENVIRONMENT_SANDBOX)
            .clientId("YOUR_PAYPAL_CLIENT_ID");

    private TextView  tvPvp;
    private TextView  tvTitle;
    private Button btnPaypal;
    private Button btnCredito;
    private EditText  etNames;
    private EditText  etLastNames;
    private EditText  etCedula;
    private EditText  etPhone;
    private EditText  etAddress;
    private Spinner   spCountry;
    private EditText  etCiudad;
    private EditText  etEmail;
    private EditText  etAddressComplete;
    private CardView cvCard;
    /**
     * Character pool for generateRandomString: 26 lowercase, 26 uppercase and 10 digits, 62
     * characters in all.
     */
    private static final String CHAR_LOWER = "abcdefghijklmnopqrstuvwxyz";
    private static final String CHAR_UPPER = CHAR_LOWER.toUpperCase();
    private static final String NUMBER = "0123456789";
    private static final String DATA_FOR_RANDOM_STRING = CHAR_LOWER + CHAR_UPPER + NUMBER;
    /**
     * One static SecureRandom shared by every call to generateRandomString.
     */
    private static SecureRandom random = new SecureRandom();
    public BuyLawFisicoFragment() {
        // Required empty public constructor
    }

    /**
     * The price is kept as text and later parsed with new BigDecimal, so it must be a plain
     * decimal such as "12.50"; text like "$12" would throw NumberFormatException at payment time.
     */
    public static BuyLawFisicoFragment newInstance(int id_ley,String titulo,String pvp) {
        BuyLawFisicoFragment fragment = new BuyLawFisicoFragment();
        Bundle args = new Bundle();
        args.putInt(ID_LAW, id_ley);
        args.putString(TITLE, titulo);
        args.putString(PVP, pvp);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_buy_law, container, false);
        cvCard = rootView.findViewById(R.id.cvCard);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvPvp = rootView.findViewById(R.id.tvPvp);
        btnPaypal = rootView.findViewById(R.id.btnPaypal);
        btnCredito = rootView.findViewById(R.id.btnCredito);
        etNames = rootView.findViewById(R.id.etNames);
        etLastNames = rootView.findViewById(R.id.etLastNames);
        etCedula = rootView.findViewById(R.id.etCedula);
        etPhone = rootView.findViewById(R.id.etPhone);
        etAddress = rootView.findViewById(R.id.etAddress);
        etCiudad = rootView.findViewById(R.id.etCiudad);
        spCountry = rootView.findViewById(R.id.spCountry);
        etEmail = rootView.findViewById(R.id.etEmail);
        etAddressComplete = rootView.findViewById(R.id.etAddressComplete);
        cvCard.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner adapter must be set before getStorageData, because setSpinnerValue casts the
        // spinner's adapter and looks the country up in it. getData also stores the law id in
        // MainActivity.temp_id here.
        if(getActivity()!=null) {
            setAdapter(spCountry,R.array.array_country);
            btnPaypal.setOnClickListener(this);
            btnCredito.setOnClickListener(this);
            getData();
            getStorageData();
            // Starts the PayPal service with the same config that payByPaypal later sends to
            // PaymentActivity.
            Intent intent = new Intent(getContext(), PayPalService.class);
            intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
            getActivity().startService(intent);
        }
    }

    @Override
    public void onDestroy() {
        // requireNonNull throws if the fragment has no activity at this point; otherwise the
        // service started in onViewCreated is stopped.
        Objects.requireNonNull(getActivity()).stopService(new Intent(getContext(), PayPalService.class));
        super.onDestroy();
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
        // The credit button only shows a "coming soon" toast; only the PayPal button starts a
        // payment.
        switch (v.getId()){
            case R.id.btnCredito:{
                Toast.makeText(getContext(), "Pronto estará disponible.", Toast.LENGTH_LONG).show();
                break;
            }
            case  R.id.btnPaypal:{
               payByPaypal();
                break;
            }
        }
    }

    /**
     * Nothing happens unless verifyFields passes and the title argument is non-empty. The price
     * text is uppercased and then parsed, so "9.99" becomes a USD 9.99 sale named after the law's
     * title.
     */
    private void payByPaypal() {
        if(this.verifyFields()){
            final String docTitulo = getArguments().getString(TITLE);
            final String precio_compra = getArguments().getString(PVP).toUpperCase();
            String title_payment = docTitulo;
            if (title_payment != null && !title_payment.isEmpty()) {
                PayPalPayment payPalPayment =
                        new PayPalPayment(new BigDecimal(precio_compra),
                                "USD", title_payment,
                                PayPalPayment.PAYMENT_INTENT_SALE);
                Intent intent = new Intent(getContext(), PaymentActivity.class);
                //credenciales de acceso
                intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
                //detalle de compra
                intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payPalPayment);
                // The request code 7171 must match the check in onActivityResult, or the payment
                // result is never handled.
                startActivityForResult(intent, 7171);
            }
        }
    }

    /**
     * Handles only request 7171 with RESULT_OK. The confirmation is serialised to JSON with indent
     * 4 and parsed again, and its "response" object supplies the transaction id and state. Only
     * the state "approved" leads to registration. A JSONException is printed, and the purchase is
     * then not registered.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 7171)
        {
            if(resultCode == Activity.RESULT_OK)
            {
                PaymentConfirmation confirmation = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                try {
                    String paymentDetails = null; //Payment Detail
                    paymentDetails = confirmation.toJSONObject().toString(4);
                    JSONObject jsonObject = new JSONObject(paymentDetails.toString()).getJSONObject("response");
                    String payid = jsonObject.getString("id");// id identificador de la transaccion.
                    String state = jsonObject.getString("state");
                    if(state.equals("approved")){
                        // The buyer data is read from the widgets as they are when the result
                        // arrives, not as they were when payment started.
                        final int    docId = getArguments().getInt(ID_LAW);
                        final String docTitulo = getArguments().getString(TITLE);
                        final String direccion = etAddress.getText().toString();
                        final String nombres = etNames.getText().toString();
                        final String apellidos = etLastNames.getText().toString();
                        final String cedula = etCedula.getText().toString();
                        final String telefono = etPhone.getText().toString();
                        final String ciudad = etCiudad.getText().toString();
                        final String pais = spCountry.getSelectedItem().toString();
                        final String email = etEmail.getText().toString();
                        final String precio_compra = getArguments().getString(PVP).toUpperCase();
                        // DownloadRO gets this fragment as well as the context, which lets it call
                        // back into onFragmentRO.
                        DownloadRO downloadRO = new DownloadRO(getContext(),this);
                        // The literal "PAYPAL" records the payment method, and payid links the
                        // record to the PayPal transaction.
                        downloadRO.register(docId,docTitulo,
                                nombres,apellidos,
                                telefono,cedula,
                                direccion,ciudad,
                                pais,email,payid,
                                precio_compra,"PAYPAL");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        else if(resultCode == PaymentActivity.RESULT_EXTRAS_INVALID){
            Toast.makeText(getContext(), "Credenciales invalidas.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure. Only that field gets
     * focus and an error, so one error is shown per press. The email is checked for emptiness
     * first and then for format with Valid.isEmailValid.
     */
    private boolean verifyFields(){
        boolean v = true;
        if(etAddressComplete.getText().toString().isEmpty()){
            etAddressComplete.requestFocus();
            etAddressComplete.setError(getString(R.string.error_field_required));
            v = false;
        }
        else if(etNames.getText().toString().isEmpty()) {
            etNames.requestFocus();
            etNames.setError(getString(R.string.error_field_required));
            v = false;
        }
        else if(etLastNames.getText().toString().isEmpty()) {
            etLastNames.requestFocus();
            etLastNames.setError(getString(R.string.error_field_required));
            v = false;
        }
        else if(etCedula.getText().toString().isEmpty()) {
            etCedula.requestFocus();
            etCedula.setError(getString(R.string.error_field_required));
            v = false;
        }
        else if(etPhone.getText().toString().isEmpty()) {
            etPhone.requestFocus();
            etPhone.setError(getString(R.string.error_field_required));
            v = false;
        }
        else if(etAddress.getText().toString().isEmpty()) {
            etAddress.requestFocus();
            etAddress.setError(getString(R.string.error_field_required));
            v = false;
        }
        else if(etCiudad.getText().toString().isEmpty()) {
            etCiudad.requestFocus();
            etCiudad.setError(getString(R.string.error_field_required));
            v = false;
        }
        else if(etEmail.getText().toString().isEmpty()){
            etEmail.requestFocus();
            etEmail.setError(getString(R.string.error_field_required));
            v = false;
        }
        else if(!Valid.isEmailValid(etEmail.getText().toString())){
            etEmail.requestFocus();
            etEmail.setError(getString(R.string.error_invalid_email));
            v = false;
        }
        return v;
    }

    /**
     * Prefills the form only when MainActivity.isLogging is set and preferences hold a
     * "public_token". String.valueOf turns a missing claim into the text "null" before
     * Valid.validateNull sees it. The country goes through Valid.validatePais instead.
     */
    private void getStorageData(){
        if(getContext()!=null) {
            HashMap<String, Object> map = new HashMap<>();
            Claims dataUser = null;
            if (MainActivity.isLogging) {
                PreferencesSessionUser preferencesSessionUser = new PreferencesSessionUser(getContext());
                if (preferencesSessionUser.getSharedPreferences().contains("public_token")) {
                    dataUser = preferencesSessionUser.getJwtInSharedPreferences();
                }
            }
            if (dataUser != null) {
                String nombre_usuario = Valid.validateNull(String.valueOf(dataUser.get("nombre_usuario")));
                String apellido_usuario = Valid.validateNull(String.valueOf(dataUser.get("apellido_usuario")));
                String email_usuario = Valid.validateNull(String.valueOf(dataUser.get("email_usuario")));
                String direccion_usuario = Valid.validateNull(String.valueOf(dataUser.get("direccion_usuario")));
                String ciudad_usuario = Valid.validateNull(String.valueOf(dataUser.get("ciudad_usuario")));
                String pais_usuario = Valid.validatePais(String.valueOf(dataUser.get("pais_usuario")));
                String celular_usuario = Valid.validateNull(String.valueOf(dataUser.get("celular_usuario")));
                String cedula_usuario = Valid.validateNull(String.valueOf(dataUser.get("cedula_usuario")));
                etNames.setText(nombre_usuario);
                etLastNames.setText(apellido_usuario);
                etCedula.setText(cedula_usuario);
                etPhone.setText(celular_usuario);
                etAddress.setText(direccion_usuario);
                etCiudad.setText(ciudad_usuario);
                etEmail.setText(email_usuario);
                // ArrayAdapter.getPosition returns -1 when the country text is not among the
                // array_country entries.
                setSpinnerValue(spCountry,pais_usuario);
                // Builds the full address from three parts. For example, address "Av. 1", city
                // "Quito" and country "Ecuador" give "Av. 1, Quito, Ecuador".
                etAddressComplete.setText(direccion_usuario+", "+ciudad_usuario+", "+pais_usuario);
            }
        }
    }

    /**
     * Uppercases the title and price for display. The law id is written to the static
     * MainActivity.temp_id, which other code can read.
     */
    private void getData(){
        if(getArguments()!=null){
            tvTitle.setText("TITULO: "+ getArguments().getString(TITLE).toUpperCase());
            tvPvp.setText("PVP: $"+ getArguments().getString(PVP).toUpperCase());
            MainActivity.temp_id = getArguments().getInt(ID_LAW);
        }
    }

    /**
     * The string array resource becomes the spinner's items, wrapped in CustomAdapter so that the
     * text size matches the form.
     */
    private void setAdapter(Spinner spinner, int array_id){
        CustomAdapter<CharSequence> adapter = new CustomAdapter<>(
                getContext(), android.R.layout.simple_spinner_item, getResources().getStringArray(array_id));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }
    /**
     * The cast assumes setAdapter already installed a CustomAdapter on this spinner. A null value
     * leaves the current selection as it is.
     */
    private void setSpinnerValue(Spinner spinner,String compareValue){
        CustomAdapter<CharSequence> customAdapter = (CustomAdapter<CharSequence>)spinner.getAdapter();
        if(compareValue!=null){
            int spinnerPosition = customAdapter.getPosition(compareValue);
            spinner.setSelection(spinnerPosition);
        }
    }

    /**
     * An inner class, not a static one, so it can read etNames' text size. Spinner text is
     * therefore drawn in pixels at the same size as the edit fields.
     */
    class CustomAdapter<T> extends ArrayAdapter<T> {
        CustomAdapter(Context context, int textViewResourceId, T[] objects) {
            super(context, textViewResourceId, objects);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            view = super.getView(position, convertView, parent);
            if (view instanceof TextView){
                float real_size = etNames.getTextSize();
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,real_size);
                ((TextView) view).setTextColor(getContext().getResources().getColor(android.R.color.black));
            }
            return view;
        }
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view;
            view = super.getDropDownView(position, convertView, parent);
            if (view instanceof TextView){
                float real_size = etNames.getTextSize();
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,real_size);
            }
            return view;
        }
    }

    /**
     * Throws for a length below 1. Each character comes from nextInt(62), which gives an index
     * from 0 to 61 into the pool: index 0 is 'a', 26 is 'A' and 52 is '0'. Each chosen index and
     * character is also printed to standard output.
     */
    public static String generateRandomString(int length) {
        if (length < 1) throw new IllegalArgumentException();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // 0-62 (exclusive), random returns 0-61
            int rndCharAt = random.nextInt(DATA_FOR_RANDOM_STRING.length());
            char rndChar = DATA_FOR_RANDOM_STRING.charAt(rndCharAt);
            System.out.format("%d\t:\t%c%n", rndCharAt, rndChar);
            sb.append(rndChar);
        }
        return sb.toString();
    }
    /**
     * Called after a purchase is registered. It shows a confirmation toast and asks MainActivity
     * to show fragment 1. The cast assumes the host context is MainActivity, and nothing happens
     * once the fragment is detached.
     */
    public void onFragmentRO(){
        if(getContext()!=null){
            Toast.makeText(getContext(),
                    "La ley fue comprada, vea las notificaciones para hacer el seguimiento de su compra.",
                    Toast.LENGTH_LONG).show();
            MainActivity mA;
            mA = (MainActivity) getContext();
            mA.onFragmentSelected(1);
        }
    }
}
