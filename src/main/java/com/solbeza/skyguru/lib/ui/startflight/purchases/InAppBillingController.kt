/*
 * Runs in-app purchases through the store's billing service for a screen that is either a support
 * Fragment or an Activity, and reports everything back through BillingView. Binding the service
 * starts loading the catalog: product ids come from the app's API, their details come from the
 * billing service, and the results are cached in goodsById and shown. A purchase gets a buy intent
 * whose result the host hands to onPurchasedResult. The signed purchase data is then posted to the
 * app's server, the returned balance is saved and shown, and the purchase is consumed afterwards.
 * restorePurchases resends purchases the store still reports as owned, while the bound service,
 * the payload table and the RxJava subscriptions that disconnect cancels are the state these paths
 * share.
 */
package com.solbeza.skyguru.lib.ui.startflight.purchases

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.DeadObjectException
import android.os.IBinder
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.util.Log

import com.android.vending.billing.IInAppBillingService
import com.google.gson.GsonBuilder
import com.solbeza.skyguru.lib.api.ApiCodeException

import java.math.BigDecimal
import java.math.BigInteger
import java.net.ConnectException
import java.net.UnknownHostException
import java.security.MessageDigest
import java.util.Hashtable

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.ApiHolder
import unnamed.BalanceInfo
import unnamed.FlightRepository2
import unnamed.getComponent
import unnamed.GoodsItem
import unnamed.ProductModels.ProductsResponse
import unnamed.PurchaseDataRequest
import unnamed.PurchaseRequests
import unnamed.PurchasedData
import unnamed.R
import unnamed.UserSessionStorage
import unnamed.ApiResultRx.composeApiResult
import unnamed.currentTimeMillis

class InAppBillingController(private val parent: BillingView) {
    /**
     * Marker failures passed to showError or showGoodsError. showError gives its own text only to
     * AlreadyHasSubscriptionException and PurchaseRequestErrorException; every other class here
     * falls back to the generic error string, so the text carried by the message-taking classes
     * stays inside the exception.
     */
    class EmptyGoodsResultException: Exception()
    class AlreadyHasSubscriptionException: Exception()
    class NullBuyIntentBundleException: Exception()
    class BuyIntentBundleResultException(message: String): Exception(message)
    class NullPurchesedResultIntentException: Exception()
    class NullPurchesedResultIntentDataException: Exception()
    class PurchesedResponseException(message: String): Exception(message)
    class PurchesedResultException(message: String): Exception(message)
    class ParsedPurchaseDataException: Exception()
    class PayloadVerificationException: Exception()
    class PurchaseRequestErrorException: Exception()

    /**
     * Maps each payload sent with a buy intent to the product id it was made for, and
     * verifyPayload looks the returned payload up here. Entries are only added, never removed, and
     * exist only in this instance.
     */
    private val payloadHashTable = Hashtable<String, String>()
    /**
     * Catalog cache keyed by product id, filled as goods load. Purchase requests read the local
     * currency and price from it, and send nulls for a product not found here.
     */
    private val goodsById = Hashtable<String, GoodsItem>()
    /**
     * Set when the service connects and cleared on disconnection. While it is null, every call
     * made through ?. yields null, which each caller handles as a failed response: no details, a
     * missing buy-intent bundle, a retried query or a thrown consume error.
     */
    private var billingService: IInAppBillingService? = null

    /**
     * Remembers the flag passed to connect, which tells onServiceConnected whether to also restore
     * purchases.
     */
    private var connecting = false


    val isConnecting: Boolean get() = connecting

    /*==============================================================================================
    =                                     LOAD GOOGLE PLAY                                       =
    ==============================================================================================*/
    fun connect(connect: Boolean = false) {
        // Binds to the store app's billing service. Setting the package pins the intent to that
        // one app, because bindService needs an explicit target. Loading goods waits for
        // onServiceConnected, and passing true also restores purchases once the service is bound.
        val serviceIntent = Intent("com.android.vending.billing.InAppBillingService.BIND")
        serviceIntent.setPackage("com.android.vending")
        connecting = connect
        parentActivity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Cancels the goods, purchase and subscription-retry streams, then unbinds only while
     * billingService is set, that is between onServiceConnected and onServiceDisconnected.
     */
    fun disconnect() {
        goodsSubscription?.unsubscribe()
        purchaseSubscription?.unsubscribe()
        retrySubscription?.unsubscribe()

        if (billingService != null) {
            parentActivity.unbindService(serviceConnection)
        }
    }

    /**
     * On connect the binder is wrapped as the billing interface and the catalog is loaded, and
     * purchases are restored as well when connect was called with true.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName) {
            this@InAppBillingController.billingService = null
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            this@InAppBillingController.billingService = IInAppBillingService.Stub.asInterface(service)
            loadGoods()
            if (isConnecting) restorePurchases()
        }
    }

    /*==============================================================================================
    =                                            GOODS                                             =
    ==============================================================================================*/
    private var goodsSubscription: Subscription? = null

    /**
     * Runs the catalog load on the io scheduler, because the billing calls inside it block, and
     * delivers the goods or the error on the main thread. The subscription is kept so disconnect
     * can cancel it.
     */
    fun loadGoods() {
        goodsSubscription = fetchGoods()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { data -> onGoodsLoaded(data) },
                        { throwable -> showGoodsError(throwable) })
    }

    /**
     * Flattens the combined list into single items so each can be cached in goodsById under its
     * product id, then gathers them back into one list in the same order.
     */
    private fun fetchGoods(): Observable<List<GoodsItem>> {
        return toGoodsList(ApiHolder.getApi().goods().composeApiResult())
                .flatMap { Observable.from(it) }
                .map { it.also { goodsById[it.productId] = it } }
                .toList()
    }

    private fun onGoodsLoaded(data: List<GoodsItem>) {
        publishGoods(data)
    }

    /**
     * Picks the user message: both network failures share one text, API errors show the server's
     * message, an empty catalog has its own text, and anything else gets a generic loading error.
     */
    private fun showGoodsError(throwable: Throwable) {
        val message = when (throwable) {
            is UnknownHostException -> parentActivity.getString(R.string.locale_network_error_description)
            is ConnectException -> parentActivity.getString(R.string.locale_network_error_description)
            is ApiCodeException -> throwable.apiMessage
            is EmptyGoodsResultException -> parentActivity.getString(R.string.locale_empty_goods_result)
            else -> parentActivity.getString(R.string.locale_goods_loading_error)
        }
        parent.showGoodsLoadingError(message)
    }

    /**
     * Turns the server's product lists into store details. Regular product ids are queried as type
     * inapp and subscription ids as subs, and the two results are concatenated so regular goods
     * come first. orEmpty treats a null list as empty, and when both lists are empty the stream
     * fails with EmptyGoodsResultException instead of querying.
     */
    private fun toGoodsList(data: Observable<ProductsResponse.ProductsData>): Observable<List<GoodsItem>> {
        return data
                .flatMap {
                    val obs1 = Observable.from(it.regularProducts)
                            .map { it.id }.toList()
                            .flatMap { Observable.from(queryDetails(it as ArrayList<String>, "inapp")) }
                    val obs2 = Observable.from(it.subscriptionProducts)
                            .map { it.id }.toList()
                            .flatMap { Observable.from(queryDetails(it as ArrayList<String>, "subs")) }

                    if (it.regularProducts.orEmpty().isEmpty() && it.subscriptionProducts.orEmpty().isEmpty()) {
                        Observable.error<List<GoodsItem>>(EmptyGoodsResultException())
                    }
                    else {
                        Observable.concat(obs1, obs2)
                                .toList()
                    }
                }
    }

    /**
     * Asks the billing service for the details of all given ids in one bundle under ITEM_ID_LIST.
     * productType is inapp or subs, as chosen by toGoodsList.
     */
    private fun queryDetails(productIds: ArrayList<String>, productType: String): ArrayList<GoodsItem> {
        val querySkus = Bundle()
        querySkus.putStringArrayList("ITEM_ID_LIST", productIds)

        val skuDetails = billingService?.getSkuDetails(3, parentActivity.packageName, productType, querySkus)
        return parseDetails(skuDetails)
    }

    /**
     * Decodes each JSON entry of DETAILS_LIST into a GoodsItem with Gson. A missing bundle or a
     * non-zero RESPONSE_CODE is only logged and yields an empty list, so a failed type adds no
     * goods and raises no error.
     */
    private fun parseDetails(detailsBundle: Bundle?): ArrayList<GoodsItem> {
        val goodsItems = ArrayList<GoodsItem>()
        if (detailsBundle != null) {
            val responseCode = detailsBundle.getInt("RESPONSE_CODE")

            if (responseCode == 0) {
                val data = detailsBundle.getStringArrayList("DETAILS_LIST")

                for (detail in data) {
                    val goodsItem = GsonBuilder().create().fromJson(detail, GoodsItem::class.java)
                    goodsItems.add(goodsItem)
                    logDebug("onDetails: goodsItem = $goodsItem")
                }

                // Sorts cheapest first by the micros amount read as a number. For example, 990000
                // (0.99) comes before 4990000 (4.99), whereas comparing them as strings would put
                // 4990000 first.
                goodsItems.sortWith(Comparator { o1, o2 ->
                    o1.priceAmountMicros.toLong() compareTo o2.priceAmountMicros.toLong()
                })
            }
            else {
                // The response code indexes inAppResultCodes to log its name; for example, 3 gives
                // BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE.
                logDebug("onDetails: Error! responseCode = ${inAppResultCodes[responseCode]}")
            }
        }
        else {
            logDebug("onDetails: Error! detailsBundle == null")
        }

        return goodsItems
    }

    private fun publishGoods(data: List<GoodsItem>) {
        parent.showGoods(data)
    }

    /*==============================================================================================
    =                                           PURCHASE                                           =
    ==============================================================================================*/
    fun purchase(productId: String, productType: String) {
        // Shows progress first, and every failure path that goes through showError hides it again.
        // One-time items go straight to a buy intent. Subscriptions first load the balance, so an
        // active subscription is refused before the store is asked.
        parent.startPaying()
        when (productType) {
            "inapp" -> getProductBuyIntent(productId)
            "subs" -> retrySubscription = FlightRepository2.loadBalanceAsync(parentActivity,
                    { data -> onSubscriptionBalanceLoaded(productId, data) },
                    { throwable -> onPurchaseError(throwable) })
        }
    }

    /**
     * Holds the server request started by completePurchasing or completePurchasingOnRetry so
     * disconnect can cancel it; a newer request replaces the reference.
     */
    private var purchaseSubscription: Subscription? = null

    private fun onSubscriptionBalanceLoaded(productId: String, balance: BalanceInfo) {
        validateSubscription(productId, balance)
    }

    private fun onPurchaseError(throwable: Throwable) {
        showError(throwable)
    }

    /**
     * Refuses a new subscription when the balance shows a lifetime one, or one whose daysLeft
     * value exceeds currentTimeMillis(). Otherwise the store's own records are checked next.
     */
    private fun validateSubscription(productId: String, balance: BalanceInfo) {
        val subscription = balance.subscription
        if (subscription != null && (subscription.lifetime || subscription.daysLeft > currentTimeMillis())) {
            showError(AlreadyHasSubscriptionException())
        } else {
            purchaseSubscriptionIfNeeded(productId)
        }
    }


    /**
     * If the store already reports an owned subscription, no new buy intent is made and the first
     * owned one is sent to the server instead. checkPayload is false because no buy intent was
     * issued for it in this flow, so payloadHashTable may hold no entry to match. When its product
     * differs from the requested one, the user is also warned that another subscription exists.
     */
    private fun purchaseSubscriptionIfNeeded(productId: String) {
        val purchases = queryPurchases("subs")
        if (purchases.isEmpty()) {
            getSubscriptionBuyIntent(productId)
        }
        else {
            val purchase = purchases[0]
            if (purchase.goodsId == productId) {
                completePurchasing(purchase.data, purchase.signature, false)
            }
            else {
                completePurchasing(purchase.data, purchase.signature, false) // old verifying purchase
                val message = parentActivity.getString(R.string.locale_already_has_another_subscription_warning)
                parent.showWarningDialog(message)
            }
        }
    }

    private fun getSubscriptionBuyIntent(productId: String) {
        // Requests a subscription buy intent carrying a payload derived from the product id. Code
        // 0 launches the store screen; any other code or a missing bundle ends in showError with
        // the code's name.
        val buyIntentBundle = billingService?.getBuyIntent(3, parentActivity.packageName, productId, "subs", generatePayload(productId))
        if (buyIntentBundle != null) {
            val responseCode = buyIntentBundle.getInt("RESPONSE_CODE")
            if (responseCode == 0) {
                launchBuyIntent(buyIntentBundle)
            }
            else {
                logDebug("getSubscriptionBuyIntent: Error! responseCode = ${inAppResultCodes[responseCode]}")
                showError(BuyIntentBundleResultException(inAppResultCodes[responseCode]))
            }
        }
        else {
            logDebug("getSubscriptionBuyIntent: Error! buyIntentBundle == null")
            showError(NullBuyIntentBundleException())
        }
    }

    private fun getProductBuyIntent(productId: String) {
        // Works like getSubscriptionBuyIntent, except for code 7, the index of
        // BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED in inAppResultCodes. In that case the owned
        // purchase of this product is completed with the payload check. generatePayload has just
        // stored this product's payload, so an owned purchase whose payload was derived the same
        // way passes.
        val buyIntentBundle = this@InAppBillingController.billingService?.getBuyIntent(3, parentActivity.packageName, productId, "inapp", generatePayload(productId))
        if (buyIntentBundle != null) {
            val responseCode = buyIntentBundle.getInt("RESPONSE_CODE")
            if (responseCode == 0) {
                launchBuyIntent(buyIntentBundle)
            }
            else if (responseCode == 7) {
                val availableList = queryPurchases("inapp")
                // Only the first owned purchase whose id matches the requested product is
                // completed.
                for (purchase in availableList) {
                    if (purchase.goodsId == productId) {
                        completePurchasing(purchase.data, purchase.signature, true)
                        break
                    }
                }
            }
            else {
                logDebug("getProductBuyIntent: Error! responseCode = ${inAppResultCodes[responseCode]}")
                showError(BuyIntentBundleResultException(inAppResultCodes[responseCode]))
            }
        }
        else {
            logDebug("getProductBuyIntent: Error! buyIntentBundle == null")
            showError(NullBuyIntentBundleException())
        }
    }

    /**
     * The payload is the MD5 hex of the product id, so it is the same on every call for a product,
     * and repeated calls rewrite one entry instead of adding new ones.
     */
    private fun generatePayload(productId: String): String {
        val generatePayload = productId.md5()
        payloadHashTable[generatePayload] = productId
        logDebug("generatePayload: generatePayload == $generatePayload")
        logDebug("generatePayload: payloadHashTable == $payloadHashTable")

        return generatePayload
    }

    /**
     * Succeeds only when generatePayload recorded this payload for exactly this product id. An
     * unknown payload gives a null lookup, and Kotlin's nullable equals returns false for it.
     */
    private fun verifyPayload(productId: String, payload: String): Boolean {
        val isEqual = payloadHashTable[payload].equals(productId)
        logDebug("verifyPayload: isEqual == $isEqual")
        return isEqual
    }

    private fun launchBuyIntent(buyIntentBundle: Bundle) {
        // Starts the store's PendingIntent with request code 1001 from whichever host the
        // controller serves. The Fragment overload takes an extra options argument, passed as
        // null, and a parent that is neither starts nothing here.
        val pendingIntent = buyIntentBundle.getParcelable<Parcelable>("BUY_INTENT") as PendingIntent
        when (parent) {
            is Fragment -> parent.startIntentSenderForResult(pendingIntent.intentSender, 1001, Intent(), 0, 0, 0, null)
            is Activity -> parent.startIntentSenderForResult(pendingIntent.intentSender, 1001, Intent(), 0, 0, 0)
        }
    }

    /**
     * Handles the store screen's result. RESPONSE_CODE defaults to 6, which inAppResultCodes names
     * BILLING_RESPONSE_RESULT_ERROR, so a result without it counts as a failure. Only RESULT_OK
     * with code 0 and a non-empty data string and signature go on to completePurchasing with the
     * payload check.
     */
    fun onPurchasedResult(resultCode: Int, data: Intent?) {
        if (data != null) {
            val responseCode = data.getIntExtra("RESPONSE_CODE", 6)
            val purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA")
            val signature = data.getStringExtra("INAPP_DATA_SIGNATURE")

            logDebug("onPurchasedResult: purchaseData = $purchaseData")
            logDebug("onPurchasedResult: signature = $signature")

            if (resultCode == Activity.RESULT_OK) {
                if (responseCode == 0) {
                    val pData = purchaseData
                    logDebug("onPurchasedResult: pData = $pData")
                    if (!pData.isNullOrEmpty() && !signature.isNullOrEmpty()) {
                        completePurchasing(pData!!, signature!!, true)
                    }
                    else {
                        logDebug("onPurchasedResult: purchaseData or signature isNullOrEmpty")
                        showError(NullPurchesedResultIntentDataException())
                    }
                }
                else {
                    logDebug("onPurchasedResult: Error! responseCode = ${inAppResultCodes[responseCode]}")
                    showError(PurchesedResponseException(inAppResultCodes[responseCode]))
                }
            }
            else {
                // activityResultCodes is offset by one because RESULT_OK is -1 and RESULT_CANCELED
                // is 0. A cancelled purchase with resultCode 0 therefore reads index 1,
                // RESULT_CANCELED.
                logDebug("onPurchasedResult: resultCode == ${activityResultCodes[resultCode + 1]}")
                showError(PurchesedResultException(activityResultCodes[resultCode + 1]))
            }
        }
        else {
            logDebug("onPurchasedResult: intent == null")
            showError(NullPurchesedResultIntentException())
        }
    }

    private fun completePurchasing(purchaseData: String, signature: String, checkPayload: Boolean) {
        // Parses the store's purchase JSON with Gson, checks its payload when asked, and posts the
        // raw data and signature plus the cached local price to the server. The pipeline fetches
        // the app session, calls purchase, unwraps the API result, converts it to a balance and
        // saves that balance before it reaches the main thread. A failure at any of these steps
        // goes to onPurchaseRequestError.
        val parsedPurchaseData = GsonBuilder().create().fromJson(purchaseData, PurchasedData::class.java)
        if (parsedPurchaseData != null) {
            logDebug("completePurchasing: parsedPurchaseData = $parsedPurchaseData.")
            if (checkPayload && !verifyPayload(parsedPurchaseData.productId, parsedPurchaseData.developerPayload)) {
                logDebug("completePurchasing: Payload verification error")
                showError(PayloadVerificationException())
            }
            else {
                logDebug("completePurchasing: parsedPurchaseData: $parsedPurchaseData.")
                logDebug("completePurchasing: before VerifyingPurchase : purchaseData = $purchaseData, signature = $signature, productId = ${parsedPurchaseData.productId}.")

                val goods = goodsById[parsedPurchaseData.productId]
                val purchaseRequest = PurchaseRequests.PurchaseBody(
                        data = purchaseData,
                        signature = signature,
                        externalProductId = parsedPurchaseData.productId,
                        localeCurrency = goods?.priceCurrencyCode,
                        localePrice = goods?.priceAmountMicros?.parsePrice())
                purchaseSubscription = UserSessionStorage.getAppSession(parentActivity)
                        .flatMap { sessionId ->
                            ApiHolder.getApi().purchase(appSession = sessionId, request = purchaseRequest)
                        }
                        .composeApiResult()
                        .map { it.toBalanceInfo() }
                        .flatMap { balance ->
                            UserSessionStorage.setBalance(parentActivity, balance).map { balance }
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { balance -> onPurchaseSuccess(balance, parsedPurchaseData) },
                                { throwable -> onPurchaseRequestError(throwable, parsedPurchaseData) })
            }
        }
        else {
            logDebug("completePurchasing: parsedPurchaseData == null")
            showError(ParsedPurchaseDataException())
        }
    }

    /**
     * Runs only after the server accepted the purchase and the balance was saved. Consuming comes
     * last, so a purchase the server never credited stays owned in the store and restorePurchases
     * can send it again.
     */
    private fun onPurchaseSuccess(balance: BalanceInfo, data: PurchasedData) {
        logDebug("onPurchaseSuccess: balance = ${balance.balance}\n" +
                "subscription = [${balance.subscription?.lifetime},${balance.subscription?.daysLeft}]"
        )
        parent.setBalance(balance)
        parent.stopPaying()
        parent.showWarningDialog(parentActivity.getString(R.string.locale_successful_purchase))
        consumePurchase(data)
    }

    /**
     * Network and unexpected failures show the try-again-without-paying message and leave the
     * purchase unconsumed. Server codes 60000 and 60001 instead consume the purchase, hide
     * progress and ask the user to try again. Other API codes also leave the purchase unconsumed.
     */
    private fun onPurchaseRequestError(throwable: Throwable, data: PurchasedData) {
        when (throwable) {
            is UnknownHostException -> {
                logDebug("onPurchaseError(UnknownHostException): ${throwable.message}")
                showError(PurchaseRequestErrorException())
            }
            is ConnectException -> {
                logDebug("onPurchaseError(ConnectException): ${throwable.message}")
                showError(PurchaseRequestErrorException())
            }
            is ApiCodeException -> {
                when (throwable.code) {
                    in (60000..60001) -> {
                        consumePurchase(data)
                        parent.stopPaying()
                        parent.showWarningDialog(parentActivity.getString(R.string.locale_error_try_again_message))
                    }

                    else -> {
                        logDebug("onPurchaseError(ApiCodeException): ${throwable.apiMessage}")
                        showError(PurchaseRequestErrorException())
                    }
                }
            }
            else -> {
                logDebug("onPurchaseError: ${throwable.message}")
                showError(PurchaseRequestErrorException())
            }
        }
    }

    /**
     * Reads the owned purchases of one type in up to three attempts, as i runs through 0, 1 and 2.
     * The first attempt with RESPONSE_CODE 0 returns, with an empty list when nothing is owned. A
     * DeadObjectException, a missing bundle or a non-zero code moves on to the next attempt, and
     * after the third an empty list is returned.
     */
    private fun queryPurchases(productType: String): ArrayList<PurchaseDataRequest> {
        val purchasedList = ArrayList<PurchaseDataRequest>()
        val max = 2

        for (i in 0..max) {
            var ownedItems: Bundle? = null
            try {
                ownedItems = billingService?.getPurchases(3, parentActivity.packageName, productType, null)
            } catch (e: DeadObjectException) {
                e.printStackTrace()
            }

            if (ownedItems != null) {
                val response = ownedItems.getInt("RESPONSE_CODE")

                if (response == 0) {
                    val ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST")
                    val purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST")
                    val signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST")

                    if (!ownedSkus.isEmpty()) {
                        // The three store lists are parallel: entry i of the item list, the data
                        // list and the signature list describe the same purchase, and they are
                        // combined into one PurchaseDataRequest.
                        for (index in ownedSkus.indices) {
                            val purchaseData = purchaseDataList[index].toString()
                            val signature = signatureList[index]
                            val sku = ownedSkus[index]

                            purchasedList.add(PurchaseDataRequest(data = purchaseData, signature = signature, goodsId = sku))
                        }
                        logDebug("getPurchasedDataListByType($productType): purchasedList:")
                        purchasedList.forEach { logDebug(it.toString()) }
                        return purchasedList
                    }
                    else {
                        logDebug("getPurchasedDataListByType($productType): itemList is empty")
                        return purchasedList
                    }
                }
                else {
                    logDebug("getSubscriptionBuyIntent: Error! responseCode = ${inAppResultCodes[response]}")
                }
            }
            else {
                logDebug("getPurchasedDataListByType($productType): Error! ownedItems == null")
            }
        }


        return purchasedList
    }

    /*==============================================================================================
    =                                         CONSUMING                                            =
    ==============================================================================================*/
    private fun consumePurchase(data: PurchasedData) {
        // Consumes the purchase on the store by its purchase token. A missing response or any
        // non-zero code throws inside map, and because just().map reruns on resubscription,
        // retry(5L) allows up to six attempts in all. A final failure is only logged.
        Observable.just(data).map {
            val response = billingService?.consumePurchase(3, parentActivity.packageName, data.purchaseToken)
            when (response) {
                null -> throw Throwable("consumePurchase : Error! response is null")
                0 -> data
                else -> throw Throwable("consumePurchase : response = ${inAppResultCodes[response]}")
            }
        }
                .retry(5L)
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({ data -> onPurchaseConsumed(data) }, { throwable -> onPurchaseConsumedError(throwable) })
    }

    private fun onPurchaseConsumed(data: PurchasedData) {
        logDebug("onPurchaseConsumed: ${data.productId} consumed")
    }

    private fun onPurchaseConsumedError(throwable: Throwable) {
        logDebug("onPurchaseConsumedError: ${throwable.message}")
    }

    private fun showError(throwable: Throwable) {
        // Every failure in the purchase flow ends here, and each one hides progress and shows one
        // message. The message is the generic error text unless the throwable is a network
        // failure, an API error carrying its server message, or one of the two classes with their
        // own text.
        var message = parentActivity.getString(R.string.locale_error)
        when (throwable) {
            is UnknownHostException -> message = parentActivity.getString(R.string.locale_network_error_description)
            is ConnectException -> message = parentActivity.getString(R.string.locale_network_error_description)
            is ApiCodeException -> message = throwable.apiMessage
            is AlreadyHasSubscriptionException -> message = parentActivity.getString(R.string.locale_already_has_subscription_warning)
            is PurchaseRequestErrorException -> message = parentActivity.getString(R.string.locale_error_try_again_no_pay_needed_message)
        }

        parent.stopPaying()
        parent.showErrorDialog(message)
    }

    /*==============================================================================================
    =                               Restore Purchases                                              =
    ==============================================================================================*/
    fun restorePurchases() {
        // Resends the store's owned purchases. One-time items are each posted to the server, while
        // for subscriptions the balance is checked first. The two types are handled independently,
        // and a failure in one only prints its stack trace.
        Observable.just(queryPurchases("inapp"))
                .subscribeOn(Schedulers.io())
                    .subscribe({ completeRestoredPurchases(it) }, { it.printStackTrace() })
        Observable.just(queryPurchases("subs"))
                .subscribeOn(Schedulers.io())
                    .subscribe({ retrySubscriptions(it) }, { it.printStackTrace() })
    }
    /**
     * Posts each owned one-time purchase to the server without the payload check, and skips
     * entries that fail to parse. Success and failure go to the retry handlers instead of the
     * user-facing ones.
     */
    private fun completeRestoredPurchases(purchased: ArrayList<PurchaseDataRequest>) {
        purchased.forEach { purchase ->
            val parsedPurchaseData = GsonBuilder().create().fromJson(purchase.data, PurchasedData::class.java)
            if (parsedPurchaseData != null) {
                val goods = goodsById[parsedPurchaseData.productId]
                val purchaseRequest = PurchaseRequests.PurchaseBody(
                        data = purchase.data,
                        signature = purchase.signature,
                        externalProductId = parsedPurchaseData.productId,
                        localeCurrency = goods?.priceCurrencyCode,
                        localePrice = goods?.priceAmountMicros?.parsePrice())
                UserSessionStorage.getAppSession(parentActivity)
                        .flatMap { sessionId ->
                            ApiHolder.getApi().purchase(appSession = sessionId, request = purchaseRequest)
                        }
                        .composeApiResult()
                        .map { it.toBalanceInfo() }
                        .flatMap { balance ->
                            UserSessionStorage.setBalance(parentActivity, balance).map { balance }
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { balance -> onRetryPurchaseSuccess(balance, parsedPurchaseData) },
                                { throwable -> onRetryPurchaseError(throwable, parsedPurchaseData) })
            }
        }
    }
    /**
     * Converts a micros amount string to currency units; for example, 4990000 divided by 1,000,000
     * gives 4.99. Dividing by a power of ten always terminates, so divide needs no rounding mode.
     */
    private fun String.parsePrice() = let { BigDecimal(this).divide(BigDecimal(1_000_000)) }
    /**
     * Updates the balance and consumes the item, but neither hides progress nor shows a dialog,
     * since restoring runs without the progress that purchase shows.
     */
    private fun onRetryPurchaseSuccess(balance: BalanceInfo, data: PurchasedData) {
        logDebug("onRetryPurchaseProductSuccess: balance = ${balance.balance}\n" +
                "subscription = [${balance.subscription?.lifetime},${balance.subscription?.daysLeft}]"
        )
        parent.setBalance(balance)
        consumePurchase(data)
    }

    /**
     * Only server codes 60000 and 60001 consume the purchase. Every failure is logged and none is
     * shown to the user.
     */
    private fun onRetryPurchaseError(throwable: Throwable, data: PurchasedData) {
        when (throwable) {
            is ApiCodeException -> {
                when (throwable.code) {
                    in (60000..60001) -> {
                        consumePurchase(data)
                    }
                }
                logDebug("onRetryPurchaseProductError(ApiCodeException): ${throwable.apiMessage}")
            }
            else -> {
                logDebug("onRetryPurchaseProductError(Throwable): ${throwable.message}")
            }
        }
    }

    private var retrySubscription: Subscription? = null
    /**
     * Only the first owned subscription is considered. The balance is loaded before deciding, and
     * the stored subscription reference lets disconnect cancel that load.
     */
    private fun retrySubscriptions(purchased: ArrayList<PurchaseDataRequest>) {
        if (purchased.isNotEmpty()) {
            retrySubscription = FlightRepository2.loadBalanceAsync(parentActivity,
                    { balance -> checkRetryPurchase(purchased[0], balance) },
                    { logDebug("retryPurchaseSubscriptions: ${it.message}") })
        }
    }

    /**
     * Resends only when the balance shows no subscription, or one that is not lifetime and whose
     * daysLeft value is below currentTimeMillis(), mirroring the refusal test in
     * validateSubscription.
     */
    private fun checkRetryPurchase(data: PurchaseDataRequest, balance: BalanceInfo) {
        val subscription = balance.subscription
        if (subscription == null || (!subscription.lifetime && subscription.daysLeft < currentTimeMillis())) {
            completePurchasingOnRetry(data.data, data.signature)
        }
    }
    /**
     * Uses the same server pipeline as completePurchasing but without the payload check or
     * consumption. Success only updates the shown balance, and failures are only logged.
     */
    private fun completePurchasingOnRetry(purchaseData: String, signature: String) {
        val parsedPurchaseData = GsonBuilder().create().fromJson(purchaseData, PurchasedData::class.java)
        if (parsedPurchaseData != null) {
            logDebug("completePurchasingOnRetry: parsedPurchaseData = $parsedPurchaseData.")

            val goods = goodsById[parsedPurchaseData.productId]
            val purchaseRequest = PurchaseRequests.PurchaseBody(
                    data = purchaseData,
                    signature = signature,
                    externalProductId = parsedPurchaseData.productId,
                    localeCurrency = goods?.priceCurrencyCode,
                    localePrice = goods?.priceAmountMicros?.parsePrice())
            purchaseSubscription = UserSessionStorage.getAppSession(parentActivity)
                    .flatMap { sessionId ->
                        ApiHolder.getApi().purchase(appSession = sessionId, request = purchaseRequest)
                    }
                    .composeApiResult()
                    .map { it.toBalanceInfo() }
                    .flatMap { balance ->
                        UserSessionStorage.setBalance(parentActivity, balance).map { balance }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { balance -> onPurchaseSuccessOnRetry(balance) },
                            { throwable -> logDebug("completePurchasingOnRetry: ${throwable.message}") })
        }
        else {
            logDebug("completePurchasingOnRetry: parsedPurchaseData == null")
        }
    }

    private fun onPurchaseSuccessOnRetry(balance: BalanceInfo) {
        logDebug("onPurchaseSuccessOnRetry: balance = ${balance.balance}\n" +
                "subscription = [${balance.subscription?.lifetime},${balance.subscription?.daysLeft}]"
        )
        parent.setBalance(balance)
    }

    /*==============================================================================================
    =                                         ADDITIONALS                                          =
    ==============================================================================================*/
    // The parent is either a support Fragment or an Activity
    private val parentActivity: Activity
        get() = when (parent) {
            is Fragment -> parent.activity!!
            is Activity -> parent
            else -> throw Exception("Parent should be only Fragment or Activity")
        }

    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes. BigInteger drops leading zero digits, so
     * the loop pads the result to 32 characters: a digest starting with byte 0x0a yields 31 hex
     * digits and gets one leading 0.
     */
    private fun String.md5(): String {
        val messageDigest = MessageDigest.getInstance("MD5")
        var digest = ByteArray(0)
        try {
            messageDigest.reset()
            messageDigest.update(toByteArray(Charsets.UTF_8))
            digest = messageDigest.digest()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        var md5Hex = BigInteger(1, digest).toString(16)
        while (md5Hex.length < 32) {
            md5Hex = "0$md5Hex"
        }
        return md5Hex
    }

    companion object {
        /**
         * Indexed directly by billing response code, so only codes 0 through 8 have a name here.
         */
        private val inAppResultCodes: ArrayList<String> = arrayListOf(
                "BILLING_RESPONSE_RESULT_OK",
                "BILLING_RESPONSE_RESULT_USER_CANCELED",
                "BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE",
                "BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE",
                "BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE",
                "BILLING_RESPONSE_RESULT_DEVELOPER_ERROR",
                "BILLING_RESPONSE_RESULT_ERROR",
                "BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED",
                "BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED")

        // Indexed by activity result code + 1
        private val activityResultCodes: ArrayList<String> = arrayListOf(
                "RESULT_OK",
                "RESULT_CANCELED",
                "RESULT_FIRST_USER")
    }

    /**
     * Callbacks the controller drives. Six default members turn its events into calls on seven
     * abstract ones the screen implements, showGoods included. Error dialogs default to a toast,
     * and warning dialogs default to an alert.
     */
    interface BillingView {
        fun showGoodsLoadingError(message: String) = showErrorMessage(message)

        fun showGoods(data: List<GoodsItem>)

        fun showWarningDialog(message: String) = showAlert(message)
        fun showErrorDialog(message: String) = showToast(message)

        fun startPaying() = showProgress()
        fun stopPaying() = hideProgress()
        fun setBalance(balance: BalanceInfo) = updateBalance(balance)

        // What the screens implement: the goods panel error, two message forms, the updating panel
        // and the shown balance.
        fun showErrorMessage(message: String)
        fun showAlert(message: String)
        fun showToast(message: String)
        fun showProgress()
        fun hideProgress()
        fun updateBalance(balance: BalanceInfo)
    }

    /**
     * Writes to logcat only when isDebug() or isLoggingEnabled() of the component is true, and the
     * tag defaults to SkyGuruInAppBilling.
     */
    private fun logDebug(message: String, tag: String = "SkyGuruInAppBilling") {
        if (getComponent().isDebug() || getComponent().isLoggingEnabled()) {
            Log.d(tag, message)
        }
    }
}
