// Stand-in for the Google Mobile Ads SDK, which is not served: no ad server, nothing is fetched.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun loadAd(request: AdRequest) {}
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        // It is loaded at once if an id is set, whereas the SDK loads asynchronously.
        isLoaded = adUnitId != null
    }

    fun show() {
        isLoaded = false
    }
}
