package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;

/**
 * Read and listen (data file readlisten.json, media files in data/media): a video series' play
 * URL (showVideo.jspx?videoDxid=), an audio's tracks (showAudio.jspx?audioDxid=), the hot video
 * series as XML (hotVideo.jspx?count=), and the media and cover files themselves (/media/NAME).
 */
class ReadListenEndpoints {

	static void register(PortalStub stub) {
		stub.route("showVideo.jspx", (uri, params, headers) -> {
			JSONObject video = find("videos", "serid", params.get("videoDxid"));
			if (video == null) {
				return PortalStub.Answer.json(new JSONObject().put("result", 0));
			}
			return PortalStub.Answer.json(new JSONObject().put("result", 1)
					.put("playUrl", media(uri, video.getString("file"))));
		});
		stub.route("showAudio.jspx", (uri, params, headers) -> {
			JSONObject audio = find("audios", "dxid", params.get("audioDxid"));
			JSONArray list = new JSONArray();
			if (audio == null) {
				return PortalStub.Answer.json(new JSONObject().put("result", 0).put("audioList", list));
			}
			JSONArray tracks = audio.getJSONArray("tracks");
			for (int i = 0; i < tracks.length(); i++) {
				JSONObject track = tracks.getJSONObject(i);
				list.put(new JSONObject().put("name", track.getString("name"))
						.put("url", media(uri, track.getString("file"))));
			}
			return PortalStub.Answer.json(new JSONObject().put("result", 1).put("audioList", list));
		});
		stub.route("hotVideo.jspx", (uri, params, headers) -> {
			JSONArray videos = PortalStub.data("readlisten.json").getJSONArray("videos");
			int count = Math.min(videos.length(), Integer.parseInt(params.getOrDefault("count", "20")));
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><videos>");
			for (int i = 0; i < count; i++) {
				JSONObject video = videos.getJSONObject(i);
				xml.append("<video><serid>").append(video.getString("serid")).append("</serid><title>")
						.append(video.getString("title")).append("</title><cover>")
						.append(media(uri, video.getString("cover"))).append("</cover></video>");
			}
			return PortalStub.Answer.text(xml.append("</videos>").toString(), "text/xml; charset=utf-8");
		});
		File[] files = new File("stubs/server/data/media").listFiles();
		for (File file : files == null ? new File[0] : files) {
			String name = file.getName();
			String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".mp3") ? "audio/mpeg" : "image/png";
			stub.route(name, (uri, params, headers) -> new PortalStub.Answer(Files.readAllBytes(file.toPath()), type));
		}
	}

	private static JSONObject find(String list, String key, String value) throws Exception {
		JSONArray items = PortalStub.data("readlisten.json").getJSONArray(list);
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getString(key).equals(value)) {
				return items.getJSONObject(i);
			}
		}
		return null;
	}

	/** The address of a media file on the host the request went to. */
	private static String media(URI uri, String file) {
		return "http://" + uri.getHost() + "/media/" + file;
	}
}
