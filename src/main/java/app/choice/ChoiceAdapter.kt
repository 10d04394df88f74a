/*
 * List adapter for a single-choice dialog whose rows draw each label at its own scale of the row
 * layout's default text size.
 */
package app.choice

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/** Single-choice rows of (text scale, label); each label is drawn at its own scale. */
class ChoiceAdapter(
    context: Context,
    val choices: List<Pair<Float, String>>,
    val checkedPosition: Int,
) : ArrayAdapter<Pair<Float, String>>(context, android.R.layout.simple_list_item_single_choice, choices) {

    private var baseTextSize = 0f

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        // The base size is read once, from the first row built, so rescaling a recycled row does
        // not compound. With 16px and scale 1.5, the row is 24px every time.
        if (baseTextSize == 0f) baseTextSize = view.textSize
        val (scale, label) = choices[position]
        view.text = label
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * scale)
        return view
    }
}
