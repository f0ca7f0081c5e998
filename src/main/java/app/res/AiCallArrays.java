package app.res;

import com.oplus.aicallassis.R;

/**
 * Array ids of the call-translate page.
 */
public abstract class AiCallArrays {
    public static int translateModes = R.array.ai_call_translate_modes;
}
