package com.veltelix.pirates.guess.filter.domain.model.filter

/** The kind of overlay a filter draws; the catalogue JSON names it in the filter's "type". */
enum class FilterType {
    QUIZ_ANIMAL,
    QUIZ_ANIME,
    QUIZ_COUNTRY,
    QUIZ_PASSCODE_PHRASE,
    QUIZ_PASSCODE_WORD,
    RANDOM_QUESTION,
    RANDOM_GUESS,
    RANDOM_CHARACTER,
    RANDOM_HALF,
    RANDOM_PAIR,
    RANDOM_MONTH,
    RANDOM_YEAR,
    RANDOM_PROGRESS,
    PASSCODE,
    THIS_OR_THAT,
    UNKNOWN,
}
