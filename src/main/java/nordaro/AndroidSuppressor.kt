package nordaro

import suppress.ThrowableSuppressor

abstract class AndroidSuppressor : ThrowableSuppressor() {
  private val isSdkAtLeast: Boolean
    get() {
      val sdkInt = SdkVersion.sdkInt
      // An unknown SDK level, as off Android, counts as new enough. Android has addSuppressed from
      // API 19.
      return sdkInt == null || sdkInt >= 19
    }

  override fun suppress(cause: Throwable, exception: Throwable) {
    if (isSdkAtLeast) cause.addSuppressed(exception)
    else super.suppress(cause, exception)
  }

  private object SdkVersion {
    val sdkInt: Int? = try {
      Class.forName("android.os.Build\$VERSION")
          .getField("SDK_INT")
          .get(null) as? Int
    } catch (e: Throwable) {
      // A missing class, missing field, non-Int value or non-positive value all become null.
      null
    }.let { if (it != null && it > 0) it else null }
  }
}
