package com.elnoren.download.book;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.elnoren.core.util.StringUtil;
import com.elnoren.download.DownloadListener;
import com.elnoren.download.book.old.DownloadIndex;
import com.elnoren.download.util.MyIntents;
import com.elnoren.other.dao.IShelfDao;
import com.elnoren.other.document.Book;
import com.elnoren.other.util.ConstantModule;
import com.elnoren.util.Util;
import com.gartetor.util.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Downloads books and covers on its own worker threads. The tasks belong to the app, not to one
 * provider: a screen bridges a provider, adds tasks and listeners through it and destroys it when
 * it ends; the downloads go on, and another screen's provider can cancel them or listen to them.
 * Listeners are called on the main thread.
 */
public class BookDownloadProvider {

	private static final String TAG = BookDownloadProvider.class.getSimpleName();

	private static final Map<String, Task> TASKS = new HashMap<String, Task>();

	private static final ExecutorService WORKERS = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "book-download");
			t.setDaemon(true);
			return t;
		}
	});

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<Object[]> registered = new ArrayList<Object[]>();
	private Context context;

	public void bridge(Context context) {
		this.context = context.getApplicationContext();
	}

	public boolean isReady() {
		return context != null;
	}

	/** Nothing to wait for: the workers are this class's own, ready once bridged. */
	public void awaitForReady() {
	}

	/** Detaches the listeners added through this provider; the downloads go on. */
	public void destroy() {
		synchronized (registered) {
			for (Object[] r : registered) {
				removeListener0((String) r[0], (DownloadListener) r[1]);
			}
			registered.clear();
		}
		context = null;
	}

	public void addTask(Book book, IShelfDao shelfDao, DownloadListener listener) {
		addTask(book, shelfDao, listener, ConstantModule.USER_AGENT, null, null);
	}

	/**
	 * Puts the book on the shelf (downloading) and downloads book.pdzUrl to its book file; a login
	 * name is sent as HTTP basic authentication (OPDS). A task already running for the book only
	 * gains the listener.
	 */
	public void addTask(Book book, IShelfDao shelfDao, DownloadListener listener, String userAgent,
			String loginName, String loginPw) {
		String id = String.valueOf(book.ssid);
		if (addListener(id, listener)) {
			return;
		}
		shelfDao.insertOrUpdate(book);
		try {
			DownloadIndex.save(ConstantModule.homeFolder, book);
		} catch (IOException e) {
			L.e(TAG, "dl.index: " + e);
		}
		Task task = new Task(book, shelfDao, userAgent, loginName, loginPw);
		synchronized (TASKS) {
			TASKS.put(id, task);
		}
		addListener(id, listener);
		WORKERS.execute(task);
	}

	/** Listens to the running download of that id; false when there is none. */
	public boolean addListener(String id, DownloadListener listener) {
		Task task;
		synchronized (TASKS) {
			task = TASKS.get(id);
		}
		if (task == null || task.cancelled) {
			return false;
		}
		if (listener != null && !task.listeners.contains(listener)) {
			task.listeners.add(listener);
			synchronized (registered) {
				registered.add(new Object[] { id, listener });
			}
		}
		return true;
	}

	public void removeListener(String id, DownloadListener listener) {
		removeListener0(id, listener);
		synchronized (registered) {
			for (Iterator<Object[]> it = registered.iterator(); it.hasNext();) {
				Object[] r = it.next();
				if (r[0].equals(id) && r[1] == listener) {
					it.remove();
				}
			}
		}
	}

	private static void removeListener0(String id, DownloadListener listener) {
		Task task;
		synchronized (TASKS) {
			task = TASKS.get(id);
		}
		if (task != null) {
			task.listeners.remove(listener);
		}
	}

	/** Stops the download; its listeners hear onCancel. */
	public void cancelTask(String id) {
		Task task;
		synchronized (TASKS) {
			task = TASKS.get(id);
		}
		if (task != null) {
			task.cancel();
		}
	}

	/** Stops the download of a book that leaves the shelf, without telling its listeners. */
	public void deleteTask(String id) {
		Task task;
		synchronized (TASKS) {
			task = TASKS.remove(id);
		}
		if (task != null) {
			task.listeners.clear();
			task.cancel();
		}
	}

	/** Downloads a cover to path, then broadcasts MyIntents.ACTION_COVER_FINISHED with "id". */
	public void downloadCover(Context context, final String id, final String url, final String path) {
		final Context app = context.getApplicationContext();
		WORKERS.execute(new Runnable() {
			@Override
			public void run() {
				File file = new File(path);
				File temp = new File(path + ".temp");
				try {
					file.getParentFile().mkdirs();
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						throw new IOException("HTTP " + conn.getResponseCode());
					}
					copy(conn.getInputStream(), temp, null);
					if (!temp.renameTo(file)) {
						throw new IOException("rename " + temp);
					}
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							app.sendBroadcast(new Intent(MyIntents.ACTION_COVER_FINISHED).setPackage(app.getPackageName())
									.putExtra("id", StringUtil.parseInt(id)));
						}
					});
				} catch (IOException e) {
					temp.delete();
					L.e(TAG, "cover " + url + ": " + e);
				}
			}
		});
	}

	private static void copy(InputStream in, File to, Task task) throws IOException {
		OutputStream out = new FileOutputStream(to);
		try {
			byte[] buffer = new byte[16 * 1024];
			int n;
			while ((task == null || !task.cancelled) && (n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
				if (task != null) {
					task.progress(n);
				}
			}
		} finally {
			out.close();
			in.close();
		}
	}

	private class Task implements Runnable {
		private static final int START = 0, PROGRESS = 1, COMPLETED = 2, CANCEL = 3, ERROR = 4;

		final List<DownloadListener> listeners = new CopyOnWriteArrayList<DownloadListener>();
		final Book book;
		final String id;
		final IShelfDao shelfDao;
		final String userAgent, loginName, loginPw;
		volatile boolean cancelled;
		volatile HttpURLConnection connection;
		long done, total, reported;

		Task(Book book, IShelfDao shelfDao, String userAgent, String loginName, String loginPw) {
			this.book = book;
			this.id = String.valueOf(book.ssid);
			this.shelfDao = shelfDao;
			this.userAgent = userAgent;
			this.loginName = loginName;
			this.loginPw = loginPw;
		}

		void cancel() {
			cancelled = true;
			HttpURLConnection c = connection;
			if (c != null) {
				c.disconnect();
			}
		}

		void progress(int n) {
			done += n;
			// about every 5 percent (every 64 KB when the size is unknown)
			if (done - reported >= (total > 0 ? total / 20 : 64 * 1024)) {
				reported = done;
				fire(PROGRESS, null);
			}
		}

		@Override
		public void run() {
			fire(START, null);
			File target = Util.getBookFile(book);
			File temp = new File(target.getAbsolutePath() + ".temp");
			try {
				target.getParentFile().mkdirs();
				HttpURLConnection conn = (HttpURLConnection) new URL(book.pdzUrl).openConnection();
				connection = conn;
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(30000);
				if (userAgent != null) {
					conn.setRequestProperty("User-Agent", userAgent);
				}
				if (!StringUtil.isEmpty(loginName)) {
					String auth = loginName + ":" + (loginPw == null ? "" : loginPw);
					conn.setRequestProperty("Authorization",
							"Basic " + Base64.encodeToString(auth.getBytes("UTF-8"), Base64.NO_WRAP));
				}
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + conn.getResponseCode() + " " + book.pdzUrl);
				}
				total = conn.getContentLength();
				copy(conn.getInputStream(), temp, this);
				if (cancelled) {
					fire(CANCEL, null);
					return;
				}
				if (target.exists()) {
					target.delete();
				}
				if (!temp.renameTo(target)) {
					throw new IOException("rename " + temp);
				}
				new File(target.getParentFile(), "dl.index").delete();
				fire(PROGRESS, null);
				fire(COMPLETED, null);
			} catch (Exception e) {
				if (cancelled) {
					fire(CANCEL, null);
				} else {
					L.e(TAG, "download " + id + ": " + e);
					fire(ERROR, e);
				}
			} finally {
				synchronized (TASKS) {
					if (TASKS.get(id) == this) {
						TASKS.remove(id);
					}
				}
			}
		}

		/**
		 * Tells the listeners on the main thread; the end of a download is stored there too, so that
		 * it comes after what the caller of addTask did to the shelf row on that thread.
		 */
		private void fire(final int event, final Exception e) {
			final long d = done, t = total;
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (event == COMPLETED || event == ERROR) {
						shelfDao.updateCompletedFlag(book.ssid, event == COMPLETED ? 1 : 2);
					}
					for (DownloadListener l : listeners) {
						switch (event) {
						case START:
							l.onStart(id);
							break;
						case PROGRESS:
							l.onProgress(id, d, t);
							break;
						case COMPLETED:
							l.onCompleted(id);
							break;
						case CANCEL:
							l.onCancel(id);
							break;
						default:
							l.onError(id, e);
							break;
						}
					}
				}
			});
		}
	}
}
