/*
 * Collects a name from a text field, then runs a short sequence of steps. The Next button stores
 * the name in MainActivity and runs FindingContactAsynkTask with its progress dialog. When that
 * finishes, an alert offers to continue. Accepting shows the activity's interstitial if it is
 * ready, then moves to the map fragment once the ad closes or fails. With no ad ready, it moves
 * there at once. Cancelling only closes the alert.
 */
package com.tordetor.locationpokemons;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.ads.AdListener;

public class PokeRegisterFragment extends Fragment {

    MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    EditText txt;
    Button btnNext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.pokeregister, container, false);


        _setupFragment(rootView);


        return rootView;
    }

    protected void _setupFragment(View root) {


        txt = (EditText) root.findViewById(R.id.editText);
        btnNext = (Button) root.findViewById(R.id.btnNext);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is stored as typed, even when empty.
                String namePoke = txt.getText().toString();
                getMainActivity().SetNamePoke(namePoke);

                // An AsyncTask can execute only once, so each click builds a new task.
                FindingContactAsynkTask fcat = new FindingContactAsynkTask(getMainActivity());

                fcat.setTaskFinishedListener(new FindingContactAsynkTask.ITaskFinished() {
                    @Override
                    public void onFinished() {
                        // Runs from onPostExecute on the UI thread, after the progress dialog is
                        // dismissed.
                        _requestDialogForAd();
                    }
                });

                fcat.execute();
            }
        });

    }

    public void _requestDialogForAd() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getMainActivity());
        AlertDialog alertDialog = builder.setTitle(getString(R.string.warning)).
                setMessage(getString(R.string.install_application))
                .setPositiveButton(getString(R.string.accept2), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        _showInterstitial();
                    }
                }).
                        setNegativeButton(getString(R.string.canceltext),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                .create();
        // With negative true, blockPositive false and blockNegative true, only the cancel button
        // is disabled for the first 20 seconds.
        _showTimedDialog(alertDialog, true, false, true);
    }

    void _showInterstitial() {
        // Show the ad (if available) before moving on
        if (!getMainActivity().isInterstitialReady()) {
            _moveToMap();
        } else {
            // The listener is set before showInterstitial so that closing or failing the ad still
            // leads to the map.
            getMainActivity().setInterstitialListener(new AdListener() {
                public void onAdClosed() {

                    _moveToMap();
                }

                // A failed ad also moves on, so the user is not left on this screen.
                public void onAdFailedToLoad(int errorCode) {

                    _moveToMap();
                }

                // Leaving the app, opening and loading the ad do not change the flow.
                public void onAdLeftApplication() {
                }

                public void onAdOpened() {
                }

                public void onAdLoaded() {
                }
            });
            getMainActivity().showInterstitial();
        }
    }

    public void _showTimedDialog(AlertDialog dialog, boolean negative,
                                 boolean blockPositive, boolean blockNegative) {

        // show must run first, because AlertDialog buttons do not exist until the dialog is shown.
        dialog.show();
        // The Handler is bound to the calling thread's looper, here the UI thread, so the delayed
        // task can touch the buttons.
        Handler handler = new Handler();
        final Button posButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        if (blockPositive) {
            posButton.setEnabled(false);
        }

        final Button negButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negative && blockNegative) {
            negButton.setEnabled(false);
        }

        Runnable task = new Runnable() {
            public void run() {
                if (posButton != null) {
                    posButton.setEnabled(true);
                }

                // negButton is touched only when negative is true, matching the case where it was
                // disabled.
                if (negative) {
                    negButton.setEnabled(true);
                }
            }
        };
        // 20000 ms is 20 seconds.
        handler.postDelayed(task, 20000);
    }


    void _moveToMap() {
        // The activity swaps in the fragment registered under this tag.
        getMainActivity().slideInFragment("GoogleMapsFragmentTag");

    }

}
