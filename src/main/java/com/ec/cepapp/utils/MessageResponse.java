/*
 * Builds and shows AlertDialogs on the context it is given, and keeps no state between calls.
 * Plain alerts and server errors show one text with an accept button. The login and premium
 * prompts send their buttons to MainActivity screens, finding the activity by unwrapping the
 * context. Both showDialogInsertCod overloads share one code-entry dialog, which passes the
 * trimmed, non-empty code to CodPromocional.assignCodPromocional together with the fragment that
 * reports the result.
 */
package com.ec.cepapp.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.NetworkResponse;
import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.fragment.ProfileFragment;
import com.ec.cepapp.fragment.SuscripcionPremiumFragment;
import com.ec.cepapp.model.entity.CodPromocional;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The app's message dialogs: plain alerts, the server's errors, the "log in required" and
 * "premium only" prompts, and the dialog to redeem a promotional code.
 */
public class MessageResponse {

    /**
     * A null listener makes the accept button only close the dialog.
     */
    public static void showAlert(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.account_accept, null)
                .show();
    }

    /**
     * Shows the message of the server's error answer; with no answer (server unreachable or a
     * timeout) it says that the server could not be reached.
     */
    public static void showError(Context context, NetworkResponse response) throws JSONException {
        // A null response, a null body and an empty body all give the same "server unreachable"
        // message.
        if (response == null || response.data == null || response.data.length == 0) {
            showAlert(context, context.getString(R.string.account_server_unreachable));
        } else {
            // The body is decoded as UTF-8; if it is not JSON or has no "message", the
            // JSONException goes to the caller and no alert is shown.
            JSONObject body = new JSONObject(new String(response.data, StandardCharsets.UTF_8));
            showAlert(context, body.getString("message"));
        }
    }

    /* Log in required: leads to the login screen */
    public static void openNotLogin(final Context context, String content) {
        new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(R.string.account_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Looked up only when the button is tapped, and the context must have a
                        // MainActivity in its wrapper chain.
                        getMainActivity(context).onFragmentSelected(4);
                    }
                })
                .setNegativeButton(R.string.account_cancel, null)
                .show();
    }

    /* Log in required for the premium service: login or register, then the premium screen */
    public static void openNotLoginToPremium(final Context context, String content) {
        // Three choices: login and register both lead on to the premium screen, and cancel only
        // closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(R.string.account_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getMainActivity(context).onFragmentLoginToPremium();
                    }
                })
                .setNeutralButton(R.string.account_register, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getMainActivity(context).onFragmentRegisterToPremium();
                    }
                })
                .setNegativeButton(R.string.account_cancel, null)
                .show();
    }

    /* Premium only: leads to the premium screen */
    public static void openNotPremiumService(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.textSummaryAPremium)
                .setPositiveButton(R.string.account_go_premium, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the same premium screen, with argument 0, that User.startSession
                        // opens after a login made "to premium".
                        getMainActivity(context).onFragmentSubscriptionPremium(0);
                    }
                })
                .setNegativeButton(R.string.account_cancel, null)
                .show();
    }

    /* Redeems a promotional code typed in the profile; the new expiry comes back through the fragment */
    public static void showDialogInsertCod(Context context, final ProfileFragment fragment) {
        // Created before the dialog opens, so it keeps this context for the request made once a
        // code is sent.
        final CodPromocional codPromocional = new CodPromocional(context);
        showDialogCode(context, new OnCode() {
            @Override
            public void onCode(String code) {
                codPromocional.assignCodPromocional(code, fragment);
            }
        });
    }

    /* Redeems a promotional code typed in the premium screen */
    public static void showDialogInsertCod(Context context, final SuscripcionPremiumFragment fragment) {
        final CodPromocional codPromocional = new CodPromocional(context);
        showDialogCode(context, new OnCode() {
            @Override
            public void onCode(String code) {
                codPromocional.assignCodPromocional(code, fragment);
            }
        });
    }

    /**
     * Lets the two overloads share one dialog and differ only in which fragment overload of
     * assignCodPromocional they call.
     */
    private interface OnCode {
        void onCode(String code);
    }

    private static void showDialogCode(final Context context, final OnCode onCode) {
        // The layout's own buttons are used instead of the builder's, so the dialog stays open
        // when the field is empty.
        View layout = View.inflate(context, R.layout.dialog_insert_cod, null);
        final EditText etCodigo = layout.findViewById(R.id.etCodigo);
        Button bCancel = layout.findViewById(R.id.bCancel);
        Button bSendCod = layout.findViewById(R.id.bSendCod);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(layout).create();
        bCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bSendCod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed, so " ABC1 " is sent as "ABC1" and a code of only spaces
                // counts as empty.
                String code = etCodigo.getText().toString().trim();
                if (code.isEmpty()) {
                    etCodigo.requestFocus();
                    // The field shows the error and the dialog stays open until a code is typed or
                    // cancel is pressed.
                    etCodigo.setError(context.getString(R.string.error_field_required));
                } else {
                    // The dialog is closed before the code is sent, so it cannot be sent twice.
                    dialog.dismiss();
                    onCode.onCode(code);
                }
            }
        });
        dialog.show();
    }

    private static MainActivity getMainActivity(Context context) {
        // Follows getBaseContext through the wrappers, such as a themed wrapper around the
        // activity, and stops at the first MainActivity or at a context that is not a wrapper.
        while (!(context instanceof MainActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // If the loop ends on a context that is not a MainActivity, this cast throws
        // ClassCastException.
        return (MainActivity) context;
    }
}
