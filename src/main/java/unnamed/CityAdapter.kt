/*
 * Builds the list row for a city marker, showing its name, distance and population. It hides rows
 * for cities that are too small or too far away.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class CityAdapter(context: Context, var minPopulation: Int = 1000, var maxDistance: Int = 200000) : ViewRecycler(context) {

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(beyondarObject: Figure, view: View?, parent: ViewGroup): View {
        val view = (view ?: inflater.inflate(R.layout.item_ar_city, parent, false))!!
        with (view) {
            val hahaha = findViewById <TextView> (R.id.tvName) as TextView
            hahaha.text = beyondarObject.tag
            (findViewById<TextView>(R.id.tvDistance) as TextView).text = beyondarObject.weight.formatDistance()

            // Every object bound here must be a City2; any other Figure throws ClassCastException
            // at this cast.
            with (beyondarObject as City2) {
                (findViewById<TextView>(R.id.tvPopulation) as TextView).text =
                        (population ?: 0).formatPopulation()
                this@CityAdapter.setOffset(cornerB)
                // With the defaults, a city of 5000 at weight 150000 is shown, while one of 500 is
                // hidden, and so is one whose null population counts as 0. Distance is compared in
                // the same units as weight.
                view.visibility = if ((this@with.population ?: 0) >= minPopulation && this@with.weight <= maxDistance) View.VISIBLE else View.GONE
            }

            return view
        }
    }

    private fun Double.formatDistance() = "${scaleDownDouble(this)} ${context.getString(R.string.locale_km)}"

    private fun Int?.formatPopulation() = "${if (this != null) scaleDownInt(this) else 0} ${context.getString(R.string.locale_thousand_people)}"
}
