package H7

/** The colour picker's listener: [a] receives each picked colour. */
fun interface b_2 {
    fun a(color: Int)
}
