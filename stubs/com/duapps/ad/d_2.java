/*
 * Stand-in for the DU ad SDK's settings: the splash placement id, set by DuAdNetwork.init from
 * its config.
 */
package com.duapps.ad;

public class d_2 {
    public static int a;
}
