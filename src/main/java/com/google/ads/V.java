/*
 * A HashMap filled at construction with five string keys mapped to e_2 constants.
 */
package com.google.ads;

import java.util.HashMap;

final class V extends HashMap<String, e_2> {
    V() {
        put("banner", e_2.a);
        put("mrec", e_2.b);
        put("fullbanner", e_2.c);
        put("leaderboard", e_2.d);
        put("skyscraper", e_2.e);
    }
}
