/*
 * Robolectric tests for the Home activity, which drive its toggle switch, back press and exit menu
 * item. The torch test registers a camera through the CameraManager shadow, and the exit tests
 * press buttons on the latest AlertDialog.
 */
package dorvoria.flashlightsuperbrightled

import android.content.DialogInterface
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.widget.ToggleButton
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCameraCharacteristics

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with a freshly set-up
     * activity.
     */
    private val home = Robolectric.buildActivity(Home::class.java).setup().get()
    private val switch = home.findViewById<ToggleButton>(R.id.reactor_switch)

    @Test
    fun launchShowsTheSwitchOff() {
        assertFalse(switch.isChecked)
    }

    @Test
    fun switchTurnsTheTorchOnAndOff() {
        // No camera is registered yet, so this first click must leave the screen free to sleep.
        switch.performClick()
        assertFalse(switch.keepScreenOn)
        val cameras = shadowOf(home.getSystemService(CameraManager::class.java))
        // Registering camera "0" lets the next click actually switch the torch on.
        cameras.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        switch.performClick()
        assertTrue(cameras.getTorchMode("0") && switch.keepScreenOn)
        switch.performClick()
        assertFalse(cameras.getTorchMode("0") || switch.keepScreenOn)
    }

    private fun answerExit(button: Int) {
        home.onBackPressed()
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        // Idling the main looper runs work the button click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun exitOkFinishesAndBatalStays() {
        // The negative answer goes first, because the activity cannot stop finishing once the
        // positive answer has finished it.
        answerExit(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(home.isFinishing)
        answerExit(DialogInterface.BUTTON_POSITIVE)
        assertTrue(home.isFinishing)
    }

    @Test
    fun menuExitOpensTheSameDialog() {
        shadowOf(home).clickMenuItem(R.id.action_exit)
        assertEquals("Keluar aplikasi?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }
}
