/*
 * Describes an information object set whose elements are BAG_TYPE objects, labelled in metadata as
 * the PKCS-12 BAG-TYPE class. Every instance shares the static c_typeinfo, which both type-info
 * accessors return, and createInstance supplies an empty BAG_TYPE element.
 */
package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObjectSet;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;

public class BAG_TYPE_OSET extends InfoObjectSet
{
    public static final ContainerInfo c_typeinfo = new ContainerInfo(
        null,
        new QName("com.telrenex.asn1comp.pkcs_12", "BAG_TYPE_OSET"),
        new QName("PKCS-12", "BAG-TYPE"),
        0,
        null,
        null,
        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs_12", "BAG_TYPE")));

    public BAG_TYPE_OSET()
    {
    }

    public BAG_TYPE_OSET(BAG_TYPE[] value, int selectionSF,
        String keyFieldName, String selectionFieldName)
    {
        // Forwards the element array, selection index and field names to InfoObjectSet unchanged;
        // nothing here checks for a null or empty array.
        super(value, selectionSF, keyFieldName, selectionFieldName);
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }
    public AbstractData createInstance()
    {
        return new BAG_TYPE();
    }
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }
}
