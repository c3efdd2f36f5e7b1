package com.lib.ad.union;

public final class R {
    private R() {
    }
}
