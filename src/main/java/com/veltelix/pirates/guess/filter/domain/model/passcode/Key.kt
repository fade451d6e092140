package com.veltelix.pirates.guess.filter.domain.model.passcode

/** The passcode keypad's keys in grid order, three a row; a key below 0 is a blank cell. */
enum class Key(val value: Int) {
    ONE(1), TWO(2), THREE(3),
    FOUR(4), FIVE(5), SIX(6),
    SEVEN(7), EIGHT(8), NINE(9),
    BLANK_LEFT(-1), ZERO(0), BLANK_RIGHT(-1),
}
