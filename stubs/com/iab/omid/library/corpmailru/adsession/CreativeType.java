// Stand-in for the Open Measurement SDK's creative type (the ad SDK's renamed copy).
package com.iab.omid.library.corpmailru.adsession;

public enum CreativeType {
    HTML_DISPLAY, NATIVE_DISPLAY, VIDEO
}
