// Stand-in for InMobi's compiled item type (DispatchTask mode 8).
package com.inmobi.media

class S9_2
