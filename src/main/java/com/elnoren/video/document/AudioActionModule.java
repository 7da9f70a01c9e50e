package com.elnoren.video.document;

/** The intent actions that control the audio player service (MediaPlayerService). */
public class AudioActionModule {
	public static String PLAY_ACTION = "com.elnoren.audioservice.play";
	public static String PAUSE_ACTION = "com.elnoren.audioservice.pause";
}
