package util;

public final class UrlBuilder {
    public static StringBuilder start(String base) {
        return new StringBuilder(base);
    }
}
