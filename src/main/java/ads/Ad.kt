package ads

import app.ads.WelcomeAdController

class Ad {
    /** Process-wide state of the start screen's full-screen ad: the units it was made for and the ad. */
    class Data private constructor() {
        var adUnit: String? = null
        var fallbackAdUnit: String? = null
        var placement: String? = null
        var appOpenAd: WelcomeAdController? = null

        companion object {
            private val instance = Data()

            fun getInstance(): Data = instance
        }
    }
}
