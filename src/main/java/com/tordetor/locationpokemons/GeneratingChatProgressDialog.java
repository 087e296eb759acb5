/*
 * A full-screen, untitled dialog fragment that shows an info text and a progress bar. The setters
 * only store values in fields, and ShowInfo copies the stored values into the views. The views are
 * looked up in onCreateDialog, which also calls ShowInfo once, so a later ShowInfo works only
 * after the dialog has been created.
 */
package com.tordetor.locationpokemons;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

public class GeneratingChatProgressDialog extends DialogFragment {
    private String infoTextprocess;
    /**
     * Starts at 0, so the bar is empty until setProgressBar is called.
     */
    private int progresBarValue;
    private Dialog dialog = null;
    private String processKilled;
    private ProgressBar pbar;
    private TextView txtprogress;
    private TextView txtProcessKilled;

    public Dialog onCreateDialog(Bundle savedInstanceState) {

        this.dialog = new Dialog(this.getActivity());
        this.dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        // requestFeature must run before setContentView, or Android throws.
        this.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.dialog.setContentView(R.layout.process_dialog);

        txtprogress = (TextView) this.dialog.findViewById(R.id.infoprocess);
        pbar = (ProgressBar) this.dialog.findViewById(R.id.progressBar);
        ShowInfo();

        return this.dialog;
    }

    public void ShowInfo() {
        // If no text has been set, this passes null.
        txtprogress.setText(getInfoTextprocess());
        pbar.setProgress(getprogresbar());
    }

    public String getProcessKilled() {
        return processKilled;
    }


    public String getInfoTextprocess() {
        return infoTextprocess;
    }

    public int getprogresbar() {
        return progresBarValue;
    }

    public void setProgressBar(int value) {
        progresBarValue = value;
    }

    public void setInfotext(String infotext) {
        infoTextprocess = infotext;
    }
}
