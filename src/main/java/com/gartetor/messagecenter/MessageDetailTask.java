package com.gartetor.messagecenter;

import com.belvoro.R;
import com.gartetor.util.L;
import com.gartetor.util.NetUtil;

import org.json.JSONObject;

/**
 * Fetches a message's body from the message endpoint ({"result":1,"msg":{"type":..,"content":..}}),
 * stores it and hands it to the screen's handler (what 1; null when the server has none), or
 * tells of no network (what 2).
 */
public class MessageDetailTask implements Runnable {
	private static final String TAG = MessageDetailTask.class.getSimpleName();

	private final MessageBodyActivity activity;
	private final String url;

	public MessageDetailTask(MessageBodyActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		String json = NetUtil.getString(url);
		if (json == null) {
			activity.handler.obtainMessage(2, activity.getString(R.string.message_no_network)).sendToTarget();
			return;
		}
		MessageBody body = null;
		try {
			JSONObject response = new JSONObject(json);
			JSONObject msg = response.optJSONObject("msg");
			if (response.optInt("result") == 1 && msg != null) {
				body = new MessageBody();
				body.setId(activity.message.getId());
				body.setType(msg.optInt("type"));
				body.setContent(msg.toString());
				activity.messageStore.saveMessageBody(body);
			}
		} catch (Exception e) {
			L.e(TAG, "message detail: " + e);
		}
		activity.handler.obtainMessage(1, body).sendToTarget();
	}
}
