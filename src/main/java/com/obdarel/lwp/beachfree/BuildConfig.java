package com.obdarel.lwp.beachfree;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
