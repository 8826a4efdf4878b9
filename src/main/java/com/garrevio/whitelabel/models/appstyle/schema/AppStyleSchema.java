package com.garrevio.whitelabel.models.appstyle.schema;

/**
 * Style database schema.
 */
public final class AppStyleSchema {
	/**
	 * displaysettings table.
	 */
	public static abstract class DisplaySettingsTable {
		/**
		 * Table creation SQL.
		 */
		public static final String createSql = String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY, %s TEXT, %s INTEGER, %s INTEGER, %s DECIMAL)", "displaysettings", "settingId", "stringValue", "boolValue", "integerValue", "doubleValue");
	}

	/**
	 * images table.
	 */
	public static abstract class ImagePathsTable {
		/**
		 * Table creation SQL.
		 */
		public static final String createSql = String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY, %s TEXT)", "imagePaths", "imageId", "path");
	}

	/**
	 * texts table.
	 */
	public static abstract class TextsTable {
		/**
		 * Table creation SQL.
		 */
		public static final String createSql = String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY, %s TEXT, %s TEXT)", "texts", "textId", "title", "htmlString");
	}

	/**
	 * colours table.
	 */
	public static abstract class ColoursTable {
		/**
		 * Table creation SQL.
		 */
		public static final String createSql = String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY, %s INTEGER)", "colours", "colourId", "colourValue");
	}

	/**
	 * dismissed campaigns table.
	 */
	public static abstract class DismissedCampaignsTable {
		/**
		 * Table creation SQL.
		 */
		public static final String createSql = String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY, %s INTEGER)", "dismissedCampaigns", "campaignId", "dateCreatedTimestamp");
	}
}
