/*
 * Names the three kinds of recognition result, each carrying a string value equal to its constant
 * name.
 */
package app.base;

public enum RecognitionResultType {
    INTERMEDIATE("INTERMEDIATE"),
    VAD_FINAL("VAD_FINAL"),
    FINAL("FINAL");

    private final String value;

    RecognitionResultType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
};
