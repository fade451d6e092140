/*
 * Stand-ins for the Facebook login SDK (not rebuilt here): the login request and the two method
 * handlers with the compiled steps that app.dispatch2.TaskRunnable kinds 15 and 16 call; they do
 * nothing.
 */
package com.facebook.login

import android.os.Bundle

class LoginClient {
    class Request
}

class CustomTabLoginMethodHandler {
    fun j(request: LoginClient.Request, values: Bundle?) {}

    fun o(request: LoginClient.Request, values: Bundle?, error: Exception?) {}
}

class NativeAppLoginMethodHandler {
    fun j(request: LoginClient.Request, extras: Bundle?) {}

    fun p(request: LoginClient.Request, extras: Bundle?) {}

    fun o(request: LoginClient.Request, error: String?, errorMessage: String?, errorCode: String?) {}
}

open class WebLoginMethodHandler {
    open fun o(request: LoginClient.Request, values: Bundle?, error: com.facebook.i_2?) {}
}

class WebViewLoginMethodHandler : WebLoginMethodHandler()
