package app.anim

import animation.Springs

suspend fun AnimatedFloatOwner.animateSpring() {
    // The target is always zero, whatever the owner's current value is.
    val to = 0f
    Springs.animateTo(
        value,
        to,
        Springs.create(stiffness = 400f, visibilityThreshold = 0.5f)
    )
}
