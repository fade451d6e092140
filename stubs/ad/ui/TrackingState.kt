/* Stand-in for myTarget's state shared by the tracking events of one send. */
package ad.ui

class TrackingState
