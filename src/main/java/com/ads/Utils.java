/*
 * Holds no members; the private constructor prevents any instance.
 */
package com.ads;

public final class Utils {

    private Utils() {
    }
}
