/*
 * Shows an article's images in a pager, one ImageView per page, opening at the given position.
 * Each image is read from its local path through the image cache when the pager creates that page,
 * and the view is removed again when the pager drops it.
 */
package com.gartetor.ui.rss;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gartetor.R;
import com.gartetor.imagecache.ImageCache;

/** An article's images from their local files (extra imageuris), one per page, opened at imageposition. */
public class RssChannelContentImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_channel_content_image);
		final String[] imageUris = getIntent().getStringArrayExtra("imageuris");
		ViewPager vpImages = (ViewPager) findViewById(R.id.vpImages);
		vpImages.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return imageUris.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the view itself, so a page matches its key by identity.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView ivImage = new ImageView(container.getContext());
				ivImage.setImageBitmap(ImageCache.getInstance().getLocalImgByPath(imageUris[position]));
				container.addView(ivImage);
				return ivImage;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Pairs with the addView above, so dropped pages leave the container.
				container.removeView((View) object);
			}
		});
		// Opens at the first image when the position extra is absent.
		vpImages.setCurrentItem(getIntent().getIntExtra("imageposition", 0));
	}
}
