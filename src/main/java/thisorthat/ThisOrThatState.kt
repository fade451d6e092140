package thisorthat

/** DEFAULT takes a swipe; SELECTING runs the chosen side's animations until the next pair. */
enum class ThisOrThatState { DEFAULT, SELECTING }
