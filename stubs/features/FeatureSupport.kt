// Stand-in for the player's command check (Media3 Player.isCommandAvailable under a renamed name).
package features

interface FeatureSupport {
    fun supports(command: Int): Boolean
}
