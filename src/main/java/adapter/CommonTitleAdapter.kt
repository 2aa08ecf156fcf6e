/*
 * Builds a MagicIndicator CommonNavigator with one SimplePagerTitleView per title, greyed when
 * unselected and theme-coloured when selected, and a single LinePagerIndicator in the theme
 * colour. The title count comes straight from the list given at construction. Until
 * setOnItemClickListener is called, a tap on a title does nothing.
 */
package adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.dalvodor.qakqak.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * The titles of a MagicIndicator tab strip; a tap on a title reports its index.
 */
class CommonTitleAdapter(private val titles: List<String>) : CommonNavigatorAdapter() {

    /**
     * Each click lambda reads this field when the click happens, so a listener set later also
     * reaches title views that were built earlier.
     */
    private var onItemClick: ((Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = SimplePagerTitleView(context)
        titleView.text = titles[index]
        titleView.normalColor = ContextCompat.getColor(context, R.color.color_333)
        titleView.selectedColor = ContextCompat.getColor(context, R.color.theme)
        titleView.setOnClickListener { onItemClick?.invoke(index) }
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.setColors(ContextCompat.getColor(context, R.color.theme))
        return indicator
    }
}
