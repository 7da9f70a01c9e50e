/*
 * Hosts ZDMainFragment beside a right-side sliding menu and holds the app-wide parts of the main
 * screen. It checks for updates, registers for push messages and binds to the audio player
 * service. It exits the whole app on a second back press. Activity results go to UpdateChecker
 * first and reach the fragment only when it does not handle them. exitTimer and playerConnection
 * are created in onCreate, and onDestroy tears them down.
 */
package com.jalvitec;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import com.elnoren.video.player.AudioPlayerService;
import com.gartetor.BaseApplication;
import com.gartetor.message.push.MessagePushHandler;
import com.gartetor.push.PushClient;
import com.gartetor.ui.MainActivity;
import com.gartetor.ui.UpdateChecker;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.Timer;

public class ZDMainActivity extends SlidingBaseActivity {
	private static final String TAG = MainActivity.class.getSimpleName();
	
	SlidingMenu slidingMenu;
	
	private GestureDetector gestureDetector;
	
	protected ZDMainFragment contentFragment;
	
	private Timer exitTimer;

	private FragmentManager fragmentManager;

	private UpdateChecker resultHandler;
	
	MainCallback callback;
	
	com.elnoren.video.player.AudioPlayerControl playerService;
	
	private AudioServiceConnection playerConnection;
	
	/**
	 * 控制二次返回退出的标志位
	 */
	int backPressCount = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		exitTimer = new Timer();
		slidingMenu = initSlidingMenu();
		slidingMenu.setMode(SlidingMenu.RIGHT);
		if(getSupportActionBar()!=null){
			getSupportActionBar().hide(); //不显示ActionBar
		}
		contentFragment = createContentFragment();
		contentFragment.setSlidingMenu(slidingMenu);
		fragmentManager = getSupportFragmentManager();
		fragmentManager.beginTransaction().replace(R.id.container, contentFragment).commit();

		// The checker is kept in resultHandler because onActivityResult asks it first, so
		// checkUpdate must run before any result can arrive.
		checkUpdate();
		
		PushClient.getInstance().register(getApplicationContext(),new MessagePushHandler());
		gestureDetector = new GestureDetector(this,new MenuGestureListener(this,this));

		slidingMenu.setOnOpenedListener(new MenuOpenedListener(this));
		
		playerConnection = new AudioServiceConnection(this);
		// Flags 0 means binding does not create the service; the connection is made only while
		// AudioPlayerService is already running.
		bindService(new Intent(this,AudioPlayerService.class),
				playerConnection,0);
	}

	protected void checkUpdate() {
		resultHandler = new UpdateChecker(this);
		resultHandler.check();
	}

	protected ZDMainFragment createContentFragment() {
		return ZDMainFragment.newInstance();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// handleResult returning true means the update flow used this result, and the fragment
		// never sees it.
		if (!resultHandler.handleResult(requestCode, resultCode, data)) {
			contentFragment.onActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	public void onBackPressed() {
		backPressCount++;
		// The second press exits the app and clears the push notification. The count is set back
		// to 0 after exit is called.
		if (backPressCount >= 2) {
			((BaseApplication)getApplication()).exit();
			backPressCount = 0;
			clearNotification();
		} else {
			Toast.makeText(this, R.string.quit_hint,Toast.LENGTH_SHORT)
				.show();
			// A cancelled java.util.Timer cannot schedule again, so a new one is made each time
			// before the 2000 ms ExitResetTask.
			exitTimer.cancel();
			exitTimer = new Timer();
			exitTimer.schedule(new ExitResetTask(this), 2000);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
    protected void onDestroy() {
        // playerService stays null unless set elsewhere; playback is stopped only when it is set
        // and playing.
        if(playerService!=null&&playerService.isPlaying()){
            playerService.stop();
        }
        exitTimer.cancel();
        // Unbinds the connection bound in onCreate, before super.onDestroy runs.
        unbindService(playerConnection);
        super.onDestroy();
    }
	private void clearNotification() {
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// The push notification is cancelled by the id R.drawable.push_notification.
		nm.cancel(R.drawable.push_notification);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev){
		// Only when slidingMenu.c() is true does the gesture detector see the event first; if it
		// consumes the event, the normal dispatch is skipped.
		if(slidingMenu.c()){
			if(gestureDetector.onTouchEvent(ev)){
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	public void setCallback(MainCallback callback) {
		this.callback = callback;
	}
}
