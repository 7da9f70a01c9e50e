package com.gartetor.logic;

import com.gartetor.WebInterfaces;
import com.gartetor.document.RssChannelCoverInfo;
import com.gartetor.task.AsyncTaskListener;
import com.gartetor.task.MyAsyncTask;
import com.gartetor.util.JsonParser;
import com.gartetor.util.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a channel's newest cover to a file: execute(siteId, filePath, coverUrl). Without a
 * cover URL the portal is asked for the channel's new cover first. The listener gets true when
 * the file was written.
 */
public class ChannelNewCoverLoadTask extends MyAsyncTask<String, Void, Boolean> {
	private static final String TAG = ChannelNewCoverLoadTask.class.getSimpleName();

	private AsyncTaskListener asyncTaskListener;

	public void setAsyncTaskListener(AsyncTaskListener asyncTaskListener) {
		this.asyncTaskListener = asyncTaskListener;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		String siteId = params[0];
		File file = new File(params[1]);
		String coverUrl = params[2];
		if (coverUrl == null || coverUrl.length() == 0) {
			RssChannelCoverInfo coverInfo = JsonParser.getChannelNewCoverInfo(String.format(
					WebInterfaces.RSS_CHANNEL_NEW_COVER, siteId));
			coverUrl = coverInfo == null ? null : coverInfo.getAdrCover();
		}
		if (coverUrl == null || coverUrl.length() == 0) {
			return false;
		}
		File tmp = new File(file.getPath() + ".tmp");
		HttpURLConnection conn = null;
		try {
			file.getParentFile().mkdirs();
			conn = (HttpURLConnection) new URL(coverUrl).openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(tmp);
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
			file.delete();
			return tmp.renameTo(file);
		} catch (Exception e) {
			L.e(TAG, "cover " + coverUrl + " failed: " + e);
			tmp.delete();
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (asyncTaskListener != null) {
			asyncTaskListener.onPostExecute(result);
		}
	}
}
