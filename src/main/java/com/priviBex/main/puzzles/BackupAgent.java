package com.priviBex.main.puzzles;

import android.annotation.TargetApi;
import android.app.backup.BackupAgentHelper;
import android.app.backup.SharedPreferencesBackupHelper;

/**
 * Adds the named preferences file to backup and restore, under the key "prefs".
 */
@TargetApi(8)
public class BackupAgent extends BackupAgentHelper {

	// Allocate a helper and add it to the backup agent
	public void onCreate() {
		// This name must match the preferences file the app writes, or nothing is saved.
		SharedPreferencesBackupHelper helper = new SharedPreferencesBackupHelper(
				this, "com.affizio.main.puzzles.wordswithcrosses_preferences");
		addHelper("prefs", helper);
	}
}
