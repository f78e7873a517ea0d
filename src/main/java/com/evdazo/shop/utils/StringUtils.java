/*
 * Formats a byte count as a short readable size using 1024-based units from B up to TB.
 */
package com.evdazo.shop.utils;

import java.text.DecimalFormat;

public class StringUtils {
    private static final long T = 1024L * 1024 * 1024 * 1024;

    private static final long G = 1024L * 1024 * 1024;

    private static final long M = 1024L * 1024;

    private static final long K = 1024L;

    public static String bytesToHuman(long bytes) {
        long[] units = {T, G, M, K, 1};

        String[] terms = {"TB", "GB", "MB", "KB", "B"};

        String result = "0 " + terms[terms.length - 1];
        if (bytes < 1) {
            return result;
        }

        // Units run largest first, so the first unit not above bytes wins: 1536 gives 1.5 KB, 1023
        // gives 1023 B.
        for (int i = 0; i < units.length; i++) {
            long unit = units[i];
            if (bytes >= unit) {
                result = format(bytes, unit, terms[i]);
                break;
            }
        }

        return result;
    }

    private static String format(long bytes, long unit, String term) {
        double value = bytes;
        if (unit > 1)
            value /= unit;
        // The #.## pattern keeps at most two decimals in the default locale, so 1.999 MB prints as
        // 2 MB.
        return new DecimalFormat("#.##").format(value) + " " + term;
    }
}
