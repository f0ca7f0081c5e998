// Stands in for the AI-unit SDK's download-state enum of a scene (obfuscated name kept).
package com.oplus.aiunit.core.data;

public enum c_2 {
    DOWNLOAD_NONE,
    DOWNLOAD_NEED,
    DOWNLOAD_UPDATE
}
