package com.example.comp486_a2_androidapp

import android.graphics.Color
import android.widget.ImageView
import java.util.TimerTask

/*This will move player object up and decrease yPlayer*/

internal class UpMoveTask(private val runnable: UpMoveRunnable): TimerTask()
{
    private val activity: MainActivity
        get() = runnable.activity

    override fun run() {
        // The arrow is erased at the old position before yPlayer changes.
        activity.canvas.drawText("\u25b2", activity.xPlayer, activity.yPlayer, activity.clearPaint)
        activity.paint.color = Color.WHITE
        // Canvas y grows downward, so subtracting moves the arrow up the screen.
        activity.yPlayer -= activity.incrementPlayerMove
        activity.canvas.drawText("\u25b2", activity.xPlayer, activity.yPlayer, activity.paint)
        activity.checkCollision()
        // The invalidate is posted to the UI thread because this tick runs on the timer's thread.
        activity.runOnUiThread { activity.findViewById<ImageView>(R.id.imageV).invalidate() }
    }  
}
