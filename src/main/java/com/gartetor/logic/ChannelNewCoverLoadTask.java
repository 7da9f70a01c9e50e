package com.gartetor.logic;

import com.gartetor.WebInterfaces;
import com.gartetor.document.RssChannelCoverInfo;
import com.gartetor.imagecache.WebImgDownlaodTask;
import com.gartetor.util.JsonParser;

import java.io.File;

/**
 * Downloads a channel's newest cover to a file: execute(siteId, filePath, coverUrl). Without a
 * cover URL the portal is asked for the channel's new cover first. The listener gets true when
 * the file was written.
 */
public class ChannelNewCoverLoadTask extends WebImgDownlaodTask {

	@Override
	protected Boolean doInBackground(String... params) {
		String siteId = params[0];
		String coverUrl = params[2];
		if (coverUrl == null || coverUrl.length() == 0) {
			RssChannelCoverInfo coverInfo = JsonParser.getChannelNewCoverInfo(String.format(
					WebInterfaces.RSS_CHANNEL_NEW_COVER, siteId));
			coverUrl = coverInfo == null ? null : coverInfo.getAdrCover();
		}
		if (coverUrl == null || coverUrl.length() == 0) {
			return false;
		}
		return download(coverUrl, new File(params[1]));
	}
}
