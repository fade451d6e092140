/* Stand-in for an InMobi internal (obfuscated name) a click lambda passes on. */
package com.inmobi.media;

public class W6_2 {
}
