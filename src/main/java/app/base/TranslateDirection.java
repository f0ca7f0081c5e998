/*
 * Marks a translation's direction as down or up, each with a lowercase label.
 */
package app.base;

public enum TranslateDirection {
    DOWN("down"),
    UP("up");

    private final String label;

    TranslateDirection(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
};
