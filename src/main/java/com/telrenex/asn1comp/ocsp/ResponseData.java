/*
 * Holds the five components of an OCSP response-data sequence in the inherited mComponents array,
 * indexed 0 to 4 as version, responderID, producedAt, responses and responseExtensions. It also
 * publishes a SequenceInfo that describes their types, tags and optionality. The static block
 * builds that metadata once. createInstance(index) returns an empty component for a given slot,
 * and the getters and setters read and write the same slots directly. Version and
 * responseExtensions are the optional slots, and version falls back to a default whose value is 0.
 */
package com.telrenex.asn1comp.ocsp;

import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class ResponseData extends Sequence {
	
	/**
	 * Shared default for the optional version slot. getVersion returns a clone of it when the slot
	 * is absent, while setVersionToDefault stores this instance itself.
	 */
	public static final com.telrenex.asn1comp.ocsp.Version version__default = new com.telrenex.asn1comp.ocsp.Version(0);
	/**
	 * Assigned once by the static block below; getStaticTypeInfo and getTypeInfo both return this
	 * same object.
	 */
	public static final SequenceInfo c_typeinfo;
	
	static {
		short sequenceTag = 16;
		XTags responseDataXTags = new XTags(0, null, "ResponseData", null);
		Tags responseDataTags = new Tags(new short[] {
			sequenceTag
		}, responseDataXTags);
		QName responseDataName = new QName("com.telrenex.asn1comp.ocsp", "ResponseData");
		QName responseDataAsn1Name = new QName("OCSP", "ResponseData");
		// Version carries a two-entry tag list, and the decoder for position 0 keys on the first
		// entry.
		short versionTagList[] = new short[] {
			(short)-32768, 
			(short)2
		};
		XTags versionXTags = new XTags(0, null, "Version", null);
		Tags versionTags = new Tags(versionTagList, versionXTags);
		QName versionName = new QName("com.telrenex.asn1comp.ocsp", "Version");
		QName versionAsn1Name = new QName("OCSP", "Version");
		// v1 is the only named value and maps to 0, the same value that version__default holds.
		MemberListElement versionMembers[] = new MemberListElement[] {
			new MemberListElement("v1", 0L)
		};
		MemberList versionMemberList = new MemberList(versionMembers);
		IntegerInfo versionInfo = new IntegerInfo(versionTags, versionName, versionAsn1Name, 18, null, null, versionMemberList);
		TypeInfoRef versionRef = new TypeInfoRef(versionInfo);
		QName responderIDName = new QName("com.telrenex.asn1comp.ocsp", "ResponderID");
		// responderID, producedAt and responses are referenced by QName alone, not by an inline
		// info object as version and extensions are. responses names the nested
		// ResponseData$Responses class.
		TypeInfoRef responderIDRef = new TypeInfoRef(responderIDName);
		QName producedAtName = new QName("com.obvivia.asn1", "GeneralizedTime");
		TypeInfoRef producedAtRef = new TypeInfoRef(producedAtName);
		QName responsesName = new QName("com.telrenex.asn1comp.ocsp", "ResponseData$Responses");
		TypeInfoRef responsesRef = new TypeInfoRef(responsesName);
		short extensionsTagList[] = new short[] {
			(short)-32767, 
			(short)16
		};
		XTags extensionsXTags = new XTags(0, null, "Extensions", null);
		Tags extensionsTags = new Tags(extensionsTagList, extensionsXTags);
		QName extensionsName = new QName("com.telrenex.asn1comp.pkix1explicit88", "Extensions");
		QName extensionsAsn1Name = new QName("PKIX1Explicit88", "Extensions");
		// The Extensions size constraint has a lower bound of 1 and a null upper bound, which is
		// repeated in extensionsBounds below.
		AbstractBounds extensionsSizeBounds = new AbstractBounds(new INTEGER(1), null, 0);
		ValueRangeConstraint extensionsSizeRange = new ValueRangeConstraint(extensionsSizeBounds);
		SizeConstraint extensionsSizeConstraint = new SizeConstraint(extensionsSizeRange);
		Bounds extensionsBounds = new Bounds(new Long(1L), null);
		QName extensionName = new QName("com.telrenex.asn1comp.pkix1explicit88", "Extension");
		TypeInfoRef extensionRef = new TypeInfoRef(extensionName);
		ContainerInfo extensionsInfo = new ContainerInfo(extensionsTags, extensionsName, extensionsAsn1Name, 18, extensionsSizeConstraint, extensionsBounds, extensionRef);
		TypeInfoRef extensionsRef = new TypeInfoRef(extensionsInfo);
		// Field order and indexes must match the mComponents slots used by createInstance and the
		// accessors. The two fields given 3 are exactly the ones with has/delete methods, and the
		// fields given 2 have none. Only version carries a default value.
		SequenceFieldInfo fieldInfos[] = new SequenceFieldInfo[] {
			new SequenceFieldInfo(versionRef, "version", 0, 3, version__default), 
			new SequenceFieldInfo(responderIDRef, "responderID", 1, 2, null), 
			new SequenceFieldInfo(producedAtRef, "producedAt", 2, 2, null), 
			new SequenceFieldInfo(responsesRef, "responses", 3, 2, null), 
			new SequenceFieldInfo(extensionsRef, "responseExtensions", 4, 3, null)
		};
		Fields fields = new Fields(fieldInfos);
		short versionDecoderTag[] = new short[] {
			(short)-32768
		};
		// Each TagDecoder lists, for one position, which tag leads to which field index. Position
		// 0 maps the version tag to 0 and also maps both tags that responderID's decoder accepts
		// to 1; those are the entries that apply when the optional version is left out.
		TagDecoderElement versionDecoderElements[] = new TagDecoderElement[] {
			new TagDecoderElement(versionDecoderTag[0], 0), 
			new TagDecoderElement((short)-32767, 1), 
			new TagDecoderElement((short)-32766, 1)
		};
		TagDecoder versionDecoder = new TagDecoder(versionDecoderElements);
		short responderIDDecoderTag[] = new short[] {
			(short)-32767
		};
		TagDecoderElement responderIDDecoderElements[] = new TagDecoderElement[] {
			new TagDecoderElement(responderIDDecoderTag[0], 1), 
			new TagDecoderElement((short)-32766, 1)
		};
		TagDecoder responderIDDecoder = new TagDecoder(responderIDDecoderElements);
		short producedAtDecoderTag[] = new short[] {
			(short)24
		};
		TagDecoderElement producedAtDecoderElements[] = new TagDecoderElement[] {
			new TagDecoderElement(producedAtDecoderTag[0], 2)
		};
		TagDecoder producedAtDecoder = new TagDecoder(producedAtDecoderElements);
		short responsesDecoderTag[] = new short[] {
			(short)16
		};
		TagDecoderElement responsesDecoderElements[] = new TagDecoderElement[] {
			new TagDecoderElement(responsesDecoderTag[0], 3)
		};
		TagDecoder responsesDecoder = new TagDecoder(responsesDecoderElements);
		short extensionsDecoderTag[] = new short[] {
			(short)-32767
		};
		// Only one tag leads to index 4, and it equals the first entry of extensionsTagList.
		TagDecoderElement extensionsDecoderElements[] = new TagDecoderElement[] {
			new TagDecoderElement(extensionsDecoderTag[0], 4)
		};
		TagDecoder extensionsDecoder = new TagDecoder(extensionsDecoderElements);
		TagDecoder decoderList[] = new TagDecoder[] {
			versionDecoder, 
			responderIDDecoder, 
			producedAtDecoder, 
			responsesDecoder, 
			extensionsDecoder
		};
		TagDecoders tagDecoders = new TagDecoders(decoderList);
		c_typeinfo = new SequenceInfo(responseDataTags, responseDataName, responseDataAsn1Name, 18, null, fields, (short)0, tagDecoders, (short)0, null, null);
	}
	
	public ResponseData() {
		// One slot per field. All slots start null until they are set or filled by initComponents.
		this.mComponents = new AbstractData[5];
	}
	
	/**
	 * Sets only the three fields that have no has/delete method. The version and
	 * responseExtensions slots stay null.
	 */
	public ResponseData(ResponderID _responderID, GeneralizedTime _producedAt, Responses _responses) {
		this.mComponents = new AbstractData[5];
		this.setResponderID(_responderID);
		this.setProducedAt(_producedAt);
		this.setResponses(_responses);
	}
	
	public ResponseData(com.telrenex.asn1comp.ocsp.Version _version, ResponderID _responderID, GeneralizedTime _producedAt, Responses _responses, Extensions _responseExtensions) {
		this.mComponents = new AbstractData[5];
		this.setVersion(_version);
		this.setResponderID(_responderID);
		this.setProducedAt(_producedAt);
		this.setResponses(_responses);
		this.setResponseExtensions(_responseExtensions);
	}
	
	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
	
	/**
	 * Returns a new empty object of the type for slot _index; any index outside 0 to 4 throws
	 * InternalError. For example, createInstance(3) gives an empty Responses list.
	 */
	public AbstractData createInstance(int _index) {
		AbstractData result;
		switch ( _index ) {
		// version
		case 0:
			result = new com.telrenex.asn1comp.ocsp.Version();
			break;
		// responderID
		case 1:
			result = new ResponderID();
			break;
		// producedAt
		case 2:
			result = new GeneralizedTime();
			break;
		// responses
		case 3:
			result = new Responses();
			break;
		// responseExtensions
		case 4:
			result = new Extensions();
			break;
		default:
			throw new InternalError("AbstractCollection.createInstance()");
		}
		
		return result;
	}
	
	/**
	 * Marks slot 4 absent through the inherited setComponentAbsent instead of storing null here.
	 */
	public void deleteResponseExtensions() {
		this.setComponentAbsent(4);
	}
	
	public void deleteVersion() {
		this.setComponentAbsent(0);
	}
	
	public GeneralizedTime getProducedAt() {
		return (GeneralizedTime)this.mComponents[2];
	}
	
	public ResponderID getResponderID() {
		return (ResponderID)this.mComponents[1];
	}
	
	public Extensions getResponseExtensions() {
		return (Extensions)this.mComponents[4];
	}
	
	public Responses getResponses() {
		return (Responses)this.mComponents[3];
	}
	
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
	
	public com.telrenex.asn1comp.ocsp.Version getVersion() {
		// When version is absent, this returns version__default.clone() instead of the shared
		// instance. When version is present, it returns the stored object itself.
		return this.hasVersion() ? (com.telrenex.asn1comp.ocsp.Version)this.mComponents[0] : (com.telrenex.asn1comp.ocsp.Version)version__default.clone();
	}
	
	public boolean hasDefaultVersion() {
		// Constant true because the version field declares a default in fieldInfos. It does not
		// look at the current slot.
		return true;
	}
	
	public boolean hasResponseExtensions() {
		return this.componentIsPresent(4);
	}
	
	public boolean hasVersion() {
		return this.componentIsPresent(0);
	}
	
	/**
	 * Fills all five slots, the optional ones included, with new empty objects and replaces
	 * anything already set.
	 */
	public void initComponents() {
		this.mComponents[0] = new com.telrenex.asn1comp.ocsp.Version();
		this.mComponents[1] = new ResponderID();
		this.mComponents[2] = new GeneralizedTime();
		this.mComponents[3] = new Responses();
		this.mComponents[4] = new Extensions();
	}
	
	public boolean isPDU() {
		return true;
	}
	
	public void setProducedAt(GeneralizedTime _component) {
		this.mComponents[2] = _component;
	}
	
	public void setResponderID(ResponderID _component) {
		this.mComponents[1] = _component;
	}
	
	public void setResponseExtensions(Extensions _component) {
		this.mComponents[4] = _component;
	}
	
	public void setResponses(Responses _component) {
		this.mComponents[3] = _component;
	}
	
	public void setVersion(com.telrenex.asn1comp.ocsp.Version _component) {
		this.mComponents[0] = _component;
	}
	
	public void setVersionToDefault() {
		// Stores version__default itself in slot 0, so every instance set this way refers to the
		// same object.
		this.setVersion(version__default);
	}
	
	/**
	 * Ordered list of SingleResponse values. The outer responses field refers to it by the name
	 * ResponseData$Responses, so that QName and responsesName must stay identical.
	 */
	public static class Responses extends SequenceOf {
		
		public static final ContainerInfo c_typeinfo = new ContainerInfo(
			new Tags(
				new short[] {
					(short)16
				}, 
				new XTags(
					(short)0, 
					null, 
					"SEQUENCE_OF", 
					null)
			), 
			new QName("com.telrenex.asn1comp.ocsp", "ResponseData$Responses"), 
			new QName("builtin", "SEQUENCE OF"), 
			(short)18, 
			null, 
			null, 
			new TypeInfoRef(
				new QName("com.telrenex.asn1comp.ocsp", "SingleResponse")
			)
		);
		
		public Responses() {
		}
		
		public Responses(SingleResponse[] _contents) {
			super(_contents);
		}
		
		public static TypeInfo getStaticTypeInfo() {
			return c_typeinfo;
		}
		
		/**
		 * These element methods synchronize on the list and delegate to the matching inherited
		 * SequenceOf method, typed to SingleResponse.
		 */
		public synchronized void add(SingleResponse _value) {
			super.addElement(_value);
		}
		
		/**
		 * No-argument form, unlike the outer createInstance(int), because every element of this
		 * list is a SingleResponse.
		 */
		public AbstractData createInstance() {
			return new SingleResponse();
		}
		
		public synchronized SingleResponse get(int _index) {
			return (SingleResponse)super.getElement(_index);
		}
		
		public TypeInfo getTypeInfo() {
			return c_typeinfo;
		}
		
		public synchronized void insert(SingleResponse _value, int _index) {
			super.insertElement(_value, _index);
		}
		
		public synchronized void remove(SingleResponse _value) {
			super.removeElement(_value);
		}
		
		public synchronized void set(SingleResponse _value, int _index) {
			super.setElement(_value, _index);
		}
	}
}
