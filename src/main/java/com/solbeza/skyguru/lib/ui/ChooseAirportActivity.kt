/*
 * Hosts ChooseAirportFragment to pick one airport and returns it to the caller as a RESULT_OK
 * extra under the key "airport". The same key carries an optional preselected airport in the
 * launch intent, and the companion methods build that intent and read the result.
 */
package com.solbeza.skyguru.lib.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import unnamed.R
import android.support.v7.app.AppCompatActivity
import java.io.Serializable

class ChooseAirportActivity : AppCompatActivity(), ChooseAirportFragment.OnAirportSelectListener {

  private var selectedAirport: ChooseAirportFragment.Airport? =  null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_choose_airport)
    selectedAirport = intent.getSerializableExtra("airport") as ChooseAirportFragment.Airport?
    if (savedInstanceState == null) {
      val transaction = supportFragmentManager.beginTransaction()
      transaction.add(R.id.flContent, ChooseAirportFragment.newInstance(selectedAirport))
      transaction.commit()
    }
  }

  override fun onAirportSelected(data: ChooseAirportFragment.Airport) {
    val intent = Intent()
    // Uses the same key that handleResult reads back.
    intent.putExtra("airport", data as Serializable)
    setResult(Activity.RESULT_OK, intent)
    finish()
  }

  companion object {

    fun createIntent(context: Context, airport: ChooseAirportFragment.Airport?) =
        Intent(context, ChooseAirportActivity::class.java).apply {
          // When no airport is passed the extra is left out, and onCreate then reads null.
          if (airport != null) {
            putExtra("airport", airport as Serializable)
          }
        }

    fun handleResult(intent: Intent?, onData: (ChooseAirportFragment.Airport?) -> Unit) {
      // A null intent or a missing extra yields null, and onData is still called.
      val airport = intent?.getSerializableExtra("airport") as ChooseAirportFragment.Airport?
      onData(airport)
    }
  }
}
