/*
 * Shows the stored app preferences as radio groups, font labels and a rating bar, and writes them
 * back only when Save is pressed. On view creation, initComponents reads each key from
 * PreferencesStorage and sets its widget. saveSettings later reads every widget through the
 * getPref methods and saves the same integer or boolean codes under the same keys. Font family and
 * size are picked in a dialog from showSelectorDialog, which writes the choice into a TextView
 * that holds the pending value. The screen also shares the app and, for users who are online and
 * logged in, opens the invitation screen.
 */
package com.ec.cepapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.model.db.PreferencesStorage;
import com.ec.cepapp.utils.FontUtil;
import com.ec.cepapp.utils.MessageResponse;
import com.ec.cepapp.utils.NetworkConnection;

import java.util.Objects;

public class SettingsFragment extends Fragment implements View.OnClickListener,RatingBar.OnRatingBarChangeListener {

    /**
     * Each radio group stands for one preference key; the matching getPref and setPref pair
     * translates between its checked button and the stored code.
     */
    private RadioGroup radioPrefUseApp;
    private RadioGroup radioPrefLastSession;
    private RadioGroup radioPrefNotify;
    private RadioGroup radioPrefOrderRules;
    private RadioGroup radioPrefFavoriteFirst;
    /**
     * These labels hold the chosen font family and size as display text, and getPrefFontFamily and
     * getPrefFontSize recover the code by comparing that text with string resources.
     */
    private TextView tvFontFamily;
    private TextView tvFontSize;
    /**
     * The rating stays only in the widget until Save is pressed; onRatingChanged does nothing with
     * it.
     */
    private RatingBar ratingAppBar;
    private TextView tvShareApp;
    private TextView tvCodPromocional;
    /**
     * Holds the selector dialog that is currently shown, so its own listeners and onDetach can
     * dismiss it; each call to showSelectorDialog replaces it.
     */
    private AlertDialog alertDialog;
    /**
     * Created in onCreateView only when a context is available; every read and write of stored
     * values goes through it.
     */
    private PreferencesStorage preferencesStorage;

    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public SettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_settings, container, false);
        radioPrefUseApp = rootView.findViewById(R.id.radioPrefUseApp);
        radioPrefNotify = rootView.findViewById(R.id.radioPrefNotify);
        radioPrefFavoriteFirst = rootView.findViewById(R.id.radioPrefFavoriteFirst);
        radioPrefOrderRules = rootView.findViewById(R.id.radioPrefOrderRules);
        radioPrefLastSession = rootView.findViewById(R.id.radioPrefLastSession);
        tvFontFamily = rootView.findViewById(R.id.tvFontFamily);
        tvFontSize = rootView.findViewById(R.id.tvFontSize);
        ratingAppBar = rootView.findViewById(R.id.ratingAppBar);
        tvShareApp = rootView.findViewById(R.id.tvShareApp);
        tvCodPromocional = rootView.findViewById(R.id.tvCodPromocional);
        Button btnSave = rootView.findViewById(R.id.btnSave);
        Button btnCancel = rootView.findViewById(R.id.btnCancel);

        // Widgets are filled from stored values only when there is a context, because
        // PreferencesStorage is built from one; the listeners below are attached either way.
        if (getContext() != null) {
            preferencesStorage = new PreferencesStorage(getContext());
            initComponents();
        }
        btnSave.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        tvFontFamily.setOnClickListener(this);
        tvFontSize.setOnClickListener(this);
        ratingAppBar.setOnRatingBarChangeListener(this);
        tvShareApp.setOnClickListener(this);
        tvCodPromocional.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dismissing on detach keeps a selector dialog from outliving the fragment whose labels it
        // updates.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Each setter reads one key and checks or labels one widget. No setter reads another's widget,
     * so the order of calls does not change the result.
     */
    private void initComponents() {
        setPrefUseApp();
        setPrefNotify();
        setPrefFavoriteFirst();
        setPrefOrderRules();
        setPrefLastSession();
        setPrefFontFamily();
        setPrefFontSize();
        setPrefRatingBar();
    }

    /**
     * Any checked button other than radioAllData, or no selection at all, yields 2. This matches
     * setPrefUseApp, which checks radioWifi for every stored value except 1.
     */
    public int getPrefUseApp() {
        int pref_use_app;
        if (radioPrefUseApp.getCheckedRadioButtonId() == R.id.radioAllData) {
            pref_use_app = 1;
        } else {
            pref_use_app = 2;
        }
        return pref_use_app;
    }

    /**
     * The first two buttons give codes 1 and 2; the third button or no selection gives 3.
     */
    public int getPrefNotify() {
        int pref_notifty_app ;
        if (radioPrefNotify.getCheckedRadioButtonId() == R.id.radioNotifyOne) {
            pref_notifty_app = 1;
        } else if (radioPrefNotify.getCheckedRadioButtonId() == R.id.radioNotifyTwo) {
            pref_notifty_app = 2;
        } else {
            pref_notifty_app = 3;
        }
        return pref_notifty_app;
    }

    /**
     * The first three buttons give codes 1 to 3, and every other state gives 4, mirroring
     * setPrefOrderRules.
     */
    public int getPrefOrderRules() {
        int pref_order_rules;
        if (radioPrefOrderRules.getCheckedRadioButtonId() == R.id.radioOrderRulesOne) {
            pref_order_rules = 1;
        } else if (radioPrefOrderRules.getCheckedRadioButtonId() == R.id.radioOrderRulesTwo) {
            pref_order_rules = 2;
        } else if (radioPrefOrderRules.getCheckedRadioButtonId() == R.id.radioOrderRulesThree) {
            pref_order_rules = 3;
        } else {
            pref_order_rules = 4;
        }
        return pref_order_rules;
    }

    /**
     * The code is recovered by comparing the displayed text with string resources: text equal to
     * the sans resource gives 2. Text that matches none of the four resources falls back to 1.
     */
    public int getPrefFontFamily() {
        int pref_font_family;
        String fontFamily = tvFontFamily.getText().toString();
        if (fontFamily.equals(getString(R.string.text_type_font_letter))) {
            pref_font_family = 1;
        } else if (fontFamily.equals(getString(R.string.text_type_font_letter_sans))) {
            pref_font_family = 2;
        } else if (fontFamily.equals(getString(R.string.text_type_font_letter_serif))) {
            pref_font_family = 3;
        } else if (fontFamily.equals(getString(R.string.text_type_font_letter_monospace))) {
            pref_font_family = 4;
        } else {
            pref_font_family = 1;
        }
        return pref_font_family;
    }

    /**
     * Works like getPrefFontFamily over six size strings: the size-14 text gives 3, and unmatched
     * text falls back to 1.
     */
    public int getPrefFontSize() {
        int pref_font_size;
        String fontSize = tvFontSize.getText().toString();
        if (fontSize.equals(getString(R.string.text_type_font_size_10))) {
            pref_font_size = 1;
        } else if (fontSize.equals(getString(R.string.text_type_font_size_12))) {
            pref_font_size = 2;
        } else if (fontSize.equals(getString(R.string.text_type_font_size_14))) {
            pref_font_size = 3;
        } else if (fontSize.equals(getString(R.string.text_type_font_size_16))) {
            pref_font_size = 4;
        } else if (fontSize.equals(getString(R.string.text_type_font_size_18))) {
            pref_font_size = 5;
        } else if (fontSize.equals(getString(R.string.text_type_font_size_20))) {
            pref_font_size = 6;
        } else {
            pref_font_size = 1;
        }
        return pref_font_size;
    }

    /**
     * The float rating is truncated toward zero, so a half-star value such as 3.5 is saved as 3.
     */
    public int getPrefRatingBar() {
        int pref_rating_bar_app;
        float rating = ratingAppBar.getRating();
        pref_rating_bar_app = (int)rating;
        return pref_rating_bar_app;
    }

    public boolean getPrefFavoriteFirst() {
        boolean pref_first_favorite_rules;
        // Only the Yes button gives true; No or no selection gives false.
        if ( radioPrefFavoriteFirst.getCheckedRadioButtonId() == R.id.radioFavoriteFirstYes) {
            pref_first_favorite_rules = true;
        } else {
            pref_first_favorite_rules = false;
        }
        return pref_first_favorite_rules;
    }

    public boolean getPrefLastSession() {
        boolean pref_open_last_app_session;
        if ( radioPrefLastSession.getCheckedRadioButtonId() == R.id.radioPrefLastSessionYes) {
            pref_open_last_app_session = true;
        } else {
            pref_open_last_app_session = false;
        }
        return pref_open_last_app_session;
    }

    /**
     * Either stored value checks one of the two buttons, so if the user changes nothing,
     * getPrefLastSession reads back the same boolean.
     */
    private void setPrefLastSession() {
        boolean pref_open_last_app_session = preferencesStorage.getPreferencesBoolean("pref_key_open_app_last_session");
        if (pref_open_last_app_session) {
            radioPrefLastSession.check(R.id.radioPrefLastSessionYes);
        } else {
            radioPrefLastSession.check(R.id.radioPrefLastSessionNo);
        }
    }

    private void setPrefFavoriteFirst() {
        boolean pref_first_favorite_rules = preferencesStorage.getPreferencesBoolean("pref_key_first_favorite_rules");
        if (pref_first_favorite_rules) {
            radioPrefFavoriteFirst.check(R.id.radioFavoriteFirstYes);
        } else {
            radioPrefFavoriteFirst.check(R.id.radioFavoriteFirstNo);
        }
    }

    private void setPrefUseApp() {
        int pref_use_app = preferencesStorage.getPreferencesInt("pref_key_use_app");
        // A stored 1 checks radioAllData, and every other value checks radioWifi.
        if (pref_use_app == 1) {
            radioPrefUseApp.check(R.id.radioAllData);
        } else {
            radioPrefUseApp.check(R.id.radioWifi);
        }
    }

    /**
     * Values other than 1 and 2 fall through to the third button.
     */
    private void setPrefNotify() {
        int pref_notify = preferencesStorage.getPreferencesInt("pref_key_notify_me_app");
        if (pref_notify == 1) {
            radioPrefNotify.check(R.id.radioNotifyOne);
        } else if (pref_notify == 2) {
            radioPrefNotify.check(R.id.radioNotifyTwo);
        } else {
            radioPrefNotify.check(R.id.radioNotifyThree);
        }
    }

    private void setPrefOrderRules() {
        int pref_order_rules = preferencesStorage.getPreferencesInt("pref_key_order_rules");
        if (pref_order_rules == 1) {
            radioPrefOrderRules.check(R.id.radioOrderRulesOne);
        } else if (pref_order_rules == 2) {
            radioPrefOrderRules.check(R.id.radioOrderRulesTwo);
        } else if (pref_order_rules == 3) {
            radioPrefOrderRules.check(R.id.radioOrderRulesThree);
        } else {
            radioPrefOrderRules.check(R.id.radioOrderRulesFour);
        }
    }

    /**
     * Only codes 1 to 4 change the label. Any other stored value leaves the layout's text in
     * place, which getPrefFontFamily then maps to 1 if it matches none of the resources.
     */
    private void setPrefFontFamily() {
        int pref_font_family = preferencesStorage.getPreferencesInt("pref_key_font_family");
        if (pref_font_family == 1) {
            tvFontFamily.setText(R.string.text_type_font_letter);
        } else if (pref_font_family == 2) {
            tvFontFamily.setText(R.string.text_type_font_letter_sans);
        } else if (pref_font_family == 3) {
            tvFontFamily.setText(R.string.text_type_font_letter_serif);
        } else if (pref_font_family == 4) {
            tvFontFamily.setText(R.string.text_type_font_letter_monospace);
        }
    }

    /**
     * Codes 1 to 6 map to the size strings 10 through 20 in steps of two; other values leave the
     * layout's text unchanged.
     */
    private void setPrefFontSize() {
        int pref_font_size = preferencesStorage.getPreferencesInt("pref_key_font_size");
        if (pref_font_size == 1) {
            tvFontSize.setText(R.string.text_type_font_size_10);
        } else if (pref_font_size == 2) {
            tvFontSize.setText(R.string.text_type_font_size_12);
        } else if (pref_font_size == 3) {
            tvFontSize.setText(R.string.text_type_font_size_14);
        } else if (pref_font_size == 4) {
            tvFontSize.setText(R.string.text_type_font_size_16);
        } else if (pref_font_size == 5) {
            tvFontSize.setText(R.string.text_type_font_size_18);
        } else if (pref_font_size == 6) {
            tvFontSize.setText(R.string.text_type_font_size_20);
        }
    }

    /**
     * Only the whole values 0 to 5 are applied; any other stored number leaves the bar as the
     * layout set it.
     */
    private void setPrefRatingBar() {
        int pref_ranting_app = preferencesStorage.getPreferencesInt("pref_key_rating_app");
        if (pref_ranting_app == 1) {
            ratingAppBar.setRating(1);
        } else if (pref_ranting_app == 2) {
            ratingAppBar.setRating(2);
        } else if (pref_ranting_app == 3) {
            ratingAppBar.setRating(3);
        } else if (pref_ranting_app == 4) {
            ratingAppBar.setRating(4);
        } else if (pref_ranting_app == 5) {
            ratingAppBar.setRating(5);
        } else if (pref_ranting_app == 0) {
            ratingAppBar.setRating(0);
        }
    }

    /**
     * Builds a new dialog that lists the string-array entries for preferenceName as radio buttons,
     * with the current choice preselected. Tapping an option writes that entry into the matching
     * font label and closes the dialog, but nothing is stored until Save is pressed.
     */
    private void showSelectorDialog(String title,final String preferenceName) {
        View layout = View.inflate(getContext(), R.layout.dialog_multiple, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
        TextView tvTitleDialog = layout.findViewById(R.id.tvTitleDialog);
        LinearLayout LlMultiSelected = layout.findViewById(R.id.LlMultiSelected);
        Button bCancel = layout.findViewById(R.id.bCancel);
        tvTitleDialog.setText(title);
        // getArrayDataPreferences returns null for any key other than the two font keys, so only
        // those two may be passed here.
        final String[] array_data = getArrayDataPreferences(preferenceName);

        final RadioGroup radioGroup = new RadioGroup(getContext());
        // The 1-based code of the current choice; it stays 1 for any other key.
        int int_selected = 1;
        if (preferenceName.equals("pref_key_font_family")) {
            int_selected = getPrefFontFamily();
        } else if (preferenceName.equals("pref_key_font_size")) {
            int_selected = getPrefFontSize();
        }
        String[] values_selecteds = getArrayDataPreferences(preferenceName);
        // The code indexes the array 1-based, so font size code 3 selects entry index 2. The array
        // needs at least as many entries as the highest code: 4 for families and 6 for sizes.
        String value_selected = values_selecteds[int_selected - 1];

        for (int i = 0; i < array_data.length; i++) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setText(array_data[i]);
            radioButton.setTypeface(FontUtil.getCondensedTypeface(getContext()));
            // Tags are 1-based positions, so the listener can index array_data with the tag minus
            // one.
            radioButton.setTag(i + 1);
            radioButton.setTextColor(getContext().getResources().getColor(android.R.color.black));
            radioButton.setPadding(0, 10, 0, 10);
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The size label's pixel size divided by the display density gives its size in density
            // units, and the options are set 3 sp smaller. Example: 42 px at density 3.0 gives 14,
            // so options show at 11 sp.
            float sizeTitle = tvFontSize.getTextSize();
            float textSizeDensity = sizeTitle / metrics.density;
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeDensity - 3);
            // Preselection compares text, so the option checked is the one equal to the array
            // entry at the current code's position.
            if (value_selected.equals(array_data[i])) {
                radioButton.setChecked(true);
            }
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Every other button whose text differs is unchecked by hand. Those
                        // uncheck events arrive with isChecked false and are ignored.
                        for (int i = 0; i < radioGroup.getChildCount(); i++) {
                            RadioButton ra = (RadioButton) radioGroup.getChildAt(i);
                            if (!ra.getText().toString().equals(buttonView.getText().toString())) {
                                ((RadioButton) radioGroup.getChildAt(i)).setChecked(false);
                            }
                        }
                        // Example: the third option has tag 3, so position is 2 and array_data[2]
                        // goes into the label.
                        int position = Integer.parseInt(buttonView.getTag().toString()) - 1;

                        if (preferenceName.equals("pref_key_font_family")) {
                            tvFontFamily.setText(array_data[position]);
                        } else if (preferenceName.equals("pref_key_font_size")) {
                            tvFontSize.setText(array_data[position]);
                        }
                        // This works because alertDialog is assigned before show(), so by the time
                        // a user can tap an option, it already refers to this dialog.
                        alertDialog.dismiss();
                    }
                }
            });
            radioGroup.addView(radioButton);
        }

        LlMultiSelected.addView(radioGroup);
        bCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        builder.setView(layout);
        alertDialog = builder.create();
        // The transparent window background leaves only the dialog_multiple layout's own
        // background visible.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
    }
    private Typeface getTypeFace(String compareTypeFace) {
        Typeface typeface;
        if (compareTypeFace.equals(getString(R.string.text_type_font_letter_sans))) {
            typeface = Typeface.SANS_SERIF;
        } else if (compareTypeFace.equals(getString(R.string.text_type_font_letter_serif))) {
            typeface = Typeface.SERIF;
        } else if (compareTypeFace.equals(getString(R.string.text_type_font_letter_monospace))) {
            typeface = Typeface.MONOSPACE;
        } else {
            typeface = Typeface.DEFAULT;
        }
        return typeface;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                // Cancel discards widget changes by moving to screen 0 without calling
                // saveSettings.
                if (getActivity() != null) {
                    ((MainActivity)getActivity()).onFragmentSelected(0);
                }
                break;
            case R.id.btnSave:
                saveSettings();
                break;
            case R.id.tvCodPromocional:
                // Both connectivity checks must pass and the user must be logged in. The alternate
                // heading passed on makes Cancel on the invitation screen return to screen 15.
                if (NetworkConnection.isOnline(v.getContext()) && NetworkConnection.updateConnectedFlags(v.getContext())) {
                    if (MainActivity.isLogging) {
                        if (getContext() != null) {
                            MainActivity mAct = (MainActivity) getContext();
                            mAct.onFragmentSendInvitationsFragmentTitle(getString(R.string.text_send_invitation_one_alt));
                        }
                    } else {
                        // Logged-out users get a toast saying the feature is only for registered
                        // users; offline users get the internet alert below instead.
                        Toast.makeText(getContext(), "Está función esta disponible solo para usuarios registrados.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    String title =  v.getContext().getString(R.string.txtActiveInternet);
                    MessageResponse.showAlert(v.getContext(),title);
                }
                break;
            case R.id.tvFontFamily:
                showSelectorDialog(getString(R.string.text_type_font), "pref_key_font_family");
                break;
            case R.id.tvFontSize:
                showSelectorDialog(getString(R.string.text_type_font_size), "pref_key_font_size");
                break;
            case R.id.tvShareApp:
                shareApplication();
                break;
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

    }

    /**
     * Writes all eight keys from the current widget state in one pass and then moves to screen 0.
     * The font values come from the label text set by the selector dialog.
     */
    private void saveSettings() {
        preferencesStorage.savePreferences("pref_key_use_app", getPrefUseApp());
        preferencesStorage.savePreferences("pref_key_notify_me_app", getPrefNotify());
        preferencesStorage.savePreferences("pref_key_first_favorite_rules", getPrefFavoriteFirst());
        preferencesStorage.savePreferences("pref_key_order_rules", getPrefOrderRules());
        preferencesStorage.savePreferences("pref_key_open_app_last_session", getPrefLastSession());
        preferencesStorage.savePreferences("pref_key_font_family", getPrefFontFamily());
        preferencesStorage.savePreferences("pref_key_font_size", getPrefFontSize());
        preferencesStorage.savePreferences("pref_key_rating_app", getPrefRatingBar());
        if (getActivity() != null) {
            ((MainActivity)getActivity()).onFragmentSelected(0);
        }
    }

    /**
     * Only the two font keys have arrays; any other name returns null.
     */
    private String[] getArrayDataPreferences(String namePreferences) {
        String[] data = null;
        switch (namePreferences) {
            case "pref_key_font_family":
                data = getResources().getStringArray(R.array.array_font_family);
                break;
            case "pref_key_font_size":
                data = getResources().getStringArray(R.array.array_font_size);
                break;
        }
        return data;
    }

    /**
     * Sends a plain-text message through the system chooser, so the user picks the target app; the
     * message carries a store link built from the app's package name.
     */
    private void shareApplication() {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String sharedBody = "SpeedyCEP el buscador de leyes más rápido del Ecuador. ¡Descargala Ya! https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
        String shareSub = "Compartir SpeedyCEP";
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        shareIntent.putExtra(Intent.EXTRA_TEXT, sharedBody);
        startActivity(Intent.createChooser(shareIntent, shareSub));
    }
}
