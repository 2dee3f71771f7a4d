/*
 * Logs the user in by e-mail and password, by Google or by Facebook, and links to registration.
 * The e-mail path checks the fields and hands them to User.login together with the to-premium flag
 * that onCreate reads from the arguments. The Google and Facebook helpers are static and run on
 * the hosting MainActivity. Google's result returns to MainActivity.onActivityResult under code
 * 29. Facebook's result goes to the activity's callbackManager, and the profile then fetched from
 * the Graph API logs in through Auth_User. The register link chooses its target by the same flag.
 */
package com.ec.cepapp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.model.entity.Auth_User;
import com.ec.cepapp.model.entity.User;
import com.ec.cepapp.utils.MessageResponse;
import com.ec.cepapp.utils.Valid;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * Login with e-mail and password, or with Google or Facebook. Opened "to premium" it continues to
 * the premium screen after an e-mail login and leads to the register screen that does the same.
 */
public class LoginFragment extends Fragment implements View.OnClickListener {

    private static final String TO_PREMIUM = "to_premium";
    /* MainActivity.onActivityResult takes the Google sign-in result under this code */
    public static final int RC_SIGN_IN_GOOGLE = 29;

    private EditText etEmail;
    private EditText etPassword;
    /**
     * False unless the fragment was created with newInstance(true).
     */
    private boolean toPremium = false;

    public static LoginFragment newInstance() {
        return newInstance(false);
    }

    public static LoginFragment newInstance(boolean toPremium) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putBoolean(TO_PREMIUM, toPremium);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both newInstance methods set arguments. A fragment made without them keeps toPremium
        // false.
        if (getArguments() != null) {
            toPremium = getArguments().getBoolean(TO_PREMIUM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_login, container, false);
        etEmail = rootView.findViewById(R.id.etEmail);
        etPassword = rootView.findViewById(R.id.etPassword);
        Button btnLogin = rootView.findViewById(R.id.btnLogin);
        Button btnGoogle = rootView.findViewById(R.id.btnGoogle);
        Button btnFacebook = rootView.findViewById(R.id.btnFacebook);
        TextView tvGoRegister = rootView.findViewById(R.id.tvGoRegister);
        btnLogin.setOnClickListener(this);
        btnGoogle.setOnClickListener(this);
        btnFacebook.setOnClickListener(this);
        tvGoRegister.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The host must be MainActivity, because the cast throws otherwise and the helpers need
        // its methods and fields.
        MainActivity activity = (MainActivity) getActivity();
        switch (v.getId()) {
            case R.id.btnLogin:
                if (verifyFields()) {
                    // The e-mail is trimmed before sending, but the password is sent exactly as
                    // typed.
                    new User(activity).login(etEmail.getText().toString().trim(), etPassword.getText().toString(), toPremium);
                }
                break;
            case R.id.btnGoogle:
                signInGoogle(activity);
                break;
            case R.id.btnFacebook:
                signInFacebook(activity);
                break;
            case R.id.tvGoRegister:
                if (toPremium) {
                    activity.onFragmentRegisterToPremium();
                } else {
                    // Without the premium flag, the register link goes through
                    // MainActivity.onFragmentSelected with position 5.
                    activity.onFragmentSelected(5);
                }
                break;
        }
    }

    /**
     * Checks stop at the first failure, so only one field shows an error, in this order: empty
     * e-mail, e-mail format, empty password. The e-mail counts as empty after trimming, but its
     * format is checked on the untrimmed text.
     */
    private boolean verifyFields() {
        boolean v = true;
        if (etEmail.getText().toString().trim().isEmpty()) {
            etEmail.requestFocus();
            etEmail.setError(getString(R.string.error_field_required));
            v = false;
        } else if (!Valid.isEmailValid(etEmail.getText().toString())) {
            etEmail.requestFocus();
            etEmail.setError(getString(R.string.error_invalid_email));
            v = false;
        } else if (etPassword.getText().toString().isEmpty()) {
            etPassword.requestFocus();
            etPassword.setError(getString(R.string.error_field_required));
            v = false;
        }
        return v;
    }

    /* Started from the activity, so that the result reaches MainActivity.onActivityResult with code 29 */
    static void signInGoogle(Activity activity) {
        // requestIdToken with the server_client_id string asks Google for an ID token issued for
        // that server client, and requestEmail adds the account's e-mail to the result.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.server_client_id))
                .requestEmail()
                .build();
        activity.startActivityForResult(GoogleSignIn.getClient(activity, gso).getSignInIntent(), RC_SIGN_IN_GOOGLE);
    }

    /* MainActivity hands the result to its callbackManager; the Facebook identity then logs in through Auth_User */
    static void signInFacebook(final MainActivity activity) {
        // Each click makes a new CallbackManager, replaces the activity's field with it, and
        // registers this callback on the LoginManager singleton through it.
        activity.callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(activity.callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // On success, the access token is used for a Graph "me" request. The fields
                // parameter set below limits the answer to id, e-mail and first and last name.
                // optString gives an empty string for any field that is absent.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject me, GraphResponse response) {
                        if (me != null) {
                            // The Facebook id and the provider "FACEBOOK" identify the account to
                            // Auth_User, together with the e-mail and names.
                            new Auth_User(activity).loginWithAuth_User(me.optString("id"), "FACEBOOK",
                                    me.optString("email"), me.optString("first_name"), me.optString("last_name"));
                        } else {
                            MessageResponse.showAlert(activity, activity.getString(R.string.account_external_failed));
                        }
                    }
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,email,first_name,last_name");
                request.setParameters(parameters);
                request.executeAsync();
            }

            // A cancelled Facebook login is ignored without any message.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                MessageResponse.showAlert(activity, activity.getString(R.string.account_external_failed));
            }
        });
        // Starts the Facebook login with the e-mail and public_profile read permissions. The
        // callback above is registered first so that it receives the result.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("email", "public_profile"));
    }
}
