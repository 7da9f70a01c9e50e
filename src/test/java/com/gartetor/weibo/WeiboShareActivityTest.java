/*
 * Tests the share screen's 140-character limit and its posting. With no bound account, Share shows
 * a toast and opens WeiboManagerActivity. Once WeiboBindings holds a Sina token, text over the
 * limit is refused with the overflow count. The original text is then posted through WeiboSignIn
 * and the activity finishes.
 */
package com.gartetor.weibo;

import static com.jalvitec.UiWait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elnoren.weibo.R;
import com.gartetor.weibo.signin.WeiboSignIn;
import com.jalvitec.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class WeiboShareActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * The prefilled content is 新书推荐 (4) plus a newline (1) plus the 26-character URL, 31
	 * characters in all.
	 */
	private Activity open() {
		Intent intent = new Intent(context, WeiboShareActivity.class).putExtra("name", "新书推荐")
				.putExtra("url", "http://www.lib.example/new").putExtra("content", "新书推荐\nhttp://www.lib.example/new");
		return Robolectric.buildActivity(WeiboShareActivity.class, intent).setup().get();
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void shareCountsTo140AndPostsToTheBoundAccounts() throws Exception {
		Activity unbound = open();
		// The counter shows 140 minus the content length: 140 − 31 = 109 left.
		assertEquals("还可以输入" + (140 - 31) + "字", text(unbound, R.id.tvWeiboLimit));
		unbound.findViewById(R.id.btnShare).performClick();
		assertEquals("请先绑定微博账号", ShadowToast.getTextOfLatestToast());
		Intent binding = shadowOf(unbound).getNextStartedActivity();
		assertEquals("com.gartetor.weibo.WeiboManagerActivity", binding.getComponent().getClassName());

		WeiboBindings.bind(context, WeiboSignIn.SINA, "reader", WeiboSignIn.signIn(WeiboSignIn.SINA, "reader"));
		Activity activity = open();
		assertEquals("分享到：新浪微博(reader)", text(activity, R.id.tvShareTo));
		EditText etWeiboContent = (EditText) activity.findViewById(R.id.etWeiboContent);
		String content = etWeiboContent.getText().toString();
		// 110 null chars replaced by 书 give 110 characters; 31 + 110 = 141, one over the limit.
		etWeiboContent.append(new String(new char[110]).replace('\0', '书'));
		assertEquals("已超出1字", text(activity, R.id.tvWeiboLimit));
		activity.findViewById(R.id.btnShare).performClick();
		assertEquals("已超出1字", ShadowToast.getTextOfLatestToast());

		// Restoring the original 31 characters brings the text back under the limit before
		// sharing.
		etWeiboContent.setText(content);
		activity.findViewById(R.id.btnShare).performClick();
		until(activity::isFinishing);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		// Each posted record joins the site, the account, the content and the URL in angle
		// brackets.
		assertTrue(WeiboSignIn.posted().contains("sina/reader: " + content + " <http://www.lib.example/new>"));
	}
}
