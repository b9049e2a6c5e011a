/*
 * An ApiCall whose subclasses report, for each ApiConnection, a feature list, whether the call is
 * available and a version number. The int goes unchanged to ApiCall.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public abstract class FeatureCall extends ApiCall
{
	public abstract Feature[] getFeatures(ApiConnection tKey);
	public abstract boolean isAvailable(ApiConnection tKey);
    public abstract int getVersion(ApiConnection tKey);
    
    public FeatureCall(final int n) {
        super(n);
    }
}
