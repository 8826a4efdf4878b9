package com.garrevio.whitelabel.models.appstyle;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleGet;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * The app style loaded from the server (getAppStyle.json) or from the style database: colours,
 * fonts, texts, display settings and image URLs, each keyed by its id. One instance is shared by
 * the whole app. Every lookup map is replaced as a whole when a style is applied or loaded, so a
 * reader sees either the old style or the new one, never a mix.
 */
public final class AppStyle {

    /**
     * One display setting. The server sends every value kind for each setting; which one is
     * meaningful depends on the setting id.
     */
    public static final class Setting {
        public final int id;
        public final String stringValue;
        public final boolean boolValue;
        public final int integerValue;
        public final double doubleValue;

        public Setting(int id, String stringValue, boolean boolValue, int integerValue, double doubleValue) {
            this.id = id;
            this.stringValue = stringValue;
            this.boolValue = boolValue;
            this.integerValue = integerValue;
            this.doubleValue = doubleValue;
        }
    }

    /**
     * Colour id -> colour.
     */
    public volatile Map<Integer, ColourSetting> colours = Collections.emptyMap();
    /**
     * Setting id -> font, for every setting whose string value names a font file.
     */
    public volatile Map<Integer, FontSetting> fontSettings = Collections.emptyMap();
    /**
     * Text id -> text.
     */
    public volatile Map<Integer, AppStyleEntry> entries = Collections.emptyMap();
    /**
     * Setting id -> display setting.
     */
    public volatile Map<Integer, Setting> settings = Collections.emptyMap();
    /**
     * Image id -> full image URL, for the screen scale the style was applied with.
     */
    public volatile Map<Integer, String> images = Collections.emptyMap();
    /*
     * The same image map under the names the screens read it by: store markers and tab icons
     * (imageUrls), list placeholders (placeholders), banner placeholders and logos. They are
     * always replaced together with images.
     */
    public volatile Map<Integer, String> imageUrls = images;
    public volatile Map<Integer, String> placeholders = images;
    public volatile Map<Integer, String> bannerPlaceholders = images;
    public volatile Map<Integer, String> logos = images;

    /**
     * false until a style has been applied or loaded, then true.
     */
    private final BehaviorSubject<Boolean> readySubject = BehaviorSubject.create(false);

    public AppStyle() {
    }

    /**
     * True once a style has been applied from the server or loaded from the database.
     */
    public boolean isReady() {
        return readySubject.getValue();
    }

    /**
     * Emits the ready state (see isReady) on the main thread: the current value on subscription,
     * then each change.
     */
    public Observable<Boolean> observeLoginState() {
        return readySubject.distinctUntilChanged().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Replaces the held style with the server's. Image URLs are built from the asset base URL held
     * by endpoints, the image path whose scale best fits the screen, and the image file name.
     */
    public void applyStyle(UCAppStyleGet.Result result, AppConfig endpoints) {
        Map<Integer, ColourSetting> newColours = new HashMap<>();
        if (result.colours != null) {
            for (UCAppStyleGet.JColour c : result.colours) {
                newColours.put(c.colour_id, new ColourSetting(c.colour_id, Color.argb(c.alpha, c.red, c.green, c.blue)));
            }
        }

        Map<Integer, AppStyleEntry> newEntries = new HashMap<>();
        if (result.texts != null) {
            for (UCAppStyleGet.JText t : result.texts) {
                newEntries.put(t.text_id, new AppStyleEntry(t.text_id, t.title, t.contentHTMLString));
            }
        }

        Map<Integer, Setting> newSettings = new HashMap<>();
        if (result.settings != null) {
            for (UCAppStyleGet.JSetting s : result.settings) {
                newSettings.put(s.setting_id, new Setting(s.setting_id, s.string_value, s.bool_value, s.integer_value, s.double_value));
            }
        }

        Map<Integer, String> newImages = new HashMap<>();
        if (result.images != null && result.imagePaths != null) {
            String base = endpoints.getAssetDomain() != null ? endpoints.getAssetDomain() : "";
            for (UCAppStyleGet.JImage image : result.images) {
                String url = buildImageUrl(image, result.imagePaths, endpoints.screenScale, base);
                if (url != null) {
                    newImages.put(image.image_id, url);
                }
            }
        }

        publish(newColours, newEntries, newSettings, newImages);
    }

    /**
     * Replaces the stored style in db with the held one, in one transaction.
     */
    public void saveToDatabase(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            db.delete("colours", null, null);
            db.delete("texts", null, null);
            db.delete("displaysettings", null, null);
            db.delete("imagePaths", null, null);

            for (ColourSetting colour : colours.values()) {
                ContentValues values = new ContentValues();
                values.put("colourId", colour.id);
                values.put("colourValue", colour.colour);
                db.insert("colours", null, values);
            }

            for (AppStyleEntry entry : entries.values()) {
                ContentValues values = new ContentValues();
                values.put("textId", entry.id);
                values.put("title", entry.title);
                values.put("htmlString", entry.htmlString);
                db.insert("texts", null, values);
            }

            for (Setting setting : settings.values()) {
                ContentValues values = new ContentValues();
                values.put("settingId", setting.id);
                values.put("stringValue", setting.stringValue);
                values.put("boolValue", setting.boolValue ? 1 : 0);
                values.put("integerValue", setting.integerValue);
                values.put("doubleValue", setting.doubleValue);
                db.insert("displaysettings", null, values);
            }

            for (Map.Entry<Integer, String> image : images.entrySet()) {
                ContentValues values = new ContentValues();
                values.put("imageId", image.getKey());
                values.put("path", image.getValue());
                db.insert("imagePaths", null, values);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Replaces the held style with the one stored in db.
     */
    public void loadFromDatabase(SQLiteDatabase db) {
        Map<Integer, ColourSetting> newColours = new HashMap<>();
        Cursor cursor = db.query("colours", new String[]{"colourId", "colourValue"}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                newColours.put(id, new ColourSetting(id, cursor.getInt(1)));
            }
        } finally {
            cursor.close();
        }

        Map<Integer, AppStyleEntry> newEntries = new HashMap<>();
        cursor = db.query("texts", new String[]{"textId", "title", "htmlString"}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                newEntries.put(id, new AppStyleEntry(id, cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }

        Map<Integer, Setting> newSettings = new HashMap<>();
        cursor = db.query("displaysettings", new String[]{"settingId", "stringValue", "boolValue", "integerValue", "doubleValue"}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                newSettings.put(id, new Setting(id, cursor.getString(1), cursor.getInt(2) != 0, cursor.getInt(3), cursor.getDouble(4)));
            }
        } finally {
            cursor.close();
        }

        Map<Integer, String> newImages = new HashMap<>();
        cursor = db.query("imagePaths", new String[]{"imageId", "path"}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                newImages.put(cursor.getInt(0), cursor.getString(1));
            }
        } finally {
            cursor.close();
        }

        publish(newColours, newEntries, newSettings, newImages);
    }

    private void publish(Map<Integer, ColourSetting> newColours, Map<Integer, AppStyleEntry> newEntries,
                         Map<Integer, Setting> newSettings, Map<Integer, String> newImages) {
        Map<Integer, FontSetting> newFonts = new HashMap<>();
        for (Setting setting : newSettings.values()) {
            if (isFontFileName(setting.stringValue)) {
                newFonts.put(setting.id, new FontSetting(setting.id, setting.stringValue));
            }
        }

        Map<Integer, String> imageMap = Collections.unmodifiableMap(newImages);
        colours = Collections.unmodifiableMap(newColours);
        entries = Collections.unmodifiableMap(newEntries);
        settings = Collections.unmodifiableMap(newSettings);
        fontSettings = Collections.unmodifiableMap(newFonts);
        images = imageMap;
        imageUrls = imageMap;
        placeholders = imageMap;
        bannerPlaceholders = imageMap;
        logos = imageMap;

        readySubject.onNext(true);
    }

    private static boolean isFontFileName(String value) {
        if (value == null) {
            return false;
        }
        String lower = value.toLowerCase(Locale.US);
        return lower.endsWith(".ttf") || lower.endsWith(".otf");
    }

    /**
     * Picks, among the scales the image is offered in, the screen scale itself, else the nearest
     * larger one, else the largest smaller one, and joins the path of that scale with the file
     * name. An image that lists no scale may use any path. Returns null when no path fits.
     */
    static String buildImageUrl(UCAppStyleGet.JImage image, UCAppStyleGet.JImagePath[] paths, double screenScale, String base) {
        if (image.filename == null) {
            return null;
        }

        List<Double> offered = new ArrayList<>(4);
        if (image.mdpi_1x_available != 0) offered.add(1.0);
        if (image.hdpi_1_5x_available != 0) offered.add(1.5);
        if (image.xhdpi_2x_available != 0) offered.add(2.0);
        if (image.xxhdpi_3x_available != 0) offered.add(3.0);

        List<UCAppStyleGet.JImagePath> candidates = new ArrayList<>(paths.length);
        for (UCAppStyleGet.JImagePath path : paths) {
            if (path != null && path.path != null && (offered.isEmpty() || offered.contains(path.scale))) {
                candidates.add(path);
            }
        }

        UCAppStyleGet.JImagePath best = null;
        for (UCAppStyleGet.JImagePath path : candidates) {
            if (best == null || ImageUrlBuilder.isBetterScale(path.scale, best.scale, screenScale)) {
                best = path;
            }
        }

        return best != null ? base + best.path + "/" + image.filename : null;
    }
}
