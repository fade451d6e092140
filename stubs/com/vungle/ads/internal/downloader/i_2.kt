/* Stand-in for a Vungle SDK internal under its compiled name. */
package com.vungle.ads.internal.downloader

class i_2
