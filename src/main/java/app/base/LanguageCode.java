/*
 * Pairs each supported language with a numeric code and a short tag string exposed through getTag.
 */
package app.base;

public enum LanguageCode {

    ZH(1, "zh"),
    EN(2, "en");

    private final int code;
    private final String tag;

    LanguageCode(int code, String tag) {
        this.code = code;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
