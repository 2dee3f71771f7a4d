/*
 * Runs the first-run download screen: building the view starts a DownloadDocuments run at once.
 * That object reports back through setProgressDownload, showErrorDownload and finishDownload. Each
 * callback returns early when the fragment is no longer attached, because getString, getContext
 * and getActivity need a host. A failure shows the retry button, whose click starts the same
 * download again.
 */
package com.ec.cepapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.model.db.PreferencesStorage;
import com.ec.cepapp.model.entity.DownloadDocuments;

/**
 * The first-run screen (position 99): downloads the laws and what the search needs into the local
 * database, then marks the download finished (pref_finish_download) and leaves for Home. On a
 * failure it says so and offers to try again.
 */
public class RequireFragment extends Fragment implements View.OnClickListener {

    private ProgressBar progressDownload;
    private TextView tvRequire;
    private Button btnAgainDownload;

    public static RequireFragment newInstance() {
        return new RequireFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_require, container, false);
        progressDownload = rootView.findViewById(R.id.progressDownload);
        tvRequire = rootView.findViewById(R.id.tvRequire);
        btnAgainDownload = rootView.findViewById(R.id.btnAgainDownload);
        btnAgainDownload.setOnClickListener(this);
        // Because the download starts here, every rebuild of the view begins a fresh download.
        download();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnAgainDownload) {
            download();
        }
    }

    private void download() {
        // The retry button stays hidden while a run is going and comes back only through
        // showErrorDownload.
        btnAgainDownload.setVisibility(View.GONE);
        progressDownload.setVisibility(View.VISIBLE);
        new DownloadDocuments(getContext(), this).downloadAll();
    }

    /**
     * step counts from zero but is shown from one. Example: step 2 with total 5 sets the bar to 2
     * of 5 and passes 3 and 5 to the text.
     */
    public void setProgressDownload(int step, int total) {
        if (!isAdded()) return;
        progressDownload.setMax(total);
        progressDownload.setProgress(step);
        tvRequire.setText(getString(R.string.home_text_downloading, step + 1, total));
    }

    public void showErrorDownload(String message) {
        if (!isAdded()) return;
        progressDownload.setVisibility(View.GONE);
        tvRequire.setText(getString(R.string.home_text_download_failed, message));
        btnAgainDownload.setVisibility(View.VISIBLE);
    }

    /**
     * Position 99 refuses every other screen, so the position is reset before Home is opened.
     */
    public void finishDownload() {
        if (!isAdded()) return;
        // The flag is written before navigating, so it is already set in memory when Home opens.
        new PreferencesStorage(getContext()).savePreferences("pref_finish_download", true);
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.setSELECTED_POSITION(-1);
        mainActivity.onFragmentSelected(0);
    }
}
