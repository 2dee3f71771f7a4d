/*
 * Sells a printed book. newInstance packs the book's id, title, author, edition, purchase type,
 * price and cover path into the arguments. onCreateView shows the book card and builds the
 * shipping form, filling it from the session's JWT claims when there is one. A click checks the
 * form and starts the PayPal payment, and onActivityResult turns an approved payment into a
 * purchase registration through DownloadBook, which calls onBookBought back. payWithPayPal,
 * approvedPayId and showBook are package-level helpers also used by BuyEbookDigitalFragment and
 * NewsFragment, so all three screens share request code 7171 and one PayPal configuration.
 */
package com.ec.cepapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.adapter.CustomSpinnerAdapter;
import com.ec.cepapp.model.db.PreferencesSessionUser;
import com.ec.cepapp.model.entity.DownloadBook;
import com.ec.cepapp.utils.Valid;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import io.jsonwebtoken.Claims;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Purchase of a printed book: the shipping form (filled from the session), payment with PayPal,
 * then the purchase is registered with the server and the book's details are shown again.
 */
public class BuyBookFisicoFragment extends Fragment implements View.OnClickListener {
    /**
     * Argument keys. BuyEbookDigitalFragment uses the same strings for title, author, edition and
     * cover path, which matters because showBook reads its arguments with these keys.
     */
    private static String ID_LIBRO = "id_libro_premium";
    private static String TITLE = "titulo";
    private static String AUTOR = "autor";
    private static String EDICION = "edicion";
    private static String TIPO_COMPRA = "tipo_compra";
    private static String PVP = "precio_fisico";
    private static String RUTA_IMAGEN = "ruta_imagen";
    /**
     * One static configuration is shared by every payment started through payWithPayPal. The same
     * object goes to both the PayPal service and the payment screen, and both run in the sandbox
     * environment.
     */
    private static PayPalConfiguration config = new PayPalConfiguration()
            .environment(PayPalConfiguration.ENVIRONMENT_SANDBOX)
            .clientId("YOUR_PAYPAL_CLIENT_ID");

    /**
     * These shipping fields are read again in onActivityResult, so they must still hold the form's
     * values when PayPal returns.
     */
    private EditText etNames;
    private EditText etLastNames;
    private EditText etCedula;
    private EditText etPhone;
    private EditText etAddress;
    private Spinner spCountry;
    private EditText etCiudad;
    private EditText etEmail;

    public static BuyBookFisicoFragment newInstance(int id_libro_premium, String titulo, String autor, String edicion,
                                                    String tipo_compra, String precio_fisico, String ruta_imagen) {
        BuyBookFisicoFragment fragment = new BuyBookFisicoFragment();
        Bundle args = new Bundle();
        args.putInt(ID_LIBRO, id_libro_premium);
        args.putString(TITLE, titulo);
        args.putString(AUTOR, autor);
        args.putString(EDICION, edicion);
        args.putString(TIPO_COMPRA, tipo_compra);
        args.putString(PVP, precio_fisico);
        args.putString(RUTA_IMAGEN, ruta_imagen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_buy_book_fisico, container, false);
        Bundle args = getArguments();
        // The price line uses the raw price string, so "15.00" shows as "PVP: $15.00". On a click,
        // payWithPayPal parses the same string as the amount.
        showBook(rootView, args, "PVP: $" + args.getString(PVP));
        Button btnPaypal = rootView.findViewById(R.id.btnPaypal);
        btnPaypal.setOnClickListener(this);
        etNames = rootView.findViewById(R.id.etNames);
        etLastNames = rootView.findViewById(R.id.etLastNames);
        etCedula = rootView.findViewById(R.id.etCedula);
        etPhone = rootView.findViewById(R.id.etPhone);
        etAddress = rootView.findViewById(R.id.etAddress);
        etCiudad = rootView.findViewById(R.id.etCiudad);
        spCountry = rootView.findViewById(R.id.spCountry);
        etEmail = rootView.findViewById(R.id.etEmail);
        // The country list comes from the array_country resource. getStorageData finds the
        // session's country by its position in this adapter, so the adapter has to be attached
        // before that call.
        CustomSpinnerAdapter<CharSequence> adapter = new CustomSpinnerAdapter<>(getContext(),
                R.layout.row_custom_spinner, getResources().getStringArray(R.array.array_country));
        adapter.setDropDownViewResource(R.layout.row_custom_spinner_dropdown_item);
        spCountry.setAdapter(adapter);
        getStorageData(adapter);
        // Each purchase screen stores its book's id in MainActivity's static temp_id when its view
        // is created.
        MainActivity.temp_id = args.getInt(ID_LIBRO);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stops the PayPal service that payWithPayPal started. When the fragment is already
        // detached, getActivity() is null and the stop is skipped.
        if (getActivity() != null) {
            getActivity().stopService(new Intent(getContext(), PayPalService.class));
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Payment starts only when every shipping field is filled and the e-mail passes the format
        // check.
        if (verifyFields()) {
            payWithPayPal(this, getArguments().getString(PVP), getArguments().getString(TITLE));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // approvedPayId returns null for other request codes, for cancelled payments and for
        // states other than approved. Only an approved payment leads on to registration.
        String payid = approvedPayId(this, requestCode, resultCode, data);
        if (payid != null) {
            // Registers the purchase with the form's current contents, the PayPal payment id, the
            // price string and the method "PAYPAL". When the server accepts it, DownloadBook calls
            // onBookBought.
            new DownloadBook(getContext(), this).register(getArguments().getInt(ID_LIBRO),
                    getArguments().getString(TIPO_COMPRA),
                    etNames.getText().toString(), etLastNames.getText().toString(),
                    etPhone.getText().toString(), etCedula.getText().toString(),
                    etAddress.getText().toString(), etCiudad.getText().toString(),
                    spCountry.getSelectedItem().toString(), etEmail.getText().toString(),
                    payid, getArguments().getString(PVP), "PAYPAL");
        }
    }

    /**
     * Starts PayPal's payment of the price (service and payment screen, request code 7171) for
     * the purchase screens and the seminar enrolment; its answer comes to the fragment's
     * onActivityResult.
     */
    static void payWithPayPal(Fragment fragment, String price, String title) {
        // The service is started with the configuration before the payment screen opens. The
        // fragment must be attached, because both getContext() and getActivity() are used.
        Intent service = new Intent(fragment.getContext(), PayPalService.class);
        service.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        fragment.getActivity().startService(service);
        // The price string is parsed as an exact BigDecimal in US dollars, so "15.00" becomes
        // 15.00. A string that is not a decimal number makes the constructor throw
        // NumberFormatException. PAYMENT_INTENT_SALE asks for an immediate sale.
        PayPalPayment payPalPayment = new PayPalPayment(new BigDecimal(price), "USD", title, PayPalPayment.PAYMENT_INTENT_SALE);
        Intent intent = new Intent(fragment.getContext(), PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payPalPayment);
        // The payment screen is started from the fragment, not the activity, so its result returns
        // to the calling fragment's onActivityResult.
        fragment.startActivityForResult(intent, 7171);
    }

    /**
     * The id of the payment PayPal approved in answer to payWithPayPal, else null; invalid
     * credentials are said.
     */
    static String approvedPayId(Fragment fragment, int requestCode, int resultCode, Intent data) {
        if (requestCode == 7171) {
            if (resultCode == Activity.RESULT_OK) {
                // The confirmation's JSON holds a response object. Its state must read "approved",
                // and its id becomes the payment id sent to the server. Any other state falls
                // through to null.
                PaymentConfirmation confirmation = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                try {
                    JSONObject response = confirmation.toJSONObject().getJSONObject("response");
                    if (response.getString("state").equals("approved")) {
                        return response.getString("id");
                    }
                } catch (JSONException e) {
                    // A confirmation that cannot be read is only logged. The method then returns
                    // null, so nothing is registered.
                    e.printStackTrace();
                }
            } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
                // Invalid extras get a long toast. Any other failed result, such as a cancelled
                // payment, returns null with no message.
                Toast.makeText(fragment.getContext(), "Credenciales invalidas.", Toast.LENGTH_LONG).show();
            }
        }
        return null;
    }

    /**
     * The book card of both purchase screens: cover, title, author, edition and the price line.
     */
    static void showBook(View rootView, Bundle args, String pvp) {
        CardView cvCard = rootView.findViewById(R.id.cvCard);
        cvCard.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView iwBook = rootView.findViewById(R.id.iwBook);
        // The cover path from the arguments is appended to the books host. The
        // not_available_seminary drawable replaces an image that fails to load, and
        // DiskCacheStrategy.ALL keeps both the original and the resized image on disk.
        Glide.with(iwBook.getContext()).load("https://www.books.example" + args.getString(RUTA_IMAGEN))
                .error(R.drawable.not_available_seminary).diskCacheStrategy(DiskCacheStrategy.ALL).into(iwBook);
        ((TextView) rootView.findViewById(R.id.tvTitle)).setText("TITULO: " + args.getString(TITLE).toUpperCase());
        ((TextView) rootView.findViewById(R.id.tvAutor)).setText("AUTOR: " + args.getString(AUTOR).toUpperCase());
        ((TextView) rootView.findViewById(R.id.tvEdicion)).setText("EDICION: " + args.getString(EDICION).toUpperCase());
        ((TextView) rootView.findViewById(R.id.tvPvp)).setText(pvp);
    }

    /**
     * Fields are checked in form order, and only the first empty one gets focus and an error. The
     * e-mail format is checked only after every field is non-empty. Values are not trimmed, so a
     * field holding only spaces counts as filled.
     */
    private boolean verifyFields() {
        EditText[] required = {etNames, etLastNames, etCedula, etPhone, etAddress, etCiudad, etEmail};
        for (EditText field : required) {
            if (field.getText().toString().isEmpty()) {
                field.requestFocus();
                field.setError(getString(R.string.error_field_required));
                return false;
            }
        }
        if (!Valid.isEmailValid(etEmail.getText().toString())) {
            etEmail.requestFocus();
            etEmail.setError(getString(R.string.error_invalid_email));
            return false;
        }
        return true;
    }

    private void getStorageData(CustomSpinnerAdapter<CharSequence> adapter) {
        // The form is filled only when MainActivity.isLogging is set and the session preferences
        // hold a public_token. Otherwise the fields stay empty.
        Claims dataUser = null;
        if (MainActivity.isLogging) {
            PreferencesSessionUser preferencesSessionUser = new PreferencesSessionUser(getContext());
            if (preferencesSessionUser.getSharedPreferences().contains("public_token")) {
                dataUser = preferencesSessionUser.getJwtInSharedPreferences();
            }
        }
        if (dataUser != null) {
            // String.valueOf turns a missing claim into the text "null". Every field except the
            // e-mail passes through Valid.validateNull before it is shown.
            etNames.setText(Valid.validateNull(String.valueOf(dataUser.get("nombre_usuario"))));
            etLastNames.setText(Valid.validateNull(String.valueOf(dataUser.get("apellido_usuario"))));
            etCedula.setText(Valid.validateNull(String.valueOf(dataUser.get("cedula_usuario"))));
            etPhone.setText(Valid.validateNull(String.valueOf(dataUser.get("celular_usuario"))));
            etAddress.setText(Valid.validateNull(String.valueOf(dataUser.get("direccion_usuario"))));
            etCiudad.setText(Valid.validateNull(String.valueOf(dataUser.get("ciudad_usuario"))));
            etEmail.setText(String.valueOf(dataUser.get("email_usuario")));
            // The country claim, passed through Valid.validatePais, is looked up in the adapter,
            // and its position is selected in the spinner.
            spCountry.setSelection(adapter.getPosition(Valid.validatePais(String.valueOf(dataUser.get("pais_usuario")))));
        }
    }

    /**
     * Called by DownloadBook once the server registered the purchase.
     */
    public void onBookBought() {
        // DownloadBook answers asynchronously, so the fragment may be detached by then. isAdded
        // guards both the toast and the cast of the context to MainActivity, which reopens the
        // book's details.
        if (isAdded()) {
            Toast.makeText(getContext(), R.string.news_book_bought, Toast.LENGTH_LONG).show();
            ((MainActivity) getContext()).onFragmentDetailsActualidadJuridica(getArguments().getInt(ID_LIBRO));
        }
    }
}
