/*
 * Switches the app's locale. setAppLocale picks UK English or Chinese from AppConfig.showGuide,
 * setLocale ignores null, and applyLocale writes the locale into the current Resources
 * configuration. updateConfiguration edits the Configuration it is passed, then reapplies the
 * locale through the blankj LanguageUtils helper when that helper holds a different language code.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.dalvodor.qakqak.App;

import java.util.Locale;

public class LocaleUtils {
    /**
     * Change the base context locale for <tt>context</tt>
     * Consume with care
     *
     * @param context to change
     * @param locale  to set in the context
     */
    public static void applyLocale(Context context, Locale locale, boolean persist) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // conf is changed in place here; only the res.updateConfiguration call below pushes it
        // into the live Resources, along with the current display metrics.
        LocaleUtils.updateConfiguration(context, locale, conf);
        context.createConfigurationContext(conf);
        res.updateConfiguration(conf, dm);
    }

    public static void setLocale(Context context, Locale locale) {
        if (locale == null) {
            return;
        }
        LocaleUtils.applyLocale(context, locale, true);
    }

    public static void applyDefaultLocale() {
        LocaleUtils.setAppLocale(App.getContext());
    }

    public static void setAppLocale(Context context) {
        if (!AppConfig.showGuide) {
            setLocale(context, Locale.UK);
        } else {
            setLocale(context, Locale.CHINESE);
        }
    }

    public static void updateConfiguration(Context context, Locale locale, Configuration configuration) {
        // From API 24 the whole locale list is also replaced by a one-entry list, so any earlier
        // list entries are dropped; older versions only take the single locale.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
            CompatUtils.noop();
            configuration.setLocales(new android.os.LocaleList(locale));
            context.createConfigurationContext(configuration);
        } else {
            configuration.setLocale(locale);
            context.createConfigurationContext(configuration);
        }
        Locale appLocale = com.blankj.utilcode.util.LanguageUtils.getAppliedLanguage();
        // Reapplies through the library only when it reports an applied locale with a different
        // language code, such as "en" against "zh". Same-language pairs, such as UK against US
        // English, are left as they are.
        if (locale != null && appLocale != null) {
            if (!TextUtils.equals(appLocale.getLanguage(), locale.getLanguage())) {
                com.blankj.utilcode.util.LanguageUtils.applyLanguage(locale, false);
            }
        }
    }
}
