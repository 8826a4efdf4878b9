/*
 * Opens the app's local style.db SQLite database at schema version 3, creating the five style
 * tables from AppStyleSchema when the file is first made.
 */
package com.garrevio.whitelabel.models.appstyle.schema;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garrevio.whitelabel.WhitelabelApp;

public final class StyleDatabaseHelper extends SQLiteOpenHelper {
	public StyleDatabaseHelper(WhitelabelApp app) {
		super(app, "style.db", null, 3);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(AppStyleSchema.ColoursTable.createSql);
		db.execSQL(AppStyleSchema.TextsTable.createSql);
		db.execSQL(AppStyleSchema.DisplaySettingsTable.createSql);
		db.execSQL(AppStyleSchema.ImagePathsTable.createSql);
		db.execSQL(AppStyleSchema.DismissedCampaignsTable.createSql);
	}

	/**
	 * Any version change drops all five tables and recreates them empty, so every stored style
	 * value and dismissed campaign is lost rather than migrated.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS colours");
		db.execSQL("DROP TABLE IF EXISTS texts");
		db.execSQL("DROP TABLE IF EXISTS displaysettings");
		db.execSQL("DROP TABLE IF EXISTS imagePaths");
		db.execSQL("DROP TABLE IF EXISTS dismissedCampaigns");

		onCreate(db);
	}

	/**
	 * Routes a downgrade through the same drop-and-recreate path, because SQLiteOpenHelper's
	 * default onDowngrade throws instead of opening the database.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onUpgrade(db, oldVersion, newVersion);
	}
}
