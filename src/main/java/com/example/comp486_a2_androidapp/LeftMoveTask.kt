/*
 * Moves the player left one step per timer tick: it erases the left arrow, subtracts
 * incrementPlayerMove from xPlayer, redraws it in white, checks for a collision and then repaints.
 */
package com.example.comp486_a2_androidapp

import android.graphics.Color
import android.widget.ImageView
import java.util.TimerTask

/*This will move the player object left and decrease xPlayer*/

internal class LeftMoveTask(private val runnable: LeftMoveRunnable): TimerTask()
{
    private val activity: MainActivity
        get() = runnable.activity

    override fun run() {
        // The erase must come before xPlayer changes, or the old arrow stays on the canvas.
        activity.canvas.drawText("\u25c0", activity.xPlayer, activity.yPlayer, activity.clearPaint)
        activity.paint.color = Color.WHITE
        activity.xPlayer -= activity.incrementPlayerMove
        activity.canvas.drawText("\u25c0", activity.xPlayer, activity.yPlayer, activity.paint)
        activity.checkCollision()
        activity.runOnUiThread { activity.findViewById<ImageView>(R.id.imageV).invalidate() }
    }
}
