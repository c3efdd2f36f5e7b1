package com.lib.ad;

public final class R {
    private R() {
    }
}
