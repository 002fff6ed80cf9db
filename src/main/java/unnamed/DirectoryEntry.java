/*
 * Holds a directory entry as a DN string plus attributes keyed by normalized name, with attributes
 * whose names normalize alike merged. An optional schema lets lookups also try the attribute
 * type's identifier and its other names. equals and hashCode go through a lazily parsed DN and
 * fall back to the raw DN string when parsing throws CallbackException.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class DirectoryEntry implements Entry {
    /**
     * Insertion order is kept, so toString lists attributes in the order first seen.
     */
    public final LinkedHashMap<String, Attribute2> attributes;
    public String dn;
    /**
     * Filled on first getParsedDn call; two threads may both parse, and the last write is kept.
     */
    public volatile DistinguishedName parsedDnCache;
    public final DirectorySchema schema;

    public DirectoryEntry(String str, DirectorySchema schema2, Collection<Attribute2> collection) {
        ArgumentValidator.checkNotNullPair(str, collection);
        this.dn = str;
        this.schema = schema2;
        this.attributes = new LinkedHashMap<>(collection.size());
        for (Attribute2 next : collection) {
            String name = SchemaNames.normalize(next.getName());
            // A later attribute whose name normalizes to an existing key is merged into that
            // entry, so the map never holds two attributes for one key.
            Attribute2 attribute = this.attributes.get(name);
            if (attribute == null) {
                this.attributes.put(name, next);
            } else {
                this.attributes.put(name, Attribute2.merge(attribute, next));
            }
        }
    }

    public final Collection<Attribute2> getAttributes() {
        // A read-only live view; it reflects later changes to the map.
        return Collections.unmodifiableCollection(this.attributes.values());
    }

    public void appendTo(StringBuilder sb) {
        sb.append("Entry(dn='");
        sb.append(this.dn);
        sb.append("', attributes={");
        Iterator<Attribute2> it = this.attributes.values().iterator();
        while (it.hasNext()) {
            Attribute2 next = it.next();
            next.appendTo(sb);
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("})");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DirectoryEntry)) {
            return false;
        }
        DirectoryEntry directoryEntry = (DirectoryEntry) obj;
        try {
            if (!getParsedDn().equals(directoryEntry.getParsedDn())) {
                return false;
            }
        } catch (CallbackException e) {
            ErrorReporter.debugException(e);
            if (!this.dn.equals(directoryEntry.dn)) {
                return false;
            }
        }
        if (this.attributes.size() != directoryEntry.attributes.size()) {
            return false;
        }
        // With equal sizes and unique keys, each attribute here must be found under its name in
        // the other entry and be equal to it.
        for (Attribute2 hasAttribute : this.attributes.values()) {
            if (!directoryEntry.hasAttribute(hasAttribute)) {
                return false;
            }
        }
        return true;
    }

    public final DistinguishedName getParsedDn() throws CallbackException {
        if (this.parsedDnCache == null) {
            this.parsedDnCache = new DistinguishedName(this.dn, this.schema);
        }
        return this.parsedDnCache;
    }

    @Override
    public int hashCode() {
        int i;
        try {
            i = getParsedDn().hashCode() + 0;
        } catch (CallbackException e) {
            ErrorReporter.debugException(e);
            // Attribute hashes are summed, so the result does not depend on attribute order.
            i = this.dn.hashCode() + 0;
        }
        Iterator<Attribute2> it = this.attributes.values().iterator();
        while (it.hasNext()) {
            i += it.next().hashCode();
        }
        return i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        appendTo(sb);
        return sb.toString();
    }

    public final String getDn() {
        return this.dn;
    }

    public DirectorySchema getSchema() {
        return this.schema;
    }

    public final Attribute2 getAttribute(String str) {
        // Uses the entry's own schema, which may be null, in which case only the direct name is
        // tried.
        return lookupAttribute(str, this.schema);
    }

    public String getAttributeValue(String str) {
        ArgumentValidator.checkNotNull(str);
        // Direct lookup only, with no schema fallback; null when the attribute is absent.
        Attribute2 attribute2 = this.attributes.get(SchemaNames.normalize(str));
        if (attribute2 == null) {
            return null;
        }
        return attribute2.getValue();
    }

    // Falls back to the schema's other names for the type, keeping any ";option" suffix.
    public final Attribute2 lookupAttribute(String str, DirectorySchema schema2) {
        String str2;
        ArgumentValidator.checkNotNull(str);
        Attribute2 attribute22 = this.attributes.get(SchemaNames.normalize(str));
        if (attribute22 != null || schema2 == null) {
            return attribute22;
        }
        // Splits at the first ';'. Example: "cn;lang-en" becomes the base name "cn" and the suffix
        // normalize(";lang-en"), which is then appended to each alternative name.
        int indexOf = str.indexOf(59);
        // A ';' at position 0 does not count as a separator, so the whole string is used as the
        // base name.
        if (indexOf > 0) {
            str2 = str.substring(0, indexOf);
            str = SchemaNames.normalize(str.substring(indexOf));
        } else {
            str2 = str;
            str = "";
        }
        AttributeType attributeType = schema2.getAttributeType(str2);
        if (attributeType == null) {
            return null;
        }
        Attribute2 attribute23 = this.attributes.get(SchemaNames.normalize(attributeType.getIdentifier() + str));
        if (attribute23 != null) {
            return attribute23;
        }
        for (String name : attributeType.getNames()) {
            attribute23 = this.attributes.get(SchemaNames.normalize(name) + str);
            if (attribute23 != null) {
                return attribute23;
            }
        }
        // Reached only when no alternative name matched, so this returns null.
        return attribute23;
    }

    public final boolean hasAttribute(Attribute2 attribute2) {
        ArgumentValidator.checkNotNull(attribute2);
        Attribute2 attribute22 = this.attributes.get(SchemaNames.normalize(attribute2.getName()));
        // Requires the stored attribute to equal the argument, not only to share its name.
        if (attribute22 == null || !attribute22.equals(attribute2)) {
            return false;
        }
        return true;
    }

    public String[] getAttributeValues(String str) {
        ArgumentValidator.checkNotNull(str);
        Attribute2 attribute2 = this.attributes.get(SchemaNames.normalize(str));
        if (attribute2 == null) {
            // Absence yields null rather than an empty array.
            return null;
        }
        return attribute2.getValues();
    }
}
