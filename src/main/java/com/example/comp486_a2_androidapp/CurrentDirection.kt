package com.example.comp486_a2_androidapp

/*The way the player's arrow points and moves*/

enum class CurrentDirection { LEFT, RIGHT, UP, DOWN }
