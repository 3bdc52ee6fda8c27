package com.example.comp486_a2_androidapp

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.Toast

/*This will deal with user playing again as well as showing toast message for game over */

internal class CrashAnimationRunnable(private val activity: MainActivity, private val sb: StringBuilder): Runnable
{
    override fun run() {
        // sb is appended to, so any text the caller already put in it comes before the game-over
        // message.
        sb.append("GAME OVER! Tap here to play again")
        val myToast = Toast.makeText(activity.baseContext, sb.toString(), Toast.LENGTH_LONG)
        myToast.setGravity(Gravity.BOTTOM, 0, 0)
        myToast.show()

        // Enabling the button here and setting its onClick listener after game over
        val button = activity.findViewById<Button>(R.id.buttongameover)
        button.isEnabled = true
        // The toast is cancelled before recreate so the long message does not stay on screen over
        // the restarted game.
        button.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                myToast.cancel()
                activity.recreate()
            }
        })
    }
}
