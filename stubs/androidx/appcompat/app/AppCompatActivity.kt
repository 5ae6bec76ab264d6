// Stand-in for AndroidX AppCompat, which is served only as AARs: a plain Activity.
package androidx.appcompat.app

import android.app.Activity

/**
 * Unlike the AndroidX class, this adds nothing to Activity.
 */
open class AppCompatActivity : Activity()
