/*
 * Pairs an issuer Name with an AuthorityInfoAccessSyntax locator in a two-slot sequence and
 * exposes SequenceInfo metadata for them. Both fields are given 2 and neither has has/delete
 * methods. Both field types are referenced by name rather than built inline.
 */
package com.telrenex.asn1comp.ocsp;

import com.telrenex.asn1comp.pkix1explicit88.Name;
import com.telrenex.asn1comp.pkix1implicit88.AuthorityInfoAccessSyntax;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class ServiceLocator extends Sequence {
	
	/**
	 * Both decoders key on tag 16, the sequence tag, and each maps it to its own index. The two
	 * fields are therefore told apart by position in the table, not by tag.
	 */
	public static final SequenceInfo c_typeinfo = new SequenceInfo(
		new Tags(
			new short[] {
				(short)16
			}, 
			new XTags(
				(short)0, 
				null, 
				"ServiceLocator", 
				null)
		), 
		new QName("com.telrenex.asn1comp.ocsp", "ServiceLocator"), 
		new QName("OCSP", "ServiceLocator"), 
		18, 
		null, 
		new Fields(
			new SequenceFieldInfo[] {
				new SequenceFieldInfo(
					new TypeInfoRef(
						new QName("com.telrenex.asn1comp.pkix1explicit88", "Name")
					), 
					"issuer", 
					0, 
					2, 
					null
				), 
				new SequenceFieldInfo(
					new TypeInfoRef(
						new QName("com.telrenex.asn1comp.pkix1implicit88", "AuthorityInfoAccessSyntax")
					), 
					"locator", 
					1, 
					2, 
					null
				)
			}
		), 
		(short)0, 
		new TagDecoders(
			new TagDecoder[] {
				new TagDecoder(
					new TagDecoderElement[] {
						new TagDecoderElement(
							(short)16, 
							0
						)
					}
				), 
				new TagDecoder(
					new TagDecoderElement[] {
						new TagDecoderElement(
							(short)16, 
							1
						)
					}
				)
			}
		), 
		(short)0, 
		null, 
		null
	);
	
	public ServiceLocator() {
		this.mComponents = new AbstractData[2];
	}
	
	/**
	 * Sets both slots and does not check either argument for null.
	 */
	public ServiceLocator(Name _issuer, AuthorityInfoAccessSyntax _locator) {
		this.mComponents = new AbstractData[2];
		this.setIssuer(_issuer);
		this.setLocator(_locator);
	}
	
	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
	
	/**
	 * Slot 0 gives a new Name and slot 1 a new AuthorityInfoAccessSyntax. Any other index throws
	 * InternalError.
	 */
	public AbstractData createInstance(int _index) {
		AbstractData result;
		switch ( _index ) {
		// issuer
		case 0:
			result = new Name();
			break;
		// locator
		case 1:
			result = new AuthorityInfoAccessSyntax();
			break;
		default:
			throw new InternalError("AbstractCollection.createInstance()");
		}
		
		return result;
	}
	
	public Name getIssuer() {
		return (Name)this.mComponents[0];
	}
	
	public AuthorityInfoAccessSyntax getLocator() {
		return (AuthorityInfoAccessSyntax)this.mComponents[1];
	}
	
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
	
	/**
	 * Replaces both slots with new empty objects.
	 */
	public void initComponents() {
		this.mComponents[0] = new Name();
		this.mComponents[1] = new AuthorityInfoAccessSyntax();
	}
	
	/**
	 * Constant true, as in ResponseData; RevokedInfo and Signature do not override it here.
	 */
	public boolean isPDU() {
		return true;
	}
	
	public void setIssuer(Name _component) {
		this.mComponents[0] = _component;
	}
	
	public void setLocator(AuthorityInfoAccessSyntax _component) {
		this.mComponents[1] = _component;
	}
}
