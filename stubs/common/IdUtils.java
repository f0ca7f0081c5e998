// Stand-in for the OS open-id SDK's flag helpers (that SDK is not available here). Flag bits:
// 1 = OUID, 2 = OUID_STATUS. checkFlags answers 10000 for a non-empty set of known bits, 10002 otherwise.
package common;

import java.util.ArrayList;
import java.util.List;

public final class IdUtils {
    public static final int FLAG_OUID = 1;
    public static final int FLAG_OUID_STATUS = 2;

    private IdUtils() {
    }

    public static int checkFlags(int flags) {
        return flags > 0 && (flags & ~(FLAG_OUID | FLAG_OUID_STATUS)) == 0 ? 10000 : 10002;
    }

    public static List<String> getIdNames(int flags) {
        List<String> names = new ArrayList<>();
        if ((flags & FLAG_OUID) != 0) {
            names.add("OUID");
        }
        if ((flags & FLAG_OUID_STATUS) != 0) {
            names.add("OUID_STATUS");
        }
        return names;
    }

    public static long getValidDuration(String id) {
        return 24L * 60 * 60 * 1000;
    }
}
