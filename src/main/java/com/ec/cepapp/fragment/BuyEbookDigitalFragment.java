/*
 * Sells an e-book using BuyBookFisicoFragment's helpers: showBook draws the card, and
 * payWithPayPal and approvedPayId run the payment. There is no form, because the buyer's data
 * comes from the session's JWT claims at registration through DownloadBook. A free book skips
 * PayPal and registers at once with an empty payment id, price "0" and method "GRATIS". A paid
 * book registers only after an approved payment returns to onActivityResult. DownloadBook then
 * calls onBookBought, which downloads the content under a name taken from the cover file and
 * reopens the book's details.
 */
package com.ec.cepapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.model.db.PreferencesSessionUser;
import com.ec.cepapp.model.entity.DownloadBook;
import com.ec.cepapp.utils.Valid;
import com.paypal.android.sdk.payments.PayPalService;

import io.jsonwebtoken.Claims;

/**
 * Purchase of an e-book: a free one is granted at once, a paid one is paid with PayPal; once the
 * server has registered it, its content is downloaded and the book's details are shown again.
 */
public class BuyEbookDigitalFragment extends Fragment implements View.OnClickListener {
    /**
     * The title, author, edition and cover-path keys hold the same strings as in
     * BuyBookFisicoFragment, because showBook reads these arguments with that class's keys.
     */
    private static String ID_LIBRO = "id_libro_premium";
    private static String TITLE = "titulo";
    private static String AUTOR = "autor";
    private static String EDICION = "edicion";
    private static String TIPO_COMPRA = "tipo_compra";
    private static String PRECIO = "precio";
    private static String RUTA_IMAGEN = "ruta_imagen";
    private static String IS_FREE = "is_free";

    private Button btnPaypal;

    public static BuyEbookDigitalFragment newInstance(int id_libro_premium, String titulo, String autor, String edicion,
                                                      String tipo_compra, String precio, String ruta_imagen, boolean isFree) {
        BuyEbookDigitalFragment fragment = new BuyEbookDigitalFragment();
        Bundle args = new Bundle();
        args.putInt(ID_LIBRO, id_libro_premium);
        args.putString(TITLE, titulo);
        args.putString(AUTOR, autor);
        args.putString(EDICION, edicion);
        args.putString(TIPO_COMPRA, tipo_compra);
        args.putString(PRECIO, precio);
        args.putString(RUTA_IMAGEN, ruta_imagen);
        args.putBoolean(IS_FREE, isFree);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_buy_ebook_digital, container, false);
        Bundle args = getArguments();
        BuyBookFisicoFragment.showBook(rootView, args, "PVP (ebook): $" + args.getString(PRECIO));
        btnPaypal = rootView.findViewById(R.id.btnPaypal);
        btnPaypal.setOnClickListener(this);
        // A free book keeps the same button with a different label. onClick reads IS_FREE again to
        // choose between granting and paying.
        if (args.getBoolean(IS_FREE)) {
            btnPaypal.setText(R.string.txtDownloadFreeEbook);
        }
        MainActivity.temp_id = args.getInt(ID_LIBRO);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stops the PayPal service started by payWithPayPal, if the fragment is still attached to
        // an activity.
        if (getActivity() != null) {
            getActivity().stopService(new Intent(getContext(), PayPalService.class));
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (getArguments().getBoolean(IS_FREE)) {
            // A free book is registered with no payment id, price "0" and method "GRATIS", and
            // never reaches PayPal.
            register("", "0", "GRATIS");
        } else {
            BuyBookFisicoFragment.payWithPayPal(this, getArguments().getString(PRECIO), getArguments().getString(TITLE));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String payid = BuyBookFisicoFragment.approvedPayId(this, requestCode, resultCode, data);
        if (payid != null) {
            register(payid, getArguments().getString(PRECIO), "PAYPAL");
        }
    }

    /**
     * An e-book is not shipped: the buyer's data comes from the session.
     */
    private void register(String payid, String precio, String metodoPago) {
        // Without a public_token in the session nothing is registered, and the click has no
        // visible effect.
        Claims dataUser = null;
        PreferencesSessionUser preferencesSessionUser = new PreferencesSessionUser(getContext());
        if (preferencesSessionUser.getSharedPreferences().contains("public_token")) {
            dataUser = preferencesSessionUser.getJwtInSharedPreferences();
        }
        if (dataUser == null) {
            return;
        }
        // The claims fill the buyer fields in the order register expects: names, surnames, phone,
        // ID number, address, city, country and e-mail. All of them except the e-mail pass through
        // Valid.validateNull or Valid.validatePais.
        new DownloadBook(getContext(), this).register(getArguments().getInt(ID_LIBRO),
                getArguments().getString(TIPO_COMPRA),
                Valid.validateNull(String.valueOf(dataUser.get("nombre_usuario"))),
                Valid.validateNull(String.valueOf(dataUser.get("apellido_usuario"))),
                Valid.validateNull(String.valueOf(dataUser.get("celular_usuario"))),
                Valid.validateNull(String.valueOf(dataUser.get("cedula_usuario"))),
                Valid.validateNull(String.valueOf(dataUser.get("direccion_usuario"))),
                Valid.validateNull(String.valueOf(dataUser.get("ciudad_usuario"))),
                Valid.validatePais(String.valueOf(dataUser.get("pais_usuario"))),
                String.valueOf(dataUser.get("email_usuario")),
                payid, precio, metodoPago);
    }

    /**
     * Called by DownloadBook once the server registered the purchase.
     */
    public void onBookBought() {
        // DownloadBook calls back asynchronously, so a detached fragment does nothing here.
        if (!isAdded()) {
            return;
        }
        Bundle args = getArguments();
        String ruta = args.getString(RUTA_IMAGEN);
        // The download name is the cover file's name without its extension, so a cover path
        // "/img/covers/ley-123.jpg" gives "ley-123". The file name must contain a dot for the
        // second substring.
        String name = ruta.substring(ruta.lastIndexOf("/") + 1);
        new DownloadBook(getContext()).downloadContentEbook(args.getInt(ID_LIBRO), args.getString(TITLE),
                name.substring(0, name.lastIndexOf(".")));
        ((MainActivity) getContext()).onFragmentDetailsActualidadJuridica(args.getInt(ID_LIBRO));
    }
}
