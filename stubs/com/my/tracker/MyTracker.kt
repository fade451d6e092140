// Stand-in for the MyTracker SDK's entry class (its flush listener type).
package com.my.tracker

class MyTracker {
    interface FlushListener
}
