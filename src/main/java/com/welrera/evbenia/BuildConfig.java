package com.welrera.evbenia;

public final class BuildConfig {
}
