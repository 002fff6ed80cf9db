/*
 * Defines a PrintableString subtype whose metadata limits it to 1 to 16 characters from the
 * PrintableString alphabet, under universal tag 19. The constructors forward to PrintableString,
 * and both type-info getters return the same static c_typeinfo.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.PrintableString;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class PDSName extends PrintableString {

	public static final KMCStringInfo c_typeinfo = new KMCStringInfo(new Tags(new short[] {19}, new XTags(0, null, "PDSName", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "PDSName"), new QName("PKIX1Explicit88", "PDSName"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(16), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)), new Bounds(new Long(1), new Long(16)), PrintableStringPAInfo.paInfo);

	public PDSName() {
	}
	
	/**
	 * The String and char[] constructors pass the text on as given; the length and alphabet limits
	 * sit in c_typeinfo, not in these constructors.
	 */
	public PDSName(String s) {
		super(s);
	}
	
	public PDSName(char[] data) {
		super(data);
	}
	
	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
	
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
	
	public boolean isPDU() {
		return true;
	}
	
}
