/*
 * Shows a Coil Image in an ImageView and ties the drawable's animation to a lifecycle. onStart and
 * onStop set isRunning and call updateAnimation, and setDrawable applies the same flag to each new
 * drawable. As a result, an animated image set while the owner is stopped stays stopped until the
 * next onStart.
 */
package app.image2

import android.graphics.drawable.Animatable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import coil3.Image
import coil3.asDrawable

/**
 * A lifecycle-aware image target that implements [DefaultLifecycleObserver] to automatically start/stop
 * any [Animatable] drawables.
 */
internal class ImageViewTarget(val view: ImageView) : DefaultLifecycleObserver {
    
    /**
     * Starts as false, so animations stay stopped until onStart has been received.
     */
    var isRunning = false
    
    /** Start/stop the current drawable if it implements [Animatable]. */
    fun updateAnimation() {
        (view.drawable as? Animatable)?.apply {
            if (this@ImageViewTarget.isRunning) {
                start()
            } else {
                stop()
            }
        }
    }
    
    /** Set the result to the [view]. */
    fun setDrawable(result: Image?) {
        val drawable = result?.asDrawable(view.resources)
        
        // Ensure the previous drawable stops animating.
        val previous = view.drawable
        // This runs before the drawable is replaced, because after setImageDrawable the old one
        // can no longer be reached through the view.
        if (previous is Animatable) previous.stop()
        
        view.setImageDrawable(drawable)
        updateAnimation()
    }
    
    /**
     * Two targets are equal when they wrap the same view, which matches hashCode, since that also
     * uses only the view.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is ImageViewTarget) {
            return false
        } else if (view != other.view) {
            return false
        }
        return true
    }
    
    override fun hashCode(): Int {
        return view.hashCode()
    }
    
    override fun onStart(owner: LifecycleOwner) {
        isRunning = true
        updateAnimation()
    }
    
    override fun onStop(owner: LifecycleOwner) {
        isRunning = false
        updateAnimation()
    }
    
    override fun toString(): String {
        return "ImageViewTarget(view=$view)"
    }
}
