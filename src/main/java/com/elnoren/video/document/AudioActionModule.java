package com.elnoren.video.document;

/** The broadcast actions that control the audio player service. */
public class AudioActionModule {
	public static String PLAY_ACTION = "com.elnoren.audioservice.play";
	public static String PAUSE_ACTION = "com.elnoren.audioservice.pause";
}
