// Stand-in for the ad service's SDK (see README): an ad that the app requested. It reaches no server.
package com.facebook.ads;

public interface Ad {
}
