package k8

/** A picked colour with its bars' progress. */
typealias b_2 = widget.ColorState
