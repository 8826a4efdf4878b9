/*
 * Fills an AppStyle from a style answer and checks what it builds: colours, text entries, font
 * settings and image URLs chosen for the screen scale. It then saves the style to the style
 * database and loads it back into a fresh AppStyle, and shows that an update replaces the saved
 * content. It also checks how the database helper handles other schema versions. The last test
 * uses the style held by the app component to show the lookups falling back before a style is
 * applied and switching once it is. The xhdpi qualifier fixes the screen scale at 2.0, which every
 * image expectation rests on.
 */
package com.garrevio.whitelabel.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleGet;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.schema.StyleDatabaseHelper;
import com.garrevio.whitelabel.views.StyleLookup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import uk.co.hungrrr.foodappe.R;

/** The app style from getAppStyle.json: its lookups, image URLs and its copy in the style database. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AppStyleTest {

    /**
     * Four image folders keyed by scale. An image URL is the asset base, then the chosen folder's
     * path, then the file name.
     */
    private static final String PATHS = "'imagePaths':[{'path':'style/1x','scale':1.0},{'path':'style/1.5x','scale':1.5},"
            + "{'path':'style/2x','scale':2.0},{'path':'style/3x','scale':3.0}]";

    /**
     * Image 1 offers only 1x and 3x, image 2 only 1x and 1.5x, and image 3 has an exact 2x. Image
     * 4 has no scale flags and image 5 has no file name. Setting 21's value has no font file
     * extension.
     */
    private static final String STYLE = "{'status':true,'lastUpdated':'2024-01-01 00:00:00',"
            + "'colours':[{'colour_id':1,'red':200,'green':40,'blue':30,'alpha':128},{'colour_id':2,'red':1,'green':2,'blue':3,'alpha':255}],"
            + "'texts':[{'text_id':1,'title':'About us','contentHTMLString':'<p>Pizza by the <b>harbour</b></p>'}],"
            + "'settings':[{'setting_id':10,'double_value':0.0},{'setting_id':11,'bool_value':true},{'setting_id':13,'integer_value':7},"
            + "{'setting_id':20,'string_value':'Brand-Bold.TTF'},{'setting_id':21,'string_value':'Roboto'},{'setting_id':22,'string_value':'title.otf'}],"
            + "'images':[{'image_id':1,'filename':'larger.png','mdpi_1x_available':1,'xxhdpi_3x_available':1},"
            + "{'image_id':2,'filename':'smaller.png','mdpi_1x_available':1,'hdpi_1_5x_available':1},"
            + "{'image_id':3,'filename':'exact.png','mdpi_1x_available':1,'xhdpi_2x_available':1,'xxhdpi_3x_available':1},"
            + "{'image_id':4,'filename':'unlisted.png'},{'image_id':5}]," + PATHS + "}";

    /**
     * Checks the 2.0 scale before applying, so a wrong density shows up here and not as a puzzling
     * URL mismatch. The style passed in is changed and returned, which lets the update test
     * re-apply onto the same instance.
     */
    private static AppStyle applied(AppStyle style, String json) {
        AppConfig config = Fixtures.appConfig("https://assets.example/");
        assertEquals("xhdpi", 2.0, config.screenScale, 0.0);
        style.applyStyle(Fixtures.json(json, UCAppStyleGet.Result.class), config);
        return style;
    }

    @Test
    public void applyingBuildsColoursFontsAndImageUrlsForTheScreenScale() {
        AppStyle style = new AppStyle();
        // A new AppStyle is not ready until a style has been applied or loaded.
        assertFalse(style.isReady());
        applied(style, STYLE);
        assertTrue(style.isReady());

        // Colour 1 keeps its alpha of 128, so the colour is built from all four channels and not
        // forced opaque.
        assertEquals(Color.argb(128, 200, 40, 30), style.colours.get(1).colour);
        assertEquals("About us", style.entries.get(1).title);
        assertEquals("Pizza by the harbour", style.entries.get(1).text.toString().trim());

        assertEquals("Brand-Bold.TTF", style.fontSettings.get(20).fontName);
        assertEquals("title.otf", style.fontSettings.get(22).fontName);
        // Only values that end in a font file extension become font settings; both upper-case
        // ".TTF" and lower-case ".otf" are accepted. Setting 21 is left out.
        assertFalse("not a font file", style.fontSettings.containsKey(21));

        // At scale 2.0, image 1 has nothing at exactly 2x, so the nearest larger scale, 3x, wins
        // over 1x. Image 2 has nothing at or above 2.0, so the largest smaller one, 1.5x, is used.
        // Image 4 has no flags and falls to the 2x folder.
        assertEquals("the nearest larger offered scale", "https://assets.example/style/3x/larger.png", style.images.get(1));
        assertEquals("else the largest smaller one", "https://assets.example/style/1.5x/smaller.png", style.images.get(2));
        assertEquals("https://assets.example/style/2x/exact.png", style.images.get(3));
        assertEquals("no scale listed: any path", "https://assets.example/style/2x/unlisted.png", style.images.get(4));
        assertFalse("no file name", style.images.containsKey(5));
        // With this answer the logo map holds the same entries as the image map.
        assertEquals(style.images, style.logos);
    }

    @Test
    public void styleSavedToTheDatabaseLoadsBackAndAnUpdateReplacesIt() {
        // The database is opened through the helper, so the current schema exists before saving.
        SQLiteDatabase db = new StyleDatabaseHelper(Fixtures.app()).getWritableDatabase();
        AppStyle server = applied(new AppStyle(), STYLE);
        server.saveToDatabase(db);

        AppStyle loaded = new AppStyle();
        loaded.loadFromDatabase(db);
        assertTrue(loaded.isReady());
        assertEquals(server.colours.get(1).colour, loaded.colours.get(1).colour);
        assertEquals("<p>Pizza by the <b>harbour</b></p>", loaded.entries.get(1).htmlString);
        assertTrue(loaded.settings.get(11).boolValue);
        assertEquals(7, loaded.settings.get(13).integerValue);
        assertEquals("Brand-Bold.TTF", loaded.fontSettings.get(20).fontName);
        // Image URLs round-trip as built, so loading does not need the asset base or the screen
        // scale again.
        assertEquals(server.images, loaded.images);

        // The second answer holds only colour 2 and setting 13. After saving and reloading, colour
        // 1, every text entry and every image are gone, so a save replaces the stored style as a
        // whole.
        applied(server, "{'status':true,'colours':[{'colour_id':2,'red':9,'green':9,'blue':9,'alpha':255}],'settings':[{'setting_id':13,'integer_value':8}]}");
        server.saveToDatabase(db);
        loaded.loadFromDatabase(db);
        assertEquals(Color.rgb(9, 9, 9), loaded.colours.get(2).colour);
        assertFalse("the old style is replaced, not merged", loaded.colours.containsKey(1));
        assertEquals(8, loaded.settings.get(13).integerValue);
        assertTrue(loaded.entries.isEmpty());
        assertTrue(loaded.images.isEmpty());
        db.close();
    }

    @Test
    public void anyOtherSchemaVersionIsDroppedAndRecreated() {
        File file = Fixtures.app().getDatabasePath("style.db");
        file.getParentFile().mkdirs();
        // Versions 2 and 4 sit on either side of the current version 3. A seeded colours row that
        // is gone afterwards proves the tables were dropped and recreated, not kept.
        for (int oldVersion : new int[]{2, 4}) {
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
            old.execSQL("CREATE TABLE IF NOT EXISTS colours (colourId INTEGER PRIMARY KEY, colourValue INTEGER)");
            old.execSQL("INSERT OR REPLACE INTO colours VALUES (1, 5)");
            old.setVersion(oldVersion);
            old.close();

            StyleDatabaseHelper helper = new StyleDatabaseHelper(Fixtures.app());
            SQLiteDatabase db = helper.getWritableDatabase();
            // Opening through the helper moves the file to version 3 whether the old version was
            // lower or higher.
            assertEquals(3, db.getVersion());
            try (Cursor colours = db.query("colours", null, null, null, null, null, null);
                 Cursor texts = db.query("texts", null, null, null, null, null, null)) {
                assertEquals("from version " + oldVersion, 0, colours.getCount());
                assertEquals(0, texts.getCount());
            }
            helper.close();
        }
    }

    @Test
    public void lookupsFallBackWhileTheStyleHasNoEntry() {
        // The held style is the instance that both brand and StyleLookup answer from. Applying
        // STYLE to it later changes their results without rebuilding brand.
        AppStyle held = AppComponentHolder.getComponent().appStyle();
        AppConfig2 brand = new AppConfig2(Fixtures.app(), held);
        int resourcePrimary = ContextCompat.getColor(Fixtures.app(), R.color.colorPrimary);

        // Before any style, a colour lookup returns the given default, the primary colour comes
        // from resources, the corner radius is null, the logo id is the default and no typeface is
        // found.
        assertEquals(0xFF000000, StyleLookup.getColour(1, 0xFF000000));
        assertEquals(resourcePrimary, (int) brand.primaryColor.get());
        assertNull("rounded corners while unset", brand.getCornerRadius());
        assertFalse(brand.isBrewDog());
        assertEquals(AppConfig2.DEFAULT_LOGO_ID, brand.getLogoId());
        assertNull(StyleLookup.getTypeface(20, Fixtures.app()));

        applied(held, STYLE);
        assertEquals(Color.argb(128, 200, 40, 30), StyleLookup.getColour(1, 0xFF000000));
        assertEquals("no entry for the key", 0xFF000000, StyleLookup.getColour(99, 0xFF000000));
        // The primary colour now comes from style colour 1, but the accent colour still comes from
        // resources because the style has no matching entry.
        assertEquals(Color.argb(128, 200, 40, 30), (int) brand.primaryColor.get());
        assertEquals("no accent colour in the style", ContextCompat.getColor(Fixtures.app(), R.color.colorAccent), (int) brand.accentColor.get());
        // Setting 10 has the value 0.0, setting 11 is true and setting 13 is 7. These values turn
        // up as a zero corner radius, the boolean brand flag switched on and logo id 7.
        assertEquals("square corners", 0.0, brand.getCornerRadius(), 0.0);
        assertTrue(brand.isBrewDog());
        assertEquals(7, brand.getLogoId());
        assertNull("no font for the key", StyleLookup.getTypeface(99, Fixtures.app()));
    }
}
