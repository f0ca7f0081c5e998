package ai.call.settings

/**
 * One banner page: an optional image and title, and the subtitle text (all resource ids).
 */
data class FeatureItem(val iconRes: Int?, val titleRes: Int?, val subtitleRes: Int)
