/*
 * Drives MainActivity under Robolectric. The helpers click buttons and drain the main looper, send
 * single-pointer touches to the board image, and poll in real time until the arrow moves. The
 * tests cover the two launch listeners, the instructions screen and its return, starting a game,
 * and steering by touch offset. They also check that a second finger is ignored, and that a crash
 * stops steering until play again leaves the controller with a different, running activity.
 */
package com.example.comp486_a2_androidapp

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.MotionEvent
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest
{
    // setup() runs create, start and resume, so a test begins on the main screen. JUnit makes a
    // new test instance, and so a new activity, for each test.
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun click(id: Int) {
        controller.get().findViewById<Button>(id).performClick()
        // Idling the main looper runs everything the click posted before the test checks any
        // state.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun touch(x: Float, y: Float, pointerId: Int = 0) {
        val a = controller.get()
        val props = MotionEvent.PointerProperties().apply { id = pointerId }
        // The offsets are added to the arrow's current position, so x and y are relative to the
        // arrow rather than the screen.
        val coords = MotionEvent.PointerCoords().apply { this.x = a.xPlayer + 180 + x; this.y = a.yPlayer + 315 + y }
        a.findViewById<ImageView>(R.id.imageV).dispatchTouchEvent(
            MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, arrayOf(props), arrayOf(coords), 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    // The game's timer runs in real time, so a test waits for the state it expects, for 5 s at most.
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // Polls every 10 ms until the condition holds or the deadline passes.
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
        // The condition is checked once more so that a timeout fails with it still false.
        assertTrue(condition())
    }

    // Touches the board at (x, y) from the arrow's touch offset, then waits for the arrow to move the expected way.
    private fun steer(x: Float, y: Float, expected: CurrentDirection) {
        val a = controller.get()
        val x0 = a.xPlayer
        val y0 = a.yPlayer
        touch(x, y)
        // The direction must already have changed when the touch returns; only the movement is
        // waited for.
        assertEquals(expected, a.direction)
        waitFor {
            when (expected) {
                CurrentDirection.LEFT -> a.xPlayer < x0
                CurrentDirection.RIGHT -> a.xPlayer > x0
                CurrentDirection.UP -> a.yPlayer < y0
                CurrentDirection.DOWN -> a.yPlayer > y0
            }
        }
    }

    @Test
    fun launchShowsMainScreenWithBothListeners() {
        val a = controller.get()
        assertTrue(shadowOf(a.findViewById<Button>(R.id.startbutton)).onClickListener is StartGameListener)
        assertTrue(shadowOf(a.findViewById<Button>(R.id.instructionsbutton)).onClickListener is OpenInstructionsListener)
    }

    @Test
    fun instructionsShowAndReturnToMainScreen() {
        click(R.id.instructionsbutton)
        val returnButton = controller.get().findViewById<Button>(R.id.returnbutton)
        val text = (returnButton.parent as android.view.ViewGroup).getChildAt(0) as TextView
        assertEquals(controller.get().getString(R.string.instructions_text), text.text.toString())
        click(R.id.returnbutton)
        assertTrue(controller.get().findViewById<Button>(R.id.startbutton) != null)
    }

    @Test
    fun startShowsBoardAndRunningGame() {
        click(R.id.startbutton)
        val a = controller.get()
        assertTrue(a.findViewById<ImageView>(R.id.imageV).drawable is BitmapDrawable)
        assertFalse(a.findViewById<Button>(R.id.buttongameover).isEnabled)
        assertTrue(a.running)
    }

    @Test
    fun touchesSteerTheArrow() {
        click(R.id.startbutton)
        steer(300f, 0f, CurrentDirection.RIGHT)
        steer(0f, -300f, CurrentDirection.UP)
        // Turning from up to down erases the up arrow; the timer is stopped first so no tick draws over the check.
        val a = controller.get()
        // Cancel, then sleep 100 ms, so that a tick already under way finishes before the canvas
        // is swapped.
        a.moveTimer.cancel()
        Thread.sleep(100)
        val upArrows = mutableListOf<Paint>()
        // This bare Canvas only records the paint of each up-arrow draw and ignores every other
        // draw.
        a.canvas = object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { if (text == "\u25b2") upArrows.add(paint) }
        }
        steer(0f, 300f, CurrentDirection.DOWN)
        // Exactly one up-arrow draw, made in clearPaint, means the old arrow was erased and not
        // drawn again.
        assertEquals(listOf(a.clearPaint), upArrows)
        // Stops the new timer so that it does not keep moving the arrow after the test.
        a.moveTimer.cancel()
    }

    @Test
    fun largerOffsetPicksAxisAndTieGoesVertical() {
        click(R.id.startbutton)
        // A zero offset is a tie between the axes and must give UP. Then (-300, 100) is larger
        // horizontally, so it must give LEFT.
        steer(0f, 0f, CurrentDirection.UP)
        steer(-300f, 100f, CurrentDirection.LEFT)
        controller.get().moveTimer.cancel()
    }

    @Test
    fun secondFingerIsIgnored() {
        click(R.id.startbutton)
        val a = controller.get()
        val timer = a.moveTimer
        // Pointer id 1 is a second finger, so neither the direction nor the timer object may
        // change.
        touch(0f, 300f, pointerId = 1)
        assertEquals(CurrentDirection.RIGHT, a.direction)
        assertTrue(timer === a.moveTimer)
    }

    @Test
    fun crashEndsGameAndPlayAgainStartsOver() {
        click(R.id.startbutton)
        val a = controller.get()
        touch(300f, 0f)
        // Steering right from the centre runs the arrow into the right wall.
        waitFor { !a.running }
        // Runs the posted crash work so that its toast and button state can be checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("GAME OVER! Tap here to play again", ShadowToast.getTextOfLatestToast())
        assertTrue(a.findViewById<Button>(R.id.buttongameover).isEnabled)
        val x = a.xPlayer
        // After a crash, a touch below the arrow must neither move it nor turn it.
        touch(0f, 300f)
        Thread.sleep(200)
        assertEquals(x, a.xPlayer)
        assertEquals(CurrentDirection.RIGHT, a.direction)
        // The game-over button leads back to the main screen, and start then gives a new running
        // game.
        click(R.id.buttongameover)
        click(R.id.startbutton)
        assertTrue(controller.get() !== a && controller.get().running)
    }
}
