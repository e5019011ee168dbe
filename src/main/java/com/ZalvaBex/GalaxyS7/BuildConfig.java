package com.ZalvaBex.GalaxyS7;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
