// Not an SDK stand-in: the shrinker's name for a suspend block (`n_2`).
package w9

interface n_2
