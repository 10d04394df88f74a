package app.state

import widget.ColorState

/** The colour panel's picks: the background colour and the tint of the code. */
class State(var background: ColorState, var tint: ColorState)
