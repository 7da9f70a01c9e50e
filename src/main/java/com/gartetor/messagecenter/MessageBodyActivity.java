/*
 * Shows the body of the MessageItem passed in the "msg" extra. A body already in MessageStore is
 * shown at once. Otherwise MessageDetailTask is started on a new thread with a detail URL built
 * from the message id, uid and device id. showMessageBody parses the body content as JSON and
 * hands its "content" field to a WebAppViewerFragment placed in R.id.container. Toasts and fetched
 * bodies go through MessageBodyHandler, which calls back into this activity on the main thread.
 */
package com.gartetor.messagecenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.gartetor.document.WebViewerParams;
import com.gartetor.school.UserInfoUtil;
import com.gartetor.ui.WebAppViewerFragment;
import com.gartetor.ui.BaseActivity;
import com.gartetor.util.ToastManager;
import com.belvoro.R;

import java.util.Locale;

import org.json.JSONObject;

public class MessageBodyActivity extends BaseActivity {

	private static final String TAG = MessageBodyActivity.class.getSimpleName();

	MessageStore messageStore;
	
	MessageItem message;
	
	Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_body);
		messageStore = new MessageStore(this);
		handler = new MessageBodyHandler(this);
		// The extra must hold a MessageItem: its id is read right away for the store lookup, and
		// its sender name later becomes the viewer title.
		message = (MessageItem)getIntent().getSerializableExtra("msg");
		
		MessageBody body = messageStore.getMessageBody(message.getId());
		if(body==null){
			fetchMessageDetail();
		}else{
			showMessageBody(body);
		}
	}
	
	private void fetchMessageDetail(){
		// A null uid is sent as an empty string, so the query never carries the text "null".
		String uid = UserInfoUtil.getUid(this)==null?"":UserInfoUtil.getUid(this);
		String deviceId;
		try {
			deviceId = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			// Android 10 and later give an ordinary app no device id: the receiver is sent empty.
			deviceId = "";
		}
		
		String url = String.format(Locale.getDefault(),
				"http://mc.m.books.example/apis/message/messageDetail.jspx?"
				+ "id=%d&uid=%s&receiver=%s&clientType=android", 
				message.getId(), uid, deviceId);

		// MessageDetailTask gets this activity and the finished URL, and the request runs on its
		// own thread, away from the main thread.
		new Thread(new MessageDetailTask(this, url)).start();
    }
	
	private void showMessageBody(MessageBody body){
		try {
			WebViewerParams params = new WebViewerParams();
			params.setTitle(message.getSender().getName());
			params.setToolbarType(1);
			
			// A null or blank body still replaces the container, with a viewer that has only a
			// title and toolbar type; the no_data toast is queued on handler.
			if(body==null
					|| body.getContent()==null
					|| body.getContent().trim().equals("")){
    			handler.obtainMessage(2, getString(R.string.no_data)).sendToTarget();
    		}else{
    			JSONObject contentJson = new JSONObject(body.getContent());
    			String content = "";
    			if(contentJson.has("content")){
    				content = contentJson.getString("content");
    			}
    			// Type 8 treats content as HTML and type 7 as a URL. Any other type, or JSON
    			// without a "content" key, leaves the viewer with neither set.
    			if(body.getType()==8){
    				params.setHtml(content);
    			}else if(body.getType()==7){
    				params.setUrl(content);
    			}
    		}
			
			WebAppViewerFragment viewerFragment = WebAppViewerFragment.newInstance(params);
			getSupportFragmentManager().beginTransaction().
					replace(R.id.container, viewerFragment).commit();
		} catch (Exception e) {
			// Content that is not valid JSON ends up here, so the fragment is not replaced and
			// only the no_data toast appears.
			e.printStackTrace();
			handler.obtainMessage(2, getString(R.string.no_data)).sendToTarget();
		}
	}

	/** what 1: shows the fetched body in obj (null: none); what 2: a toast of the text in obj. */
	static class MessageBodyHandler extends Handler {
		private final MessageBodyActivity activity;

		MessageBodyHandler(MessageBodyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				activity.showMessageBody((MessageBody) msg.obj);
				break;
			case 2:
				ToastManager.showTextToast(activity, (String) msg.obj);
				break;
			}
		}
	}
}
