/*
 * Maps each answer the voice assistant can give about call translation to a string resource id.
 * Because the fields are not final, javac does not inline them into callers, so each read sees the
 * field's current value.
 */
package aicall.res;

/**
 * String resource ids of the voice-assistant answers (MelroDexProxy). Static but not final, like the other holders.
 */
public abstract class AiCallStrings {
  /**
   * The refusal answers are: unsupported, statement not accepted, a blocked state and not ready.
   */
  public static int translateUnsupported = com.oplus.aicallassis.R.string.voice_translate_unsupported;
  public static int statementNotAccepted = com.oplus.aicallassis.R.string.voice_translate_statement_not_accepted;
  public static int translateStateBlocked = com.oplus.aicallassis.R.string.voice_translate_state_blocked;
  public static int translateNotReady = com.oplus.aicallassis.R.string.voice_translate_not_ready;
  /**
   * Switch answers come in pairs that tell a repeated request apart from a real change: already on
   * or turned on, turned off or already off.
   */
  public static int translateAlreadyOn = com.oplus.aicallassis.R.string.voice_translate_already_on;
  public static int translateTurnedOn = com.oplus.aicallassis.R.string.voice_translate_turned_on;
  public static int translateTurnedOff = com.oplus.aicallassis.R.string.voice_translate_turned_off;
  public static int translateAlreadyOff = com.oplus.aicallassis.R.string.voice_translate_already_off;
}
