package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CancellationSignal;
import android.widget.TextView;

/**
 * Helper for accessing features in {@link Typeface}
 */
public class TypefaceCompat {

    // Version-specific typeface creation, chosen once in the static initializer below.
    interface TypefaceCompatImpl {
        Typeface createFromResourceFile(Context context, Resources resources, int id, String path,
                                        int style);

        Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal,
                                    FontsContractCompat.FontInfo[] fonts, int style);

        Typeface createFromFontFileEntry(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry result,
                                         Resources resources, int style);
    }

    /**
     * Assigned once in the static block below; every branch sets it, so it is never null
     * afterwards.
     */
    private static TypefaceCompatImpl sImpl;

    /**
     * Holds at most 16 typefaces, keyed by createCacheKey; the same font with another style is a
     * separate entry.
     */
    private static final LruCache<String, Typeface> sCache = new LruCache<>(16);

    static {
        // Newest level first, so the device gets the highest implementation it reaches; level 24
        // also needs isUsable(), else the level 21 one is used.
        if (Build.VERSION.SDK_INT >= 26) {
            sImpl = new TypefaceCompatApi26Impl();
        } else if (Build.VERSION.SDK_INT >= 24 && TypefaceCompatApi24Impl.isUsable()) {
            sImpl = new TypefaceCompatApi24Impl();
        } else if (Build.VERSION.SDK_INT >= 21) {
            sImpl = new TypefaceCompatApi21Impl();
        } else {
            sImpl = new TypefaceCompatBaseImpl();
        }
    }

    /**
     * Returns a previously cached typeface.
     *
     * @param resources The resources instance of the font file.
     * @param id        The resource id of the font file.
     * @param style     The typeface style value associated with the previously cached {@link Typeface}.
     * @return A cached {@link Typeface} if exists.
     */
    public static Typeface getCachedTypeface(Resources resources, int id, int style) {
        return sCache.get(createCacheKey(resources, id, style));
    }

    private static String createCacheKey(Resources resources, int id, int style) {
        // Example: package "app", id 42, style 1 gives "app-42-1"; the package prefix keeps equal
        // ids from different packages apart.
        return resources.getResourcePackageName(id) + "-" + id + "-" + style;
    }

    /**
     * Create a typeface object given a font family entry.
     * Supports both loading a font from file and requesting a font from a provider.
     *
     * @return null if loading failed
     */
    public static Typeface createFromFamily(final Context context,
                                            final FontResourcesParserCompat.FamilyResourceEntry font, final Resources resources, final int id, int style,
                                            TextView textView) {

        Typeface typeface;
        // Anything that is not a provider entry is cast to a file entry, so any other
        // FamilyResourceEntry subtype throws ClassCastException.
        if (font instanceof FontResourcesParserCompat.ProviderResourceEntry) {
            FontResourcesParserCompat.ProviderResourceEntry entry = (FontResourcesParserCompat.ProviderResourceEntry) font;
            typeface = FontsContractCompat.getFontSync(context, entry.getRequest(),
                    textView, entry.getFetchStrategy(), entry.getTimeout(), style);
        } else {
            FontResourcesParserCompat.FontFamilyFilesResourceEntry result = (FontResourcesParserCompat.FontFamilyFilesResourceEntry) font;
            typeface = sImpl.createFromFontFileEntry(context, result, resources, style);
        }
        // Failed loads are not cached, so a later call tries again instead of getCachedTypeface
        // returning a stale null.
        if (typeface != null) {
            sCache.put(createCacheKey(resources, id, style), typeface);
        }
        return typeface;
    }

    /**
     * Create a typeface object given a font.
     *
     * @return null if loading failed
     */
    public static Typeface createFromResource(Context context,
                                              Resources resources, int id, String path, int style) {
        Typeface typeface = sImpl.createFromResourceFile(context, resources, id, path, style);
        if (typeface != null) {
            sCache.put(createCacheKey(resources, id, style), typeface);
        }
        return typeface;
    }

    public static Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal,
                                              FontsContractCompat.FontInfo[] fonts, int style) {
        // Unlike the other two factories, the result here is not put in the cache.
        return sImpl.createFromFontInfo(context, cancellationSignal, fonts, style);
    }
}
