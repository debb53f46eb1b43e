/*
 * Builds Android Typeface objects, either by picking the font candidate closest to a requested
 * style or by reading a font resource by id. Both candidate kinds, eq.b fonts and di.c variations,
 * go through the same scoring in findBestMatch via small adapters. Provider fonts are opened from
 * a content URI, and resource fonts are read by id. In either case the bytes are copied into a
 * file from ds.a(context) and passed to Typeface.createFromFile, and the file is deleted on every
 * exit.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

class FontProviderCallback implements dn.a {

    interface FontCandidate<T> {
        int getWeight(T t);
        boolean isItalic(T t);
    }

    // Weight distance counts double; an italic mismatch adds one
    private static <T> T findBestMatch(T[] candidates, int style, FontCandidate<T> fontCandidate) {
        // Bit 1 of style asks for bold (700), otherwise 400, and bit 2 asks for italic. For
        // example, style 3 targets 700 italic.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean targetItalic = (style & 2) != 0;
        // Example with target 400 upright: weight 700 italic scores 300*2+1=601 and weight 300
        // upright scores 200, so the 300 wins.
        int score = Integer.MAX_VALUE;
        T best = null;
        int n = candidates.length;
        for (int i = 0; i < n; i++) {
            T candidate = candidates[i];
            int penalty = Math.abs(fontCandidate.getWeight(candidate) - targetWeight) * 2;
            if (fontCandidate.isItalic(candidate) != targetItalic) {
                penalty += 1;
            }
            // The strict comparison keeps the earliest candidate on a tie. An empty array leaves
            // best null.
            if (best == null || score > penalty) {
                best = candidate;
                score = penalty;
            }
        }
        return best;
    }

    /**
     * Feeds each font's c() as the weight and d() as the italic flag into findBestMatch.
     */
    protected eq.b findBestFont(eq.b[] fonts, int style) {
        return findBestMatch(fonts, style, new FontCandidate<eq.b>() {
            public int getWeight(eq.b font) {
                return font.c();
            }

            public boolean isItalic(eq.b font) {
                return font.d();
            }
        });
    }

    /**
     * Returns null when no file is available, when the copy reports false, or on a
     * RuntimeException. Any other Throwable is rethrown after the file is deleted.
     */
    protected Typeface createFromStream(Context context, InputStream is) {
        File tmpFile = ds.a(context);
        if (tmpFile == null) {
            return null;
        }
        Typeface createFromFile = null;
        try {
            if (ds.a(tmpFile, is)) {
                createFromFile = Typeface.createFromFile(tmpFile.getPath());
            }
        } catch (RuntimeException e) {
            tmpFile.delete();
            return null;
        } catch (Throwable t) {
            tmpFile.delete();
            throw t;
        }
        tmpFile.delete();
        return createFromFile;
    }

    @Override
    public Typeface a(Context context, CancellationSignal cancellationSignal, eq.b[] fonts, int style) {
        // Needed because findBestMatch returns null for an empty array, and bestFont.a() would
        // then fail.
        if (fonts.length < 1) {
            return null;
        }
        eq.b bestFont = findBestFont(fonts, style);
        InputStream is = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            is = resolver.openInputStream(bestFont.a());
            Typeface createFromStream = createFromStream(context, is);
            return createFromStream;
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on every exit, including when openInputStream threw and is is still null.
            ds.a(is);
        }
    }

    /**
     * Same scoring over result.a(), using b() as the weight and c() as the italic flag.
     */
    private di.c selectBestVariation(di.b result, int style) {
        return findBestMatch(result.a(), style, new FontCandidate<di.c>() {
            public int getWeight(di.c variation) {
                return variation.b();
            }

            public boolean isItalic(di.c variation) {
                return variation.c();
            }
        });
    }

    @Override
    public Typeface a(Context context, di.b result, Resources resources, int style) {
        di.c fontVariation = selectBestVariation(result, style);
        if (fontVariation == null) {
            return null;
        }
        return dn.a(context, resources, fontVariation.d(), fontVariation.a(), style);
    }

    @Override
    public Typeface a(Context context, Resources resources, int id, String cookie, int style) {
        // Same temporary-file sequence as createFromStream, but the bytes come from the resource
        // id.
        File tmpFile = ds.a(context);
        if (tmpFile == null) {
            return null;
        }
        Typeface createFromFile = null;
        try {
            if (ds.a(tmpFile, resources, id)) {
                createFromFile = Typeface.createFromFile(tmpFile.getPath());
            }
        } catch (RuntimeException e) {
            tmpFile.delete();
            return null;
        } catch (Throwable t) {
            tmpFile.delete();
            throw t;
        }
        tmpFile.delete();
        return createFromFile;
    }
}
