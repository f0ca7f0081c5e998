// Stand-in for the OS open-id SDK's cached id value (that SDK is not available here).
package common;

public class CacheEntry {
    public final String value;
    public final long expiresAt;

    public CacheEntry(String value, long expiresAt) {
        this.value = value;
        this.expiresAt = expiresAt;
    }
}
