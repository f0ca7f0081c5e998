package com.oplus.aicallassistant.translate.backup_restore;

import com.oplus.backup.sdk.component.BRPluginService;

/**
 * Backup Restore Service
 */
public final class AiCallBRPluginService extends BRPluginService {
}
