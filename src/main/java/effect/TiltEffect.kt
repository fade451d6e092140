package effect

/** A card that the head's tilt steers: the camera screen hands it each frame's roll angle. */
interface TiltEffect {
    /** False while the card takes no tilt; the screen then skips the detection. */
    val active: Boolean

    fun setTilt(rotation: Float?)
}
