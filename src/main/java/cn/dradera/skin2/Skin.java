/*
 * Holds one skin's id, name, ordered colour palette, default and night flags, and drawable
 * overrides grouped by an int. inflate reads these from an XML resource; night builds a night
 * variant of the manager's default skin that shares its palette and groups. Unknown groups and
 * resources come back as empty objects rather than null, and an empty resource yields a null
 * drawable.
 */
package cn.dradera.skin2;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

// A skin: an id, a name, indexed colours, a night flag and resource groups, read from res/xml.
public class Skin {

    private final int id;
    private final String skinName;
    /**
     * A colour's index is its position among the color tags, which applicators and
     * ColorStateListUtils rely on.
     */
    private final int[] colors;
    private final boolean isDefault;
    private final boolean night;
    /**
     * Group number to its resources, each keyed by a view id resource.
     */
    private final SparseArray<ResourceGroup> groups;

    Skin(int id, String skinName, int[] colors, boolean isDefault, boolean night, SparseArray<ResourceGroup> groups) {
        this.id = id;
        this.skinName = skinName;
        this.colors = colors;
        this.isDefault = isDefault;
        this.night = night;
        this.groups = groups;
    }

    // <skin id="1" name="..." default="false"><color value="#AARRGGBB"/>...<drawable group="7" id="@id/x" value="@drawable/y"/></skin>
    public static Skin inflate(Context context, int xmlId) {
        XmlResourceParser parser = context.getResources().getXml(xmlId);
        int id = 0;
        String name = "";
        boolean isDefault = false;
        List<Integer> colors = new ArrayList<>();
        SparseArray<ResourceGroup> groups = new SparseArray<>();
        try {
            int event;
            // Only start tags are handled; unknown tag names are ignored, and a later skin tag
            // overwrites the id, name and default read before it.
            while ((event = parser.next()) != XmlResourceParser.END_DOCUMENT) {
                if (event != XmlResourceParser.START_TAG) {
                    continue;
                }
                switch (parser.getName()) {
                    case "skin":
                        id = Integer.parseInt(parser.getAttributeValue(null, "id"));
                        name = parser.getAttributeValue(null, "name");
                        // A missing default attribute parses as false; a missing id makes parseInt
                        // throw, which is rethrown below.
                        isDefault = Boolean.parseBoolean(parser.getAttributeValue(null, "default"));
                        break;
                    case "color":
                        colors.add(Color.parseColor(parser.getAttributeValue(null, "value")));
                        break;
                    case "drawable":
                        int group = Integer.parseInt(parser.getAttributeValue(null, "group"));
                        ResourceGroup resourceGroup = groups.get(group);
                        if (resourceGroup == null) {
                            resourceGroup = new ResourceGroup();
                            groups.put(group, resourceGroup);
                        }
                        // Absent id or value attributes read as 0; a repeated id within one group
                        // replaces the earlier resource.
                        resourceGroup.resources.put(parser.getAttributeResourceValue(null, "id", 0),
                                new Resource(parser.getAttributeResourceValue(null, "value", 0)));
                        break;
                }
            }
        } catch (Exception e) {
            // Any parse error, including a bad colour string, is wrapped with the XML resource id;
            // the finally block closes the parser either way.
            throw new IllegalStateException("bad skin xml " + xmlId, e);
        } finally {
            parser.close();
        }
        int[] values = new int[colors.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = colors.get(i);
        }
        // Skins read from XML are never night skins.
        return new Skin(id, name, values, isDefault, false, groups);
    }

    // The default skin used in night mode.
    public static Skin night() {
        // Needs SkinManager.init to have set the default skin.
        Skin d = SkinManager.getInstance().getDefaultSkin();
        // Shares the default skin's arrays; isDefault is true here, so applicators' default-skin
        // branches also run at night.
        return new Skin(d.id, d.skinName, d.colors, true, true, d.groups);
    }

    public int getId() {
        return id;
    }

    public String getSkinName() {
        return skinName;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for an index past the palette.
     */
    public int getColor(int index) {
        return colors[index];
    }

    int getColorCount() {
        return colors.length;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isNight() {
        return night;
    }

    public ResourceGroup getResourceGroup(int group) {
        ResourceGroup resourceGroup = groups.get(group);
        // A fresh empty group for an unknown number spares callers a null check.
        return resourceGroup == null ? new ResourceGroup() : resourceGroup;
    }

    public static class ResourceGroup {
        final SparseArray<Resource> resources = new SparseArray<>();

        public Resource getResource(int id) {
            Resource resource = resources.get(id);
            return resource == null ? new Resource(0) : resource;
        }
    }

    public static class Resource {
        private final int resId;

        Resource(int resId) {
            this.resId = resId;
        }

        public Drawable getDrawable(Context context) {
            // Resource 0, from a missing entry or attribute, gives null without a lookup.
            return resId == 0 ? null : context.getDrawable(resId);
        }
    }
}
