/*
 * Returns true with the given percent chance: a draw from 1 to 100 must not exceed it.
 */
package com.galnolor.youtubeplayer.freelovemusic.admediation;

import java.util.Random;

public class AdUtil {
    public static boolean randomBoolean(int probabilityPercent) {
        Random random = new Random();
        int randInt = random.nextInt(100) + 1;

        return randInt <= probabilityPercent;
    }
}
