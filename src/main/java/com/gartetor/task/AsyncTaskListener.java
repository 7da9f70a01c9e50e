/*
 * Callbacks a background task makes before, during and after its work.
 */
package com.gartetor.task;

public interface AsyncTaskListener {

	void onPreExecute();

	void onUpdateProgress(Object progress);

	void onPostExecute(Object result);
}
