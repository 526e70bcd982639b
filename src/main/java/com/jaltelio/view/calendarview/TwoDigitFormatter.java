/*
 * Pads an int to at least two digits: 5 gives "05", 123 stays "123".
 */
package com.jaltelio.view.calendarview;

import java.text.DecimalFormat;

class TwoDigitFormatter {

    public static String formatTwoDigits(int digits){
        return new DecimalFormat("00").format(digits);
    }

}
