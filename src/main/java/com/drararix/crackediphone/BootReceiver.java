/*
 * For every broadcast received, creates an AdController with the boot key and asks it to load a
 * notification, ignoring the intent.
 */
package com.drararix.crackediphone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.xappad.AdController;

public class BootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		//insert xappad code
		AdController mycontroller = new AdController(context, "XAPPAD_APP_ID_BOOT");
		mycontroller.loadNotification();
	}
}
