package com.obdemex.yingshenwen.t2208.util;

import android.util.Log;

import com.orhanobut.logger.LogStrategy;

public class LogCatStrategy implements LogStrategy {

    private int last;

    @Override
    public void log(int priority, String tag, String message) {
        // Prefix the tag with a digit that differs from the previous one
        Log.println(priority, randomKey() + tag, message);
    }

    private String randomKey() {

        int random = (int) (10 * Math.random());
        // Stops two log lines in a row from getting the same tag prefix; the prefix is a single
        // digit from 0 to 9.
        if (random == last) {
            random = (random + 1) % 10;
        }
        last = random;
        return String.valueOf(random);
    }
}
