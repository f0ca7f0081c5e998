/*
 * Turns translation switches into one bit mask and sends it to the audio system as the
 * voice_translation_mode parameter. The singleton holds no state: setTransMode builds the mask
 * from the TransControlFlag bits, and the $default variant forces chosen arguments to false before
 * delegating to it.
 */
package app.bytes;

import android.media.AudioSystem;

import aicall.util.LogUtils;

/**
 * Voice translation mode control
 */
public final class VoiceTranslationControl {
    public static final VoiceTranslationControl INSTANCE = new VoiceTranslationControl();

    private VoiceTranslationControl() {}

    /**
     * With translation off it sends 0 whatever the other flags are, and with translation on but
     * siEnable off it sends only bit 1 and ignores both voice flags.
     */
    public static final void setTransMode(boolean transEnable, boolean siEnable, boolean downVoice, boolean upVoice) {
        if (!transEnable) {
            // close all capability
            AudioSystem.setParameters("voice_translation_mode=0");
            LogUtils.d("setTransMode", "cmdValue = 0");
            return;
        }
        if (!siEnable) {
            // only open translation
            AudioSystem.setParameters("voice_translation_mode=" + TransControlFlag.TRANS_CONTROL.getValue());
            LogUtils.d("setTransMode", "cmdValue = 1");
            return;
        }
        // open all
        int cmdValue = TransControlFlag.TRANS_CONTROL.getValue() | TransControlFlag.SI_CONTROL.getValue();
        if (downVoice) {
            cmdValue |= TransControlFlag.DOWN_VOICE_CONTROL.getValue();
        }
        if (upVoice) {
            cmdValue |= TransControlFlag.UP_VOICE_CONTROL.getValue();
        }
        LogUtils.d("setTransMode", "cmdValue = " + cmdValue);
        AudioSystem.setParameters("voice_translation_mode=" + cmdValue);
    }

    // Each bit set in defaultMask replaces the matching argument with false.
    public static void setTransMode$default(boolean transEnable, boolean siEnable, boolean downVoice,
            boolean upVoice, int defaultMask, Object unused) {
        setTransMode((defaultMask & 1) != 0 ? false : transEnable, (defaultMask & 2) != 0 ? false : siEnable,
                (defaultMask & 4) != 0 ? false : downVoice, (defaultMask & 8) != 0 ? false : upVoice);
    }

    /**
     * Each flag is a distinct power of two, so any OR-ed subset gives its own mask between 0 and
     * 15.
     */
    public enum TransControlFlag {
        TRANS_CONTROL(1),
        SI_CONTROL(2),
        DOWN_VOICE_CONTROL(4),
        UP_VOICE_CONTROL(8);

        private final int value;

        TransControlFlag(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }
}
