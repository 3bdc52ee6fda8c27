/*
 * Moves the player down one step per timer tick: it erases the down arrow, adds
 * incrementPlayerMove to yPlayer, redraws it in white, checks for a collision and then repaints
 * the view.
 */
package com.example.comp486_a2_androidapp

import android.graphics.Color
import android.widget.ImageView
import java.util.TimerTask

/*This will create the timertask to move the player down*/

internal class DownMoveTask(private val runnable: DownMoveRunnable): TimerTask()
{
    private val activity: MainActivity
        get() = runnable.activity

    override fun run() {
        activity.canvas.drawText("\u25bc", activity.xPlayer, activity.yPlayer, activity.clearPaint)
        activity.paint.color = Color.WHITE
        activity.yPlayer += activity.incrementPlayerMove
        activity.canvas.drawText("\u25bc", activity.xPlayer, activity.yPlayer, activity.paint)
        activity.checkCollision()
        // The tick runs on the timer's thread, so the invalidate is posted to the UI thread to
        // show the redrawn canvas.
        activity.runOnUiThread { activity.findViewById<ImageView>(R.id.imageV).invalidate() }

    }
}
