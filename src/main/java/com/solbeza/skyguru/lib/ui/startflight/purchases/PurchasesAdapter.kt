/*
 * Lists GoodsItem purchases in a RecyclerView, one inflated row per item, and passes row taps to a
 * callback. The adapter owns the list, the row layout and the click action. Each ViewHolder binds
 * its two text views once, when it is created. bind then fills in the title and formatted price
 * and attaches the click listener for whichever item the row now shows.
 */
package com.solbeza.skyguru.lib.ui.startflight.purchases

import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import unnamed.GoodsItem
import unnamed.formatPrice
import unnamed.R

/**
 * The list is public and mutable. getItemCount reads its size directly, so callers must notify the
 * adapter after changing it.
 */
class PurchasesAdapter(val purchases: ArrayList<GoodsItem> = arrayListOf(),
                       @LayoutRes private val layoutResId: Int = R.layout.item_purchase,
                       private val onClickAction: (GoodsItem) -> Unit = {}) : RecyclerView.Adapter<PurchasesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent?.context).inflate(layoutResId, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = purchases[position]
        holder.bind(item, onClickAction)
    }

    override fun getItemCount(): Int {
        return purchases.size
    }

    class ViewHolder(view : View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.tvFlightsTitle)
        lateinit var tvFlightsTitle: TextView

        @BindView(R.id.tvFlightsPrice)
        lateinit var tvFlightsPrice: TextView

        init {
            ButterKnife.bind(this, view)
        }

        fun bind(item: GoodsItem, onClickAction: (GoodsItem) -> Unit) {
            tvFlightsTitle.text = item.title
            tvFlightsPrice.text = formatPrice(item.priceAmountMicros, item.priceCurrencyCode)
            // The listener is replaced on every bind, so a recycled row reports the item it
            // currently shows.
            itemView.setOnClickListener {
                onClickAction(item)
            }
        }
    }
}
