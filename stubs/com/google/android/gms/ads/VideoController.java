// Stand-in for Google Mobile Ads, an ad service that can't be reached here: only the type is used.
package com.google.android.gms.ads;

public class VideoController {
}
