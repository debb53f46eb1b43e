/*
 * Names the DisplayMetrics density buckets as private constants, and reads a dimension resource as
 * a pixel size.
 */
package unnamed

import android.content.Context
import android.util.DisplayMetrics

private const val LDPI = DisplayMetrics.DENSITY_LOW
private const val MDPI = DisplayMetrics.DENSITY_MEDIUM
private const val HDPI = DisplayMetrics.DENSITY_HIGH
private const val TVDPI = DisplayMetrics.DENSITY_TV

private const val XHDPI = DisplayMetrics.DENSITY_XHIGH
private const val XXHDPI = DisplayMetrics.DENSITY_XXHIGH
private const val XXXHDPI = DisplayMetrics.DENSITY_XXXHIGH

private const val ANY_DENSITY = 65534

/**
 * getDimensionPixelSize converts the dimension for the current display and rounds it to whole
 * pixels. A nonzero size comes out as at least one pixel.
 */
fun Context.dimenPixelSize(res: Int): Int = resources.getDimensionPixelSize(res)
