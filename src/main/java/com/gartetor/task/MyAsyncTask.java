package com.gartetor.task;

import android.os.AsyncTask;

/** The app's background tasks; they report to an AsyncTaskListener. */
public abstract class MyAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
