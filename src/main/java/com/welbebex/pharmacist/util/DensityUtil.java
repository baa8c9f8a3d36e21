/*
 * Converts dp to whole pixels at the app's display density, rounding half up: 1.3 dp at density 2
 * gives 2.6 + 0.5 = 3.1, so 3.
 */
package com.welbebex.pharmacist.util;

import com.welbebex.pharmacist.AppHelper;

public class DensityUtil {

    public static int dpToPx(float dp) {
        return (int) (dp * AppHelper.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
