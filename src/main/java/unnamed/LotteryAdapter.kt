package unnamed

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.TextView
import com.garrilix.common.bean.LotteryData

/**
 * The nine cells of the lottery's 3x3 grid: each shows its prize's title; the cell the spin is on
 * (select) stands out.
 */
class LotteryAdapter(private val context: Context?, private val list: MutableList<LotteryData>) : BaseAdapter() {

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): LotteryData = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled cell is reused only when it is a TextView. Without a given context, the
        // parent's is used.
        val cell = convertView as? TextView ?: TextView(context ?: parent.context).apply {
            gravity = Gravity.CENTER
            // Each cell is 90 dp tall, cut to whole pixels: 247 px at density 2.75.
            layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (parent.resources.displayMetrics.density * 90).toInt())
        }
        val item = list[position]
        cell.text = item.title
        // Selection and colours are set on every bind, because a recycled cell still has the
        // previous item's.
        cell.isSelected = item.select
        cell.setTextColor(if (item.select) Color.WHITE else Color.parseColor("#D2352E"))
        cell.setBackgroundColor(if (item.select) Color.parseColor("#FF8A00") else Color.parseColor("#FFF3D6"))
        return cell
    }
}
