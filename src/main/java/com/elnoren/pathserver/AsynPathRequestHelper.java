package com.elnoren.pathserver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gartetor.util.ToastManager;

/**
 * Runs a path request and sorts its answer, on the main thread (after what the caller does next
 * on it): a found path goes to proccesPathResponse; an error comes to this handler as a message
 * whose what is its code (ERROR_NETWORK, ERROR_RESPONSE, or the path server's code such as PATH_EXPIRED),
 * is shown as a toast when alert is on, and goes to onException. Messages with what below
 * ERROR_NETWORK (free for subclasses) are no errors.
 */
public abstract class AsynPathRequestHelper extends Handler {

	/** No answer from the path server. */
	public static final int ERROR_NETWORK = 2;
	/** An answer that could not be read. */
	public static final int ERROR_RESPONSE = 3;
	/** The book protocol has expired: renew it and ask again. */
	public static final int PATH_EXPIRED = 300;

	protected Context context;
	protected AsynPathRequest pathClient;
	protected boolean alert = true;

	public AsynPathRequestHelper() {
		super(Looper.getMainLooper());
	}

	public AsynPathRequestHelper setContext(Context context) {
		this.context = context;
		return this;
	}

	public AsynPathRequestHelper setPathClient(AsynPathRequest pathClient) {
		this.pathClient = pathClient;
		return this;
	}

	public AsynPathRequestHelper setAlert(boolean alert) {
		this.alert = alert;
		return this;
	}

	/** Asks for the path of the protocol; without a path client, with a new one. */
	public void execute(String protocol) {
		if (pathClient == null) {
			pathClient = new AsynPathRequest();
		}
		pathClient.request(protocol, this);
	}

	void onAnswer(final String protocol, final PathResponse response) {
		if (response == null) {
			sendEmptyMessage(ERROR_NETWORK);
		} else if (response.getErrorCode() != 0) {
			obtainMessage(response.getErrorCode(), response).sendToTarget();
		} else {
			post(new Runnable() {
				@Override
				public void run() {
					proccesPathResponse(protocol, response);
				}
			});
		}
	}

	/** The path of protocol was found. */
	protected abstract void proccesPathResponse(String protocol, PathResponse response);

	/** The request failed with code; response is null when there was no readable answer. */
	protected void onException(int code, PathResponse response) {
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what < ERROR_NETWORK) {
			return;
		}
		PathResponse response = msg.obj instanceof PathResponse ? (PathResponse) msg.obj : null;
		if (alert && context != null) {
			ToastManager.showTextToast(context, errorText(msg.what, response));
		}
		onException(msg.what, response);
	}

	private static String errorText(int code, PathResponse response) {
		if (response != null && response.getMessage() != null) {
			return response.getMessage();
		}
		switch (code) {
		case ERROR_NETWORK:
			return "网络不给力，获取下载地址失败";
		case PATH_EXPIRED:
			return "下载地址已过期";
		default:
			return "获取下载地址失败(" + code + ")";
		}
	}
}
