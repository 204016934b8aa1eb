/*
 * A serializable interest entry with a code, name, type, icons, removable and selected flags and
 * an optional Suggestion. Two interests are equal exactly when their name and type are equal, so
 * code, icons, flags and suggestion do not affect equality or hashing. The type must be one of the
 * five TYPE constants; setType enforces this, and the four-argument constructor goes through it,
 * so a bad type fails construction, while the no-argument constructor leaves the type null.
 */
package com.evridor.search.ui.model;

import java.io.Serializable;

/**
 * Interest of the product consists of code, type, name, icon.
 */
public class Interest implements Serializable {

    /**
     * Values are matched exactly by setType, so callers must pass these constants as written.
     */
    public final static String TYPE_CATEGORY = "categorie";
    public final static String TYPE_BRAND = "brand";
    public final static String TYPE_BOOKMARK = "bookmark";
    public final static String TYPE_CUSTOM = "custom";
    public final static String TYPE_MOVIE = "movie";

    private static final long serialVersionUID = -2999345836104097237L;
    private String code; // Interest的id
    private String icon; // icon
    private String[] icons; // icon 资源
    private String name; // 兴趣对应 例如 movie name
    private String type; // 类型 品牌 分类等
    /**
     * New interests start removable and unselected.
     */
    private boolean isRemovable = true; // 是否可删除 true可以删除
    private boolean isSelected = false; // 是否被勾选

    // If it's a suggestion based interest, this value means the Suggestion,
    // otherwise it's null.
    private Suggestion suggestion;

    public Interest() {

    }

    public Interest(String type, String name, String code, String[] icons) {
        this.setCode(code);
        this.setType(type);
        this.setName(name);
        this.setIcons(icons);
    }

    @Override
    public boolean equals(Object obj) {

        // Fields are compared with null treated as a value: two null names are equal, a null and a
        // non-null name are not.
        if (this == obj)
            return true;

        if (obj == null)
            return false;

        // Uses an exact class check, so a subclass instance never equals an Interest.
        if (getClass() != obj.getClass())
            return false;

        Interest other = (Interest) obj;
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;

        if (type == null) {
            if (other.type != null)
                return false;
        } else if (!type.equals(other.type))
            return false;

        return true;
    }

    public String getCode() {
        return code;
    }

    public String getIcon() {
        return icon;
    }

    public String[] getIcons() {
        return icons;
    }

    public String getName() {
        return name;
    }

    /**
     * Get the Suggestion object based on this interest.
     */
    public Suggestion getSuggestion() {
        return suggestion;
    }

    public String getType() {
        return type;
    }

    /**
     * Built from the same two fields as equals, name then type with prime 31, so equal interests
     * hash alike.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (name == null ? 0 : name.hashCode());
        result = prime * result + (type == null ? 0 : type.hashCode());
        return result;
    }

    /**
     * Is the user quick search removable
     */
    public boolean isRemovable() {
        return isRemovable;
    }

    /**
     * Check whether user interest is selected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIcons(String[] icons) {
        this.icons = icons;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemovable(boolean removable) {
        this.isRemovable = removable;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    /**
     * Set Suggstion based interest.
     */
    public void setSuggestion(Suggestion suggestion) {
        this.suggestion = suggestion;
    }

    public void setType(String type) {
        // Exact, case-sensitive match against the five constants; null and any other string throw,
        // and the old type is kept.
        if (!(TYPE_CATEGORY.equals(type) || TYPE_BRAND.equals(type) || TYPE_BOOKMARK.equals(type)
                || TYPE_CUSTOM.equals(type) || TYPE_MOVIE.equals(type))) {
            throw new IllegalArgumentException("unsupported type!");
        }
        this.type = type;
    }
}
