package com.gartetor.imagecache;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.gartetor.task.AsyncTaskListener;
import com.gartetor.task.MyAsyncTask;
import com.gartetor.util.L;
import com.gartetor.util.NetUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image to a local file: execute(url, filePath). The listener gets true when the
 * file is there. A resource cover (setFromResource) is kept only when it reads as an image.
 */
public class WebImgDownlaodTask extends MyAsyncTask<String, Void, Boolean> {
	private static final String TAG = WebImgDownlaodTask.class.getSimpleName();

	private Context context;
	private boolean fromResource;
	private AsyncTaskListener asyncTaskListener;

	public WebImgDownlaodTask() {
	}

	/** With a context, nothing is fetched while there is no network. */
	public WebImgDownlaodTask(Context context) {
		this.context = context;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		String url = params[0];
		File file = new File(params[1]);
		if (file.exists()) {
			return true;
		}
		if (url == null || (context != null && !NetUtil.checkNetwork(context))) {
			return false;
		}
		return download(url, file);
	}

	/** Fetches url into file through a temporary file; a file already there is replaced. */
	protected boolean download(String url, File file) {
		File tmp = new File(file.getPath() + ".tmp");
		HttpURLConnection conn = null;
		try {
			file.getParentFile().mkdirs();
			conn = (HttpURLConnection) new URL(url).openConnection();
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
			if (fromResource && BitmapFactory.decodeFile(tmp.getPath()) == null) {
				tmp.delete();
				return false;
			}
			file.delete();
			return tmp.renameTo(file);
		} catch (Exception e) {
			L.e(TAG, "image " + url + " failed: " + e);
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

	public void setFromResource(boolean fromResource) {
		this.fromResource = fromResource;
	}

	public void setAsyncTaskListener(AsyncTaskListener asyncTaskListener) {
		this.asyncTaskListener = asyncTaskListener;
	}
}
