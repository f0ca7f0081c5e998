/*
 * Compares the running OS version against a threshold read by name from a platform build class,
 * using reflection so that no compile-time link to that class is needed.
 */
package app.version;

import android.annotation.SuppressLint;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Utils to check OS version
 */
public abstract class VersionUtils {

    public static String baseVersion = "OplusOS_11_3";

    @SuppressLint("PrivateApi")
    public static boolean isVersionAbove(String versionField) {
        // Returns true when the current version is equal to or greater than the named static
        // field, and false after any failure, such as a missing class, field or method.
        try {
            Class<?> buildClass = Class.forName("com.oplus.os.OplusBuild");
            Field field = buildClass.getField(versionField);
            final int thresholdVersionInt = (Integer) field.get(null);

            Method getVersionMethod = buildClass.getMethod("getOplusOSVERSION");
            Integer currentVersion = (Integer) getVersionMethod.invoke(null);
            if (currentVersion >= thresholdVersionInt) {
                return true;
            }
        } catch (Exception e) {
            Log.e("OplusVersionUtils", "isVersionAbove: " + e.getMessage());
        }

        return false;
    }

}
