/*
 * Shows a non-cancelable progress dialog over the given activity while the background step does
 * nothing but sleep, then calls an optional listener. onPreExecute creates and shows the dialog on
 * the UI thread. doInBackground runs 100 iterations, each sleeping 0 to 9 ms, and publishes a
 * counter that goes from 1 to 100. onProgressUpdate pushes each value into the dialog, and
 * onPostExecute dismisses it before calling the listener.
 */
package com.tordetor.locationpokemons;

import android.os.AsyncTask;

class FindingContactAsynkTask extends AsyncTask<String, Integer, Integer> {
    ITaskFinished _taskFinishedListener;
    private GeneratingChatProgressDialog _dialog;
    final int maxTimePerIteration = 10;
    MainActivity _activity = null;

    public FindingContactAsynkTask(MainActivity activity)
    {
        _activity = activity;
    }

    public void setTaskFinishedListener(ITaskFinished taskFinished) {
        this._taskFinishedListener = taskFinished;
    }

    @Override
    protected void onPreExecute() {
       _dialog = new GeneratingChatProgressDialog();
        _dialog.setCancelable(false);
        _dialog.show(_activity.getSupportFragmentManager(), "dialog");
        // show only commits a fragment transaction that runs later, so this text is still in place
        // when onCreateDialog calls ShowInfo.
        _dialog.setInfotext(_activity.getString(R.string.generatingmap));
    }

    @Override
    protected Integer doInBackground(String... params) {
        int iteractions = 0;



        int progress = 0;

        while (iteractions < 100) {
            ++iteractions;


            try {
                // Math.random() is below 1, so the cast gives a whole number from 0 to 9 ms.
                int waitTime = (int) (Math.random() * maxTimePerIteration);
                Thread.sleep(waitTime);
            } catch (InterruptedException e) {
                cancel(true);
                e.printStackTrace();
            }
            ++progress;
            publishProgress(progress);
        }

        // The loop only exits at 100, so this is 100; onPostExecute does not read it.
        return iteractions;
    }

    @Override
    protected void onProgressUpdate(Integer... progressValue) {
        // The value is stored first, and ShowInfo then copies both stored fields into the views.
        _dialog.setProgressBar(progressValue[0]);
        _dialog.ShowInfo();
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (_dialog != null)
            _dialog.dismiss();

        if (_taskFinishedListener != null) {
            _taskFinishedListener.onFinished();
        }
    }

    public interface ITaskFinished {

        public void onFinished();
    }
}
