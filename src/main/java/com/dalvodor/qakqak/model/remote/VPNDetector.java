package com.dalvodor.qakqak.model.remote;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Reports whether any VPN transport is present.
 */
public class VPNDetector {

	/**
	 * 检测 VPN 是否连接
	 *
	 * @param context 传入的 Context，通常为 Activity 或 Application
	 * @return 如果 VPN 已连接，返回 true；否则返回 false
	 */
	public static boolean isVpnConnected(Context context) {
		// getSystemService is assumed to return a non-null manager. A null would throw below.
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// From API 23 every network is scanned, so a VPN that is up but not the default still
		// counts.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Network[] allNetworks = connectivityManager.getAllNetworks();
			for (Network network : allNetworks) {
				NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
				// Capabilities can be null for a network that disappears during the scan, so it is
				// skipped.
				if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
					return true; // VPN 已连接
				}
			}
		} else {
			// 针对旧版本 Android 的实现
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_VPN) {
				return true; // VPN 已连接
			}
		}

		return false; // VPN 未连接
	}
}
