package com.gartetor.image.loader;

/** Builds FetchOptions; ImageFetcher keeps no cache, so the settings change nothing. */
public class FetchOptionsBuilder {

	public FetchOptionsBuilder setCacheInMemory(boolean cacheInMemory) {
		return this;
	}

	public FetchOptionsBuilder setCacheOnDisk(boolean cacheOnDisk) {
		return this;
	}

	public FetchOptions build() {
		return new FetchOptions();
	}
}
