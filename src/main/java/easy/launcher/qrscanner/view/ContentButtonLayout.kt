/*
 * A vertical label-and-button pair whose texts come from the XML attributes label and
 * android:text; button taps are passed on to listener.
 */
package easy.launcher.qrscanner.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import easy.launcher.qrscanner.R
import styleable.StyleableAttrs

class ContentButtonLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    var listener: View.OnClickListener? = null

    init {
        orientation = LinearLayout.VERTICAL
        View.inflate(context, R.layout.view_content_button, this)
        val title = findViewById<TextView>(R.id.label)
        val button = findViewById<MaterialButton>(R.id.button)

        // listener is read at click time, so it can be assigned after construction; while it is
        // null, taps do nothing.
        button.setOnClickListener { v -> listener?.onClick(v) }

        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.contentButtonLayout)
        title.text = typedArray.getString(R.styleable.ContentButtonLayout_label)
        button.text = typedArray.getString(R.styleable.ContentButtonLayout_android_text)
        typedArray.recycle()
    }
}
