// Stand-in for Google Mobile Ads, an ad service that can't be reached here: a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    /** The failure code that the stand-in ads report for every load: no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
