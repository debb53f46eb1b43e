/*
 * Shows a searchable list of airports in which the user types a query and picks a result. Text
 * changes from the toolbar SearchView pass through an Rx chain that waits out typing pauses,
 * checks the query and either calls the airport search API or emits a local failure. Every outcome
 * is wrapped in the sealed Response type and rendered on the main thread into the RecyclerView
 * adapter, the progress bar and the no-data label. The subscription is dropped in onPause and
 * rebuilt in onResume, and the query text survives recreation through the saved-state bundle.
 */
package com.solbeza.skyguru.lib.ui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import java.io.Serializable
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import unnamed.ApiHolder
import unnamed.AirportSearchApi.AirportSearchRequest
import unnamed.AirportSearchApi.AirportSearchResponse.AirportItem
import unnamed.ApiResultRx.composeApiResult
import unnamed.AppLogger
import rx.schedulers.Schedulers
import unnamed.BaseViewFragment
import rx.functions.Action1
import rx.Subscription
import unnamed.LineItemDecoration
import org.slf4j.Logger
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import android.support.v4.view.MenuItemCompat
import rx.Observable
import unnamed.R
import com.jakewharton.rxbinding.support.v7.widget.RxSearchView
import unnamed.getErrorMessage

class ChooseAirportFragment : BaseViewFragment() {

  /**
   * Set from the host context in onCreate; tapping a row hands the chosen Airport to it.
   */
  lateinit var dataPasser: OnAirportSelectListener

  @BindView(R.id.airportsList) lateinit var airportsList: RecyclerView
  @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
  @BindView(R.id.progressBar) lateinit var progressBar: ProgressBar
  @BindView(R.id.tvNoData) lateinit var tvNoData: TextView

  private val log: Logger = AppLogger.loggerFor(javaClass)

  /**
   * Text placed into the SearchView once the menu is built: the saved query after recreation,
   * otherwise the code of the airport passed to newInstance, or null.
   */
  private var initialQuery: String? = null
  private var subscription: Subscription? = null
  private lateinit var searchItemView: SearchView


  override fun rootViewId(): Int? = R.id.rlChooseAirportContent

  override fun onCreate(savedInstanceState: Bundle?)
  {
    super.onCreate(savedInstanceState)
    // The host must implement OnAirportSelectListener, or this cast throws ClassCastException.
    dataPasser = context as OnAirportSelectListener

    initialQuery = if (savedInstanceState != null) {
      savedInstanceState.getString("search_airport")
    } else {
      arguments?.getSerializable(ARG_AIRPORT)?.let { (it as Airport).code }
    }

    // Needed so that onCreateOptionsMenu runs, which creates searchItemView and starts the search
    // subscription.
    setHasOptionsMenu(true)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View?
  {
    val view = inflater.inflate(R.layout.fragment_choose_airport, container, false)
    ButterKnife.bind(this, view)

    (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?)
  {
    super.onViewCreated(view, savedInstanceState)
    setupToolbar()
    setupRecyclerView()
    tvNoData.visibility = View.GONE
    progressBar.visibility = View.GONE
  }

  private fun setupToolbar()
  {
    (activity as AppCompatActivity).supportActionBar?.run {
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowTitleEnabled(false)
    }
  }

  private fun setupRecyclerView()
  {
    airportsList.setAdapter(AirportsAdapter())
    airportsList.setLayoutManager(LinearLayoutManager(activity))
    airportsList.addItemDecoration(LineItemDecoration(0, resources.getDimension(R.dimen.divider_height_big)))
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater)
  {
    inflater.inflate(R.menu.menu_choose_airport, menu)
    val searchItem = menu.findItem(R.id.action_search)
    searchItemView = MenuItemCompat.getActionView(searchItem) as SearchView

    searchItemView.run {
      setIconifiedByDefault(false)
      requestFocus()
    }

    // The subscription must exist before setQuery, or the initial query would not be observed.
    setupSearch()
    initialQuery?.let { searchItemView.setQuery(it, false) }

    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun onOptionsItemSelected(item: MenuItem?): Boolean
  {
    if (item?.itemId == android.R.id.home) {
      activity!!.onBackPressed()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onPause()
  {
    super.onPause()
    subscription?.unsubscribe()
  }

  override fun onResume()
  {
    super.onResume()
    // Recreate the search subscription that onPause disposed.
    if (subscription?.isUnsubscribed == true) setupSearch()
  }

  override fun onSaveInstanceState(outState: Bundle)
  {
    // Stored under the key that onCreate reads back.
    outState.run { putString("search_airport", searchItemView.query.toString()) }

    super.onSaveInstanceState(outState)
  }

  private fun setupSearch()
  {
    // debounce waits until typing has paused for 450 ms. showLoading runs on the main thread
    // before the work moves to io. switchMap drops the request for an older query once a newer one
    // arrives, so stale results never replace newer ones.
    subscription = RxSearchView
        .queryTextChanges(searchItemView)
        .debounce(450L, TimeUnit.MILLISECONDS)
        .map(ToStringMapper)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(Action1<String> { showLoading() })
        .observeOn(Schedulers.io())
        .switchMap { buildRequest(it) }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Action1<Response> {
          when (it) {
            is Response.Success -> onAirportsLoaded(it.data)
            is Response.Fail -> onRequestError(it.th)
          }
        })
  }

  private fun showLoading()
  {
    progressBar.setVisibility(View.VISIBLE)
    tvNoData.setVisibility(View.GONE)
  }

  /**
   * Each input maps to one Response: "" gives EmptyRequestException, "ab" passes the pattern but
   * is too short and gives the same, "JFK" is sent to the API, and text with letters outside A–Z
   * gives LangTypingException.
   */
  private fun buildRequest(query: String): Observable<Response>
  {
    if (query.isEmpty()) {
      return Observable.just(Response.Fail(EmptyRequestException()))
    }

    return when {
      query.isValidQuery() -> {
        if (query.length >= 3) {
          // onErrorReturn sits on this inner observable, so a network or API error becomes
          // Response.Fail and the outer search stream stays subscribed for later queries.
          return ApiHolder.getApi()
              .airports(request = AirportSearchRequest(query))
                  .composeApiResult()
              .map(AirportsMapper)
              .flatMap(SuccessMapper)
              .onErrorReturn(ErrorMapper)
        } else {
          // queries shorter than 3 characters are not sent to the server
          Observable.just(Response.Fail(EmptyRequestException()))
        }
      }

      else -> Observable.just(Response.Fail(LangTypingException()))
    }
  }

  /**
   * With a non-empty result the no-data label stays hidden, because showLoading already hid it.
   */
  private fun onAirportsLoaded(airports: List<Airport>)
  {
    progressBar.setVisibility(View.GONE)

    if (airports.isEmpty()) {
      tvNoData.visibility = View.VISIBLE
      tvNoData.text = getString(R.string.locale_no_data)
    }

    updateAdapter(airports)
  }

  private fun onRequestError(error: Throwable)
  {
    progressBar.visibility = View.GONE
    tvNoData.visibility = View.VISIBLE

    // Both local failures empty the list. Any other error leaves the previous results visible
    // under the error message.
    when (error) {
      is LangTypingException -> {
        clearAdapter()
        tvNoData.text = getString(R.string.locale_non_english_airport_typing_warning)
      }

      is EmptyRequestException -> {
        clearAdapter()
        tvNoData.text = ""
      }

      else -> {
        tvNoData.text = getErrorMessage(error)
      }
    }

    log.error("onError", error)
  }

  private fun updateAdapter(airports: List<Airport>)
  {
    val adapter = airportsList.adapter as AirportsAdapter

    adapter.items.clear()
    adapter.items.addAll(airports)
    adapter.notifyDataSetChanged()
  }

  private fun clearAdapter()
  {
    val adapter = airportsList.adapter as AirportsAdapter

    adapter.items.clear()
    adapter.notifyDataSetChanged()
  }

  interface OnAirportSelectListener
  {
    fun onAirportSelected(airport: Airport)
  }

  /**
   * matches() tests the whole string, so a single digit or Cyrillic letter anywhere makes the
   * query invalid.
   */
  private fun String.isValidQuery(): Boolean
  {
    // allow only whitespace, dots, hyphens and latin characters in airport search query
    val pattern = Pattern.compile("[A-Za-z\\s.-]+\$")
    return pattern.matcher(this).matches()
  }

  /**
   * Lets failures travel as ordinary values, so the stream never ends through onError.
   */
  sealed class Response
  {
    class Success(val data: List<Airport>) : Response()
    class Fail(val th: Throwable) : Response()
  }

  /**
   * Signals a query that is empty or too short to send, not a real error.
   */
  class EmptyRequestException : Exception()

  /**
   * Signals a query with characters the pattern rejects.
   */
  class LangTypingException : Exception()

  inner class AirportsAdapter : RecyclerView.Adapter<ViewHolder>()
  {
    /**
     * Replaced in full by updateAdapter or emptied by clearAdapter, each followed by a full
     * refresh.
     */
    val items = LinkedList<Airport>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
      val itemView = LayoutInflater.from(context).inflate(R.layout.item_airports_list, parent, false)
      return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
      val item = items[position]
      holder.bind(item)
    }
  }

  inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
  {
    @BindView(R.id.tvAirportCode)
    lateinit var tvAirportCode: TextView
    @BindView(R.id.tvAirportName)
    lateinit var tvAirportName: TextView
    @BindView(R.id.tvCity)
    lateinit var tvCity: TextView

    init
    {
      ButterKnife.bind(this, view)
    }

    fun bind(item: Airport)
    {
      tvCity.text = item.city
      tvAirportCode.text = item.code
      tvAirportName.text = item.name

      // The listener is set again on every bind, so a recycled row always reports the airport it
      // currently shows.
      itemView.setOnClickListener { dataPasser.onAirportSelected(item) }
    }
  }

  /**
   * Serializable so that newInstance can store it in the fragment arguments.
   */
  data class Airport(val id: String, val code: String, val name: String, val city: String) : Serializable

  private object AirportsMapper : Func1<Array<AirportItem>, List<Airport>>
  {
    override fun call(from: Array<AirportItem>): List<Airport>
    {
      // TextUtils.isEmpty treats null as empty, so items without a name or city are dropped. Null
      // id or code then become "".
      val filteredItems = from.filter { !TextUtils.isEmpty(it.name) && !TextUtils.isEmpty(it.city) }
        return filteredItems.map { Airport(it.id.orEmpty(), it.code.orEmpty(), it.name.orEmpty(), it.city.orEmpty()) }
    }
  }

  private object SuccessMapper : Func1<List<Airport>, Observable<Response>>
  {
    /**
     * Wrapped in an Observable because it is used through flatMap.
     */
    override fun call(from: List<Airport>): Observable<Response> = Observable.just(Response.Success(from))
  }

  private object ErrorMapper : Func1<Throwable, Response>
  {
    override fun call(from: Throwable) = Response.Fail(from)
  }

  private object ToStringMapper : Func1<CharSequence, String>
  {
    override fun call(from: CharSequence) = from.toString()
  }

  companion object
  {
    private const val ARG_AIRPORT = "airport"

    // With a null airport no arguments bundle is set, and the search starts with an empty query.
    fun newInstance(airport: Airport?): ChooseAirportFragment
    {
      return ChooseAirportFragment().apply {
        airport?.let { Bundle().also { it.putSerializable(ARG_AIRPORT, airport) }.also { arguments = it } }
      }
    }
  }


}
