/*
 * Renders each row's BookInfo, stored under "hotBook" in a map, in one of three styles: book,
 * journal or newspaper. The style is chosen by the type set through setType, compared with
 * ResourceChannelActivity's channel constants. Rows are recycled through a ListItemView holder
 * kept in the view's tag. Book rows also show an add-to-shelf button whose icon reflects download
 * state, found through the download-assist DAO and the shelf DAO. Tapping that button hands the
 * book to the listener registered with setListener. Covers come only from images already cached on
 * the device.
 */
package com.belvoro.zheda;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnoren.core.util.StringUtil;
import com.elnoren.other.dao.IShelfDao;
import com.elnoren.other.dao.SqliteShelfDao;
import com.elnoren.other.document.Book;
import com.gartetor.dao.SqliteBookDownloadAssistDao;
import com.gartetor.imagecache.ImageCache;
import com.gartetor.imagecache.util.PathUtil;
import com.gartetor.scholarship.document.BookInfo;
import com.gartetor.util.NetUtil;
import com.belvoro.R;

import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class ResourceChannelAdapter extends BaseAdapter {
	private static final String TAG = ResourceChannelAdapter.class
			.getSimpleName();
	private List<Map<String, Object>> list;
	private LayoutInflater layoutInflater;
	private IShelfDao shelfDao;
	private SqliteBookDownloadAssistDao assistDao;
	/**
	 * The default of 0 is kept until setType is called; a type that matches none of the channel
	 * constants leaves the row's views as they were.
	 */
	private int type = 0;
	private ImageCache imageCache = ImageCache.getInstance();
	private int layout;
	private Context context;
	private OnScholarshipBookDownloadListener listener;

	public ResourceChannelAdapter(Context context, List<Map<String, Object>> list) {
		this(context, list, R.layout.resources_channel_list_item);
	}

	public ResourceChannelAdapter(Context context,
			List<Map<String, Object>> list, int layout) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.list = list;
		this.layout = layout;
		// The assist DAO is obtained here, while the shelf DAO is set only through setShelfDao and
		// is read when book rows are bound.
		this.assistDao = SqliteBookDownloadAssistDao.getInstance(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView;
		// A new row inflates the layout and caches its child views in the holder; a recycled row
		// takes the holder back from its tag.
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = layoutInflater.inflate(layout, null);
			listItemView.ivCover = (ImageView) convertView
					.findViewById(com.gartetor.R.id.ivCover);
			listItemView.tvTitle = (TextView) convertView
					.findViewById(com.jalvitec.R.id.tvTitle);
			listItemView.tvAuthor = (TextView) convertView
					.findViewById(com.gartetor.R.id.tvAuthor);
			listItemView.tvYear = (TextView) convertView
					.findViewById(R.id.tvYear);
			listItemView.ivAddToShelf = (ImageView) convertView
					.findViewById(R.id.btnAddToShelf);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		// Binding runs for new and recycled rows alike, so each branch sets visibility and images
		// explicitly to clear what the previous row left.
		setView(listItemView, position);
		return convertView;
	}

	private void setView(ListItemView listItemView, int position) {
		if (list != null) {
			BookInfo book = (BookInfo) list.get(position).get("hotBook");
			if (book != null) {
				if (getType() == ResourceChannelActivity.CHANNEL_BOOK) {
					listItemView.tvTitle.setText(book.getTitle());
					listItemView.tvAuthor.setText("作者：" + book.getAuthor());

					if (book.getIsbn() != null && !book.getIsbn().equals("")) {
						listItemView.tvYear.setVisibility(View.VISIBLE);
						listItemView.tvYear.setText("ISBN：" + book.getIsbn());
					} else {
						listItemView.tvYear.setVisibility(View.GONE);
					}

					// A fresh listener is attached on each bind so a recycled button points at the
					// current row's book.
					listItemView.ivAddToShelf
							.setOnClickListener(new DownloadListener(book));
					listItemView.ivAddToShelf.setVisibility(View.VISIBLE);
					setCover(book, listItemView, getType());

					// The icon is chosen in steps: a known dx number leads to an ssid, which is
					// parsed as an int to find the shelf book. completed 1 shows the done icon and
					// 0 the downloading icon. Any other value, or no match at either lookup, shows
					// the add icon.
					String dxNumber = getDxNumber(book);
					try {
						if (assistDao.existDxNumber(dxNumber)) {
							int ssid = Integer.parseInt(assistDao
									.getByDxNumber(dxNumber).getSsid());
							Book onShelfBook = shelfDao.get(ssid,
									SqliteShelfDao.BOOK_INFO_MAPPER);
							if (onShelfBook != null) {
								if (onShelfBook.getCompleted() == 1) {
									listItemView.ivAddToShelf
											.setImageResource(com.jalvitec.R.drawable.rss_offline_downloading_done);
								} else if (onShelfBook.getCompleted() == 0) {
									listItemView.ivAddToShelf
											.setImageResource(com.jalvitec.R.drawable.rss_offline_downloading);
								} else {
									listItemView.ivAddToShelf
											.setImageResource(com.gartetor.R.drawable.channel_btn_add);
								}
							} else {
								listItemView.ivAddToShelf
										.setImageResource(com.gartetor.R.drawable.channel_btn_add);
							}
						} else {
							listItemView.ivAddToShelf
									.setImageResource(com.gartetor.R.drawable.channel_btn_add);
						}
					} catch (Exception e) {
						// A failed lookup, such as a non-numeric ssid, is printed, and the button
						// keeps whatever image it had.
						e.printStackTrace();
					}

				} else if (getType() == ResourceChannelActivity.CHANNEL_JOURNAL) {
					listItemView.tvTitle.setText(book.getTitle());
					listItemView.tvAuthor.setText("ISSN：" + book.getIssn());
					if (!StringUtil.isEmpty(book.getPeriod())) {
						listItemView.tvYear.setText("出版周期：" + book.getPeriod());
						listItemView.tvYear.setVisibility(View.VISIBLE);
					} else {
						listItemView.tvYear.setVisibility(View.GONE);
					}
					// Journal and newspaper rows have no download button, and the same applies to
					// newspapers below.
					listItemView.ivAddToShelf.setVisibility(View.GONE);
					setCover(book, listItemView, getType());
				} else if (getType() == ResourceChannelActivity.CHANNEL_NEWSPAPER) {
					listItemView.tvTitle.setText(book.getTitle());
					listItemView.tvAuthor.setText("ISSN：" + book.getIssn());

					if (!StringUtil.isEmpty(book.getPeriod())) {
						listItemView.tvYear.setText("出版周期：" + book.getPeriod());
						listItemView.tvYear.setVisibility(View.VISIBLE);
					} else {
						listItemView.tvYear.setVisibility(View.GONE);
					}

					listItemView.ivAddToShelf.setVisibility(View.GONE);
					setCover(book, listItemView, getType());
				}
			}
		}
	}

	/**
	 * Prefers the dxNumber query parameter of the book's href and falls back to getDxid() when the
	 * href is empty or has no such value. For example, an href ending in "?dxNumber=123" gives
	 * "123".
	 */
	private String getDxNumber(BookInfo book) {
		String dxNumber = null;
		String href = book.getHref();
		if (!StringUtil.isEmpty(href)) {
			List<NameValuePair> paramList = NetUtil.parseUrl(href);
			if (StringUtil.isEmpty(dxNumber)) {
				dxNumber = NetUtil.getParam(paramList, "dxNumber");
			}
		}
		if (StringUtil.isEmpty(dxNumber)) {
			dxNumber = book.getDxid();
		}
		return dxNumber;
	}

	/**
	 * The cover id depends on type: dxNumber for books, magid for journals, npid for newspapers.
	 * Only an already cached local image is used, and nothing is fetched here.
	 */
	private void setCover(BookInfo book, ListItemView listItemView, int type) {
		String coverPath = null;
		if (type == ResourceChannelActivity.CHANNEL_BOOK) {
			coverPath = PathUtil.getLocalResourceCoverPath(getDxNumber(book));
		} else if (type == ResourceChannelActivity.CHANNEL_JOURNAL) {
			coverPath = PathUtil.getLocalResourceCoverPath(book.getMagid());
		} else if (type == ResourceChannelActivity.CHANNEL_NEWSPAPER) {
			coverPath = PathUtil.getLocalResourceCoverPath(book.getNpid());
		}
		// A null path is turned into an empty string before the cache lookup.
		coverPath = coverPath == null ? "" : coverPath;
		Bitmap cover = imageCache.getLocalImgByPath(coverPath);

		// When a cached cover is found it is shown on a frame background. Otherwise the image is
		// cleared and a loading placeholder is shown, so a recycled row does not keep the previous
		// book's cover.
		if (cover != null) {
			listItemView.ivCover.setImageBitmap(cover);
			listItemView.ivCover.setBackgroundResource(com.gartetor.R.drawable.book_cover_bg);
		} else {
			listItemView.ivCover
					.setBackgroundResource(com.gartetor.R.drawable.book_loading_cover);
			listItemView.ivCover.setImageDrawable(null);
		}
	}

	/**
	 * Holds the row's child views so recycled rows skip repeated findViewById calls.
	 */
	public final class ListItemView {
		public ImageView ivCover;
		public TextView tvTitle;
		public TextView tvAuthor;
		public TextView tvYear;
		public ImageView ivAddToShelf;
	}

	public void setShelfDao(IShelfDao shelfDao) {
		this.shelfDao = shelfDao;
	}

	/**
	 * The adapter's listener is read at click time, so a listener set after binding still receives
	 * the click; with none set, the click does nothing.
	 */
	private class DownloadListener implements View.OnClickListener {
		private BookInfo book;

		public DownloadListener(BookInfo book) {
			this.book = book;
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.downloadBook(book);
			}
		}
	}

	public static interface OnScholarshipBookDownloadListener {
		void downloadBook(BookInfo book);
	}

	public void setListener(OnScholarshipBookDownloadListener listener) {
		this.listener = listener;
	}
}
