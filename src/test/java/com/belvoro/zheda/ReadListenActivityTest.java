/*
 * Checks the read-and-listen screen. Its title comes from the "title" extra, and the done button
 * is hidden. Each of the four channel tiles shows a label and a cover and opens its own screen.
 * The left button, labelled home, finishes the screen with the slide-out-right exit animation.
 */
package com.belvoro.zheda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnoren.bookshelf.BookShelf;
import com.gartetor.ui.MyAudios;
import com.gartetor.ui.MyNewspapers;
import com.gartetor.ui.MyVideos;
import com.jalvitec.AppTestRunner;
import com.jalvitec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class ReadListenActivityTest {

	@Test
	public void fourChannelsOpenTheirScreensAndHomeCloses() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadListenActivity.class).putExtra("title", "阅读／视听");
		ReadListenActivity activity = Robolectric.buildActivity(ReadListenActivity.class, intent).setup().get();
		assertEquals("阅读／视听", ((TextView) activity.findViewById(R.id.tvTitle)).getText());
		assertEquals(View.GONE, activity.findViewById(R.id.btnDone).getVisibility());
		// Three parallel arrays indexed together: the tile id, its expected label and the activity
		// it starts.
		int[] tiles = { R.id.channelBook, R.id.channelNewsPaper, R.id.channelVideo, R.id.channelAudio };
		String[] labels = { "图书", "报纸", "视频", "音频" };
		Class<?>[] targets = { BookShelf.class, MyNewspapers.class, MyVideos.class, MyAudios.class };
		for (int i = 0; i < tiles.length; i++) {
			View tile = activity.findViewById(tiles[i]);
			assertEquals(labels[i], ((TextView) tile.findViewById(R.id.tvItemTitle)).getText());
			assertNotNull(((ImageView) tile.findViewById(R.id.ivItemCover)).getDrawable());
			tile.performClick();
			// getNextStartedActivity removes the intent it returns, so each loop pass sees only
			// the tile just clicked.
			assertEquals(targets[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}

		Button home = (Button) activity.findViewById(com.gartetor.R.id.btnLeft);
		assertEquals("首页", home.getText());
		home.performClick();
		assertTrue(activity.isFinishing());
		assertEquals(R.anim.slide_out_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
	}
}
