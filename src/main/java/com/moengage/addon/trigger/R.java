package com.moengage.addon.trigger;

public final class R {
    private R() {
    }
}
