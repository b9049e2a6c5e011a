/*
 * Builds phenotype content URIs and subpackage names. The measurement URI is parsed once and kept
 * in a static map.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class PhenotypeUriHelper {
    public static final ArrayMap uriCache = new ArrayMap<>();

    /**
     * Synchronized so concurrent first calls cannot both parse and store; later calls return the
     * cached Uri.
     */
    public static synchronized Uri getMeasurementUri() {
        SimpleArrayMap cache = uriCache;
        Uri uri = (Uri) cache.get("com.google.android.gms.measurement");
        if (uri != null) {
            return uri;
        }
        Uri parsedUri = Uri.parse("content://com.google.android.gms.phenotype/".concat(String.valueOf(Uri.encode("com.google.android.gms.measurement"))));
        cache.put("com.google.android.gms.measurement", parsedUri);
        return parsedUri;
    }

    /**
     * Returns name, then "#", then the app package: "foo" in app "com.example.app" gives
     * "foo#com.example.app". A name that already contains "#" is reported and yields null.
     */
    public static String buildSubpackageName(Context context, String name) {
        if (name.contains("#")) {
            ErrorReporter.report("The passed in package cannot already have a subpackage: ".concat(name));
            return null;
        }
        String packageName = context.getPackageName();
        int length = name.length();
        int length2 = String.valueOf(packageName).length();
        return StringBuilderUtils.appendThree(new StringBuilder(length + 1 + length2), name, "#", packageName);
    }
}
