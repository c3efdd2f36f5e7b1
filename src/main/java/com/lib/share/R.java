package com.lib.share;

public final class R {
    private R() {
    }
}
