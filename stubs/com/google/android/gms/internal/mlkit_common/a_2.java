// Stand-in for R8's outlined StringBuilder step: append an int and a char, then build.
package com.google.android.gms.internal.mlkit_common;

public final class a_2 {
    public static String j(StringBuilder sb, int value, char end) {
        return sb.append(value).append(end).toString();
    }
}
