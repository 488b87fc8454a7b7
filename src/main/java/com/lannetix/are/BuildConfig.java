package com.lannetix.are;

public final class BuildConfig {
}
