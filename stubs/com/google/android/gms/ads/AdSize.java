// Stand-in for Google Mobile Ads' AdSize: a plain placeholder, not the real SDK.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Fixed at 50 dp; the library's height varies with screen height.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);
    public static final AdSize LARGE_BANNER = new AdSize(100);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(250);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
