package com.gartetor.image.loader;

/** Builds FetchOptions; both caches are on unless turned off. */
public class FetchOptionsBuilder {
	private boolean cacheInMemory = true;
	private boolean cacheOnDisk = true;

	public FetchOptionsBuilder setCacheInMemory(boolean cacheInMemory) {
		this.cacheInMemory = cacheInMemory;
		return this;
	}

	public FetchOptionsBuilder setCacheOnDisk(boolean cacheOnDisk) {
		this.cacheOnDisk = cacheOnDisk;
		return this;
	}

	public FetchOptions build() {
		return new FetchOptions(cacheInMemory, cacheOnDisk);
	}
}
