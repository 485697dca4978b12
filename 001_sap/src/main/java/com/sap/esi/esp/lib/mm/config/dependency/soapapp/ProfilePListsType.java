/*
 * Wraps an ordered list of ProfilePListType groups as a serializable bean. The list is filled only
 * by setProperties, which drops null entries, and read by getProperties, which returns a copy in a
 * new array; equals and hashCode both work through that getter.
 */
package com.sap.esi.esp.lib.mm.config.dependency.soapapp;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfilePListsType
    implements Serializable {

    private static final long serialVersionUID = 948411556471397586L;

    private ArrayList properties = new ArrayList();

    /**
     * Clears before adding, so each call replaces the earlier content; an input of null or an
     * empty array leaves no groups.
     */
    public void setProperties(ProfilePListType[] value) {

        properties.clear();

        if (value != null) {
            for (int i = 0; i < value.length; ++i) {
                if (value[i] != null) {
                    properties.add(value[i]);
                }
            }
        }
    }

    public ProfilePListType[] getProperties() {

        final ProfilePListType[] result = new ProfilePListType[properties.size()];
        properties.toArray(result);
        return result;
    }

    public boolean equals(Object object) {

        if (object == null) {
            return false;
        }

        if (!(object instanceof ProfilePListsType)) {
            return false;
        }

        final ProfilePListsType typed = (ProfilePListsType)object;
        // Equality is order-sensitive and nests down through each group's scope and PNameType
        // entries; two empty holders are equal.
        final ProfilePListType[] properties_1 = getProperties();
        final ProfilePListType[] properties_2 = typed.getProperties();

        if (properties_1 != null) {
            if (properties_2 == null) {
                return false;
            }

            if (properties_1.length != properties_2.length) {
                return false;
            }

            for (int i = 0; i < properties_1.length; ++i) {
                if (properties_1[i] != null) {
                    if (properties_2[i] == null) {
                        return false;
                    }

                    if (!properties_1[i].equals(properties_2[i])) {
                        return false;
                    }
                } else {
                    if (properties_2[i] != null) {
                        return false;
                    }
                }
            }
        } else {
            if (properties_2 != null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Adds the group hashes, which themselves add scope and entry hashes, so reordering groups
     * leaves the result unchanged; the sum may wrap around.
     */
    public int hashCode() {

        int result = 0;

        final ProfilePListType[] properties = getProperties();

        if (properties != null) {
            for (int i = 0; i < properties.length; ++i) {
                if (properties[i] != null) {
                    result += properties[i].hashCode();
                }
            }
        }

        return result;
    }
}
