// Stand-in for the Audience Network SDK: ad services are not rebuilt.
package com.facebook.ads;

public interface Ad {
}
