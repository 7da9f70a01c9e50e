/*
 * Shows a screen of four channel tiles (book, newspaper, video and audio) plus a home button,
 * hosted in a single fragment. The activity copies its "title" intent extra into the fragment's
 * arguments, and the fragment shows it as the heading. Tapping a tile starts the matching screen
 * with a slide-in animation. The home button finishes the activity, and finish() plays the exit
 * animation for that and for every other close.
 */
package com.belvoro.zheda;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnoren.bookshelf.BookShelf;
import com.elnoren.core.DefaultFragmentActivity;
import com.gartetor.ui.MyAudios;
import com.gartetor.ui.MyNewspapers;
import com.gartetor.ui.MyVideos;
import com.jalvitec.R;

public class ReadListenActivity extends DefaultFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentManager fm = getSupportFragmentManager();
		// The fragment is added only when the content container is empty, so a recreated activity
		// keeps its restored fragment instead of stacking a second one.
		if (fm.findFragmentById(android.R.id.content) == null) {
			Fragment f = ReadListenFragment.getInstance();
			Bundle args = new Bundle();
			// The title travels through the arguments because the fragment reads it in
			// onCreateView; a missing extra gives a null title.
			args.putString("title", getIntent().getStringExtra("title"));
			f.setArguments(args);
			fm.beginTransaction().add(android.R.id.content, f).commit();
		}
	}

	public void finish() {
		super.finish();
		this.overridePendingTransition(R.anim.scale_in_left,
				R.anim.slide_out_right);
	}

	public static class ReadListenFragment extends Fragment implements
			View.OnClickListener {
		/**
		 * These three arrays run in parallel: one index gives a channel's cover, label and
		 * container id. Index 0 is book, 1 newspaper, 2 video and 3 audio, and onClick relies on
		 * the same order.
		 */
		private static final int[] mThumbRes = { R.drawable.zheda_book,
				R.drawable.zheda_newspaper, R.drawable.zheda_video,
				R.drawable.zheda_audio };

		private static final int[] mThumbNames = { com.belvoro.R.string.book,
				com.gartetor.R.string.newspaper, com.belvoro.R.string.video,
				R.string.audio };

		private static final int[] mThumbChannels = { R.id.channelBook,
				R.id.channelNewsPaper, R.id.channelVideo, R.id.channelAudio };

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View contentView = inflater.inflate(R.layout.fragment_read_listen,
					container, false);
			TextView tvTitle = (TextView) contentView
					.findViewById(R.id.tvTitle);
			tvTitle.setText(getArguments().getString("title"));
			View btnDone = contentView.findViewById(R.id.btnDone);
			// The shared header's done button is hidden, and its left button is reused as the home
			// button.
			btnDone.setVisibility(View.GONE);
			Button btnHome = (Button) contentView
					.findViewById(com.gartetor.R.id.btnLeft);
			btnHome.setVisibility(View.VISIBLE);
			btnHome.setText("首页");
			btnHome.setOnClickListener(this);
			initItme(contentView, 0);
			initItme(contentView, 1);
			initItme(contentView, 2);
			initItme(contentView, 3);
			return contentView;
		}

		public static Fragment getInstance() {
			return new ReadListenFragment();
		}

		/**
		 * Finds the channel container by its id, makes this fragment its click listener, and fills
		 * the cover and title views inside it. position must be 0 to 3 to index the arrays.
		 */
		private void initItme(View contentView, int position) {
			View viewChannel = contentView
					.findViewById(mThumbChannels[position]);
			viewChannel.setOnClickListener(this);
			ImageView ivCover = (ImageView) viewChannel
					.findViewById(R.id.ivItemCover);
			ivCover.setImageResource(mThumbRes[position]);
			TextView tvItem = (TextView) viewChannel
					.findViewById(R.id.tvItemTitle);
			tvItem.setText(mThumbNames[position]);
		}

		@Override
		public void onClick(View v) {
			int id = v.getId();
			// The home button only closes the host activity, and the method returns before any
			// channel intent is built.
			if (id == com.gartetor.R.id.btnLeft){
				getActivity().finish();
				return;
			}else{
			
			Intent intent = null;
			// The clicked container id is matched back to its array index to choose the target
			// screen.
			if (id == mThumbChannels[0]) {
				intent = new Intent(getActivity(), BookShelf.class);
			} else if (id == mThumbChannels[1]) {
				intent = new Intent(getActivity(), MyNewspapers.class);
			} else if (id == mThumbChannels[2]) {
				intent = new Intent(getActivity(), MyVideos.class);
			} else if (id == mThumbChannels[3]) {
				intent = new Intent(getActivity(), MyAudios.class);
			}
			startActivity(intent);
			getActivity().overridePendingTransition(
					com.gartetor.core.R.anim.slide_in_right,
					com.gartetor.core.R.anim.scale_out_left);}
		}
	}
}
