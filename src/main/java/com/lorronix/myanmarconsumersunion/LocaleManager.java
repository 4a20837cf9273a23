package com.lorronix.myanmarconsumersunion;

import android.content.Context;
import android.content.res.Configuration;

import com.lorronix.myanmarconsumersunion.common.Constant;

import java.util.Locale;

/**
 * Applies the stored LANGUAGE ("en" when unset) to a context, so its resources are read in that
 * language.
 */
public class LocaleManager {

    /**
     * Returns a new context carrying the stored language. The given context keeps its own
     * configuration, because a copy is changed below.
     */
    public Context setLocale(Context context) {
        String language = context.getSharedPreferences(Constant.PREFERENCE_KEY, Context.MODE_PRIVATE)
                .getString(Constant.LANGUAGE, "en");
        Locale locale = new Locale(language);
        // Copies the current configuration, so every setting except the locale carries over.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
