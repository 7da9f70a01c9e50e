package com.gartetor.widget;

import android.view.animation.Animation;

/** An AnimationListener that ignores every call; override the ones you need. */
public class AnimationListenerImpl implements Animation.AnimationListener {

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
