// Stands in for the AI-unit SDK's switch/guide callback.
package callback;

public interface SwitchCallback {
    void onSwitch(int switchState);

    void onUi(int state);

    void onError(int error);
}
