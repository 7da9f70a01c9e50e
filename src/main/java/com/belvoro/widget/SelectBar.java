/*
 * Builds a horizontally scrolling bar of six channel tabs, each a fifth of the screen wide, and
 * animates an underline under the selected tab. A tab click sets the underline's target rectangle,
 * swaps that tab's icon to its blue version and the others to their plain one, and tells the
 * registered listener. onDraw then steps the underline toward the target, invalidating itself each
 * frame until they align, and reports the end of the move. A touch-down on a tab asks for one
 * redraw with a grey highlight over it.
 */
package com.belvoro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gartetor.util.DisplayUtil;
import com.belvoro.R;

/**
 * 打造的一个类似ViewPage的效果，但是其实和ViewPage没有半毛关系
 */
public class SelectBar extends HorizontalScrollView {
	
	/**
	 * Plain icons indexed by tab tag 0 to 5; resBlue holds the selected icons in the same order,
	 * so both arrays must stay in step with the tags set in initView.
	 */
	private static final int[] res = {R.drawable.channel_book, R.drawable.channel_chapter, R.drawable.channel_journal, com.gartetor.R.drawable.channel_newspaper, R.drawable.channel_video, R.drawable.channel_thesis}; 
	private static final int[] resBlue = {com.jalvitec.R.drawable.channel_book_blue, com.jalvitec.R.drawable.channel_chapter_blue, com.jalvitec.R.drawable.channel_journal_blue, com.jalvitec.R.drawable.channel_newspaper_blue, com.jalvitec.R.drawable.channel_video_blue, com.jalvitec.R.drawable.channel_thesis_blue};
	/**
	 * Set by a touch-down and cleared by the next onDraw, which draws the highlight once.
	 */
	private boolean isTouch = false;
	private Paint paint;
	private LinearLayout llBook, llChapter, llJournal, llNewspaper, llVideo, llThesis;
	/**
	 * 屏幕宽度
	 */
	private int screenWidthInPx;
	/**
	 * Tab width, e.g. 1080 px / 5 = 216 px, so five tabs fit on screen and the sixth is reached by
	 * scrolling.
	 */
	public int myWidth;
	/**
	 * 需要绘画的矩形
	 */
	private Rect currentRect;
	
	/**
	 * Where the underline should end up; currentRect moves toward it in onDraw.
	 */
	private Rect targetRect;
	
	private float left, top, right, bottom;
	/**
	 * 判定滑动动画停止的状态
	 */
	private boolean moveOver = false;
	
	public interface SelectedViewOnClickListener {
		void OnClick(View view);
		void moveAnimationOver();
	}
	private SelectedViewOnClickListener selectedViewOnClick;
	
	public int offSetX;

	public SelectBar(Context context) {
		this(context, null);
	}

	public SelectBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		screenWidthInPx = DisplayUtil.getScreenWidthInPx(context);
		myWidth = screenWidthInPx/5;
		LayoutInflater.from(context).inflate(R.layout.select_bar, this, true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		initView();
		paint = new Paint();
		paint.setAntiAlias(true);
		offSetX = computeVerticalScrollOffset(); 
		View.OnClickListener viewOnClick = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The target is an 8 px strip along the tab's bottom, inset 10 px on each side,
				// matching the starting rectangle built in onDraw.
				targetRect.left = v.getLeft() + 10;
				targetRect.right = v.getRight() - 10;
				targetRect.top = v.getBottom() - 8;
				targetRect.bottom = v.getBottom();
				moveOver = true;
				invalidate();
				// Called without a null check, so a listener must be set before any tab is
				// clicked.
				selectedViewOnClick.OnClick(v);
				changeSubImage(v);
			}
			
			private void changeSubImage(View v) {
				// Child 0 is the inflated layout holding the six tabs; each tab's position is
				// compared with the clicked tab's tag, so positions and tags must agree.
				RelativeLayout selectBarChildLayout = (RelativeLayout) getChildAt(0);
				for (int i = 0; i < selectBarChildLayout.getChildCount(); i ++) {
					LinearLayout child = (LinearLayout) selectBarChildLayout.getChildAt(i);
					if (i == (Integer)v.getTag()) {
						changeSubImageViewRes(child , i, true);
					} else {
						changeSubImageViewRes(child, i, false);
					}
				}
			}
		};
		
		View.OnTouchListener viewOnTouch = new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					isTouch = true;
					// Highlight box: 8 px in from each side, from 15 px above the tab's top to 10
					// px above its bottom.
					left = view.getLeft() + 8;
					right = view.getRight() - 8;
					top = view.getTop() - 15;
					bottom = view.getBottom() - 10;
					invalidate();
				} else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
					isTouch = false;
					invalidate();
				}
				// Returning false leaves the event unconsumed, so the click listener still fires.
				return false;
			}
		};
		
		llBook.setOnClickListener(viewOnClick);
		llChapter.setOnClickListener(viewOnClick);
		llJournal.setOnClickListener(viewOnClick);
		llNewspaper.setOnClickListener(viewOnClick);
		llVideo.setOnClickListener(viewOnClick);
		llThesis.setOnClickListener(viewOnClick);
		
		llChapter.setOnTouchListener(viewOnTouch);
		llBook.setOnTouchListener(viewOnTouch);
		llJournal.setOnTouchListener(viewOnTouch);
		llNewspaper.setOnTouchListener(viewOnTouch);
		llVideo.setOnTouchListener(viewOnTouch);
		llThesis.setOnTouchListener(viewOnTouch);
		
		// The first tab starts selected with its blue icon, matching the underline onDraw first
		// places under llBook.
		changeSubImageViewRes((LinearLayout) ((RelativeLayout) getChildAt(0)).getChildAt(0), 0, true);
	}
	
	private void changeSubImageViewRes(LinearLayout v, int i, boolean isCurOnClickView) {
		// Every ImageView inside the tab gets the icon for index i.
		for (int j = 0; j < v.getChildCount(); j++) {
			View subChild = v.getChildAt(j);
			if (subChild instanceof ImageView) {
				if (isCurOnClickView) {
					((ImageView)subChild).setImageResource(resBlue[i]);
				} else {
					((ImageView)subChild).setImageResource(res[i]);
				}
			}
		}
	}

	/**
	 * 初始化各频道视图
	 */
	private void initView() {
		llBook = (LinearLayout)findViewById(R.id.llBook);
		// Tags 0 to 5 index res and resBlue and are compared in changeSubImage.
		llBook.setTag(0);
		llChapter = (LinearLayout)findViewById(R.id.llChapter);
		llChapter.setTag(1);
		llJournal = (LinearLayout)findViewById(R.id.llJournal);
		llJournal.setTag(2);
		llNewspaper = (LinearLayout)findViewById(R.id.llNewspaper);
		llNewspaper.setTag(3);
		llVideo = (LinearLayout)findViewById(R.id.llVideo);
		llVideo.setTag(4);
		llThesis = (LinearLayout)findViewById(R.id.llThesis);
		llThesis.setTag(5);
		setWidth(llBook);
		setWidth(llChapter);
		setWidth(llJournal);
		setWidth(llNewspaper);
		setWidth(llVideo);
		setWidth(llThesis);
	}

	private void setWidth(LinearLayout linearLayout) {
		ViewGroup.LayoutParams lp = linearLayout.getLayoutParams();
		// Relies on the tab already having layout params from inflation.
		lp.width = myWidth;
		linearLayout.setLayoutParams(lp);
	}
	
	public SelectedViewOnClickListener getSelectedViewOnClickListener() {
		return selectedViewOnClick;
	}
	
	public void setSelectedViewOnClickListener(SelectedViewOnClickListener selectedViewOnClickListener) {
		this.selectedViewOnClick = selectedViewOnClickListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);		
		// The underline moves a tenth of the bar's width per frame.
		int step = getWidth()/10;
		if (isTouch) {
			Paint backPaint = new Paint();
			backPaint.setColor(Color.rgb(178, 178, 178));
			canvas.drawRect(left, top, right, bottom, backPaint);
			// Cleared so that the next redraw, such as the one after ACTION_UP, draws the normal
			// background.
			isTouch = false;
		} else {
			canvas.drawColor(Color.rgb(202, 212, 228));
			// The indicator takes the blue of the selected channel's icon, which stands out from
			// the bar's background.
			paint.setColor(Color.rgb(47, 111, 200));
			paint.setStyle(Paint.Style.FILL);
			if (currentRect == null) {
				currentRect = new Rect(llBook.getLeft()+10 , llBook.getBottom() - 8, llBook.getRight() - 10 , llBook.getBottom());
			}
			if (targetRect == null) {
				targetRect = new Rect(llBook.getLeft()+10 , llBook.getBottom() - 8, llBook.getRight() - 10 , llBook.getBottom());
			}
			// Snapping when less than one step away makes the underline land exactly; e.g. with
			// step 108, going from left 10 to target 442 it moves to 118, 226, 334 and then 442,
			// and the next frame sees equality and reports arrival.
			if ((Math.abs(currentRect.left-targetRect.left) < step)) {
				currentRect.left = targetRect.left;
				currentRect.right = targetRect.right;
			}
			if (currentRect.left > targetRect.left) {
				currentRect.left -= step;
				currentRect.right -= step;
				// Each invalidate schedules another onDraw, which is what animates the move.
				invalidate();
			}
			if (currentRect.left < targetRect.left) {
				currentRect.left += step;
				currentRect.right += step;
				invalidate();
			}
			// Fires once per click because moveOver is cleared here.
			if (currentRect.left == targetRect.left && moveOver) {
				selectedViewOnClick.moveAnimationOver();
				moveOver = false;
			}
		}
		// Drawn in both branches, so the underline stays visible under a touch highlight.
		canvas.drawRect(currentRect, paint);
	}
	
	/**
	 * 始终开启平滑滚动，忽略传入的参数
	 */
	@Override
	public void setSmoothScrollingEnabled(boolean smoothScrollingEnabled) {
		super.setSmoothScrollingEnabled(true);
	}
}
