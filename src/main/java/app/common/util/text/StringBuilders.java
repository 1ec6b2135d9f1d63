package app.common.util.text;

public class StringBuilders {

    // Starts a StringBuilder with the given text, so callers can append to it.
    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
