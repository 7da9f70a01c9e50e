/*
 * Shows an array of strings as padded TextViews, first stacked in one vertical column and then, on
 * the first layout pass after init, reflowed into horizontal rows when their measured widths add
 * up to more than one row. Callers set the data and then call init. onLayout reads the widths that
 * init's children were measured with and rebuilds the children once for each init.
 */
package com.belvoro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NavigationSubLayout extends LinearLayout {
	private static final String TAG = NavigationSubLayout.class.getSimpleName();
	private String[] data;
	private Context context;
	private int layoutWidth;
	private boolean isRelayoutSuccess;
	
	public NavigationSubLayout(Context context) {
        this(context, null);
    }
	
	public NavigationSubLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		// Row width is the screen width minus 20 dp, e.g. 1080 px at density 3 gives 1080 - 60 =
		// 1020 px.
		layoutWidth = (int) (screenWidth - dm.density * 20);
		setPadding(10, 0, 10, 0);
		setOrientation(LinearLayout.VERTICAL);
	}
	
	public void init() {
		for (int i = 0; i < data.length; i++) {
			TextView textView = creatTextView(i);
			addView(textView);
		}
		
		// Clearing the flag lets the next layout pass measure these children and reflow them.
		isRelayoutSuccess = false;
	}

	private TextView creatTextView(int i) {
		TextView textView = new TextView(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		textView.setText(data[i]);
		int padding = 10;
		textView.setPadding(padding, padding, padding, padding);
		textView.setLayoutParams(lp);
		return textView;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		// The flag is set before reflowing because adding the rows triggers another layout, and
		// without it every pass would rebuild the rows.
		if (!isRelayoutSuccess) {
			isRelayoutSuccess = true;
			
			int[] childWidths = new int[data.length];
			// Widths come from the children init added, in data order, so childWidths[i] belongs
			// to data[i].
			calcAllChildWidth(childWidths);
			int totalChildWidth = calcTotalChildWidth(childWidths);
			
			// Integer division: 2500 px over 1020 gives 2 and reflows, while 1500 px gives 1 and
			// keeps the single column.
			int tableRowsNumber = totalChildWidth / layoutWidth;
			Log.i(TAG, "tableRowsNumber:" + tableRowsNumber);
			
			// 如果行数大于1 则重新绘制，否则不再进行绘制，并不再进行重绘
			if (tableRowsNumber > 1) {
				// 删除原有的布局
				removeAllViews();
				// 按宽度信息重新分行
				int tmpLayoutWidth = 0;
				LinearLayout linearLayout = new LinearLayout(context);
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				
				for (int i = 0; i < childWidths.length; i++) {
					tmpLayoutWidth = tmpLayoutWidth + childWidths[i];
					TextView textView = creatTextView(i);
					// Greedy packing: with widths 400, 400, 400 and a 1020 px row, the running sum
					// reaches 800 for two texts, then 1200 closes the row and the third text
					// starts a new one.
					if (tmpLayoutWidth < layoutWidth) {
						linearLayout.addView(textView);
					}
					else {
						addView(linearLayout);
						linearLayout = new LinearLayout(context);
						linearLayout.setOrientation(LinearLayout.HORIZONTAL);
						linearLayout.addView(textView);
						tmpLayoutWidth = 0;
						// The new row's sum restarts at the width of the text that opened it.
						tmpLayoutWidth = tmpLayoutWidth + childWidths[i];
					}
				}
				// 添加最后一行
				addView(linearLayout);
			}
		}
	}

	private int calcTotalChildWidth(int[] childWidths) {
		int result = 0;
		for (int width : childWidths) {
			result += width;
		}
		return result;
	}

	private void calcAllChildWidth(int[] childWidths) {
		for (int i = 0; i < getChildCount(); i++) {
			childWidths[i] = getChildAt(i).getMeasuredWidth();
			Log.i(TAG, "i : " + childWidths[i]);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public String[] getData() {
		return data;
	}

	public void setData(String[] data) {
		this.data = data;
	}

}
