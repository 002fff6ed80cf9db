/*
 * Reuses the whole CAKeyUpdAnnContent structure under its own type name. Its c_typeinfo points to
 * the parent's fields and tag decoders through FieldsRef and TagDecodersRef, while the slots,
 * accessors and createInstance are all inherited.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class CAKeyUpdateInfoValue extends CAKeyUpdAnnContent
{
	public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags (new short [] { 16 }, new XTags (0, null, "CAKeyUpdateInfoValue", null)), new QName ("com.telrenex.asn1comp.pkixcmp", "CAKeyUpdateInfoValue"), new QName ("PKIXCMP", "CAKeyUpdateInfoValue"), 18, null, new FieldsRef (new QName ("com.telrenex.asn1comp.pkixcmp", "CAKeyUpdAnnContent")), 0, new TagDecodersRef (new QName ("com.telrenex.asn1comp.pkixcmp", "CAKeyUpdAnnContent")), 0, null, null);

    public CAKeyUpdateInfoValue ()
    {
    }

    public CAKeyUpdateInfoValue (CMPCertificate oldWithNew, CMPCertificate newWithOld, CMPCertificate newWithNew)
    {
        super (oldWithNew, newWithOld, newWithNew);
    }

    public static TypeInfo getStaticTypeInfo ()
    {
        return c_typeinfo;
    }

    /**
     * Returns this class's own c_typeinfo, which hides the parent's static field of the same name;
     * without this override, the parent's type info would be reported.
     */
    @Override
    public TypeInfo getTypeInfo ()
    {
        return c_typeinfo;
    }

    /**
     * Overridden to return true; the parent class does not override isPDU.
     */
    @Override
    public boolean isPDU ()
    {
        return true;
    }
}
