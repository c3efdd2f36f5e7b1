package com.module.bridging;

public final class R {
    private R() {
    }
}
