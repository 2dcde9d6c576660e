/*
 * Opens a private SharedPreferences file named after the package and this class. Its Gson reads
 * and writes dates as year-month-day, 24-hour time and time zone.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class PlainPreferences implements LocalStore {
    public final SharedPreferences preferences;
    public Gson gson;

    public PlainPreferences(Context context) {
        this.preferences = context.getSharedPreferences(context.getPackageName() + "." + PlainPreferences.class.getName(), 0);
        this.gson = (new GsonBuilder()).setDateFormat("yyyy-MM-dd HH:mm:ss z").create();
    }

}
