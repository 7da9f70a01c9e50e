package com.jalvitec;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
