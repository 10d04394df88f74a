// Not an SDK stand-in: the shrinker's names for library internals that app.holder.ObjectHolder (a merged class that
// nothing in this app constructs) implements or calls: AndroidX dynamic animation's spring force (its damping and stiffness fields).
package androidx.dynamicanimation.animation

class d_2 {
    var a: Any? = null
    var b: Float = 0f
}
