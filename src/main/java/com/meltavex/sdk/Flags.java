/*
 * Two boxed Boolean constants, one true and one false, shared as public statics.
 */
package com.meltavex.sdk;

public final class Flags {

    public static final Boolean TRUE_FLAG = true;
    public static final Boolean FALSE_FLAG = false;
}
