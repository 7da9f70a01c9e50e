package com.gartetor.image.loader;

/** How ImageFetcher treats one image (its callers turn both caches off: nothing is kept). */
public class FetchOptions {
}
