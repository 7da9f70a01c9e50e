/*
 * Binds and unbinds Sina Weibo on the manager list. The bind dialog takes a user name, and the
 * token that WeiboBindings stores must equal WeiboSignIn.signIn for that name. After binding, the
 * row shows the user name and an unbind label, and a bindsinaweibo hit reaches PortalStub's
 * tong.jsp. A second click on the same button unbinds.
 */
package com.gartetor.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elnoren.weibo.R;
import com.gartetor.weibo.signin.WeiboSignIn;
import com.jalvitec.AppTestRunner;
import com.jalvitec.UiWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class WeiboManagerActivityTest {

	/**
	 * Reads the text of a view inside one list row.
	 */
	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void bindsAndUnbindsSinaWeibo() throws Exception {
		PortalStub stub = PortalStub.start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeiboManagerActivity.class).putExtra("from", "MainActivity");
		Activity activity = Robolectric.buildActivity(WeiboManagerActivity.class, intent).setup().get();
		ListView lvWeiboList = (ListView) activity.findViewById(R.id.lvWeiboList);
		shadowOf(lvWeiboList).populateItems();
		// The list has three rows, and row 0 is Sina.
		assertEquals(3, lvWeiboList.getChildCount());
		View sina = lvWeiboList.getChildAt(0);
		assertEquals("新浪微博", text(sina, R.id.tvWeiboName));
		assertEquals("未绑定账号，点击绑定", text(sina, R.id.tvUsername));

		sina.findViewById(R.id.btnBindWeibo).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("reader");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main-thread work posted by the positive button before the list is laid out
		// again.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(lvWeiboList).populateItems();
		// The row is fetched again after populateItems, so the checks read the re-laid-out row
		// rather than the reference taken before binding.
		sina = lvWeiboList.getChildAt(0);
		assertEquals(WeiboSignIn.signIn(WeiboSignIn.SINA, "reader"), WeiboBindings.getToken(activity, WeiboSignIn.SINA));
		assertEquals("reader", text(sina, R.id.tvUsername));
		assertEquals("解除绑定", text(sina, R.id.btnBindWeibo));
		// The statistics request is sent in the background, so the test waits until a tong.jsp hit
		// carries funName=bindsinaweibo.
		UiWait.until(() -> stub.hits("tong.jsp").stream().anyMatch(u -> u.getQuery().contains("funName=bindsinaweibo")));
		assertEquals(true, stub.hits("tong.jsp").stream().anyMatch(u -> u.getQuery().contains("funName=bindsinaweibo")));

		// Clicking the same button again unbinds at once, with no dialog, and the token becomes
		// null.
		sina.findViewById(R.id.btnBindWeibo).performClick();
		shadowOf(lvWeiboList).populateItems();
		assertNull(WeiboBindings.getToken(activity, WeiboSignIn.SINA));
		assertEquals("未绑定账号，点击绑定", text(lvWeiboList.getChildAt(0), R.id.tvUsername));
	}
}
