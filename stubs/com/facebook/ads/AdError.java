// Stand-in for the ad service's SDK (see README): the error a failed load reports. The stand-in
// never fails, so it is never built.
package com.facebook.ads;

public class AdError {
}
