/*
 * Checks that NavigationSubLayout, given 40 labels and laid out at the screen width, regroups its
 * per-label children into horizontal rows that keep every label, start with the first one and
 * number between 2 and 39.
 */
package com.belvoro.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvitec.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class NavigationSubLayoutTest {

	@Test
	public void labelsWiderThanTwoRowsAreWrappedIntoRows() {
		String[] labels = new String[40];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = "学位论文" + i;
		}
		NavigationSubLayout layout = new NavigationSubLayout(RuntimeEnvironment.getApplication());
		layout.setData(labels);
		layout.init();
		// Before any measure or layout pass, init yields one child per label; the row children
		// checked below appear only after layout.
		assertEquals(40, layout.getChildCount());
		int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
		// Exact screen width with unspecified height, so the rows depend on width alone and the
		// height grows to fit them.
		layout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		layout.layout(0, 0, width, layout.getMeasuredHeight());

		int labelsInRows = 0;
		for (int i = 0; i < layout.getChildCount(); i++) {
			LinearLayout row = (LinearLayout) layout.getChildAt(i);
			assertEquals(LinearLayout.HORIZONTAL, row.getOrientation());
			labelsInRows += row.getChildCount();
		}
		assertEquals(40, labelsInRows);
		// One row would mean nothing wrapped; 40 rows would mean one label per row.
		assertTrue(layout.getChildCount() > 1 && layout.getChildCount() < 40);
		assertEquals("学位论文0", ((TextView) ((LinearLayout) layout.getChildAt(0)).getChildAt(0)).getText().toString());
	}
}
