/*
 * Tags HUD text with a fixed prefix on encode and strips it on decode, so decode(encode(x))
 * returns x.
 */
package com.zalravan.betterfarmlife.ui;

import java.util.Optional;

public final class HudMessageCodec {
    private static final String PREFIX = "[BFL_UI]";

    private HudMessageCodec() {
    }

    public static String encode(String message) {
        return PREFIX + message;
    }

    public static Optional<String> decode(String message) {
        // Text without the prefix yields empty; a null message throws.
        if (!message.startsWith(PREFIX)) {
            return Optional.empty();
        }
        return Optional.of(message.substring(PREFIX.length()));
    }
}
