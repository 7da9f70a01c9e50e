package com.gartetor.image.loader;

/** How ImageFetcher treats one image: whether it is kept in memory and on disk. */
public class FetchOptions {
	private final boolean cacheInMemory;
	private final boolean cacheOnDisk;

	FetchOptions(boolean cacheInMemory, boolean cacheOnDisk) {
		this.cacheInMemory = cacheInMemory;
		this.cacheOnDisk = cacheOnDisk;
	}

	public boolean isCacheInMemory() {
		return cacheInMemory;
	}

	public boolean isCacheOnDisk() {
		return cacheOnDisk;
	}
}
