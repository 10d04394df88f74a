// Stand-in for the Facebook login SDK (not served here): the types and accessor app.setup.CallbackAdapter uses.
package com.facebook.login

class LoginClient {
    class Result

    fun interface OnCompletedListener {
        fun onCompleted(result: Result)
    }
}

class LoginFragment {
    companion object {
        @JvmStatic
        fun h(fragment: LoginFragment, result: LoginClient.Result) {}
    }
}
