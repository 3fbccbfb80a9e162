/*
 * Builds the About dialog from the package's installed version name. create throws
 * NameNotFoundException if the lookup of its own package fails, so callers must catch it or
 * declare it.
 */
package com.drararix.crackediphone;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Utils {
	public static class AboutDialogBuilder {
		// The About dialog: the app's name and installed version as its title, about_str as its text.
		public static AlertDialog create(Context context) throws PackageManager.NameNotFoundException {
			// Flags 0 ask for no extra package details, since only versionName is read.
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return new AlertDialog.Builder(context)
					.setTitle(context.getString(R.string.app_name) + " " + info.versionName)
					.setMessage(R.string.about_str)
					.setPositiveButton(android.R.string.ok, null)
					.create();
		}
	}
}
