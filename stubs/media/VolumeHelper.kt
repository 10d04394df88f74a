// Stands in for the ad SDK's video volume helper (the shrinker's name `media.VolumeHelper`): holds the player
// controller whose volume the mute button toggles.
package media

class VolumeHelper(var controller: Controller? = null) {
    interface Controller {
        val currentVolume: Int
        fun setVolume(level: Int)
    }
}
