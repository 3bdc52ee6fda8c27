/*
 * Runs the main screen and a small arrow game drawn on a bitmap. onCreate hands the start and
 * instructions buttons to their listeners, and drawGameboard builds the board and sets running.
 * The direction methods post move runnables to the UI thread, and those runnables share this
 * activity's position, direction, canvas, paints and timer. checkCollision ends a game on wall
 * contact.
 */
package com.example.comp486_a2_androidapp

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import java.util.Timer

/*Shows the main screen and holds the game: the board, the player's arrow and its timer*/

class MainActivity : Activity()
{
    // The running movement timer; each MoveRunnable cancels it and starts its own.
    var moveTimer = Timer()
    val delay = 0L
    val speedPlayer = 50L
    val incrementPlayerMove = 10f
    lateinit var canvas: Canvas
    val paint = Paint().apply { color = Color.WHITE; textSize = ARROW }
    // Draws in the board's own colour, so it erases an arrow.
    val clearPaint = Paint().apply { color = Color.BLACK; textSize = ARROW }
    /**
     * The arrow starts at the board's centre, (500, 500).
     */
    var xPlayer = BOARD / 2
    var yPlayer = BOARD / 2
    var xdiff = 0f
    var ydiff = 0f
    var direction = CurrentDirection.RIGHT
    @Volatile var running = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<Button>(R.id.startbutton).setOnClickListener(StartGameListener(this))
        findViewById<Button>(R.id.instructionsbutton).setOnClickListener(OpenInstructionsListener(this))
    }

    fun drawGameboard() {
        // The board is 1000 x 1000 pixels, and the canvas is kept in a field so that later drawing
        // goes onto this same bitmap.
        val bitmap = Bitmap.createBitmap(BOARD.toInt(), BOARD.toInt(), Bitmap.Config.ARGB_8888)
        canvas = Canvas(bitmap)
        // The wall is the red border left around the black board.
        canvas.drawColor(Color.RED)
        canvas.drawRect(WALL, WALL, BOARD - WALL, BOARD - WALL, clearPaint)
        canvas.drawText("\u25b6", xPlayer, yPlayer, paint)
        findViewById<ImageView>(R.id.imageV).setImageBitmap(bitmap)
        running = true
    }

    // Text is drawn from its left end on its baseline, so the arrow glyph, about half the text size,
    // lies up and right of (xPlayer, yPlayer).
    fun checkCollision() {
        val size = ARROW / 2
        // Example: with WALL 20, BOARD 1000 and size 30, the right wall is hit once xPlayer + 30 >
        // 980, that is xPlayer > 950. The top wall is hit once yPlayer - 30 < 20, that is yPlayer
        // < 50.
        if (xPlayer < WALL || xPlayer + size > BOARD - WALL || yPlayer - size < WALL || yPlayer > BOARD - WALL) {
            // The timer is cancelled before the crash is posted so that no further tick moves the
            // arrow. A cancelled Timer cannot be scheduled again.
            moveTimer.cancel()
            running = false
            runOnUiThread(CrashAnimationRunnable(this, StringBuilder()))
        }
    }

    /**
     * Each call posts a fresh runnable to the UI thread, so these can be called from any thread.
     */
    fun left() = runOnUiThread(LeftMoveRunnable(this))
    fun right() = runOnUiThread(RightMoveRunnable(this))
    fun up() = runOnUiThread(UpMoveRunnable(this))
    fun down() = runOnUiThread(DownMoveRunnable(this))

    companion object {
        const val BOARD = 1000f
        const val WALL = 20f
        const val ARROW = 60f
    }
}
