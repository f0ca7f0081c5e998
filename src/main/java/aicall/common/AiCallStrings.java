package aicall.common;

import com.oplus.aicallassis.R;

/**
 * Title and summary of the AI-unit model download dialog.
 */
public abstract class AiCallStrings {
    public static int AI_UNIT_ID = R.string.statement_model_download_title;
    public static int AI_UNIT_SCENE = R.string.statement_model_download_summary;
}
