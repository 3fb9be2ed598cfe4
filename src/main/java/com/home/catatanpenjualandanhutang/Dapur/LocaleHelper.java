package com.home.catatanpenjualandanhutang.Dapur;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Keeps the chosen language and applies it to each screen's context.
 */
public class LocaleHelper {

    public static String kodenegara = "ID";
    private static final String BAHASA = "bahasa";

    public static Context onAttach(Context context) {
        // Until a language is chosen, the device's language is applied but not kept.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return terapkan(context, preferences.getString(BAHASA, Locale.getDefault().getLanguage()));
    }

    public static Context setLocale(Context context, String bahasa) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(BAHASA, bahasa).apply();
        return terapkan(context, bahasa);
    }

    private static Context terapkan(Context context, String bahasa) {
        Locale locale = new Locale(bahasa);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // Toasts read their strings through the application context, so it follows the choice too.
        Resources aplikasi = context.getApplicationContext().getResources();
        aplikasi.updateConfiguration(configuration, aplikasi.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }
}
