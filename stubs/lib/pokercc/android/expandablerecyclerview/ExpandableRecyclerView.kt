// Stand-in for pokercc ExpandableRecyclerView (io.github.pokercc:ExpandableRecyclerView, not served): the RecyclerView that hosts an ExpandableAdapter.
package pokercc.android.expandablerecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

open class ExpandableRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun setAdapter(adapter: Adapter<*>?) {
        require(adapter == null || adapter is ExpandableAdapter<*>)
        super.setAdapter(adapter)
    }

    fun requireAdapter(): ExpandableAdapter<*> = requireNotNull(adapter as? ExpandableAdapter<*>)
}
