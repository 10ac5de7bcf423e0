/*
 * Returns a fixed channel identifier string.
 */
package valsazo.book.tool.model;

public final class ChannelIdConfig {

    public static String getValue() {
        return "default";
    }
}
