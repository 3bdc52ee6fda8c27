package com.example.comp486_a2_androidapp

import kotlin.concurrent.timer

/*Replaces the running movement timer with one that moves the player left */

internal class LeftMoveRunnable(val activity: MainActivity): Runnable
{
    override fun run() {
        // The old timer is cancelled first so only one direction timer moves the player at a time.
        activity.moveTimer.cancel()
        activity.moveTimer = timer("timer",
            initialDelay = activity.delay, period = activity.speedPlayer) {
            LeftMoveTask(this@LeftMoveRunnable).run()
        }
    }
}
