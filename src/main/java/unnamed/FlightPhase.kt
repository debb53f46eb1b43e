/*
 * Lists the flight phases in declaration order, from before the flight through landing and after
 * it, plus a test flight and an unknown case. Each constant resolves its own display label from
 * Android string resources through the given Context, so labels follow the device locale and none
 * is stored in the enum itself.
 */
package unnamed

import android.content.Context

enum class FlightPhase {
  BEFORE_FLIGHT {
    override fun getLabel(context: Context) = context.getString(R.string.locale_before_flight)
  },

  IN_AIRPORT {
    override fun getLabel(context: Context) = context.getString(R.string.locale_in_airport)
  },
  GATE {
    override fun getLabel(context: Context) = context.getString(R.string.locale_gate_ms)
  },
  TOWAGE {
    override fun getLabel(context: Context) = context.getString(R.string.locale_Pushback_ms)
  },
  TOWAGE_OVER {
    override fun getLabel(context: Context) = context.getString(R.string.locale_Pushback_over_ms)
  },
  TAXIING {
    override fun getLabel(context: Context) = context.getString(R.string.locale_taxing_ms)
  },
  ON_RNW {
    override fun getLabel(context: Context) = context.getString(R.string.locale_on_runway_ms)
  },
  TAKEOFF {
    override fun getLabel(context: Context) = context.getString(R.string.locale_takeoff_ms)
  },
  CLIMB {
    override fun getLabel(context: Context) = context.getString(R.string.locale_climb_ms)
  },
  LEVEL_FLIGHT {
    override fun getLabel(context: Context) = context.getString(R.string.locale_echelon_ms)
  },
  DESCEND {
    override fun getLabel(context: Context) = context.getString(R.string.locale_descend_ms)
  },
  LANDING {
    override fun getLabel(context: Context) = context.getString(R.string.locale_landing_ms)
  },
  AFTER_FLIGHT {
    override fun getLabel(context: Context) = context.getString(R.string.locale_after_flight)
  },
  TEST_FLIGHT {
    override fun getLabel(context: Context) = context.getString(R.string.locale_test_flight)
  },
  UNKNOWN {
    override fun getLabel(context: Context): String {
      // UNKNOWN still returns a resource string rather than throwing, so every constant yields a
      // label without callers needing a special case.
      return context.getString(R.string.empty)
    }
  };

  /**
   * Each constant must override this, which makes adding a phase without a label a compile error.
   */
  abstract fun getLabel(context: Context): String
}
