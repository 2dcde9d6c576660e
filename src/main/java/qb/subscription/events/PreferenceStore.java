/*
 * A process-wide wrapper over one private SharedPreferences file named after the package. It
 * stores a fixed set of value types and reads values back with a caller-chosen type.
 */
package qb.subscription.events;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

	public static PreferenceStore instance;
	public SharedPreferences preferences;

	/**
	 * The lazy creation is synchronized, so concurrent first calls share one instance.
	 */
	public static synchronized PreferenceStore getInstance(Context context) {
		if (instance == null) {
			instance = new PreferenceStore(context);
		}
		return instance;
	}

	public PreferenceStore(Context context) {
		// The constructor also sets the static instance, so building one directly replaces the
		// shared store.
		instance = this;
		preferences = context.getSharedPreferences(context.getPackageName() + ".QBPushAutoSubscriber", Context.MODE_PRIVATE);
	}

	public <T> T get(String key, T defaultValue) {
		Object val = preferences.getAll().get(key);
		// The cast is unchecked, so a stored value of another type surfaces as a
		// ClassCastException where the caller uses it.
		return val != null ? (T) val : defaultValue;
	}

	public void remove(String key) {
		if (preferences.contains(key)) {
			// Removal is written with commit, synchronously, while put uses apply.
			preferences.edit().remove(key).commit();
		}
	}

	public void put(String key, Object obj) {
		SharedPreferences.Editor editor = preferences.edit();
		if (obj instanceof Boolean) {
			editor.putBoolean(key, (Boolean) obj);
		} else if (obj instanceof Integer) {
			editor.putInt(key, (Integer) obj);
		} else if (obj instanceof Float) {
			editor.putFloat(key, (Float) obj);
		} else if (obj instanceof Long) {
			editor.putLong(key, (Long) obj);
		} else if (obj instanceof String) {
			editor.putString(key, (String) obj);
		} else if (obj instanceof Enum) {
			editor.putString(key, obj.toString());
		} else if (obj != null) {
			throw new RuntimeException("Attempting to save non-supported preference");
		}

		editor.apply();
	}
}
