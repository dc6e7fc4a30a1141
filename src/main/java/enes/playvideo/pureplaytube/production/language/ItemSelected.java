/*
 * An unchangeable pair of the text shown for a choice and the value stored for it;
 * LanguageActivity fills it from two resource arrays.
 */
package enes.playvideo.pureplaytube.production.language;

/**
 * A choice in a list: the name shown and the value stored.
 */
public class ItemSelected {
    private final String fullName;
    private final String value;

    public ItemSelected(String fullName, String value) {
        this.fullName = fullName;
        this.value = value;
    }

    public String getFullName() {
        return fullName;
    }

    public String getValue() {
        return value;
    }
}
