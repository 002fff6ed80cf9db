/*
 * Holds a signature algorithm, the signature bits and an optional list of certificates as a
 * three-slot sequence, and exposes SequenceInfo metadata for them. The certificate list is the
 * nested Certs class, a SequenceOf of Certificate that the outer field refers to through the name
 * Signature$Certs. createInstance supplies an empty object for each slot, and the accessors read
 * and write the mComponents slots directly.
 */
package com.telrenex.asn1comp.ocsp;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.telrenex.asn1comp.pkix1explicit88.Certificate;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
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

public class Signature extends Sequence {
	
	/**
	 * Only certs is given 3, which matches its has/delete methods. The decoders map tag 16 to
	 * signatureAlgorithm, tag 3 to signature, and the first entry of the Certs tag list to certs.
	 */
	public static final SequenceInfo c_typeinfo = new SequenceInfo(
		new Tags(
			new short[] {
				(short)16
			}, 
			new XTags(
				(short)0, 
				null, 
				"Signature", 
				null)
		), 
		new QName("com.telrenex.asn1comp.ocsp", "Signature"), 
		new QName("OCSP", "Signature"), 
		18, 
		null, 
		new Fields(
			new SequenceFieldInfo[] {
				new SequenceFieldInfo(
					new TypeInfoRef(
						new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")
					), 
					"signatureAlgorithm", 
					0, 
					2, 
					null
				), 
				new SequenceFieldInfo(
					new TypeInfoRef(
						new QName("com.obvivia.asn1", "BitString")
					), 
					"signature", 
					1, 
					2, 
					null
				), 
				new SequenceFieldInfo(
					new TypeInfoRef(
						new QName("com.telrenex.asn1comp.ocsp", "Signature$Certs")
					), 
					"certs", 
					2, 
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
							(short)16, 
							0
						)
					}
				), 
				new TagDecoder(
					new TagDecoderElement[] {
						new TagDecoderElement(
							(short)3, 
							1
						)
					}
				), 
				new TagDecoder(
					new TagDecoderElement[] {
						new TagDecoderElement(
							(short)-32768, 
							2
						)
					}
				)
			}
		), 
		(short)0, 
		null, 
		null
	);
	
	public Signature() {
		this.mComponents = new AbstractData[3];
	}
	
	/**
	 * Leaves the optional certs slot null.
	 */
	public Signature(AlgorithmIdentifier _signatureAlgorithm, BitString _signature) {
		this.mComponents = new AbstractData[3];
		this.setSignatureAlgorithm(_signatureAlgorithm);
		this.setSignature(_signature);
	}
	
	public Signature(AlgorithmIdentifier _signatureAlgorithm, BitString _signature, Certs _certs) {
		this.mComponents = new AbstractData[3];
		this.setSignatureAlgorithm(_signatureAlgorithm);
		this.setSignature(_signature);
		this.setCerts(_certs);
	}
	
	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
	
	/**
	 * Index 0 gives an AlgorithmIdentifier, 1 a BitString and 2 an empty Certs list. Anything else
	 * throws InternalError.
	 */
	public AbstractData createInstance(int _index) {
		AbstractData result;
		switch ( _index ) {
		// signatureAlgorithm
		case 0:
			result = new AlgorithmIdentifier();
			break;
		// signature
		case 1:
			result = new BitString();
			break;
		// certs
		case 2:
			result = new Certs();
			break;
		default:
			throw new InternalError("AbstractCollection.createInstance()");
		}
		
		return result;
	}
	
	public void deleteCerts() {
		this.setComponentAbsent(2);
	}
	
	/**
	 * Returns slot 2 as stored, with no default; hasCerts reports whether the list is present.
	 */
	public Certs getCerts() {
		return (Certs)this.mComponents[2];
	}
	
	public BitString getSignature() {
		return (BitString)this.mComponents[1];
	}
	
	public AlgorithmIdentifier getSignatureAlgorithm() {
		return (AlgorithmIdentifier)this.mComponents[0];
	}
	
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
	
	public boolean hasCerts() {
		return this.componentIsPresent(2);
	}
	
	/**
	 * Also puts an empty Certs list into the optional slot.
	 */
	public void initComponents() {
		this.mComponents[0] = new AlgorithmIdentifier();
		this.mComponents[1] = new BitString();
		this.mComponents[2] = new Certs();
	}
	
	public void setCerts(Certs _component) {
		this.mComponents[2] = _component;
	}
	
	public void setSignature(BitString _component) {
		this.mComponents[1] = _component;
	}
	
	public void setSignatureAlgorithm(AlgorithmIdentifier _component) {
		this.mComponents[0] = _component;
	}
	
	/**
	 * Ordered Certificate list. The outer certs field refers to it by the name Signature$Certs, so
	 * that QName must stay identical in both places.
	 */
	public static class Certs extends SequenceOf {
		
		/**
		 * Unlike Responses, its tag list has two entries, with the sequence tag 16 second. The
		 * outer certs decoder keys on the first entry.
		 */
		public static final ContainerInfo c_typeinfo = new ContainerInfo(
			new Tags(
				new short[] {
					(short)-32768, 
					(short)16
				}, 
				new XTags(
					(short)0, 
					null, 
					"SEQUENCE_OF", 
					null)
			), 
			new QName("com.telrenex.asn1comp.ocsp", "Signature$Certs"), 
			new QName("builtin", "SEQUENCE OF"), 
			(short)18, 
			null, 
			null, 
			new TypeInfoRef(
				new QName("com.telrenex.asn1comp.pkix1explicit88", "Certificate")
			)
		);
		
		public Certs() {
		}
		
		public Certs(Certificate[] _contents) {
			super(_contents);
		}
		
		public static TypeInfo getStaticTypeInfo() {
			return c_typeinfo;
		}
		
		/**
		 * Each element method synchronizes on this list and delegates to the inherited SequenceOf
		 * method of the same kind, typed to Certificate.
		 */
		public synchronized void add(Certificate _value) {
			super.addElement(_value);
		}
		
		/**
		 * Element factory: every entry is a new Certificate.
		 */
		public AbstractData createInstance() {
			return new Certificate();
		}
		
		public synchronized Certificate get(int _index) {
			return (Certificate)super.getElement(_index);
		}
		
		public TypeInfo getTypeInfo() {
			return c_typeinfo;
		}
		
		public synchronized void insert(Certificate _value, int _index) {
			super.insertElement(_value, _index);
		}
		
		public synchronized void remove(Certificate _value) {
			super.removeElement(_value);
		}
		
		public synchronized void set(Certificate _value, int _index) {
			super.setElement(_value, _index);
		}
	}
}
