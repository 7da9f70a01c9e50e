/*
 * Runs one favourite change in the background: execute(article) either converts the article
 * through ClassBridge and calls insertOrUpdate, or deletes the row by the article's id. The choice
 * follows the flag given to the constructor, and the DAO's boolean then goes to the listener.
 */
package com.gartetor.logic;

import com.gartetor.dao.SqliteFavoriteDao;
import com.gartetor.document.ClassBridge;
import com.gartetor.document.RssNewsDetailInfo;
import com.gartetor.task.AsyncTaskListener;
import com.gartetor.task.MyAsyncTask;

/** Adds an article to the favourites or removes it; the listener gets whether that succeeded. */
public class AddFavoriteTask extends MyAsyncTask<RssNewsDetailInfo, Void, Boolean> {
	private final SqliteFavoriteDao favoriteDao;
	private final boolean add;
	private AsyncTaskListener asyncTaskListener;

	public AddFavoriteTask(SqliteFavoriteDao favoriteDao, boolean add) {
		this.favoriteDao = favoriteDao;
		this.add = add;
	}

	@Override
	protected Boolean doInBackground(RssNewsDetailInfo... params) {
		if (add) {
			// Only params[0] is used, so any further articles passed to execute are ignored.
			return favoriteDao.insertOrUpdate(ClassBridge.RssNewsDetailInfo2RssFavoriteInfo(params[0]));
		}
		return favoriteDao.delete(params[0].getId());
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// With no listener set, the result is dropped.
		if (asyncTaskListener != null) {
			asyncTaskListener.onPostExecute(result);
		}
	}

	public void setAsyncTaskListener(AsyncTaskListener asyncTaskListener) {
		this.asyncTaskListener = asyncTaskListener;
	}
}
