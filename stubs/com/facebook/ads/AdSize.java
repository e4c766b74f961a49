// Stand-in for the Audience Network SDK: ad services are not rebuilt.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
