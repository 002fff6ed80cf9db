/*
 * Holds a revocation time and an optional revocation reason in slots 0 and 1 of mComponents and
 * exposes a SequenceInfo that describes them. The reason's enumerated metadata is built inline in
 * c_typeinfo, while the time type is referenced only by name. createInstance and initComponents
 * both put the shared CRLReason.unspecified constant into the reason slot.
 */
package com.telrenex.asn1comp.ocsp;

import com.telrenex.asn1comp.pkix1implicit88.CRLReason;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.EnumeratedInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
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

public class RevokedInfo extends Sequence {
	
	/**
	 * revocationTime is given 2 and revocationReason is given 3, which matches the fact that only
	 * the reason has has/delete methods. The reason's member list jumps from 6 to 8, so no name is
	 * defined for 7. Its default is CRLReason.unspecified, and its decoder keys on the first entry
	 * of its two-entry tag list.
	 */
	public static final SequenceInfo c_typeinfo = new SequenceInfo(
		new Tags(
			new short[] {
				(short)16
			}, 
			new XTags(
				(short)0, 
				null, 
				"RevokedInfo", 
				null)
		), 
		new QName("com.telrenex.asn1comp.ocsp", "RevokedInfo"), 
		new QName("OCSP", "RevokedInfo"), 
		18, 
		null, 
		new Fields(
			new SequenceFieldInfo[] {
				new SequenceFieldInfo(
					new TypeInfoRef(
						new QName("com.obvivia.asn1", "GeneralizedTime")
					), 
					"revocationTime", 
					0, 
					2, 
					null
				), 
				new SequenceFieldInfo(
					new TypeInfoRef(
						new EnumeratedInfo(
							new Tags(
								new short[] {
									(short)-32768, 
									(short)10
								}, 
								new XTags(
									(short)0, 
									null, 
									"CRLReason", 
									null)
							), 
							new QName("com.telrenex.asn1comp.pkix1implicit88", "CRLReason"), 
							new QName("PKIX1Implicit88", "CRLReason"), 
							18, 
							null, 
							new MemberList(
								new MemberListElement[] {
									new MemberListElement("unspecified", 0L), 
									new MemberListElement("keyCompromise", 1L), 
									new MemberListElement("cACompromise", 2L), 
									new MemberListElement("affiliationChanged", 3L), 
									new MemberListElement("superseded", 4L), 
									new MemberListElement("cessationOfOperation", 5L), 
									new MemberListElement("certificateHold", 6L), 
									new MemberListElement("removeFromCRL", 8L), 
									new MemberListElement("privilegeWithdrawn", 9L), 
									new MemberListElement("aACompromise", 10L)
								}
							), 
							(short)0, 
							CRLReason.unspecified
						)
					), 
					"revocationReason", 
					1, 
					3, 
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
							(short)24, 
							0
						)
					}
				), 
				new TagDecoder(
					new TagDecoderElement[] {
						new TagDecoderElement(
							(short)-32768, 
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
	
	/**
	 * Two slots, both null until set.
	 */
	public RevokedInfo() {
		this.mComponents = new AbstractData[2];
	}
	
	/**
	 * Leaves the optional reason slot null.
	 */
	public RevokedInfo(GeneralizedTime _revocationTime) {
		this.mComponents = new AbstractData[2];
		this.setRevocationTime(_revocationTime);
	}
	
	public RevokedInfo(GeneralizedTime _revocationTime, CRLReason _revocationReason) {
		this.mComponents = new AbstractData[2];
		this.setRevocationTime(_revocationTime);
		this.setRevocationReason(_revocationReason);
	}
	
	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
	
	/**
	 * The cases are listed out of order, but the mapping holds: 0 gives a new GeneralizedTime, and
	 * 1 gives the CRLReason.unspecified constant itself rather than a fresh object. Any other
	 * index throws InternalError.
	 */
	public AbstractData createInstance(int _index) {
		AbstractData result;
		switch ( _index ) {
		// revocationReason
		case 1:
			result = CRLReason.unspecified;
			break;
		// revocationTime
		case 0:
			result = new GeneralizedTime();
			break;
		default:
			throw new InternalError("AbstractCollection.createInstance()");
		}
		
		return result;
	}
	
	public void deleteRevocationReason() {
		this.setComponentAbsent(1);
	}
	
	/**
	 * Returns whatever slot 1 holds, with no fallback to unspecified when the reason is absent.
	 */
	public CRLReason getRevocationReason() {
		return (CRLReason)this.mComponents[1];
	}
	
	public GeneralizedTime getRevocationTime() {
		return (GeneralizedTime)this.mComponents[0];
	}
	
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
	
	public boolean hasRevocationReason() {
		return this.componentIsPresent(1);
	}
	
	/**
	 * Fills both slots and puts the shared unspecified constant into the optional reason slot.
	 */
	public void initComponents() {
		this.mComponents[0] = new GeneralizedTime();
		this.mComponents[1] = CRLReason.unspecified;
	}
	
	public void setRevocationReason(CRLReason _component) {
		this.mComponents[1] = _component;
	}
	
	public void setRevocationTime(GeneralizedTime _component) {
		this.mComponents[0] = _component;
	}
}
