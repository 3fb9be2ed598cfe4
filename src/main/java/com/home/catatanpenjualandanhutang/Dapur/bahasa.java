/*
 * Loads resources for the given language code: "in" selects the Indonesian locale through
 * LocaleHelper, and any other code falls back to English.
 */
package com.home.catatanpenjualandanhutang.Dapur;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

public class bahasa {

    Resources resources;
    public bahasa(Context context, String bahasa) {
        Log.e("bahasa dalam bahasa: ", bahasa);
        // bahasa must be non-null, because equals is called on it.
        if (bahasa.equals("in")) {
            resources = LocaleHelper.setLocale(context, "in").getResources();
        } else if (bahasa.equals("en")) {
            resources = LocaleHelper.setLocale(context, "en").getResources();
        }else {
            resources = LocaleHelper.setLocale(context, "en").getResources();
        }
    }
}
