package aicall.resources;

/**
 * String resource ids of the statement page, its withdraw sheet and the model-download step.
 * Static but not final, like the other holders.
 */
public abstract class AiCallStrings {
  public static int getStatementTitle = com.oplus.aicallassis.R.string.statement_page_title;

  public static int getStatementDialogTitle = com.oplus.aicallassis.R.string.statement_withdraw_title;

  public static int getStatementButtonText = com.oplus.aicallassis.R.string.statement_withdraw_keep;

  public static int getStatementExitButtonText = com.oplus.aicallassis.R.string.statement_withdraw_exit;

  public static int getStatementContent = com.oplus.aicallassis.R.string.statement_withdraw_content;

  // Toast while the model downloads, then the download dialog's title and summary.
  public static int getPermissionTitleRes = com.oplus.aicallassis.R.string.statement_model_downloading;

  public static int getPermissionMessageRes = com.oplus.aicallassis.R.string.statement_model_download_title;

  public static int getPermissionButtonRes = com.oplus.aicallassis.R.string.statement_model_download_summary;
}
