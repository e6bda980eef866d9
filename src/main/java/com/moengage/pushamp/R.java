package com.moengage.pushamp;

public final class R {

    private R() {
    }
}
