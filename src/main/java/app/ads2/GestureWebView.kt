/*
 * Setting a client rebinds a kind-0 touch listener to that client's holder; any other client type
 * yields a null holder.
 */
package app.ads2

import android.content.Context
import android.webkit.WebViewClient

class GestureWebView(context: Context) : BaseWebView(context) {
 override fun setWebViewClient(client: WebViewClient) {
  super.setWebViewClient(client)
  setOnTouchListener(
   GestureTouchListener(
   (client as? GestureWebViewClient)?.holder,
   0
  )
  )
 }
}
