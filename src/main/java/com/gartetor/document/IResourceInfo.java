package com.gartetor.document;

/**
 * An entry of a resource list: a catalog (RssCataInfo), a channel (RssChannelInfo) or a web app
 * (WebAppInfo).
 */
public interface IResourceInfo {
}
