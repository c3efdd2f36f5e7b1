package com.lib.network;

public final class R {
    private R() {
    }
}
