/*
 * Loads the detail of one news item in the background and hands it to a listener on completion. It
 * looks in the favorites store first, then the site cache, and only when neither gives an article
 * does it build a URL and fetch the item online. A fetched result is written back into the site
 * cache, so a later load can be served from there. The result is shared through the newsDetail
 * field, and the DAOs and listener must be set through the setters before execution; a null DAO
 * just skips that store.
 */
package com.gartetor.logic;

import android.content.Context;
import android.util.Log;

import com.elnoren.core.util.StringUtil;
import com.gartetor.WebInterfaces;
import com.gartetor.dao.SqliteFavoriteDao;
import com.gartetor.dao.SqliteSiteDao;
import com.gartetor.document.ClassBridge;
import com.gartetor.document.RssChannelItemInfo;
import com.gartetor.document.RssFavoriteInfo;
import com.gartetor.document.RssNewsDetailInfo;
import com.gartetor.document.RssSiteInfo;
import com.gartetor.task.AsyncTaskListener;
import com.gartetor.task.MyAsyncTask;
import com.gartetor.util.JsonParser;

public class RSSDetailInfoLoadTask extends MyAsyncTask<RssChannelItemInfo, RssNewsDetailInfo, Void> {
	private AsyncTaskListener asyncTaskListener;
	private SqliteFavoriteDao favoriteDao;
	private SqliteSiteDao siteDao;
	private RssNewsDetailInfo newsDetail;
	private boolean isFavorite = false;
	private final String TAG = RSSDetailInfoLoadTask.class.getSimpleName();
	
	
	public RSSDetailInfoLoadTask(Context context) {
		
	}

	@Override
	protected void onPreExecute() {
		if(asyncTaskListener != null){
			asyncTaskListener.onPreExecute();
		}
	}
	
	@Override
	protected Void doInBackground(RssChannelItemInfo... params) {
		RssChannelItemInfo itemInfo = params[0];
		
		// Only the first parameter is used. A false result here means no favorite was found and no
		// cached article was non-empty.
		if(!getNewsDetailOffline(itemInfo.getId())){
			String url;
			// Type 2 items are fetched from their own link with the pub date appended. If the link
			// is empty, the task ends and the listener gets whatever newsDetail the offline lookup
			// left.
			if(itemInfo.getResourceType() == 2){
				if(StringUtil.isEmpty(itemInfo.getLink())){
					return null;
				}
				url = itemInfo.getLink() + "&data=" + itemInfo.getPubDate() + WebInterfaces.RESOURCE_NP_ARTICLE_URL_UNLOGIN;
			}else{
				url = String.format(WebInterfaces.RSS_NEWS_DETAIL_URL, itemInfo.getId());
			}
			Log.i(TAG, "article load url:" + url);
			getNewsDetailOnline(url);
			// Only an online result is tagged with the item's resource type; results from either
			// offline store keep whatever the conversion gave them.
			if(newsDetail != null){
				newsDetail.setResourceType(itemInfo.getResourceType());
			}
		}
		return null;
	}
	
	//离线版本的详细信息读取
	private boolean getNewsDetailOffline(String id){
		// A favorite wins over the site cache and is marked as a favorite. A site cache entry
		// counts only when its article text is non-empty.
		if(favoriteDao != null){
			RssFavoriteInfo favoriteInfo = favoriteDao.getFavoriteInfo(id);
			if(favoriteInfo != null){
				newsDetail = ClassBridge.RssFavoriteInfo2RssNewsDetailInfo(favoriteInfo);
				newsDetail.setFavorite(true);
				return true;
			}
		}
		if(siteDao != null){
			RssSiteInfo siteInfo = siteDao.getSiteInfo(id);
			newsDetail = ClassBridge.RssSiteInfo2RssNewsDetailInfo(siteInfo);
			if(newsDetail != null && !StringUtil.isEmpty(newsDetail.getArticle())){
				newsDetail.setFavorite(false);
				return true;
			}
		}
		return false;
	}
	
	//在线访问详细信息
	private boolean getNewsDetailOnline(String url){
		// doInBackground ignores the boolean result and checks newsDetail directly.
		newsDetail = JsonParser.getRssNewsDetailInfo(url);

		if(newsDetail == null){
			return false;
		}
		
		if(siteDao != null){
			RssSiteInfo siteInfo = ClassBridge.RssNewsDetailInfo2RssSiteInfo(newsDetail);
			siteDao.insertOrUpdate(siteInfo);
		}
		
		return true;
	}
	
	@Override
	protected void onProgressUpdate(RssNewsDetailInfo... values) {
		if (isCancelled()) {
			return;
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if(asyncTaskListener != null){
			asyncTaskListener.onPostExecute(newsDetail);
		}
		// The listener is dropped after one delivery, so a reused instance reports nothing unless
		// a listener is set again.
		asyncTaskListener = null;
	}

	
	
	public void setAsyncTaskListener(AsyncTaskListener asyncTaskListener) {
		this.asyncTaskListener = asyncTaskListener;
	}

	public void setSiteDao(SqliteSiteDao siteDao) {
		this.siteDao = siteDao;
	}

	public void setFavoriteDao(SqliteFavoriteDao favoriteDao) {
		this.favoriteDao = favoriteDao;
	}

	public boolean isFavorite() {
		return isFavorite;
	}

	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

}
