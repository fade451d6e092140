// Stand-in for the Chartboost SDK's gesture holder: its detector.
package app.ads2

import android.view.GestureDetector

class TouchGestureHandler(val gestureDetector: GestureDetector)
