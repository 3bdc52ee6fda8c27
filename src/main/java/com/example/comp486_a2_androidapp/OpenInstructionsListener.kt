package com.example.comp486_a2_androidapp

import android.view.View
import android.widget.Button

/*This will do instructions stuff*/

internal class OpenInstructionsListener(private val activity: MainActivity): View.OnClickListener
{
    override fun onClick(v: View?) {
        activity.setContentView(R.layout.activity_instructions)
        // returnbutton only exists in the instructions layout, so its listener can only be set
        // after setContentView.
        activity.findViewById<Button>(R.id.returnbutton).setOnClickListener (object : View.OnClickListener
        {
            override fun onClick(v: View) {
                //returns to mainactivity and restarts the game
                activity.recreate()
            }})
    }
}
