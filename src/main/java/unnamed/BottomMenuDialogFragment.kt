/*
 * Provides a bottom-sheet dialog whose content is a vertical list of menu items. setupDialog must
 * run before menu is used: it binds the RecyclerView, adds a divider drawn with a custom shape,
 * and installs the adapter supplied by the subclass. Items carry a type whose color becomes the
 * row text color, and an optional click action.
 */
package unnamed

import android.app.Dialog
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

abstract class BottomMenuDialogFragment : BaseCoreDialogFragment() {
    override fun layoutRes(): Int = R.layout.bottom_sheet_menu

    /**
     * Assigned in setupDialog. Reading it before then throws.
     */
    protected lateinit var menu: RecyclerView

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        menu = contentView.findViewById(R.id.rvMenu)
        // LinearLayoutManager defaults to vertical, and the divider decoration reuses that
        // orientation so lines fall between rows.
        val layoutManager = LinearLayoutManager(context)
        menu.layoutManager = layoutManager
        val itemDecoration = DividerItemDecoration(
                context, layoutManager.orientation
        )

        itemDecoration.setDrawable(ContextCompat.getDrawable(context!!, R.drawable.shape_menu_item_divider)!!)
        menu.addItemDecoration(itemDecoration)
        menu.adapter = createAdapter()
    }

    protected abstract fun createAdapter(): MenuAdapter

    override fun onDestroyView() {
        super.onDestroyView()
    }

    abstract class MenuAdapter : RecyclerView.Adapter<MenuAdapter.MenuItemViewHolder>() {

        protected abstract val menuItems: List<MenuItem>
        override fun getItemCount() = menuItems.size


        /**
         * Open so subclasses can change how positions map to items; view type and binding both go
         * through it.
         */
        protected open fun getMenuItem(position: Int) = menuItems[position]

        /**
         * Using the enum ordinal as view type means each holder is inflated for one item type;
         * onCreateViewHolder turns the ordinal back into the type, e.g. DANGER maps to
         * holo_red_dark text.
         */
        override fun getItemViewType(position: Int) = getMenuItem(position).itemType.ordinal

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bottom_menu, parent, false) as TextView
            // Color is set once per created view, which relies on recycled holders only being
            // reused for the same view type.
            view.setTextColor(ContextCompat.getColor(view.context, MenuItemType.values()[viewType].colorRes))
            return MenuItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
            holder.bind(getMenuItem(position))
        }

        class MenuItemViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {
            fun bind(menuItem: MenuItem) {
                textView.setText(menuItem.textRes)
                val onClick = menuItem.onClick
                // Items without onClick get no listener attached.
                if (onClick != null) {
                    textView.setOnClickListener {
                        onClick.invoke()
                    }
                }
            }

        }

    }

    open class MenuItem(@param:StringRes
                        val textRes: Int,
                        val itemType: MenuItemType,
                        val onClick: (() -> Unit)? = null)

    enum class MenuItemType(val colorRes: Int) {
        HEADER(R.color.flightMenuItemBackgroundPressed),
        COMMON(R.color.flightMenuItemText),
        DANGER(android.R.color.holo_red_dark)
    }
}
