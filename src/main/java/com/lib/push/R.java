package com.lib.push;

public final class R {
    private R() {
    }
}
