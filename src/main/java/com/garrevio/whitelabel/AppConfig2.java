package com.garrevio.whitelabel;

import androidx.core.content.ContextCompat;

import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.ColourSetting;

import uk.co.hungrrr.foodappe.R;

/**
 * The app's brand styling: named colours and values looked up in the AppStyle that the server
 * sends. The style is read on every get(), so a style loaded or updated later is picked up; while
 * it has no entry for a colour, the app's own colour resource is used.
 */
public final class AppConfig2 {

    /**
     * Keys of the colour settings in AppStyle.colours.
     */
    public static final int COLOUR_PRIMARY = 1;
    public static final int COLOUR_ACCENT = 3;
    public static final int COLOUR_TEXT = 5;
    public static final int COLOUR_SECONDARY = 7;
    public static final int COLOUR_MENU_BACKGROUND = 9;
    public static final int COLOUR_HIGHLIGHT = 10;
    public static final int COLOUR_DISCOUNT_LABEL = 11;

    /**
     * Keys of the display settings in AppStyle.settings.
     */
    public static final int SETTING_CORNER_RADIUS = 10;
    public static final int SETTING_BREWDOG_THEME = 11;
    public static final int SETTING_LARGE_LOGO = 12;
    public static final int SETTING_LOGO_ID = 13;

    /**
     * Image id of the brand logo in the style's images, unless the style's logo-id setting names
     * another.
     */
    public static final int DEFAULT_LOGO_ID = 4;

    /**
     * Button style id of secondary buttons, as StyledButton.setButtonStyle takes it.
     */
    public static final int BUTTON_STYLE_SECONDARY = 2;

    /**
     * One styled value, looked up when get() is called.
     */
    public interface Value<T> {
        T get();

        /**
         * The same as get().
         */
        default T getValue() {
            return get();
        }
    }

    /**
     * A kind of styled button.
     */
    public static final class ButtonRole {
        private final int style;

        ButtonRole(int style) {
            this.style = style;
        }

        public int getStyle() {
            return style;
        }
    }

    private final WhitelabelApp app;
    private final AppStyle style;

    /** Brand colour: buttons, toolbar, tab bar, progress bars. */
    public final Value<Integer> primaryColor;
    /** Highlights: check boxes, selected states, tab underline. */
    public final Value<Integer> accentColor;
    /** Main text colour. */
    public final Value<Integer> textColor;
    public final Value<Integer> secondaryColor;
    /** Background of menu rows. */
    public final Value<Integer> menuBackgroundColor;
    /** Background of highlighted menu rows. */
    public final Value<Integer> highlightColor;
    public final Value<Integer> discountLabelColor;
    public final Value<Integer> toolbarColor;
    public final Value<Integer> statusBarColor;
    public final Value<Integer> tabBackgroundColor;
    public final Value<Integer> tabIndicatorColor;
    /** Image URL shown for a store without a logo. */
    public final Value<String> placeholder;
    public final ButtonRole secondaryButton = new ButtonRole(BUTTON_STYLE_SECONDARY);

    public AppConfig2(WhitelabelApp app, AppStyle style) {
        this.app = app;
        this.style = style;
        primaryColor = colour(COLOUR_PRIMARY, R.color.colorPrimary);
        accentColor = colour(COLOUR_ACCENT, R.color.colorAccent);
        textColor = colour(COLOUR_TEXT, R.color.black);
        secondaryColor = colour(COLOUR_SECONDARY, R.color.colorPrimaryDark);
        menuBackgroundColor = colour(COLOUR_MENU_BACKGROUND, R.color.white);
        highlightColor = colour(COLOUR_HIGHLIGHT, R.color.gray_background);
        discountLabelColor = colour(COLOUR_DISCOUNT_LABEL, R.color.green);
        toolbarColor = primaryColor;
        statusBarColor = primaryColor;
        tabBackgroundColor = primaryColor;
        tabIndicatorColor = accentColor;
        placeholder = () -> style.placeholders.get(app.getResources().getInteger(R.integer.storeLogoPlaceholderID));
    }

    /**
     * The alternative brand theme, which has its own tab icons: the style's brewdog-theme setting,
     * false while the style has none.
     */
    public boolean isBrewDog() {
        AppStyle.Setting setting = style.settings.get(SETTING_BREWDOG_THEME);
        return setting != null && setting.boolValue;
    }

    /**
     * Corner radius of panels from the style's corner-radius setting; null when the style has none
     * (rounded corners), 0.0 for square corners.
     */
    public Double getCornerRadius() {
        AppStyle.Setting setting = style.settings.get(SETTING_CORNER_RADIUS);
        return setting != null ? setting.doubleValue : null;
    }

    /**
     * Whether the start screen shows the logo large: the style's large-logo setting, false while
     * the style has none.
     */
    public boolean useLargeLogo() {
        AppStyle.Setting setting = style.settings.get(SETTING_LARGE_LOGO);
        return setting != null && setting.boolValue;
    }

    /**
     * Image id of the logo in the style's logos.
     */
    public int getLogoId() {
        AppStyle.Setting setting = style.settings.get(SETTING_LOGO_ID);
        return setting != null ? setting.integerValue : DEFAULT_LOGO_ID;
    }

    /**
     * The same as getLogoId.
     */
    public int logoIndex() {
        return getLogoId();
    }

    /**
     * The brand name shown to users.
     */
    public String getBrandName() {
        return app.getString(R.string.app_name);
    }

    private Value<Integer> colour(int key, int defaultColourRes) {
        return () -> {
            if (style.colours.size() > 0) {
                ColourSetting setting = style.colours.get(key);
                if (setting != null) {
                    return setting.colour;
                }
            }
            return ContextCompat.getColor(app, defaultColourRes);
        };
    }
}
