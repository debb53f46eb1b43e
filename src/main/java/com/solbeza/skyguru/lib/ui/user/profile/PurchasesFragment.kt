/*
 * Lists in-app goods and runs purchases through an InAppBillingController, acting as that
 * controller's BillingView. The controller is created and connected when the view is inflated and
 * disconnected in onDestroy. It calls back here to show goods, errors, progress and messages, and
 * to report a new balance. Tapping a list item starts a purchase. The purchase flow's activity
 * result returns under REQUEST_IAB and is handed back to the controller, and balance updates are
 * forwarded to the parent fragment when it is a ResultListener.
 */
package com.solbeza.skyguru.lib.ui.user.profile

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.solbeza.skyguru.lib.ui.startflight.purchases.InAppBillingController
import com.solbeza.skyguru.lib.ui.startflight.purchases.InAppBillingController.BillingView
import com.solbeza.skyguru.lib.ui.startflight.purchases.PurchasesAdapter

import rx.Subscription

import unnamed.BalanceInfo
import unnamed.GoodsItem
import unnamed.LineItemDecoration
import unnamed.R
import unnamed.ResultListener
import android.support.v4.content.ContextCompat
import unnamed.showLongToast

/**
 * Request code whose activity results are passed on to the billing controller.
 */
private const val REQUEST_IAB = 1001

class PurchasesFragment : Fragment(), BillingView {

  @BindView(R.id.pbPurchases) lateinit var pbPurchases: ProgressBar
  @BindView(R.id.purchasesList) lateinit var purchasesList: RecyclerView
  @BindView(R.id.llUpdatingPanel) lateinit var llUpdatingPanel: LinearLayout
  @BindView(R.id.llPurchasesError) lateinit var llPurchasesError: LinearLayout

  private lateinit var billingController: InAppBillingController
  private lateinit var adapter: PurchasesAdapter

  private var disposable: Subscription? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_purchases, container, false).apply {
      // Binding must happen first, because setUpPurchasesList touches the bound RecyclerView.
      ButterKnife.bind(this@PurchasesFragment, this)
      setUpBillingController()
      setUpPurchasesList()
    }
  }

  /**
   * Creates a fresh controller on every view inflation, with this fragment as its view, and
   * connects it right away.
   */
  private fun setUpBillingController() {
    billingController = InAppBillingController(this@PurchasesFragment)
    billingController.connect()
  }

  private fun setUpPurchasesList() {
    // Item taps go to onPurchaseSelected, which starts a purchase for the tapped item.
    adapter = PurchasesAdapter(onClickAction = this::onPurchaseSelected)
    purchasesList.adapter = adapter
    purchasesList.layoutManager = LinearLayoutManager(activity)
    purchasesList.isNestedScrollingEnabled = false
    val dividerItemDecoration = LineItemDecoration(
        ContextCompat.getColor(activity, R.color.dividerGray),
        resources.getDimension(R.dimen.divider_height),
        resources.getDimension(R.dimen.auth_side_margin),
        resources.getDimension(R.dimen.bottom_sheet_item_flight_purchases_header_divider_margin),
        true
    )
    purchasesList.addItemDecoration(dividerItemDecoration)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Results with any other request code are ignored here.
    if (requestCode == REQUEST_IAB) {
      handleActivityResult(resultCode, data)
    }
  }

  @OnClick
  fun retryPurchases() {
    // Shows the spinner and hides the error panel before reloading; showGoods or showErrorMessage
    // then settle the view state.
    pbPurchases.visibility = VISIBLE
    llPurchasesError.visibility = GONE
    billingController.loadGoods()
  }

  private fun startPurchase(purchase: GoodsItem) {
    billingController.purchase(purchase.productId, purchase.type)
  }

  override fun showGoods(goods: List<GoodsItem>) {
    pbPurchases.visibility = GONE
    // Replaces the adapter's whole list and redraws every row, so an empty list clears any goods
    // shown before.
    adapter.purchases.apply {
      clear()
      addAll(goods)
    }
    adapter.notifyDataSetChanged()
  }

  override fun showErrorMessage(message: String) {
    // The error panel appears only while no goods are shown; with a non-empty list the message is
    // dropped and the current goods stay visible.
    if (adapter.purchases.isEmpty()) {
      pbPurchases.visibility = GONE
      llPurchasesError.visibility = VISIBLE
    }
  }

  fun onPurchaseSelected(purchase: GoodsItem) {
    startPurchase(purchase)
  }

  fun handleActivityResult(resultCode: Int, data: Intent?) {
    billingController.onPurchasedResult(resultCode, data)
  }

  /**
   * Forwarded only when the parent fragment implements ResultListener; otherwise the balance is
   * dropped.
   */
  override fun updateBalance(result: BalanceInfo) {
    (parentFragment as? ResultListener)?.onResult(result)
  }

  /**
   * Uses the updating panel, not the pbPurchases spinner that covers the initial list load.
   */
  override fun showProgress() {
    llUpdatingPanel.visibility = VISIBLE
  }

  override fun hideProgress() {
    llUpdatingPanel.visibility = GONE
  }

  /**
   * Alerts and toasts look the same: both are shown as a long toast on the activity.
   */
  override fun showAlert(message: String) {
    activity.showLongToast(message)
  }

  override fun showToast(message: String) {
    activity.showLongToast(message)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Pairs with connect in setUpBillingController.
    billingController.disconnect()
    disposable?.unsubscribe()
  }
}
