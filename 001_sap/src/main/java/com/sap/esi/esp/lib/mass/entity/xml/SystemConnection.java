/*
 * Holds one connection between a named source system and a named target system, with ordered lists
 * of service provider and consumer group qualified names and of source and target version strings.
 * Each list setter replaces the whole list from an array and drops null entries. Each getter hands
 * back a fresh array copy, so callers never share the internal lists. equals and hashCode read the
 * lists through those getters and compare every field, with list entries compared by position. Two
 * connections therefore match only when all six fields hold equal values in the same order.
 */
package com.sap.esi.esp.lib.mass.entity.xml;

import javax.xml.namespace.QName;

public class SystemConnection implements java.io.Serializable {
    /**
     * Fixed stream version id; changing it makes previously serialized instances unreadable by
     * this class.
     */
    private static final long serialVersionUID = 1345278379101977685L;

    private String sourceSystem;

    private String targetSystem;

    /**
     * Raw list that only setServiceProviders fills, and only with non-null QName values; the
     * getter relies on that to copy it into a QName array. It starts empty, so the getter returns
     * a zero-length array before any set.
     */
    private java.util.ArrayList serviceProviders = new java.util.ArrayList();

    /**
     * Filled only by setConsumerGroups with non-null QName values; empty until then.
     */
    private java.util.ArrayList consumerGroups = new java.util.ArrayList();

    /**
     * Filled only by setSourceVersions with non-null strings; empty until then.
     */
    private java.util.ArrayList sourceVersions = new java.util.ArrayList();

    /**
     * Filled only by setTargetVersions with non-null strings; empty until then.
     */
    private java.util.ArrayList targetVersions = new java.util.ArrayList();

    public void setSourceSystem(String sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    /**
     * Retrieves the source system.
     */
    public String getSourceSystem() {
        return sourceSystem;
    }

    public void setTargetSystem(String targetSystem) {
        this.targetSystem = targetSystem;
    }

    /**
     * Retrieves the target system.
     */
    public String getTargetSystem() {
        return targetSystem;
    }

    /**
     * Replaces rather than appends: the list is cleared first, so a null or all-null array leaves
     * it empty. Entries are copied into the list, so later changes to the caller's array do not
     * reach this object. Example: {a, null, b} stores [a, b], and the getter then returns a
     * two-element array.
     */
    public void setServiceProviders(QName[] serviceProviders) {

        this.serviceProviders.clear();

        if (serviceProviders != null) {

            for (int i = 0; i < serviceProviders.length; i++) {

                if (serviceProviders[i] != null) {

                    this.serviceProviders.add(serviceProviders[i]);

                }
            }
        }
    }

    /**
     * Retrieves a list of service providers.
     * @return Non-null, not containing any nulls.
     */
    public QName[] getServiceProviders() {

        // The array is sized exactly to the list, so toArray fills it in place and that same array
        // is returned. A new array on each call keeps callers from altering the stored list
        // through it.
        QName[] result = new QName[serviceProviders.size()];

        serviceProviders.toArray(result);

        return result;
    }

    /**
     * Same replace-and-skip-null rule as setServiceProviders, applied to the consumer group list.
     */
    public void setConsumerGroups(QName[] consumerGroups) {

        this.consumerGroups.clear();

        if (consumerGroups != null) {

            for (int i = 0; i < consumerGroups.length; i++) {

                if (consumerGroups[i] != null) {

                    this.consumerGroups.add(consumerGroups[i]);

                }
            }
        }
    }

    /**
     * Retrieves a list of consumer groups.
     * @return Non-null, not containing any nulls.
     */
    public QName[] getConsumerGroups() {

        // Fresh copy per call, sized to the list, as in getServiceProviders.
        QName[] result = new QName[consumerGroups.size()];

        consumerGroups.toArray(result);

        return result;
    }

    /**
     * Version strings follow the same rule: cleared first, nulls skipped, copied in; a null array
     * leaves no versions.
     */
    public void setSourceVersions(String[] sourceVersions) {

        this.sourceVersions.clear();

        if (sourceVersions != null) {

            for (int i = 0; i < sourceVersions.length; i++) {

                if (sourceVersions[i] != null) {

                    this.sourceVersions.add(sourceVersions[i]);

                }
            }
        }
    }

    /**
     * Retrieves a list of source versions.
     * @return Non-null, not containing any nulls.
     */
    public String[] getSourceVersions() {

        String[] result = new String[sourceVersions.size()];

        sourceVersions.toArray(result);

        return result;
    }

    /**
     * Same rule as setSourceVersions, applied to the target versions list.
     */
    public void setTargetVersions(String[] targetVersions) {

        this.targetVersions.clear();

        if (targetVersions != null) {

            for (int i = 0; i < targetVersions.length; i++) {

                if (targetVersions[i] != null) {

                    this.targetVersions.add(targetVersions[i]);

                }
            }
        }
    }

    /**
     * Retrieves a list of target versions.
     * @return Non-null, not containing any nulls.
     */
    public String[] getTargetVersions() {

        String[] result = new String[targetVersions.size()];

        targetVersions.toArray(result);

        return result;
    }

    /**
     * Compares the two system names first, then each list through its getter, element by element
     * in order; the first mismatch returns false. Lists holding the same names in a different
     * order are not equal: [a, b] against [b, a] fails at index 0.
     */
    public boolean equals(Object object) {

        if (object == null) {

            return false;
        }

        if (!(object instanceof SystemConnection)) {

            return false;
        }

        SystemConnection typed = (SystemConnection)object;

        // Names compare with String.equals, so matching is case-sensitive and null equals only
        // null.
        if (this.sourceSystem != null) {

            if (typed.sourceSystem == null) {

                return false;
            }

            if (!this.sourceSystem.equals(typed.sourceSystem)) {

                return false;
            }

        } else if (typed.sourceSystem != null) {

            return false;
        }

        if (this.targetSystem != null) {

            if (typed.targetSystem == null) {

                return false;
            }

            if (!this.targetSystem.equals(typed.targetSystem)) {

                return false;
            }

        } else if (typed.targetSystem != null) {

            return false;
        }

        // The getters build copies, so each comparison reads a snapshot of both lists.
        QName[] serviceProviders1 = getServiceProviders();

        QName[] serviceProviders2 = typed.getServiceProviders();

        if (serviceProviders1 != null) {

            if (serviceProviders2 == null) {

                return false;
            }

            // Checking lengths before the loop keeps the index inside the second array.
            if (serviceProviders1.length != serviceProviders2.length) {

                return false;
            }

            for (int i1 = 0; i1 < serviceProviders1.length; i1++) {

                if (serviceProviders1[i1] != null) {

                    if (serviceProviders2[i1] == null) {

                        return false;
                    }

                    if (!serviceProviders1[i1].equals(serviceProviders2[i1])) {

                        return false;
                    }

                } else if (serviceProviders2[i1] != null) {

                    return false;
                }
            }

        } else if (serviceProviders2 != null) {

            return false;
        }

        // Consumer groups use the same positional rule as service providers.
        QName[] consumerGroups1 = getConsumerGroups();

        QName[] consumerGroups2 = typed.getConsumerGroups();

        if (consumerGroups1 != null) {

            if (consumerGroups2 == null) {

                return false;
            }

            if (consumerGroups1.length != consumerGroups2.length) {

                return false;
            }

            for (int i1 = 0; i1 < consumerGroups1.length; i1++) {

                if (consumerGroups1[i1] != null) {

                    if (consumerGroups2[i1] == null) {

                        return false;
                    }

                    if (!consumerGroups1[i1].equals(consumerGroups2[i1])) {

                        return false;
                    }

                } else if (consumerGroups2[i1] != null) {

                    return false;
                }
            }

        } else if (consumerGroups2 != null) {

            return false;
        }

        // Source and target versions are compared the same way, as strings by position.
        String[] sourceVersions1 = getSourceVersions();

        String[] sourceVersions2 = typed.getSourceVersions();

        if (sourceVersions1 != null) {

            if (sourceVersions2 == null) {

                return false;
            }

            if (sourceVersions1.length != sourceVersions2.length) {

                return false;
            }

            for (int i1 = 0; i1 < sourceVersions1.length; i1++) {

                if (sourceVersions1[i1] != null) {

                    if (sourceVersions2[i1] == null) {

                        return false;
                    }

                    if (!sourceVersions1[i1].equals(sourceVersions2[i1])) {

                        return false;
                    }

                } else if (sourceVersions2[i1] != null) {

                    return false;
                }
            }

        } else if (sourceVersions2 != null) {

            return false;
        }

        String[] targetVersions1 = getTargetVersions();

        String[] targetVersions2 = typed.getTargetVersions();

        if (targetVersions1 != null) {

            if (targetVersions2 == null) {

                return false;
            }

            if (targetVersions1.length != targetVersions2.length) {

                return false;
            }

            for (int i1 = 0; i1 < targetVersions1.length; i1++) {

                if (targetVersions1[i1] != null) {

                    if (targetVersions2[i1] == null) {

                        return false;
                    }

                    if (!targetVersions1[i1].equals(targetVersions2[i1])) {

                        return false;
                    }

                } else if (targetVersions2[i1] != null) {

                    return false;
                }
            }

        } else if (targetVersions2 != null) {

            return false;
        }

        return true;
    }

    /**
     * Sums the hash codes of both system names and of every list entry, with int overflow
     * wrapping; a null name adds nothing. Equal objects hold equal values, so they get equal sums.
     * Example: sourceSystem "A" (hash 65) and targetSystem "B" (hash 66) with empty lists give
     * 131. Swapping the two names gives the same 131, although equals then returns false.
     */
    public int hashCode() {

        int result = 0;

        if (this.sourceSystem != null) {

            result += this.sourceSystem.hashCode();

        }

        if (this.targetSystem != null) {

            result += this.targetSystem.hashCode();

        }

        // Each list adds its entries' hashes in turn. Because addition ignores order, reordered
        // lists give the same sum even though equals tells them apart.
        QName[] serviceProviders1 = getServiceProviders();

        if (serviceProviders1 != null) {

            for (int i1 = 0; i1 < serviceProviders1.length; i1++) {

                if (serviceProviders1[i1] != null) {

                    result += serviceProviders1[i1].hashCode();
                }
            }
        }

        QName[] consumerGroups1 = getConsumerGroups();

        if (consumerGroups1 != null) {

            for (int i1 = 0; i1 < consumerGroups1.length; i1++) {

                if (consumerGroups1[i1] != null) {

                    result += consumerGroups1[i1].hashCode();
                }
            }
        }

        String[] sourceVersions1 = getSourceVersions();

        if (sourceVersions1 != null) {

            for (int i1 = 0; i1 < sourceVersions1.length; i1++) {

                if (sourceVersions1[i1] != null) {

                    result += sourceVersions1[i1].hashCode();
                }
            }
        }

        String[] targetVersions1 = getTargetVersions();

        if (targetVersions1 != null) {

            for (int i1 = 0; i1 < targetVersions1.length; i1++) {

                if (targetVersions1[i1] != null) {

                    result += targetVersions1[i1].hashCode();
                }
            }
        }

        return result;
    }
}
