/*
 * Chooses whether translation also plays audio, with integer values zero and one.
 */
package app.base;

public enum TranslateMode {
    TRANSLATE_AND_PLAY(0),
    TRANSLATE_ONLY(1);

    private final int value;

    TranslateMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
