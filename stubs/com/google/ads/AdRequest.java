// Stand-in for the legacy AdMob SDK's AdRequest: an ad service that is not served. It carries nothing.
package com.google.ads;

public class AdRequest {
}
