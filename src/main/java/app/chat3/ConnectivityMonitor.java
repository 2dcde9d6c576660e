/*
 * Watches network connectivity and tells registered listeners whether a connected network is
 * available. The constructor registers a ConnectivityReceiver on the application context for
 * connectivity-change broadcasts. On each broadcast, the receiver asks ConnectivityManager for the
 * active network and passes one boolean to every listener in the set.
 */
package app.chat3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ConnectivityMonitor
{
	public interface ConnectivityListener
	{
		void onConnectivityChanged(boolean available);
	}

	public class ConnectivityReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// вызываем коллбек при изменении доступности интернета нетворка
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			// No active network gives null, which counts as unavailable; so does a network that is
			// present but not connected.
			boolean available = networkInfo != null && networkInfo.isConnected();

			// вещаем событие изменения нетворка
			for(ConnectivityListener listener : listeners)
			{
				listener.onConnectivityChanged(available);
			}
		}
	}


	public final Context context;

	public final ConnectivityManager connectivityManager;
	/**
	 * A copy-on-write set lets the receiver iterate while listeners are added from another thread,
	 * and adding the same listener twice keeps only one entry.
	 */
	public final Set<ConnectivityListener> listeners;
	public final ConnectivityReceiver receiver;
	public boolean registered = false;


	public ConnectivityMonitor(Context context)
	{
		// The application context is kept so that the registered receiver does not hold on to an
		// Activity that was passed in.
		this.context = context.getApplicationContext();
		this.listeners = new CopyOnWriteArraySet<ConnectivityListener>();
		this.connectivityManager = (ConnectivityManager)context.getSystemService(
				Context.CONNECTIVITY_SERVICE);


		// регистрируем ресивер
		this.receiver = new ConnectivityReceiver();
		if(!registered)
		{
			this.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			registered = true;
		}
	}

}
