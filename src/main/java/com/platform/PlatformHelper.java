/*
 * Offers a static init method that accepts a Context and currently has no effect.
 */
package com.platform;

import android.content.Context;

public class PlatformHelper {

    public static void init(Context appcontext) {}
}
