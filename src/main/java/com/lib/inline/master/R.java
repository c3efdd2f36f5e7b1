package com.lib.inline.master;

public final class R {
    private R() {
    }
}
