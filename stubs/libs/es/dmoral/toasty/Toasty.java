/*
 * Stand-in for es.dmoral:toasty (not served by Maven Central): only the members this app calls.
 * success and error make a plain Android Toast with the message; the Config's typeface is not
 * used by plain toasts.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

public final class Toasty {

    private Toasty() {
    }

    public static Toast success(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, int message) {
        return success(context, context.getString(message));
    }

    public static Toast error(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, int message) {
        return error(context, context.getString(message));
    }

    public static final class Config {
        private Config() {
        }

        public static Config getInstance() {
            return new Config();
        }

        public Config setToastTypeface(Typeface typeface) {
            return this;
        }

        public void apply() {
        }
    }
}
