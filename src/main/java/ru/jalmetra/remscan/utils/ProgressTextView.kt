/*
 * Text view that shows progress as "value/max" and fills its background accordingly. The
 * background must be a LayerDrawable whose second layer is a ClipDrawable, or the casts throw.
 */
package ru.jalmetra.remscan.utils

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ru.jalmetra.remscan.R

class ProgressTextView : AppCompatTextView {
    private var mMaxValue = 100

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs,
        defStyle
    )

    fun setMaxValue(value: Int) {
        mMaxValue = value
    }

    @Synchronized
    fun setValue(value: Int) {
        text = "$value/$mMaxValue"
        setTextColor(context.getColor(R.color.white))
        val layerDrawable = background as LayerDrawable
        val clipDrawable = layerDrawable.getDrawable(1) as ClipDrawable
        // ClipDrawable levels run from 0 to 10000, so value 25 with max 100 gives 10000 * 25 / 100
        // = 2500, a quarter fill; a max of 0 throws ArithmeticException.
        clipDrawable.level = 10000 * value / mMaxValue
        this.drawableStateChanged()
    }

}
