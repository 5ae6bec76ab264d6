/*
 * Turns the device torch on and off from a toggle button, and shows a banner ad plus an
 * interstitial ad that is preloaded at startup. onCreate wires the button to on and off, which
 * each set the torch mode of the first camera id listed by CameraManager. The exit menu item and
 * the back key both open a confirmation dialog, which shows the interstitial if it has loaded
 * before the activity closes.
 */
package dorvoria.flashlightsuperbrightled

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ToggleButton

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

class Home : AppCompatActivity() {
    private var interstitial: InterstitialAd? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val mAdView = this.findViewById<AdView>(R.id.adhome)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        // Loading starts here so the ad can be ready by exit time, and displayInterstitial relies
        // on this field already being set.
        interstitial = InterstitialAd(this)
        interstitial!!.adUnitId = getString(R.string.interstitial_ad_unit_id)
        interstitial!!.loadAd(AdRequest.Builder().build())
        val switchOnOff = findViewById<ToggleButton>(R.id.reactor_switch)
        switchOnOff.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val s = findViewById<ToggleButton>(R.id.reactor_switch)
                if (s.isChecked) {
                    on()
                    // This reads the switch after on() has run, so if on() failed and unchecked
                    // it, the screen timeout stays as it was.
                    v.keepScreenOn = s.isChecked
                } else {
                    off()
                    v.keepScreenOn = false
                }
            }
        })
    }

    fun displayInterstitial() {
        if (interstitial!!.isLoaded) {
            interstitial!!.show()
        }
    }

    override fun onBackPressed() {
        AlertDialog.Builder(this).setTitle("Keluar aplikasi?")
                .setMessage("Apakah anda ingin keluar dari aplikasi?")
                .setNegativeButton("Batal", null).setIcon(R.drawable.abc_ic_clear_material)
                .setPositiveButton("Ok", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        displayInterstitial()
                        // This calls the activity's default back handling directly, so the dialog
                        // does not open again.
                        super@Home.onBackPressed()
                    }
                }).create().show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_home, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val idItem = item.itemId
        if (idItem == R.id.action_exit) {
            // The exit item goes through the same confirmation dialog as the back key.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * on and off both lock this activity, so one torch change cannot interleave with the other.
     */
    @Synchronized
    fun on() {
        val cm = this
                .getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            // If the camera list is empty, the index throws, and the broad catch below handles
            // that.
            val id = cm.cameraIdList[0]
            cm.setTorchMode(id, true)
        } catch (e: Exception) {
            // This reverts the switch so it does not show the torch as on when enabling it failed.
            findViewById<ToggleButton>(R.id.reactor_switch).isChecked = false
        }
    }

    @Synchronized
    fun off() {
        val cm = this
                .getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            // This uses the same first id as on(), so it targets the same torch.
            val id = cm.cameraIdList[0]
            cm.setTorchMode(id, false)
        } catch (e: CameraAccessException) {
        }
    }
}
