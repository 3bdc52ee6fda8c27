/*
 * Switches to the game layout, installs a touch handler that steers the player, draws the board
 * and disables the play-again button. On a touch, the position is compared with the player's
 * position offset by 180 and 315. Whichever axis differs more picks the direction. The arrow now
 * shown is erased with clearPaint, direction is updated, and the activity's matching left, right,
 * up or down method is called.
 */
package com.example.comp486_a2_androidapp

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView

/*This will start the game*/


internal class StartGameListener(private val activity: MainActivity): View.OnClickListener
{
    override fun onClick(v: View?) {
        activity.setContentView(R.layout.activity_game)

        activity.findViewById<ImageView>(R.id.imageV).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                for (i in 0 until event.pointerCount) {
                    val x = event.getX(i)
                    val y = event.getY(i)
                    val id = event.getPointerId(i)
                    // Every pointer is scanned, but only pointer id 0 steers, and touches count
                    // only while running is true.
                    if (id == 0 && activity.running) {
                        // Example: a touch at 500,600 with the player at 200,200 gives xdiff 120
                        // and ydiff 85. Horizontal wins, and the positive xdiff turns RIGHT.
                        activity.xdiff = x-activity.xPlayer-180
                        activity.ydiff = y-activity.yPlayer-315
                        // Ties go to the vertical branch, because only a strictly larger
                        // horizontal difference takes this path.
                        if (Math.abs(activity.xdiff)> Math.abs(activity.ydiff)) {
                            // Each check erases the arrow for the current direction so the new
                            // arrow does not overlap it.
                            if (activity.direction == CurrentDirection.LEFT)
                                activity.canvas.drawText("\u25c0", activity.xPlayer, activity.yPlayer, activity.clearPaint)
                            if (activity.direction == CurrentDirection.RIGHT)
                                activity.canvas.drawText("\u25b6", activity.xPlayer, activity.yPlayer, activity.clearPaint)
                            if (activity.direction == CurrentDirection.UP)
                                activity.canvas.drawText("\u25b2", activity.xPlayer, activity.yPlayer, activity.clearPaint)
                            if (activity.direction == CurrentDirection.DOWN)
                                activity.canvas.drawText("\u25bc", activity.xPlayer, activity.yPlayer, activity.clearPaint)

                            if (activity.xdiff > 0) {
                                activity.direction = CurrentDirection.RIGHT
                                activity.right()
                            }
                            else {
                                activity.direction = CurrentDirection.LEFT
                                activity.left()
                            }
                        } else {
                            if (activity.ydiff > 0) {
                                // Here left and right arrows are cleared one pixel off, +1 for
                                // left and -1 for right. A DOWN arrow is not erased when turning
                                // down.
                                if (activity.direction == CurrentDirection.LEFT)
                                    activity.canvas.drawText("\u25c0", activity.xPlayer+1, activity.yPlayer, activity.clearPaint)
                                if (activity.direction == CurrentDirection.RIGHT)
                                    activity.canvas.drawText("\u25b6", activity.xPlayer-1, activity.yPlayer, activity.clearPaint)
                                if (activity.direction == CurrentDirection.UP)
                                    activity.canvas.drawText("\u25b2", activity.xPlayer, activity.yPlayer, activity.clearPaint)
                                activity.direction = CurrentDirection.DOWN
                                activity.down()}
                            else {
                                if (activity.direction == CurrentDirection.LEFT)
                                    activity.canvas.drawText("\u25c0", activity.xPlayer+1, activity.yPlayer, activity.clearPaint)
                                if (activity.direction == CurrentDirection.RIGHT)
                                    activity.canvas.drawText("\u25b6", activity.xPlayer-1, activity.yPlayer, activity.clearPaint)
                                if (activity.direction == CurrentDirection.DOWN)
                                    activity.canvas.drawText("\u25bc", activity.xPlayer, activity.yPlayer, activity.clearPaint)
                                activity.direction = CurrentDirection.UP
                                activity.up()
                            }    }
                        }
                }
                // Returning true consumes the event, so this view keeps getting the rest of the
                // gesture.
                return true
            }
        }
        )

        // CrashAnimationRunnable enables the button again at game over.
        activity.drawGameboard()

        //Disabling the play again button until the game is over
        activity.findViewById<Button>(R.id.buttongameover).isEnabled = false
    }
}
