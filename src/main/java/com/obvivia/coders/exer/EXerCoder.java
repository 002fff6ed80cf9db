package com.obvivia.coders.exer;

import com.obvivia.asn1.ASN1Project;
import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractOpenType;
import com.obvivia.asn1.AbstractString;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.asn1.AbstractString32;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodingRules;
import com.obvivia.asn1.HugeRelaySafeChoice;
import com.obvivia.asn1.HugeRelaySafeSequence;
import com.obvivia.asn1.HugeRelaySafeSet;
import com.obvivia.asn1.HugeSequenceOf;
import com.obvivia.asn1.HugeSetOf;
import com.obvivia.asn1.HugeString;
import com.obvivia.asn1.HugeUTF8String16;
import com.obvivia.asn1.RelaySafeSequence;
import com.obvivia.asn1.RelaySafeSet;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.asn1.SetOf;
import com.obvivia.asn1.VisitorException;
import com.obvivia.asn1.XASN1Project;
import com.obvivia.asn1.XERCoderInterface;
import com.obvivia.coders.BitInput;
import com.obvivia.coders.BitOutput;
import com.obvivia.coders.Coder;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.coders.Resolver;
import com.obvivia.coders.TraceEvent;
import com.obvivia.coders.Tracer;
import com.obvivia.coders.xer.XerString32Accumulator;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.EncodedByEXER;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SetInfo;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XERInfo;
import com.obvivia.metadata.XNamespace;
import com.obvivia.metadata.XPDUDecoder;
import com.obvivia.metadata.XPiORComment;
import com.obvivia.metadata.XTags;
import com.obvivia.metadata.XTagsProperties;
import com.obvivia.metadata.XUnionData;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.util.UTF8Reader;
import com.obvivia.util.UTF8Writer;
import com.obvivia.util.XNamespaceTable;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UTFDataFormatException;

/**
 * A <code>Coder</code> that uses the Extended XML Encoding Rules (EXER)
 * to encode and decode ASN.1 values held in <code>AbstractData</code>
 * instances.
 * <p>
 *
 * The encoding and decoding of each ASN.1 type is delegated to an EXER
 * primitive coder selected by the <code>getPrimitive</code> methods.
 * <p>
 *
 * <b>Variants</b><p>
 *
 * Only <code>cBASIC_EXER</code>.
 * <p>
 *
 * <b>Options</b><p>
 *
 * Besides the common coder options, <code>cCOMPACT</code> and
 * <code>cNO_XML_DECLARATION</code> are accepted.
 */

public class EXerCoder extends Coder
{

	// trace string for this coder type
	public static final String EXER_CODER = "Extended XML Encoding Rules (EXER) Coder";

	// the variant supported by this coder
	public static final int cBASIC_EXER = 0x1e;


	// The output is compact.
	public static final int cCOMPACT = 0x00000080;

	// The XML declaration is not written when encoding.
	public static final int cNO_XML_DECLARATION = 0x00000100;

	// The XML declaration written out when needed.
	public static final String cXML_DECLARATION = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	// Indentation of the output.
	public int mIndentLevel = 0;
	/**
	 * Width of one indentation level, read through `getIndentWidth` and changed through
	 * `setIndentWidth`; it starts at 2.
	 */
	public int mIndentWidth = 2;
	
	/**
	 * Created on the first `doEncode` and kept; each later `doEncode` reopens it on the new
	 * destination instead of building a new writer.
	 */
	public EXerWriter mWriter = null;
	
    // A reader to decode from.
	public EXerReader mSource = null;

	// A tokenizer to retrieve tokens from the source.
	// Token kinds: 1 XML declaration, 4 start tag, 6 character, 7 characters,
	// 8 end tag, 9 empty element tag, -1 end of input.
	public ETokenizer mTokenizer = null;

	// A stack for handling embed values.
	public EmbedValueStack mEmbValuesStack = new EmbedValueStack();

	// The XML tag for the start of an element that has just been decoded.
	public ETokenizer.Tag mTag;

	// The encoding named by the decoded XML declaration (if any).
	public String mEncoding = "UTF-8";

	// A buffer to accumulate characters during decoding.
	public StringBuffer mAccumulator = new StringBuffer();

	// A buffer to accumulate character tokens and special char tokens during decoding.
	public XerString32Accumulator mIntAccumulator = new XerString32Accumulator();
	
	/**
	 * Attribute name held back by `encodeValue` when an attribute's type has both USE-QNAME and
	 * USE-UNION instructions; a later `encodeValue` whose instructions lack USE-QNAME writes
	 * `startAttribute` with it and clears it.
	 */
	public String qname_name = null;
	
	/**
	 * Namespace paired with `qname_name`; it is set and cleared together with that field.
	 */
	public XNamespace qname_namespace = null;

	// decoding a union
	public boolean mDecodeUnion = false;

	// decoding an element with empty content
	public boolean mDecodingEmptyContent = false;
	
	// decoding the value in list
	public boolean mIsInList = false;

	/**
	 * Set by `startAttributeList`, cleared by `endAttributeList` and read back through
	 * `isInAttributeList`.
	 */
	public boolean mIsInAttributeList = false;
	
	/**
	 * One-shot flag set by `startEncodingAttribute`. `encodeValue` clears it as soon as it takes
	 * the attribute branch, so only the very next value is written as an attribute and values
	 * nested inside it are not.
	 */
	public boolean mNextValueIsAttribute = false;
	
	// A decoding error has been found that makes it pointless to continue.
	public boolean mFatalDecodingError = false;

	// A decoding error has been deferred to await further decoding progress.
	public DecoderException mSuspendedException = null;
	
	// True if the parent uses USE-TYPE.
	public boolean mParentIsUseType = false;
	
	/**
	 * Parses an XML qualified name of the form "local" or "prefix:local", with optional
	 * surrounding whitespace. The prefix is resolved through the coder's `getNamespace`, which
	 * reads the tokenizer's in-scope namespaces, so an instance can only be built while
	 * `mTokenizer` exists. That is why it is an inner class rather than a static one.
	 */
	class XMLQName
	{
		/**
		 * Namespace the prefix resolved to; without a prefix this is whatever `getNamespace(null)`
		 * returns, which may be null.
		 */
		public XNamespace ns;
		/**
		 * Local part only, with the prefix and whitespace stripped.
		 */
		public String name;
		
	    
		/**
		 * Constructs an XMLQName object using the supplied name string
		 * 
		 * @param qname			a qualified name as a string
		 * @throws DecoderException
		 */
		public XMLQName(String qname) throws DecoderException 
		{
			// `start` first marks the beginning of the whole name; when a prefix is found it is
			// moved to the local part.
			int start = 0;
			int inpos;
			int buflen = qname.length();
			int nameend;
			char c;
			String prefix = null;

			// Skip leading whitespace.
			while (start < buflen && EXerChars.isWhitespace(qname.charAt(start))) {
				start++;
			}
			// A string that is empty or all whitespace has no name at all and is rejected before
			// any character test.
			if (start == buflen) {
				throw new DecoderException(ExceptionDescriptor._xml_name_expected, null, qname);
			}
			if (!EXerChars.isNameStart(qname.charAt(start))) {
				throw new DecoderException(ExceptionDescriptor._xml_name_expected, null, qname);
			}
			// Scans the first name part up to a colon or whitespace; any other character that is
			// not a name character fails at once.
			inpos = start + 1;
			while (inpos < buflen) {
				c = qname.charAt(inpos);
				if (c == ':' || EXerChars.isWhitespace(c)) {
					break;
				}
				else if (EXerChars.isNameChar(c)) {
					inpos++;
				}
				else {
					throw new DecoderException(ExceptionDescriptor._xml_name_expected, null, qname);
				}
			}
			// A colon splits the input, e.g. " ns:item " gives prefix "ns" and local part "item".
			// The character right after the colon must start a name, so "ns:" fails because
			// `namestart` equals `buflen`.
			if (inpos < buflen && qname.charAt(inpos) == ':') {
				prefix = qname.substring(start, inpos);
				ns = getNamespace(prefix);
				int namestart = inpos + 1;
				if (namestart >= buflen || !EXerChars.isNameStart(qname.charAt(namestart))) {
					throw new DecoderException(ExceptionDescriptor._xml_name_expected, null, qname);
				}
				// The local part after a prefix ends only at whitespace; any non-name character
				// inside it is an error.
				nameend = namestart + 1;
				while (nameend < buflen) {
					c = qname.charAt(nameend);
					if (EXerChars.isWhitespace(c)) {
						break;
					}
					else if (EXerChars.isNameChar(c)) {
						nameend++;
					}
					else {
						throw new DecoderException(ExceptionDescriptor._xml_name_expected, null, qname);
					}
				}
				// Moving `start` past the prefix makes the final `substring` return only the local
				// part.
				start = namestart;
			}
			else {
				// An unprefixed name takes the default namespace; a null result is accepted here,
				// unlike an unresolved prefix.
				ns = getNamespace(null);
				nameend = inpos;
			}
			// Only whitespace may follow the name.
			for (int i = nameend; i < buflen; i++) {
				if (!EXerChars.isWhitespace(qname.charAt(i))) {
					throw new DecoderException(ExceptionDescriptor._xml_name_expected, null, qname);
				}
			}
			name = qname.substring(start, nameend);
			// Only a prefixed name whose prefix maps to no namespace fails; the check runs after
			// `name` is set so the message can show "prefix:name".
			if (prefix != null && ns == null) {
				throw new DecoderException(ExceptionDescriptor._xml_undef_prefix, null, prefix + ":" + name);
			}
		}
		
		/**
		 * gets the local name of this Qualified Name.
		 * 
		 * @return	the local name of this Qualified Name.
		 */
		public String getLocalName()
		{
			// Returns the local part without any prefix.
			return name;
		}
		/**
		 * gets the Namespace of this Qualified Name.
		 * 
		 * @return	Namespace
		 */
		public XNamespace getNs()
		{
			// May be null for an unprefixed name with no default namespace in scope.
			return ns;
		}

	}
	
	/**
	 * Stack of containers that hold EMBED-VALUES strings, kept as three parallel arrays indexed
	 * together. For each entry it keeps the index of the next element to read or write, the
	 * tokenizer nesting level at push time, and the container itself. `mTop` is the entry count;
	 * the arrays start at 4 slots and grow 4 at a time.
	 */
	static class EmbedValueStack
	{
		public int[] mEmbValuesIndex;
		public int[] mEmbValuesLevel;
		public AbstractContainer[] mEmbValuesStack;
		public int mTop;

		public static final int cINCREMENT = 4;
		public static final int cINITIAL_SIZE = cINCREMENT;

		public EmbedValueStack()
		{
			mEmbValuesIndex = new int[cINITIAL_SIZE];
			mEmbValuesLevel = new int[cINITIAL_SIZE];
			mEmbValuesStack = new AbstractContainer[cINITIAL_SIZE];
			mTop = 0;			
		}

		/**
		 * Returns 0 when the stack is empty, so together with `getCurrentSize` an empty stack
		 * looks fully consumed.
		 */
		public int getCurrentIndex()
		{
			return (mTop > 0 ? mEmbValuesIndex[mTop - 1] : 0);
		}

		public int getCurrentSize()
		{
			// Size of the top container, or 0 when no entry exists.
			return (mTop > 0 ? mEmbValuesStack[mTop - 1].getSize() : 0);
		}

		public AbstractData getNextEmbedValue()
		{
			// Returns the top container's element at the current index and then advances that
			// index; it does no bounds check, so `writeEmbedValue` compares index and size before
			// calling it.
			return (mTop > 0 ? mEmbValuesStack[mTop - 1].getElement(mEmbValuesIndex[mTop - 1]++) : null);
		}

		public int getSize()
		{
			// Number of pushed entries, not the size of any container.
			return mTop;
		}

		public boolean levelHasEmbedValues(int level)
		{
			// Only the top entry is consulted, so while an inner container is pushed the levels of
			// outer ones are not seen.
			return (mTop > 0 && mEmbValuesLevel[mTop - 1] == level);
		}

		/**
		 * True when there is no entry, when every element of the top container has been consumed,
		 * or when the next element has length 0. The next element is cast to `AbstractString`, so
		 * the containers pushed here are expected to hold strings.
		 */
		public boolean nextEmpty()
		{
			AbstractString next = null;
			if (mTop > 0 &&
				mEmbValuesStack[mTop - 1].getSize() > mEmbValuesIndex[mTop - 1]) {
				next = (AbstractString)mEmbValuesStack[mTop - 1].getElement(mEmbValuesIndex[mTop - 1]);
			}
			return (next == null || next.getSize() == 0);
		}

		public void pop() throws EncoderException
		{
			// When an entry exists it is removed, and all its elements must have been consumed.
			// For example, 3 elements with index 2 raise `_xml_embed_size` with "2 != 3".
			if (mTop-- > 0) {
				final int index = mEmbValuesIndex[mTop];
				final int size = mEmbValuesStack[mTop].getSize();
				if (size != index) {
					throw new EncoderException(ExceptionDescriptor._xml_embed_size, null,
						index + " != " + size);
				}
				// Clears the slot so the stack does not keep the container reachable.
				mEmbValuesStack[mTop] = null;
			}
		}

		/**
		 * Records the container with index 0 and the caller's nesting level.
		 */
		public void push(AbstractContainer avalues, int alevel)
		{
			// When all slots are in use, the three arrays grow by `cINCREMENT` together and stay
			// the same length; a fifth push on 4 slots, for example, copies into arrays of 8.
			if (mTop == mEmbValuesStack.length) {
				// Grow arrays.
				final int top = mTop + cINCREMENT;
				int[] values_index = new int[top];
				int[] values_level = new int[top];
				AbstractContainer[] values_stack = new AbstractContainer[top];
				System.arraycopy(mEmbValuesIndex, 0, values_index, 0, mTop);
				System.arraycopy(mEmbValuesLevel, 0, values_level, 0, mTop);
				System.arraycopy(mEmbValuesStack, 0, values_stack, 0, mTop);
				mEmbValuesIndex = values_index;
				mEmbValuesLevel = values_level;
				mEmbValuesStack = values_stack;
			}
			mEmbValuesStack[mTop] = avalues;
			mEmbValuesLevel[mTop] = alevel;
			mEmbValuesIndex[mTop++] = 0;
		}

		public void reset()
		{
			// Nulls every used slot before zeroing `mTop`; `doDecode` and `doEncode` call this at
			// the start of each run so no entry carries over.
			for (int i = 0; i < mTop; i++) mEmbValuesStack[i] = null;
			mTop = 0;
		}

		public void setDefaultEmbedValue(AbstractData avalue)
		{
			// Adds the element and advances the index together, so the index keeps matching the
			// number of elements added, which `pop` later checks.
			mEmbValuesStack[mTop - 1].addElement(avalue);
			mEmbValuesIndex[mTop - 1]++;
		}

		/**
		 * Builds a new element of the container's declared element type from decoded text and
		 * appends it, advancing the index the same way `setDefaultEmbedValue` does. Only 32-bit
		 * and 16-bit string element kinds take the text; any failure, including a cast or metadata
		 * error, is wrapped as a `DecoderException`.
		 */
		public void setNextEmbedValue(String avalue) throws DecoderException
		{
			try {
				AbstractContainer values = mEmbValuesStack[mTop - 1];
				ContainerInfo info = (ContainerInfo)values.getTypeInfo();
				TypeInfo eleminfo = info.getElementType();
				AbstractString ele = (AbstractString)eleminfo.createInstance();
				if (ele instanceof AbstractString32) {
					AbstractString32 ele32 = (AbstractString32)ele;
					ele32.setValue(avalue);
				}
				else if (ele instanceof AbstractString16) {
					AbstractString16 ele16 = (AbstractString16)ele;
					ele16.setValue(avalue);
				}
				else {
					throw new Exception("TODO");
				}
				values.addElement(ele);
				mEmbValuesIndex[mTop - 1]++;
			}
			catch (Exception ex) {
				throw DecoderException.wrapException(ex);
			}
		}

		public void writeEmbedValue(EXerWriter os, EXerCoder coder) throws MetadataException, EncoderException
		{
			// Running out of elements raises `_xml_embed_size`, reporting the index that was asked
			// for.
			if (getCurrentIndex() >= getCurrentSize()) {
				throw new EncoderException(ExceptionDescriptor._xml_embed_size, null, getCurrentIndex());
			}
			else {
				AbstractData value = getNextEmbedValue();
				TypeInfo info = value.getTypeInfo();
				// Passes a null element name, so `encodeValue` writes no start or end tag and the
				// string goes out as bare content.
				coder.encodeValue(value, info, os, null, -1, null, null);
			}
		}
	}

	public EXerCoder() { }

	public EXerCoder(ASN1Project project) { super(project); }

	public EXerCoder(ASN1Project project, int variant, int options, int tracing)
	{
		super(project, variant, options, tracing);
	}

	private ExceptionDescriptor initPDUInfo(TypeInfo info)
	{
		// Only rigorous types attach the coder to the project; every other type returns null
		// straight away.
		if (info.isRigorous()) {
			ASN1Project projectToAttach = mProject;
			// The object `attach` returns selects the outcome: null gives `_uae`, the project
			// itself gives null (accepted), this coder gives `_expired`, and anything else gives
			// `_uae1`. Callers turn a non-null descriptor into an exception.
			Object projectAttached = (projectToAttach != null) ? projectToAttach.attach(this) : null;

			if (projectAttached == null) {
				return ExceptionDescriptor._uae;
			}
			else if (projectAttached == mProject) {
				return null;
			}
			else if (projectAttached == this) {
				return ExceptionDescriptor._expired;
			}
			else {
				return ExceptionDescriptor._uae1;
			}
		}

		return null;
	}

	/**
	 * Walks a value and its type recursively and adds each namespace the XML output will declare
	 * to `namespaces`. It is driven by each type's XER instructions and by which components are
	 * actually present, so two values of one type may need different namespaces.
	 */
	public void addNamespacesForData(XNamespaceTable namespaces,
		AbstractData data, TypeInfo type) throws com.obvivia.metadata.MetadataException {
		
		XTags xInstr = getXERInstructions(type);
		boolean isUntagged = false;
		int i, j = 0;

		// A type counts as untagged if it carries a NAME instruction whose name is null, or if it
		// has UNTAGGED.
		if (xInstr != null)
			isUntagged = ((xInstr.hasName() && xInstr.getName() == null) || xInstr.isUntagged()); 
		
		// A qualified, tagged type adds its own namespace; ANY-ELEMENT and ANY-ATTRIBUTES types
		// add none here.
		if (xInstr != null && !isUntagged && xInstr.isQualified()&& 
			(!xInstr.isAnyElement()) && (!xInstr.isAnyAttributes()))	{
			namespaces.add(xInstr.getNamespace());
		}

		if (data instanceof AbstractCollection) {
			AbstractCollection collection = (AbstractCollection) data;
			CollectionInfo cinfo = (CollectionInfo) type;
			Fields fields = cinfo.getFields();
			int fcount = fields.count();
			// `j` is the first field to visit: EMBED-VALUES skips one leading field and USE-ORDER
			// skips one more. With both set, for example, the loop starts at field 2.
			if ((xInstr != null) && xInstr.isEmbedValues())
				j = 1;
			if ((xInstr != null) && xInstr.isUseOrder())
				j++;
			for (i = j; i < fcount; i++) {
				FieldInfo field = fields.getFieldInfo(i);
				XTags fxInstr = getXERInstructions(field.getTypeInfo());
				int fieldId = field.getFieldId();
				// Removed fields, and fields whose type is ANY-ELEMENT or ANY-ATTRIBUTES, add
				// nothing.
				if ((!field.isRemoved()) &&
					(fxInstr == null || (!fxInstr.isAnyAttributes() && !fxInstr.isAnyElement()))) {
					if (collection.componentIsPresent(fieldId)) {
						AbstractData component = collection.getComponent(fieldId);
						addNamespacesForData(namespaces, component, field.getTypeInfo());
					}
					else { /* optional or default element */
						// An absent non-attribute field under a USE-NIL parent adds the control
						// namespace, which is the namespace `checkAttributes` accepts a nil
						// attribute from.
						if (fxInstr != null && !fxInstr.isAttribute() && (xInstr != null && xInstr.isUseNil())) {
							namespaces.add(this.getControlNamespace());
						}
					}
				}
			}	
		}
		else if (data instanceof Choice) {
			final Choice choice = (Choice) data;
			int selector = choice.getChosenFlag();
			ChoiceInfo cinfo = (ChoiceInfo) type;
			int orgpos;
			
			// Converts the 1-based selector into a 1-based position in the original field order.
			// For example, with field order [2,0,1] and selector 3, `getOriginalIndex` returns 0,
			// so `orgpos` is 1 and no type attribute is needed.
			if (xInstr != null)
				orgpos = 1 + getOriginalIndex(xInstr, selector - 1);
			else
				orgpos = selector;

			// The alternative at original position 1 never adds the control namespace, even under
			// USE-TYPE.
			if (orgpos > 1 && xInstr != null &&
				(xInstr.isUseType() || xInstr.isUseUnion() && isConflict(xInstr, selector - 1))) {
				// Generate attribute xi:type.
				namespaces.add(getControlNamespace());
			}
			// Recursion uses the field info at `selector - 1`, the position in the fields list,
			// and not the reordered position.
			addNamespacesForData(namespaces, choice.getTrueChosenValue(),
				cinfo.getFields().getFieldInfo(selector - 1).getTypeInfo());
		}
		else if (data instanceof AbstractContainer) {
			// Container elements are visited only when the container has XER instructions and is
			// not a LIST; with no instructions at all, nothing below the container is collected.
			if (xInstr != null && !xInstr.isList()) {
				final AbstractContainer container = (AbstractContainer) data;
				final int count = container.getSize();
				ContainerInfo cinfo = (ContainerInfo) type;
				TypeInfo elementInfo = cinfo.getElementType();
		
				for (i = 0; i < count; i++) {
					final AbstractData element = container.getElement(i);
					addNamespacesForData(namespaces, element, elementInfo);
				}
			}
		}
		else if (data instanceof AbstractString) {
			// Strings contribute only `XNamespace.cASN1`, and only when `isNamespaceAll` holds.
			if (xInstr != null) {
				if (xInstr.isNamespaceAll()) {
					namespaces.add(XNamespace.cASN1);
				}
			}
		}
	}

	/**
	 * Converts an ASN.1 type name to an XML name for an element tag.
	 *
	 * @param atypeName the ASN.1 type name.
	 * @return the equivalent XML element name.
	 */
	public String asn1TypeNameToXml(String atypeName)
	{
		// Switching on the length first limits which literals each name is compared with. Built-in
		// names with spaces get underscores, e.g. "BIT STRING" becomes "BIT_STRING". EXTERNAL,
		// INSTANCE OF, EMBEDDED PDV and CHARACTER STRING map to "SEQUENCE"; any unmatched name,
		// such as "INTEGER" (length 7), is returned unchanged.
		String xmlName;

		switch (atypeName.length()) {
			case 6:
				if      ("SET OF".equals(atypeName)) {
					xmlName = "SET_OF";
				}
				else {
					xmlName = atypeName;
				}
				break;
			case 8:
				if      ("EXTERNAL".equals(atypeName)) {
					xmlName = "SEQUENCE";
				}
				else {
					xmlName = atypeName;
				}
				break;
			case 10:
				if ("BIT STRING".equals(atypeName)) {
					xmlName = "BIT_STRING";
				}
				else {
					xmlName = atypeName;
				}
				break;
			case 11:
				if      ("SEQUENCE OF".equals(atypeName)) {
					xmlName = "SEQUENCE_OF";
				}
				else if ("INSTANCE OF".equals(atypeName)) {
					xmlName = "SEQUENCE";
				}
				else {
					xmlName = atypeName;
				}
				break;
			case 12:
				if      ("OCTET STRING".equals(atypeName)) {
					xmlName = "OCTET_STRING";
				}
				else if ("RELATIVE-OID".equals(atypeName)) {
					xmlName = "RELATIVE_OID";
				}
				else if ("EMBEDDED PDV".equals(atypeName)) {
					xmlName = "SEQUENCE";
				}
				else {
					xmlName = atypeName;
				}
				break;
			case 16:
				if      ("CHARACTER STRING".equals(atypeName)) {
					xmlName = "SEQUENCE";
				}
				else {
					xmlName = atypeName;
				}
				break;
			case 17:
				if ("OBJECT IDENTIFIER".equals(atypeName)) {
					xmlName = "OBJECT_IDENTIFIER";
				}
				else {
					xmlName = atypeName;
				}
				break;
			case 21:
				if      ("TYPE-IDENTIFIER.&Type".equals(atypeName)) {
					xmlName = "OPEN_TYPE";
				}
				else {
					xmlName = atypeName;
				}
				break;
			default:
				xmlName = atypeName;
				break;
		}

		return xmlName;
	}

	/**
	 * Checks the attributes of the current start tag.
	 *
	 * @param info the TypeInfo.
	 * @param xInstr the XTags.
	 * @throws DecoderException
	 */
	public void checkAttributes(TypeInfo info, XTags xInstr) throws DecoderException
	{
		// Validates every attribute of `mTag` against `info` and `xInstr`. Callers pass null for
		// both when no type is known, which rejects any attribute outside the control namespace.
		int attributeCount = mTag.numberOfAttributes();
		for (int i = 0; i < attributeCount; i++) {
			String attributeName = mTag.getAttributeName(i);
			XNamespace attributeNamespace = mTag.getAttributeNamespace(i);
			XNamespace controlNamespace = getControlNamespace();
			// Builds "uri local" for namespaced attributes and just the local name otherwise; it
			// is used only in error messages.
			String name = ((attributeNamespace != null) ? attributeNamespace.getURI() + " " : "") + attributeName;

			// The control namespace is matched either by identity or by equal URI and equal
			// prefix; other attributes in it are accepted without further checks.
			if (attributeNamespace == controlNamespace ||
				(attributeNamespace != null && controlNamespace != null &&
				attributeNamespace.getURI().equals(controlNamespace.getURI()) &&
				attributeNamespace.getPrefix().equals(controlNamespace.getPrefix()))) {
				// This is an attribute from the Control Namespace.
				if (xInstr == null || !xInstr.isUseNil()) {
					// The nil attribute is only allowed with USE-NIL.
					if (attributeName.equals("nil"))
						throw new DecoderException(ExceptionDescriptor._xml_nil_forbidden, null, name);
				}
			}
			else if (info == null || !info.isExtensible()) {
				// Attributes outside the control namespace are allowed only on extensible types,
				// so a null `info` rejects them all.
				throw new DecoderException(ExceptionDescriptor._xml_unknown_attribute, null, name);
			}
		}
	}

	public void checkEmbedValues(EXerWriter embXMLWriter) throws EncoderException
	{
		// Does nothing unless the writer is in embed-values mode; then it writes the next pending
		// string and wraps a `MetadataException` as an `EncoderException`.
		if (embXMLWriter.useEmbedValues()) {
			try {
				mEmbValuesStack.writeEmbedValue(embXMLWriter, this);
			}
			catch (MetadataException ex) {
				throw EncoderException.wrapException(ex);
			}
		}
	}

	public void closeTracer()
	{
		// Does nothing when no tracer exists; otherwise it sends an end event before closing so
		// the trace is terminated.
		if (mTracer == null) return;

		trace(new EXerTraceEnd());
		mTracer.close();
	}


	/**
	* Decodes an ASN.1 value from the XML data provided by the given input.
	*
	* @param input The input holding an XML representation of the value to be decoded.
	*
	* @param typeToUse Use this <code>TypeInfo</code> instance, or detect the PDU type from the input if null.
	*
	* @return The decoded value.
	*
	* @exception  DecodeFailedException On failure to decode the supplied XML data.
	*/
	public AbstractData decode(BitInput input, TypeInfo typeToUse)
		throws com.obvivia.asn1.DecodeFailedException
	{
		// Delegates to the `InputStream` overload through a cast; that overload runs no constraint
		// check.
		return decode((InputStream) input, typeToUse);
	}

	/**
	* Decodes an ASN.1 value from the XML data provided by the supplied byte source.
	* <p>
	*
	* The type of <code>typeInstance</code> guides the decoding. If <code>typeInstance</code>
	* is null, the PDU type is detected from the input. Constraints are checked if enabled.
	*
	* @param source An input stream holding an XML representation of the value to be decoded.
	*
	* @param typeInstance A supplied ASN.1 value whose type is to be used to
	* guide the decoding, or <code>null</code> if auto-detection is requested.
	*
	* @return The decoded value.
	*
	* @exception DecoderException On failure to decode the supplied data.
	*/
	public AbstractData decode(InputStream source, AbstractData typeInstance) throws DecoderException
	{
		// Clears the fatal flag and any suspended exception so a failure from an earlier decode
		// cannot leak into this one.
		mFatalDecodingError = false;
		setSuspendedException(null);
		AbstractData decodedValue = null;
		try {
			beginDecoding();
			TypeInfo typeToUse = null;
			// Only the type of `typeInstance` is used; a null instance makes `doDecode` detect the
			// PDU from the first tag.
			if(typeInstance != null)
			{
				try
				{
					typeToUse = typeInstance.getTypeInfo();
				}
				catch (Exception e)
				{
					throw DecoderException.wrapException(e);
				}
			}
			decodedValue = doDecode(source, typeToUse);

			// Implement decoder constraint checking if enabled.
			if (constraintsEnabled()) {
				decValidate(decodedValue, null);
			}
		}
		finally {
			// `endDecoding` runs even when decoding throws, keeping the `begin`/`end` calls
			// paired.
			endDecoding();
		}

		return decodedValue;
	}

	/**
	* Decodes an ASN.1 value from the XML data provided by the supplied byte source.
	*
	* @param source An input stream holding an XML representation of the value to be decoded.
	*
	* @param typeToUse Use this <code>TypeInfo</code> instance, or detect the PDU type from the input if null.
	*
	* @return The decoded value.
	*
	* @exception DecodeFailedException On failure to decode the supplied data.
	*/
	public AbstractData decode(InputStream source, TypeInfo typeToUse) throws DecodeFailedException
	{
		// Unlike the `AbstractData` overload, this one neither resets the error state nor
		// validates constraints.
		try {
			beginDecoding();
			return doDecode(source, typeToUse);
		}
		finally {
			endDecoding();
		}
	}

	/**
	 * Expects an element with no content. An empty-element tag is returned as it is. A start tag
	 * has its attributes checked against no type info when `mTag` has attributes, and the next
	 * token must be its matching end tag. Any other token is an error.
	 */
	public ETokenizer.Tag decodeEmptyElementTag(EXerReader source) throws java.io.IOException, DecoderException
	{
		int lastToken = mTokenizer.nextToken(source, ETokenizer.cREPORT_MARKUP);
		if (lastToken == ETokenizer.START_ELEMENT) {
			// A start tag must be followed by its end tag.
			if (mTag.numberOfAttributes() > 0) {
				checkAttributes(null, null);
			}
			return decodeEndTag(source, mTokenizer.getTagToken().getName());
		}
		else if (lastToken != ETokenizer.EMPTY_ELEMENT) {
			throw new DecoderException(ExceptionDescriptor._xml_empty_tag_expected, null,
				"got: " + mTokenizer.formatToken());
		}
		else return mTokenizer.getTagToken();
	}

	/**
	 * List variant: a start tag must be followed directly by its end tag and gets no attribute
	 * check. Any other token is pushed back and null is returned, so the caller can tell that no
	 * empty item follows.
	 */
	public ETokenizer.Tag decodeEmptyElementTagList(EXerReader source) throws java.io.IOException, DecoderException
	{
		int lastToken = mTokenizer.nextToken(source, ETokenizer.cREPORT_MARKUP);
		if (lastToken == ETokenizer.START_ELEMENT) {
			return decodeEndTag(source, mTokenizer.getTagToken().getName());
		}
		else if (lastToken != ETokenizer.EMPTY_ELEMENT) {
			mTokenizer.pushbackToken();
			return null;
		}
		else return mTokenizer.getTagToken();
	}

	/**
	 * Reads the next token, which must be an end tag with the parent's full name.
	 */
	public ETokenizer.Tag decodeEndTag(EXerReader source, String aparentTag) throws DecoderException, java.io.IOException
	{
		if (mTokenizer.nextToken(source, ETokenizer.cREPORT_MARKUP) != ETokenizer.END_ELEMENT) {
			// A suspended exception is thrown in preference to the new mismatch error, so the
			// deferred cause is the one reported. Only a fresh error marks the decode as fatal.
			DecoderException ex = getSuspendedException();
			if (ex == null) {
				ex = new DecoderException(ExceptionDescriptor._xml_end_tag_expected, null,
					"got: " + mTokenizer.formatToken());
				setFatalErrorFound();
				throw ex;
			}
			else {
				throw ex;
			}
		}
		else {
			ETokenizer.Tag endTag = mTokenizer.getTagToken();
			if (!aparentTag.equals(endTag.getName())) {
				DecoderException ex = getSuspendedException();
				if (ex == null) {
					ex = new DecoderException(ExceptionDescriptor._xml_tags_mismatch, null, endTag.getName());
					setFatalErrorFound();
					throw ex;
				}
				else {
					throw ex;
				}
			}
			else {
				// A matching end tag means decoding got past the point where the error was
				// deferred, so the suspended exception is dropped.
				setSuspendedException(null);
				return endTag;
			}
		}
	}

	public ETokenizer.Tag decodeStartTag(EXerReader source)
		throws DecoderException, java.io.IOException
	{
		// Accepts a start or an empty-element tag and stores it in `mTag`. Like `decodeEndTag`, it
		// prefers a suspended exception over its own error and clears it on success, but it never
		// sets the fatal flag.
		int lastToken = mTokenizer.nextToken(source, ETokenizer.cREPORT_MARKUP);

		if (lastToken != ETokenizer.START_ELEMENT &&
			lastToken != ETokenizer.EMPTY_ELEMENT) {
			DecoderException ex = getSuspendedException();
			if (ex == null) {
				throw new DecoderException(ExceptionDescriptor._xml_start_tag_or_empty_tag_expected, null, null);
			}
			else {
				throw ex;
			}
		}
		else {
			setSuspendedException(null);
			mTag = mTokenizer.getTagToken();
			return mTag;
		}
	}

	public String decodeString(EXerReader source, boolean textContent, int options, boolean fixSpaces)
	throws java.io.IOException, DecoderException
	{
		// An empty element gives "" without reading, except while decoding an attribute value or a
		// list item.
		if ((!(decodingAttribute() || mIsInList)) && isEmptyElement()) 
			return ("");
		String buf = "";
		// Character runs are read as single CHARS tokens; inside a list, whitespace also separates
		// tokens.
		int options1 = (options | ETokenizer.cCONSOLIDATE_CHARS);
		if (isInList())
			options1 = (options1 | ETokenizer.cWS_SEPARATED_LIST);
		int lastToken = mTokenizer.nextToken(source, options1);

		// Text content, or any string outside a union or list, is built from character tokens and
		// special-character tags. For example, "ab" followed by a special tag of value c gives
		// "ab" + (char) c.
		if (textContent || !(mDecodeUnion || mIsInList))
		{
L:			for (;;) {
				switch(lastToken) {
				case ETokenizer.CHARS:
					buf += mTokenizer.getStringToken();
					break;
				case ETokenizer.EMPTY_ELEMENT:
				case ETokenizer.START_ELEMENT:
					ETokenizer.Tag start = mTokenizer.getTagToken();
					
					int chv = ETokenizer.specialCharValue(start, fixSpaces);
					
					// A tag that is not a special character ends the string and is pushed back so
					// the caller reads it.
					if (chv == -1) {
						mTokenizer.pushbackToken();
						break L;
					}
					buf += (char) chv;
					
					// Special-character tags may carry only control-namespace attributes, and a
					// non-empty one must be closed by its own end tag.
					checkAttributes(null, null);
					if (lastToken == ETokenizer.START_ELEMENT)
						decodeEndTag(source, start.getName());
					break;
				default:
					mTokenizer.pushbackToken();
					break L;
				}
				// Stopping at whitespace termination keeps a list or union item from running into
				// the next one.
				if (mTokenizer.isTerminatedByWhitespace()) {
					break L;
				}
				else {
					lastToken = mTokenizer.nextToken(source, options1);
				}
			}
		}
		else if (lastToken == ETokenizer.CHARS) {
			buf = mTokenizer.getStringToken();
		}
		else {
			buf = "";
		}
		return buf;
	}

	public int[] decodeString32(EXerReader source, boolean textContent, int options, boolean fixSpaces)
		throws java.io.IOException, DecoderException
	{
		// An empty element gives an empty array except when decoding an attribute value; unlike
		// `decodeString`, being in a list makes no difference here.
		if (!decodingAttribute() && isEmptyElement()) 
			return (new int[0]);
		
		// Reuses the shared accumulator, so the array must be taken before another accumulator
		// user runs.
		mIntAccumulator.reset();

		// Unlike decodeString, this reads with cCONSOLIDATE_CHARS cleared, one character token at
		// a time.
		int lastToken = mTokenizer.nextToken(source, options & ~ETokenizer.cCONSOLIDATE_CHARS);

		// Text content also accepts special-character tags, as in `decodeString`, but there is no
		// whitespace-termination check, so the loop ends only at a token it cannot use.
		if (textContent) {
L:			for (;;) {
				switch(lastToken) {
				case ETokenizer.CHAR:
					mIntAccumulator.append(mTokenizer.getCharToken());
					break;
				case ETokenizer.EMPTY_ELEMENT:
				case ETokenizer.START_ELEMENT:
					ETokenizer.Tag start = mTokenizer.getTagToken();
					int chv = ETokenizer.specialCharValue(start, fixSpaces);
					if (chv == -1) {
						mTokenizer.pushbackToken();
						break L;
					}

					mIntAccumulator.append(chv);

					if (lastToken == ETokenizer.START_ELEMENT) {
						decodeEndTag(source, start.getName());
					}
					break;
				default:
					mTokenizer.pushbackToken();
					break L;
				}
				lastToken = mTokenizer.nextToken(source, options & ~ETokenizer.cCONSOLIDATE_CHARS);
			}
		}
		else {
			// Non-text content gathers only consecutive CHAR tokens.
			while (lastToken == ETokenizer.CHAR) {
				mIntAccumulator.append(mTokenizer.getCharToken());
				lastToken = mTokenizer.nextToken(source, options & ~ETokenizer.cCONSOLIDATE_CHARS);
			}
		}
		return mIntAccumulator.toIntArray();
	}

	public ETokenizer.Tag decodeTag(EXerReader source) throws java.io.IOException, DecoderException
	{
		int options = ETokenizer.cREPORT_MARKUP;
		// Embed values are read only at a nesting level that has a pushed EMBED-VALUES container
		// and when the tokenizer says one may be read here.
		boolean canBeEmbedValue = (levelHasEmbedValues() && mTokenizer.tryToReadEmbedValue());
		int lastToken;
	 
		if (canBeEmbedValue)
			options |= 0x11;
		lastToken = mTokenizer.nextToken(source, options);
		// Any text before the tag becomes the next embed value; without text, "" is stored, so
		// each tag position adds exactly one entry to the container.
		if (canBeEmbedValue) {
			if (lastToken == ETokenizer.CHARS) {
				mEmbValuesStack.setNextEmbedValue(mTokenizer.getStringToken());
				lastToken = mTokenizer.nextToken(source, ETokenizer.cREPORT_MARKUP);
			}
			else {
				mEmbValuesStack.setNextEmbedValue("");
			}
		}

		// Start, empty-element and end tags are all accepted and stored in `mTag`; the caller
		// decides what to do with each.
		if (lastToken == ETokenizer.START_ELEMENT ||
			lastToken == ETokenizer.EMPTY_ELEMENT ||
			lastToken == ETokenizer.END_ELEMENT) {
			mTag = mTokenizer.getTagToken();
			return mTag;
		}
		else {
			throw new DecoderException(ExceptionDescriptor._xml_start_tag_or_empty_tag_expected, null, null);
		}
	}

	/**
	 * Decodes one value of type `info` into `object` and returns the result; the result may be a
	 * different instance when a default is substituted. `tokenToConsider` plus `parentIsUseType`
	 * tell it that the caller has already read this value's start tag. Field values used by open
	 * types are registered with the resolver on the way out.
	 */
	public com.obvivia.asn1.AbstractData decodeValue(AbstractData object,
		TypeInfo info, EXerReader source, FieldInfo field, int index, ETokenizer.Tag tokenToConsider, boolean parentIsUseType)
		throws DecoderException
	{
		// The nesting level is raised for the call and restored in `finally`, so it stays balanced
		// even on failure.
		final int savedNestingLevel = mNestingLevel;
		mNestingLevel++;
		XTags xInstr = getXERInstructions(info);
		AbstractData memberValue = object;
		try {
			boolean expectedEndTag = false;
			StackOverflowError stackOverflowError  = null;

			// When the caller has already read the start tag and passes it in, its end tag is
			// expected only if it was a start tag. An empty element tag has no
			// end tag.
			if (tokenToConsider != null && parentIsUseType && mTokenizer.getTokenKind() == ETokenizer.START_ELEMENT) {
				expectedEndTag = true;
			}

			try {
				if (!info.isUseableByEXER())
					throw new DecoderException(ExceptionDescriptor._rules_not_supp_err, null, "EXER");

				// Look up the primitive coder for the object.
				EXerPrimitive primitive = primitive(object);

				// Reads the start tag itself unless the caller already did, or the type is
				// untagged or ANY-ELEMENT and so has no wrapper element of its own.
				if (!parentIsUseType &&
					(xInstr == null || !(xInstr.isUntagged() || xInstr.isAnyElement()))) {
					// The start tag has not been read yet.
					tokenToConsider = decodeStartTag(source);
					expectedEndTag = (mTokenizer.getTokenKind() == ETokenizer.START_ELEMENT);
					// The top-level call is the only one with no field and an index of -1; in that
					// case `getElementName` looks the name up as a PDU.
					boolean isPDU = (field == null && index == -1);
					// The local name must equal the expected element name and the namespace must
					// be the same object returned by `getElementNamespace`.
					if (!tokenToConsider.getLocalName().equals(getElementName(info, isPDU, null)) ||
						tokenToConsider.getNamespace() != getElementNamespace(info)) {
						throw new DecoderException(ExceptionDescriptor._xml_invalid_start_tag, null,
							tokenToConsider.getName());
					}
					// From here on the start tag counts as supplied, so the attribute check below
					// and the end-tag match apply to it.
					parentIsUseType = true;
				}

				String tagName = (tokenToConsider != null) ? tokenToConsider.getName() : null;

				// Generate trace if required.
				if (tracingEnabled()) {
					if (tokenToConsider != null) {
						String builtin= memberValue.getBuiltinTypeInfo().getASN1TypeName();
						String name = (info.getASN1ModuleName().equalsIgnoreCase("builtin")) ?
							builtin : info.getASN1ModuleName() + ":" + info.getASN1TypeName();
		
						trace(new EXerTraceBeginType(info, builtin, tokenToConsider.getName(), tokenToConsider.getNamespace()));
					}
				}

				// With DEFAULT-FOR-EMPTY, content that is empty and not whitespace takes a clone
				// of the default instead of being decoded. Sequences get this only with USE-QNAME.
				// Whitespace-only content is still decoded, which is why the encoder writes a
				// space for an empty value.
				boolean nullifyValue = false;
				if (xInstr != null && xInstr.isDefaultForEmpty() && 
					((!(info instanceof SequenceInfo)) || xInstr.isUseQname()) && 
					(isEmptyContent() && !isWhitespaceContent())) {
					nullifyValue = true; // take default value if possible
				}

				// Attributes are checked here only when the type declares no attributes, no
				// ANY-ATTRIBUTES and no USE-TYPE; otherwise the primitive reads them.
				if (tokenToConsider != null && parentIsUseType && tokenToConsider.numberOfAttributes() > 0 &&
					(xInstr == null ||
					!xInstr.hasAttributes() && !xInstr.hasAnyAttributes() && !xInstr.isUseType())) {
					checkAttributes(info, xInstr);
				}

				// Decode value.
				if (nullifyValue) {
					memberValue = (AbstractData) xInstr.getProperties().getDefaultValue().clone();
				}
				else {
					memberValue = primitive.decode(this, object,
						info, source);
				}

				// The end tag must match the full (prefixed) name of the start tag read earlier.
				if (expectedEndTag) {
					decodeEndTag(source,
						tagName);
				}
				
				if (tracingEnabled()) {
					if (tokenToConsider != null) {
						trace(new EXerTraceEndType());
					}
				}
			}
			catch (Exception ex) {
				// The context flag passed on is true only while the nesting level is below 64.
				DecoderException cx = toDecoderException(ex, memberValue,
					info, field, index, mNestingLevel < 64);
				throw cx;
			}
			catch (OutOfMemoryError ex) {
				throw toDecoderException(ExceptionDescriptor._out_stor, null, null,
						memberValue, info, field, index, true);
			}
			catch (StackOverflowError ex) {
				stackOverflowError = ex;
			}
			if (stackOverflowError != null) {				
				String message = "Stack overflow";
				// From depth 64 on, the message says the context trace is truncated, matching the
				// flag passed in the general handler.
				if (mNestingLevel >= 64) {
					message = message + " (the context trace information that follows is truncated)";
				}
				throw toDecoderException(ExceptionDescriptor._out_stor, null,
							message, memberValue, info, field, index, true);
			}
		}
		finally {
			mNestingLevel = savedNestingLevel;
		}
		// With automatic open-type decoding, a field that an open type refers to is registered
		// with its decoded value, so `doDecode` can later pick the open type's actual type.
		if (field != null) {
			if (getOption(cAUTOMATIC_ENCDEC)) {
				if (field.isReferencedByOpenType()) {
					mResolver.registerField(memberValue, field);
				}
			}
		}
		return memberValue;
	}

	public boolean decodingAttribute()
	{
		// True while the tokenizer is reading from an attribute value rather than element content.
		return mTokenizer.isDecodingFromAttributeValue();
	}

	public int defaultVariant()
	{
		return EXerCoder.cBASIC_EXER;
	}

	public AbstractData doDecode(InputStream source, TypeInfo typeToUse)
		throws DecoderException
	{
		// The resolver is fetched and reset only under `cAUTOMATIC_ENCDEC`; the open-type loop
		// below runs under the same option, so `r` is never used while null.
		Resolver r = null;
		// Reset decoder's open type resolution resources.
		if (getOption(cAUTOMATIC_ENCDEC)) {
			r = getResolver();
			r.reset();		
		}

		if (source == null) {
			throw new DecoderException(ExceptionDescriptor._bad_argument, null);
		}

		AbstractData decodedValue;
		TypeInfo typeInfo = typeToUse;
		// A new reader wraps each source; the tokenizer is created once and reused, so its state
		// and the embed-values stack are reset here.
		mSource = new EXerReader(source);
		if (mTokenizer == null) {
			mTokenizer = new ETokenizer();
		}
		mTokenizer.resetState();
		mEmbValuesStack.reset();

		// Seeds the tokenizer with the project's declared namespaces before any tag is read.
		mTokenizer.setKnownNamespaces(getNamespaces());

		// Read and store the encoding and check that it is valid for this encoder.
		try {
			// Only US-ASCII and UTF-8 are accepted unless
			// relaxed decoding is enabled. Any other first token is pushed back for the value
			// decoder.
			if (mTokenizer.nextToken(mSource, ETokenizer.cREPORT_MARKUP) == ETokenizer.XML_DECLARATION) {
				// `setEncoding` pulls the encoding value out of the declaration text into
				// `mEncoding`.
				setEncoding(mTokenizer.getStringToken());
				if (!mEncoding.equalsIgnoreCase("US-ASCII") && 
					!mEncoding.equalsIgnoreCase("UTF-8") &&
						 !relaxedDecodingEnabled())
					throw new DecoderException(ExceptionDescriptor._xml_enc_format, null, mEncoding);
			}
			else {
				mTokenizer.pushbackToken();
			}
		}
		catch (Exception ex) {
			throw DecoderException.wrapException(ex);
		}

		boolean isPDU = false;
		// Allocate target.
		if (typeInfo == null) {
			// Type information was not supplied by the caller. We will try to deduce
			// the type from the PDU instance in the input.

			XPDUDecoder dec = getPDUDecoder();
			if (dec == null) {
				throw new DecoderException(ExceptionDescriptor._bad_argument, null);
			}
			try {
				mTag = decodeStartTag(mSource);
				decodedValue = dec.createInstance(mTag.getLocalName(), mTag.getNamespace());
			}
			catch (Exception ex) {
				throw DecoderException.wrapException(ex);
			}
			if (decodedValue == null) {
				throw new DecoderException(ExceptionDescriptor._unknown_type, null);
			}
			try {
				typeInfo = decodedValue.getTypeInfo();
				isPDU = true;
			}
			catch (Exception ex) {
				throw DecoderException.wrapException(ex);
			}
		}
		else {
			try {
				// With a supplied type, `isPDU` stays false, so `decodeValue` reads and checks the
				// start tag itself even though the stale `mTag` is passed.
				decodedValue = typeInfo.createInstance();
			}
			catch (Exception ex) {
				throw DecoderException.wrapException(ex);
			}
		}

		AbstractData value = null;
		DecoderException ex;
		try {
			if (tracingEnabled()) {
				openTracer();
			}


			// A non-null descriptor from `initPDUInfo` aborts decoding before any value is read.
			ExceptionDescriptor edx = initPDUInfo(typeInfo);
			if (edx != null) {
				throw new DecoderException(edx, null);
			}

			String localName = getElementName(typeInfo, true, null);
			XNamespace namespace = getElementNamespace(typeInfo);

			value = decodeValue(decodedValue, typeInfo, mSource, null, -1, mTag, isPDU);

			// Process the open types found in the decoded data.
			if (getOption(cAUTOMATIC_ENCDEC)) {
				// Each batch of open types is taken, the resolver is reset, and then the batch is
				// decoded; the loop ends when `getResults` returns null.
				while (true) {
					// Get the AbstractOpenType instances that were found in the data that was decoded.
					com.obvivia.coders.Resolver.Results results = r.getResults();
					if (results == null) {
						break;
					}

					r.reset();

					while (results.hasMoreResults()) {
						AbstractOpenType openType = results.nextOpenType();
						TypeInfo openTypeInfo = results.nextType();

						// Allocate a value for the open type.
						AbstractData decodedOpenTypeValue = null;
						try {
							decodedOpenTypeValue = openTypeInfo.createInstance();
						}
						catch (Exception ex2) {
							throw DecoderException.wrapException(ex2);
						}

						// Restore tracer if necessary.
						if (tracingEnabled()) {
							closeTracer();
							openTracer();
						}

						InputStream openTypeSource = openType.getEncodedValueAsStream();
						try {
							localName = getElementName(openTypeInfo, true, null);
							// Each open type is decoded from its own stored XML with a new reader
							// and a reset tokenizer. It is passed no tag and `parentIsUseType`
							// false, so it reads its own start tag. The stream is closed in
							// `finally`, even on failure.
							EXerReader openTypeReader = new EXerReader(openTypeSource);
							mTokenizer.resetState();
							mTokenizer.setKnownNamespaces(getNamespaces());
							decodedOpenTypeValue = decodeValue(decodedOpenTypeValue, openTypeInfo,
								openTypeReader, null, -1, null, false);
						}
						finally {
							openTypeSource.close();
						}

						// Store the new value into the original open type.
						openType.setDecodedValue(decodedOpenTypeValue);
					}
				}
			}

			return value;
		}
		catch (Exception ex3) {
			// Any failure is wrapped together with the partly decoded value; allocations are
			// destroyed unless `pushAllocations` keeps them.
			ex = toDecoderException(ex3, value);
			if (!pushAllocations(ex)) {
				destroyAllocations();
			}
			if (tracingEnabled()) {
				trace(new EXerTraceException(ex));
			}
			throw ex;
		}
		finally {
			// Runs on success and on failure, so allocation tracking and the tracer never stay
			// open across decodes.
			resetAllocations();
			if (tracingEnabled()) {
				closeTracer();
			}
		}
	}

	public void doEncode(AbstractData source, OutputStream destination, TypeInfo typeToUse)
		throws EncoderException
	{
		try {
			if (tracingEnabled()) {
				openTracer();
			}
			
			// Cleared so a USE-TYPE flag from an earlier encode cannot affect this one.
			mParentIsUseType = false;
				
			if (mWriter == null)
				mWriter = new EXerWriter(destination, this);
			mWriter.open(destination);
			mEmbValuesStack.reset();
			ExceptionDescriptor edx = initPDUInfo(typeToUse);
			if (edx != null) {
				throw new EncoderException(edx, null);
			}
			String localName = null;
			XNamespace namespace = null;
			XTags xInstr = this.getXERInstructions(typeToUse);
			boolean anyElement = false;
			
			// An ANY-ELEMENT PDU has no wrapper: a null name makes `encodeValue` write neither a
			// start tag nor an end tag.
			if (xInstr != null && xInstr.isAnyElement()){
				anyElement = true;
			}
			
			if (anyElement) {
				localName = null;
			}
			else{
				// With decoding false, an untagged type also gets a null name and so no wrapper
				// element.
				localName = getElementName(typeToUse, true, null);
				namespace = getElementNamespace(typeToUse);
			}

			this.mIndentLevel = 0;
			String prologue = null;
			// The declaration is written unless `cNO_XML_DECLARATION` is set, followed by a
			// newline.
			if (this.needXMLDeclaration()) {
				prologue = cXML_DECLARATION;
				this.mWriter.addNewline();
			}
			this.mWriter.setXMLProlog(prologue);
			
			// All namespaces are gathered from the whole value before `startDocument`, so the
			// namespace table is complete before any element is written.
			XNamespace[] namespaces = extractRequiredNamespaces(source, typeToUse);
			this.mWriter.initNamespaceTable(namespaces);
			this.mWriter.startDocument();
			encodeValue(source, typeToUse, mWriter, null, -1, localName, namespace);
			mWriter.endDocument();
		}
		catch (EncoderException ex) {
			if (tracingEnabled()) {
				trace(new EXerTraceException(ex));
			}
			throw ex;
		}
		catch (Exception ex2) {
			EncoderException ex3 = EncoderException.wrapException(ex2);
			if (tracingEnabled()) {
				trace(new EXerTraceException(ex2));
			}
			throw ex3;
		}
		finally {
			if (tracingEnabled()) {
				closeTracer();
			}
		}
	}

	public void doneAttribute()
	{
		mTokenizer.doneAttribute();
	}

	/**
 	* Encodes an ASN.1 value into a byte stream using EXER.
	* <p>
	*
	* The type of the value is taken from the value itself. Constraints are
	* checked if enabled.
	*
	* @param value An AbstractData instance to be encoded.
	*
	* @param destination An OutputStream to write the encoded value.
	*
	* @return The destination stream.
	*
	* @exception EncoderException If the value is null or on failure to encode it.
	*/
	public OutputStream encode(AbstractData value, OutputStream destination) throws EncoderException
	{
		// Checks constraints first, then encodes with the value's own type. A null value raises
		// `_bad_argument`, and `endEncoding` runs even on failure. The same destination is
		// returned for chaining.
		try {
			beginEncoding();

			if (value != null) {
				// Implement encoder constraint checking if enabled.
				if (constraintsEnabled()) {
					encValidate(value, null);
				}

				TypeInfo type;
				try {
					type = value.getTypeInfo();
				}
				catch (Exception ex) {
					EncoderException ex2 = EncoderException.wrapException(ex);
					throw ex2;
				}
				doEncode(value, destination, type);
			}
			else throw new EncoderException(ExceptionDescriptor._bad_argument, null);
		}
		finally {
			endEncoding();
		}

		return destination;
	}

	/**
	* Encodes an ASN.1 value and writes it to a <code>BitOutput</code>.
	*
	* @param value An AbstractData instance to be encoded.
	*
	* @param destination The output to write the encoded value to.
	*
	* @param typeToUse A <code>TypeInfo</code> instance to use for encoding the input.
	*
	* @exception EncodeFailedException On failure to encode the supplied value.
	*/

	public void encode(AbstractData value, BitOutput destination, TypeInfo typeToUse)
		throws com.obvivia.asn1.EncodeFailedException
	{
		// Delegates to the `OutputStream` overload through a cast, with the type given by the
		// caller.
		encode(value, (OutputStream) destination, typeToUse);
	}

	/**
	* Encodes an ASN.1 value into a byte stream using EXER. 
	*
	* @param value An AbstractData instance to be encoded.
	*
	* @param destination An OutputStream to write the encoded value.
	*
	* @param type A <code>TypeInfo</code> instance to use for encoding the input.
	*
	* @exception EncodeFailedException If the value is null or on failure to encode it.
	*/
	public void encode(AbstractData value, OutputStream destination, TypeInfo type)
		throws EncodeFailedException
	{
		// Uses the caller's type and runs no constraint check; a null value raises
		// `_bad_argument`.
		try {
			beginEncoding();
		
			if (value != null) {
				doEncode(value, destination, type);
			}
			else throw new EncoderException(ExceptionDescriptor._bad_argument, null);
		} 
		finally {
			endEncoding();
		}
	}

	/**
	 * Writes one value under the element name `qname_name` (null means no tag) or, after
	 * `startEncodingAttribute`, as an attribute of that name. The content itself is written by the
	 * primitive or by a user `XERCoderInterface`. Processing instructions or comments are placed
	 * before the tag, before the value, after the value and after the tag. The nesting level is
	 * restored in `finally`.
	 */
	public void encodeValue(AbstractData object, TypeInfo info,
		EXerWriter destination, FieldInfo field, int index, String qname_name,
			XNamespace qname_namespace) throws EncoderException
	{
		final int savedNestingLevel = mNestingLevel;
		XTags xInstr = getXERInstructions(info);
		try {
			if (!info.isUseableByEXER())
				throw new EncoderException(ExceptionDescriptor._rules_not_supp_err, null, "EXER");

			// Look up the primitive coder for the object.
			EXerPrimitive primitive = primitive(object);

			// Generate trace if required.
			if (tracingEnabled()) {
				String builtin = object.getBuiltinTypeInfo().getASN1TypeName();
				
				trace(new EXerTraceBeginType(info, builtin, qname_name, qname_namespace));
			}
			
			// The one-shot attribute flag is cleared before any content is written, so values
			// nested inside this one are encoded as elements.
			if (mNextValueIsAttribute) {
				mNextValueIsAttribute = false;
				// With USE-QNAME and USE-UNION, starting the attribute is deferred: the name is
				// stored in the fields of the same name for a later `encodeValue` to write.
				if (xInstr != null && xInstr.containsUseQname() && xInstr.isUseUnion()) {
					this.qname_name = qname_name;
					this.qname_namespace = qname_namespace;
				}
				else
					destination.startAttribute(qname_name, qname_namespace);

				// A user class implementing `XERCoderInterface` writes its own output. Character
				// replacement and UTF-8 conversion are switched off for that call and then
				// restored to their previous settings.
				if (isXERCoderInterfaceEnabled() &&
						info.isUserClass() &&
							 (object instanceof XERCoderInterface)) {
					XERCoderInterface xi = (XERCoderInterface)object;
					
					// Prevents replacement and UTF-8 conversion to obtain correct value
					final int replacementFilter = destination.getReplacementFilter();
					destination.setReplacementFilter(0);
					final boolean saveUTF8Conversion = destination.setUTF8Conversion(false);
					
					xi.encode(destination);
					
					destination.setReplacementFilter(replacementFilter);
					destination.setUTF8Conversion(saveUTF8Conversion);
				}
				else
					primitive.encode(this, object, info, destination);

				destination.endAttribute(qname_name, qname_namespace);
			}

			else {
				XPiORComment piORcomm = null;
				
				// Only the tag-side comments (before and after the tag) depend on a tag being
				// written; the value-side ones are emitted whenever present.
				if (xInstr != null && xInstr.isPIOrComment())
					piORcomm = xInstr.getProperties().getPiORComment();
					
				// No element tag is written without a name, or inside a list, where items are
				// plain values.
				if (qname_name != null && !isInList()) {
					if (piORcomm != null) {
						String comment = piORcomm.getPIOrCommentBT();
						
						if (comment != null) 	
							destination.piOrComment(comment);
					}
					destination.startElement(qname_name, qname_namespace);
				}
				
				if (piORcomm != null) {
					String comment = piORcomm.getPIOrCommentBV();
					
					if (comment != null) {
						destination.pushPiOrCommentBeforeValue(comment);
					}
				}

				AbstractData dataForEmpty = null;

				// With DEFAULT-FOR-EMPTY, the primitive compares the value with the default; if
				// they match, no content is written and the element is left empty, which the
				// decoder reads back as the default.
				if (xInstr != null && xInstr.isDefaultForEmpty()) {
					dataForEmpty = xInstr.getProperties().getDefaultValue();
				}
				

				boolean needEncoding = true;
				if (dataForEmpty != null) {
					needEncoding =
						!primitive.checkDefaultForEmpty(object, info, dataForEmpty);
				}
				if (needEncoding) {
					mNestingLevel++;
					// Byte count taken before the content so an empty result can be detected
					// below.
					long byteOffset = destination.getBytesWritten();
					if (isXERCoderInterfaceEnabled() &&
							info.isUserClass() &&
								 (object instanceof XERCoderInterface)) {
						// The writer is given its pending start tag to handle before user code
						// writes directly to it.
						destination.checkStartTag();
						XERCoderInterface xi = (XERCoderInterface)object;
						
						// Prevents replacement and UTF-8 conversion to obtain correct value
						final int replacementFilter = destination.getReplacementFilter();
						destination.setReplacementFilter(0);
						final boolean saveUTF8Conversion = destination.setUTF8Conversion(false);
						
						xi.encode(destination);
						
						destination.setReplacementFilter(replacementFilter);
						destination.setUTF8Conversion(saveUTF8Conversion);
					}
					else {
						// A name deferred from an attribute is written here, at the first value
						// whose instructions lack USE-QNAME, and then cleared.
						if (xInstr != null && !xInstr.containsUseQname() && this.qname_name != null) {
							destination.startAttribute(this.qname_name, this.qname_namespace);
							this.qname_name = null;
							this.qname_namespace = null;
						}
						primitive.encode(this, object, info, destination); 
					}
				
					// Null or empty values are not distinguishable unless we add a space.
					if (dataForEmpty != null && !xInstr.isUseNil() && !xInstr.isEmbedValues()) {
						// For example, an empty string whose default is non-empty writes " ". The
						// decoder then sees whitespace content instead of empty content and does
						// not substitute the default.
						if (byteOffset == destination.getBytesWritten()) {
							destination.characters(' ');
						}
					}
				}
				
				if (piORcomm != null) {
					String comment = piORcomm.getPIOrCommentAV();
					
					if (comment != null)
						destination.piOrComment(comment);
				}

				if (qname_name != null && !isInList()) {
					destination.endElement(qname_name, qname_namespace);
					if (piORcomm != null) {
						String comment = piORcomm.getPIOrCommentAT();
						
						if (comment != null)
							destination.piOrComment(comment);
					}
				}
			}
			if (tracingEnabled()) {
				trace(new EXerTraceEndType());
			}
		}
		catch (Exception ex) {
			// Every failure is wrapped and given the context of this type, field and index as it
			// passes up through each level.
			EncoderException cx = EncoderException.wrapException(ex);
			cx.appendToContextTrace(VisitorException.constructContext(info, field, index));
			throw cx;
		}
		
		finally {
			mNestingLevel = savedNestingLevel;
		}
	}

	public void endAttributeList()
	{
		// Cleared when the attribute list ends; pairs with `startAttributeList`.
		mIsInAttributeList = false;
	}
	
	public void endDecodeUnionValue()
	{
		// Also tells the tokenizer the union value is finished; `endDecodingUnion` only clears the
		// flag.
		mDecodeUnion = false;
		mTokenizer.endDecodeUnionValue();
	}

	public void endDecodingUnion()
	{
		mDecodeUnion = false;
	}

	public void endList()
	{
		mIsInList = false;
	}
	
	public XNamespace[] extractRequiredNamespaces(AbstractData data,
		TypeInfo type) throws com.obvivia.metadata.MetadataException {
		// A fresh table per call, so namespaces never carry over between encodes.
		XNamespaceTable namespaces = new XNamespaceTable();
		addNamespacesForData(namespaces, data, type);
		return namespaces.toArray(new XNamespace[namespaces.size()]);
	}
	
	public boolean fatalErrorFound() {
		return mFatalDecodingError;
	}

	public int getCharToken() {
		return mTokenizer.getCharToken();
	}

	public XNamespace getControlNamespace() {
		// The project must be an `XASN1Project` or the cast throws; null is returned when there is
		// no project or no XER info.
		final XASN1Project project = (XASN1Project)getProject();
		if (project != null) {
			XERInfo xerinfo = project.getXERInfo();
			if (xerinfo != null) {
				return xerinfo.getControlNamespace();
			}
		}
		return null;
	}

	//
	// Populates a data object that would result in empty encoding.
	public AbstractData getDataForEmpty(TypeInfo type)
		throws InstantiationException, MetadataException,
			ClassNotFoundException, IllegalAccessException
	{
		int i, count;
		AbstractData data = null;
		if (type instanceof SequenceInfo || type instanceof SetInfo) {
			CollectionInfo cinfo = (CollectionInfo) type;
			Fields fields = cinfo.getFields();
			count = fields.count();
			data = type.createInstance();
			for (i = 0; i < count; i++) {
				FieldInfo field = fields.getFieldInfo(i);
				if (!field.isOptional() && !field.hasDefault()) {
					AbstractData componentData = getDataForEmpty(field.getTypeInfo());
					((AbstractCollection)data).setComponent(componentData, field.getFieldId());
				}
			}
		}
		else if (type instanceof ChoiceInfo) {
			ChoiceInfo cinfo = (ChoiceInfo) type;
			Fields fields = cinfo.getFields();

			count = fields.count();
			data = type.createInstance();
			// Every untagged alternative that can be empty is set in turn, so the last such
			// alternative wins; if alternatives 2 and 4 qualify, for example, the chosen flag ends
			// at 4.
			for (i = 0; i < count; i++) {
				FieldInfo field = fields.getFieldInfo(i);
				TypeInfo fieldType = field.getTypeInfo();
				XTags fxInstr = getXERInstructions(fieldType);
				if (fxInstr != null && fxInstr.isUntagged() && hasEmptyEncoding(fieldType)) {
					((Choice)data).setChosenFlag(i + 1);
					((Choice)data).setChosenValue(getDataForEmpty(fieldType));
				}
			}
		}
		else if (type instanceof ContainerInfo) {
			ContainerInfo cinfo = (ContainerInfo) type;

			Bounds bounds = cinfo.getBounds();
			// No bounds, no lower bound or a lower bound of 0 leaves the container empty.
			boolean isOptional = (bounds == null || !bounds.hasLowerBound() || bounds.getLowerBound() == 0L);
			data = type.createInstance();
			if (!isOptional) {
				long lowerBound = bounds.getLowerBound();
				TypeInfo componentType = cinfo.getElementType();
				for (long j = 0; j < lowerBound; j++) {
					AbstractData componentData = getDataForEmpty(componentType);		
					((AbstractContainer)data).addElement(componentData);
				}
			}
		}
		return data;
	}

	/**
	* Returns a default tracer to use if tracing is ON, but no Tracer stream
	* has been set for this coder.
	* <p>
	*
	* @return a default EXerTracer object.
	*/
	public Tracer getDefaultTracer() {
		return new EXerTracer();
	}

	/**
	 * Gives the XML element name for `info`, or null when it has no element of its own. When
	 * encoding, untagged and ANY-ELEMENT types get null; when decoding, only ANY-ELEMENT does. A
	 * NAME instruction wins, but its null name is returned only when encoding. Otherwise
	 * `parentName` is used, then the type name for user modules or the XML form of a built-in
	 * name, e.g. "BIT STRING" becomes "BIT_STRING".
	 */
	public String getElementName(TypeInfo info, boolean decoding, 
			String parentName){
		
		String elementName = null;
		XTags xInstr = getXERInstructions(info);
		
		if (xInstr != null) {
			if (!decoding && xInstr.isUntagged() || xInstr.isAnyElement())
				return null;
			if (xInstr.hasName()) {
				elementName = xInstr.getName();
				if (elementName != null || !decoding) {
					return elementName;
				}
			}
		}
		if (parentName != null) {
			elementName = parentName;
		}
		else {
			String module = info.getASN1ModuleName();
			String type = info.getASN1TypeName();
			if (module != null && !module.equalsIgnoreCase("builtin")) {
				elementName = type;
			}
			else {
				elementName = asn1TypeNameToXml(type);
			}
		}

		return elementName;
	}

	public XNamespace	getElementNamespace(TypeInfo info) {
		// Only a qualified, tagged, non-ANY-ELEMENT type has an element namespace; every other
		// type returns null.
		XTags xInstr = getXERInstructions(info);
		if (xInstr == null ||
				xInstr.isUntagged() || xInstr.isAnyElement() ||
					!xInstr.isQualified()) {
			return null;
		}
		return xInstr.getNamespace();
	}

	public EmbedValueStack getEmbedValues()
	{
		return mEmbValuesStack;
	}

	public EncodingRules getEncodingRules() {
		return EncodedByEXER.rules;
	}

	public int getIndentWidth()
	{
		return mIndentWidth;
	}

	public int getLastTokenKind()
	{
		// Reads the tokenizer's last token kind directly from its field.
		return mTokenizer.mToken;
	}

	public XNamespace getNamespace(String prefix)
	{
		return mTokenizer.getNamespace(prefix);
	}

	public XNamespace[] getNamespaces() {
		final XASN1Project project = (XASN1Project)getProject();
		if (project != null) {
			XERInfo xerinfo = project.getXERInfo();
			if (xerinfo != null) {
				return xerinfo.getNamespaces();
			}
		}
		return null;
	}

	/**
	 * Returns the next character code, or -1 at an end tag or end of input. An end tag is pushed
	 * back so the caller still reads it; any other token raises `_xml_item_mismatch` naming
	 * `label`.
	 */
	public int getNextChar(EXerReader source, String label, int options) throws DecoderException, java.io.IOException
	{
		int lastToken = mTokenizer.nextToken(source, options);

		int c;
		switch (lastToken) {
		case ETokenizer.CHAR: c = mTokenizer.getCharToken(); break;
		case ETokenizer.END_ELEMENT: mTokenizer.pushbackToken(); c = -1; break;
		case ETokenizer.EOF: c = -1; break;
		default:
			throw new DecoderException(ExceptionDescriptor._xml_item_mismatch, null,
				label + ": got " + mTokenizer.formatToken());
		}

		return c;
	}

	/**
	 * Finds the position of `index` inside the type's field order and returns it. With order
	 * [2,0,1] and index 0, for example, it returns 1. When there is no order, or the index is not
	 * in it, the index comes back unchanged.
	 */
	public int getOriginalIndex (XTags xInstr, int index) {
		
		XTagsProperties properties = xInstr.getProperties();
		int[] expectedOrder;
		if (properties != null) {
			expectedOrder = properties.getFieldOrder();
			if (expectedOrder != null) {
				for (int i = 0; i < expectedOrder.length; i++) {
					if (index == expectedOrder[i]) {
						return i;
					}
				}
			}
		}
		return index;
	}

	public XPDUDecoder getPDUDecoder()
	{
		// Null when there is no project or no XER info; `isPDUDetectionAvailable` checks for
		// exactly this null.
		final XASN1Project project = (XASN1Project)getProject();
		if (project != null) {
			XERInfo xerinfo = project.getXERInfo();
			if (xerinfo != null) {
				return xerinfo.getEXerPDUDecoder();
			}
		}
		return null;
	}

	/**
	 * The `getPrimitive` overloads are reached through `selectPrimitive` in `primitive()`; each
	 * returns the EXER primitive for one value class.
	 */
	public Object getPrimitive(com.obvivia.asn1.AbstractISO8601Time t)
	{
		return EXerISO8601Time.c_primitive;
	}
	
	public Object getPrimitive(com.obvivia.asn1.BMPString s)	
	{
		return EXerString.getInstance();
	}
	
	public Object getPrimitive(com.obvivia.asn1.BOOLEAN b)	
	{
		return EXerBOOLEAN.getInstance();
	}
	
	public Object getPrimitive(com.obvivia.asn1.BitString bs)
 	{
		return EXerBitString.getInstance();
	}
	
	public Object getPrimitive(com.obvivia.asn1.Choice c)
	{
		return EXerChoice.c_primitive;
	}
	
	public Object getPrimitive(com.obvivia.asn1.ContainingBitString cbs)
	{
		return Unimplemented.c_primitive;
	}
	
	public Object getPrimitive(com.obvivia.asn1.ContainingOctetString cos)
	{
		return Unimplemented.c_primitive;
	}
	
	public Object getPrimitive(com.obvivia.asn1.DecimalReal dr)
	{
		return EXerDecimalReal.getInstance();
	}
	
	public Object getPrimitive(com.obvivia.asn1.DeferredComponent dc)
	{
		return Unimplemented.c_primitive;
	}

	/**
	 * EMBEDDED PDV, EXTERNAL, INSTANCE OF and unrestricted CHARACTER STRING are coded as
	 * sequences, matching the "SEQUENCE" names `asn1TypeNameToXml` gives them.
	 */
	public Object getPrimitive(com.obvivia.asn1.EmbeddedPDV epdv)
	{
		return EXerSequence.getInstance();
	}
	
	public Object getPrimitive(com.obvivia.asn1.Enumerated e)
	{
		return EXerEnumerated.getInstance ();
	}

	public Object getPrimitive(com.obvivia.asn1.External e)
	{
		return EXerSequence.getInstance();
	}
	
	public Object getPrimitive(com.obvivia.asn1.GeneralString s)
	{
		return EXerString.getInstance();
	}

	public Object getPrimitive(com.obvivia.asn1.GeneralizedTime gt)
	{
		return EXerGeneralizedTime.getInstance();
	}

	public Object getPrimitive(com.obvivia.asn1.GraphicString s)
	{
		return EXerString.getInstance();
	}

	public Object getPrimitive(com.obvivia.asn1.HugeBMPString hs)
	{
		return Unimplemented.c_primitive;
	}

	public Object getPrimitive(com.obvivia.asn1.HugeBitString hbs)
	{
		return Unimplemented.c_primitive;
	}

	public Object getPrimitive(com.obvivia.asn1.HugeContainingBitString hcbs)
	{
		return Unimplemented.c_primitive;
	}

	public Object getPrimitive(com.obvivia.asn1.HugeContainingOctetString hcos)
	{
		return Unimplemented.c_primitive;
	}

	public Object getPrimitive(com.obvivia.asn1.HugeDeferredComponent hdc)
	{
		return Unimplemented.c_primitive;
	}

	public Object getPrimitive(com.obvivia.asn1.HugeInteger hi)
	{
		return EXerHugeInteger.getInstance();
	}

	public Object getPrimitive(com.obvivia.asn1.HugeOctetString hos)
	{
		return Unimplemented.c_primitive;
	}

	public Object getPrimitive(com.obvivia.asn1.HugeOpenType hot)
	{
		return Unimplemented.c_primitive;
	}

	public Object getPrimitive(HugeRelaySafeChoice hrsc)
	{
		return Unimplemented.c_primitive;
	}

	public Object getPrimitive(HugeRelaySafeSequence hrss)
	{
		return Unimplemented.c_primitive;
	}

	public Object getPrimitive(HugeRelaySafeSet hrss)
	{
		return Unimplemented.c_primitive;
	}

	public Object getPrimitive(HugeSequenceOf hso)
	{
		return Unimplemented.c_primitive;
	}

	public Object getPrimitive(HugeSetOf hso)
	{
		return Unimplemented.c_primitive;
	}

	public Object getPrimitive(HugeString hs)
	{
		return Unimplemented.c_primitive;
	}

	public Object getPrimitive(HugeUTF8String16 hs)
	{
		return Unimplemented.c_primitive;
	}

	public Object getPrimitive(com.obvivia.asn1.IA5String s)
	{
		return EXerString.getInstance();
	}

	public Object getPrimitive(com.obvivia.asn1.INTEGER i)
 	{
		return EXerINTEGER.getInstance();
	}

	public Object getPrimitive(com.obvivia.asn1.ISO8601String s)
	{
		return EXerISO8601String.c_primitive;
	}

	public Object getPrimitive(com.obvivia.asn1.InstanceOf io)
	 {
		return EXerSequence.getInstance();
	}
	

	public Object getPrimitive(com.obvivia.asn1.MixedReal mr)
	{
		return EXerMixedReal.getInstance();
	}
	

	public Object getPrimitive(com.obvivia.asn1.Null n)
	{
		return EXerNULL.getInstance();
	}

	public Object getPrimitive(com.obvivia.asn1.NumericString ns)
	{
		return EXerString.getInstance();
	}
	
	public Object getPrimitive(com.obvivia.asn1.ObjectDescriptor od)
	{
		return EXerString.getInstance();
	}
	
	public Object getPrimitive(com.obvivia.asn1.ObjectIdentifier oi)
	{
		return EXerObjectIdentifier.getInstance();
	}
	
	public Object getPrimitive(com.obvivia.asn1.OctetString os)
 	{
		return EXerOctetString.getInstance();
	}

 	public Object getPrimitive(com.obvivia.asn1.OpenType ot)
	 {
		return EXerOpenType.c_primitive;
	}
	
	public Object getPrimitive(com.obvivia.asn1.PrintableString ps)
	{
		return EXerString.getInstance();
	}
	
	public Object getPrimitive(com.obvivia.asn1.Real r)
	{
		return EXerBinaryReal.getInstance();
	}

	/**
	 * Relative OIDs share the object identifier primitive.
	 */
	public Object getPrimitive(com.obvivia.asn1.RelativeObjectIdentifier roi)
	{
		return EXerObjectIdentifier.getInstance();
	}
	
	public Object getPrimitive(com.obvivia.asn1.RelaySafeChoice rsc)
	{
		return Unimplemented.c_primitive;
	}
	
	public Object getPrimitive(RelaySafeSequence rss)
	{
		return Unimplemented.c_primitive;
	}
	
	public Object getPrimitive(RelaySafeSet rss)
	{
		return Unimplemented.c_primitive;
	}
	
	public Object getPrimitive(com.obvivia.asn1.Sequence s)
	{
		return EXerSequence.getInstance();
	}

	public Object getPrimitive(SequenceOf c)	
	{
		return EXerContainer.getInstance();
	}
	
	public Object getPrimitive(com.obvivia.asn1.Set set)
	{
		return EXerSet.getInstance();
	}

	public Object getPrimitive(SetOf c)	
	{
		return EXerContainer.getInstance();
	}

	public Object getPrimitive(com.obvivia.asn1.TeletexString ts)
 	{
		return EXerString.getInstance();
	}
	
	public Object getPrimitive(com.obvivia.asn1.UTCTime ut)
	{
		return EXerUTCTime.getInstance();
	}
	

	public Object getPrimitive(com.obvivia.asn1.UTF8String16 us)
	{
		return EXerUTF8String16.getInstance();
	}
	
	public Object getPrimitive(com.obvivia.asn1.UTF8String32 us)
	{
		// UTF8String32 and UniversalString share the 32-bit string primitive, while UTF8String
		// uses the raw UTF-8 one.
		return EXerString32.getInstance();
	}
	
	public Object getPrimitive(com.obvivia.asn1.UTF8String us)
	{
		return EXerRawUTF8.getInstance();
	}
	
	public Object getPrimitive(com.obvivia.asn1.UniversalString us)

	{
		return EXerString32.getInstance();
	}
	
	public Object getPrimitive(com.obvivia.asn1.UnrestrCharacterString ucs)
	{
		return EXerSequence.getInstance();
	}
	
	public Object getPrimitive(com.obvivia.asn1.VideotexString vs)
	{
		return EXerString.getInstance();
	}
	
	public Object getPrimitive(com.obvivia.asn1.VisibleString vs)
	{
		return EXerString.getInstance();
	}
	
	public Object getPrimitive(com.obvivia.asn1.XRelaySafeEnumerated e)
	{
		return Unimplemented.c_primitive;
	}
	
	public long getProgressCount()
	{
		// The token count serves as a progress marker: a caller saves it and later passes it to
		// `isProgress`.
		return mTokenizer.getTokenCount();
	}
	
	public String getString(EXerReader source) throws DecoderException, java.io.IOException
	{
		String buf;

		// Empty, non-whitespace content gives "" without reading. Otherwise exactly one token is
		// read and its string is returned, whatever kind of token it was.
		if (!decodingAttribute() && 
			isEmptyContent() && !isWhitespaceContent()) {
			buf = "";
		}
		else {
			int options = (isInList() ? 0x90 : 0x10);
			mTokenizer.nextToken(source, options);
			buf = mTokenizer.getStringToken();
		}

		return buf;
	}

	public String getString(EXerReader source, int options) throws DecoderException, java.io.IOException
	{
		String buf;

		// An empty element also gives "" when its content is whitespace but `options` collapse
		// whitespace. A token that is not CHARS is pushed back instead of consumed.
		if (!decodingAttribute() &&	isEmptyContent() && 
			(!isWhitespaceContent() || 
			ETokenizer.collapseWhitespace(options))) {
			buf = "";
		}
		else {
			int opts = options | ETokenizer.cCONSOLIDATE_CHARS;
			opts |= (isInList() ? ETokenizer.cWS_SEPARATED_LIST : 0);
			// Anything other than a string token is left in place for the caller.
			if (mTokenizer.nextToken(source, opts) != ETokenizer.CHARS) {
				mTokenizer.pushbackToken();
				buf = "";
			}
			else {
				buf = mTokenizer.getStringToken();
			}
		}

		return buf;
	}

	public String getStringToken() {
		return mTokenizer.getStringToken();
	}

	public DecoderException getSuspendedException() {
		return mSuspendedException;
	}

	public ETokenizer.Tag getTagToken() {
		return mTokenizer.getTagToken();
	}

	public XTags getXERInstructions(TypeInfo info) {
		// Null when the type carries no tags.
		final Tags tags = info.getTags();
		return (tags != null)? tags.getXTags() : null;
	}


	/**
	 * True when a value of `type` can be written with no content. A set or sequence qualifies when
	 * every mandatory field is untagged and can itself be empty; optional and default fields are
	 * ignored, so a sequence of only optional fields is true. A choice needs one such untagged
	 * alternative. A container needs a zero or missing lower bound, or an element type that can be
	 * empty. Every other type gives false.
	 */
	public boolean hasEmptyEncoding(TypeInfo type)
		throws MetadataException 
	{
		boolean optionalOrDefault;
		
		if (type instanceof SequenceInfo || type instanceof SetInfo) {
			CollectionInfo cinfo = (CollectionInfo) type;
			Fields fields = cinfo.getFields();
			int count = fields.count();
			for (int p = 0; p < count; p++) {
				FieldInfo field = fields.getFieldInfo(p);
				if (field.isOptional() || field.hasDefault())
					continue;
				TypeInfo typeInfo = field.getTypeInfo();
				XTags xInstr = getXERInstructions(typeInfo);
				if (xInstr == null ||
					!(xInstr.isUntagged() && hasEmptyEncoding(typeInfo))) {
					return false;
				}
			}
			return true;
		}
		else if (type instanceof ChoiceInfo) {
			ChoiceInfo cinfo = (ChoiceInfo) type;
			Fields fields = cinfo.getFields();
			int count = fields.count();
			for (int p = 0; p < count; p++) {
				FieldInfo field = fields.getFieldInfo(p);
				TypeInfo typeInfo = field.getTypeInfo();
				XTags xInstr = getXERInstructions(typeInfo);
				if (xInstr != null &&
					xInstr.isUntagged() && hasEmptyEncoding(typeInfo)) {
					return true;
				}
			}
			return false;
		}
		else if (type instanceof ContainerInfo) {
			ContainerInfo cinfo = (ContainerInfo) type;
			Bounds bounds = cinfo.getBounds();
			optionalOrDefault = (bounds == null || !bounds.hasLowerBound() || bounds.getLowerBound() == 0);
			if (optionalOrDefault) {
				return true;
			}
			else {
				return hasEmptyEncoding(cinfo.getElementType());
			}
		}
		else return false;
	}

	public final boolean isCompact() {
		return ((mOptions & cCOMPACT) != 0);
	}

	public boolean isConflict(XTags xInstr, int index) {
		// Uses the per-alternative union data when it exists; otherwise every alternative counts
		// as conflicting unless the union is marked safe.
		XTagsProperties properties = xInstr.getProperties();
		if (properties != null) {
			XUnionData uData = properties.getUnionData(); 
			if (uData != null) return uData.isConflict(index);
		}
		return ! xInstr.isSafeUnion(); // default behavior
	}

	public boolean isDecodingEmptyContent() {
		return mDecodingEmptyContent;
	}

	public boolean isDecodingUnion() {
		return mDecodeUnion;
	}

	public boolean isEmptyContent() {
		return mTokenizer.isEmpty();
	}

	public boolean isEmptyElement()
	{
		// True when the last token read was an empty-element tag.
		return mTokenizer.getTokenKind() == ETokenizer.EMPTY_ELEMENT;
	}	

	public boolean isEncodingAttribute() {
		return mNextValueIsAttribute;
	}

	public boolean isEndTag()
	{
		return mTokenizer.getTokenKind() == ETokenizer.END_ELEMENT;
	}

	public boolean isInAttributeList() {
		return mIsInAttributeList;
	}
	
	public boolean isInList() {
		return mIsInList;
	}
	
	public boolean isOpenType(AbstractData d)
	{
		EXerPrimitive primitive = primitive(d);
		return primitive.isOpenType();
	}
	/**
	 * Open-type PDU detection needs the project's EXER PDU decoder; this checks that one exists.
	 */
	public final boolean isPDUDetectionAvailable() {
		XPDUDecoder openTypePDU = getPDUDecoder();
		return openTypePDU != null;
	}

	public boolean isParentUseType() {
		return mParentIsUseType ;
	}

	public boolean isProgress(long previousCount)
	{
		// True when at least one token has been read since the count was saved with
		// `getProgressCount`.
		return previousCount != mTokenizer.getTokenCount();
	}	

	public boolean isUnionValueTerminatedByWhitespace() {
		return mTokenizer.isUnionValueTerminatedByWhitespace();
	}

	public boolean isWhitespaceContent() {
		return mTokenizer.isWhitespaceContent();
	}

	public boolean levelHasEmbedValues()
	{
		// Compares the top stack entry with the tokenizer's current nesting level, the same level
		// `pushEmbedValues` recorded.
		return mEmbValuesStack.levelHasEmbedValues(mTokenizer.getNestingLevel());
	}

	public final boolean needXMLDeclaration() {
		return ((mOptions & cNO_XML_DECLARATION) == 0);
	}

	public int nextToken(EXerReader source, int options) throws DecoderException, java.io.IOException
	{
		return mTokenizer.nextToken(source, options);
	}

	public void openTracer()
	{
		// The default tracer is created once and kept for later runs.
		if (mTracer == null) {
			mTracer = getDefaultTracer();
		}

		mTracer.open();
	}

	public XMLQName parseQName(String text) throws DecoderException
	{
		// Prefixes resolve against the tokenizer's current namespaces, so this works only during
		// decoding.
		return new XMLQName(text);
	}


	public void popEmbedValues() throws EncoderException 
	{
		mEmbValuesStack.pop();
	}

	public EXerPrimitive primitive(com.obvivia.asn1.AbstractData object)
	{
		 // The overloads return `Object`, so the result is cast to the primitive type here.
		 return (EXerPrimitive)object.selectPrimitive(this);
	}

	public void pushbackToken() throws java.io.IOException {
		mTokenizer.pushbackToken();
	}

	public void pushEmbedValues(AbstractContainer ev)
	{
		// Records the tokenizer's nesting level with the container so `levelHasEmbedValues` can
		// later match it.
		mEmbValuesStack.push(ev, mTokenizer.getNestingLevel());
	}
	
	/**
	 * Writes `mTag` back out as UTF-8 bytes: the name, an xmlns declaration for every namespace
	 * the tokenizer reports (a null prefix gives the default namespace), and then each attribute.
	 * Each attribute name gets its prefix and keeps its original quote character. For example, tag
	 * "a" with default namespace "u" and attribute b='1' gives <a xmlns="u" b='1'>; an empty
	 * element also gets '/'.
	 */
	public void reencodeStartTag(OutputStream destination)
		throws java.io.IOException
	{
		destination.write('<');
		String str = mTag.getName();
		final int tagNameEnd = str.length();
		for (int i = 0; i < tagNameEnd; i++) {
			char c = str.charAt(i);
			UTF8Writer.writeChar(c, destination);
		}

		java.util.Enumeration first = mTokenizer.getNamespaces();
		// The enumeration yields a prefix and then its namespace, alternately, so each pass reads
		// two elements.
		while (first.hasMoreElements()) {
			String prefix = (String) first.nextElement();
			XNamespace np = (XNamespace) first.nextElement();
			String nsuri = np.getURI();
			
			destination.write(' ');
			destination.write('x');
			destination.write('m');
			destination.write('l');
			destination.write('n');
			destination.write('s');
			if (prefix != null) {
				destination.write(':');
				final int prefixEnd = prefix.length();
				for (int i = 0; i < prefixEnd; i++) {
					char c = prefix.charAt(i);
					UTF8Writer.writeChar(c, destination);
				}
			}
			destination.write('=');
			destination.write('\"');
			final int uriEnd = nsuri.length();
			for (int i = 0; i < uriEnd; i++) {
				char c = nsuri.charAt(i);
				UTF8Writer.writeChar(c, destination);
			}
			destination.write('\"');
		}
		int attributeCount = mTag.numberOfAttributes();
		for (int i = 0; i < attributeCount; i++) {
			String attributeName = mTag.getAttributeName(i);
			XNamespace attributeNamespace = mTag.getAttributeNamespace(i);
			String value = mTag.getAttributeValue(i);
			char ldelim = mTag.getAttributeQuote(i);
			String prefix = null;
			if (attributeNamespace != null) {
				prefix = mTokenizer.getPrefix(attributeNamespace);
			}
			if (prefix != null) {
				attributeName = prefix + ":" + attributeName;
			}

			destination.write(' ');

			final int attributeNameEnd = attributeName.length();
			for (int j = 0; j < attributeNameEnd; j++) {
				char c = attributeName.charAt(j);
				UTF8Writer.writeChar(c, destination);
			}

			destination.write('=');
			destination.write(ldelim);

			final int valueEnd = value.length();
			for (int j = 0; j < valueEnd; j++) {
				char c = value.charAt(j);
				UTF8Writer.writeChar(c, destination);
			}

			destination.write(ldelim);
		}
		
		if (isEmptyElement()) {
			destination.write('/');
		}

		destination.write('>');
	}

	/**
	 * Same output as the byte version, written as characters; encoding them is left to the
	 * `Writer`.
	 */
	public void reencodeStartTag(java.io.Writer destination)
		throws java.io.IOException
	{
		destination.write('<');
		String str = mTag.getName();
		destination.write(str, 0, str.length());

		java.util.Enumeration first = mTokenizer.getNamespaces();
		while (first.hasMoreElements()) {
			String prefix = (String) first.nextElement();
			XNamespace np = (XNamespace) first.nextElement();
			String nsuri = np.getURI();
			destination.write(" xmlns", 0, 6);
			if (prefix != null) {
				destination.write(':');
				destination.write(prefix, 0, prefix.length());
			}
			destination.write('=');
			destination.write('\"');
			destination.write(nsuri, 0, nsuri.length());
			destination.write('\"');
		}

		int attributeCount = mTag.numberOfAttributes();
		for (int i = 0; i < attributeCount; i++) {
			String attributeName = mTag.getAttributeName(i);
			XNamespace attributeNamespace = mTag.getAttributeNamespace(i);
			String value = mTag.getAttributeValue(i);
			char ldelim = mTag.getAttributeQuote(i);
			String prefix = null;
			if (attributeNamespace != null) {
				prefix = mTokenizer.getPrefix(attributeNamespace);
			}
			if (prefix != null) {
				attributeName = prefix + ":" + attributeName;
			}

			destination.write(' ');
			destination.write(attributeName, 0, attributeName.length());
			destination.write('=');
			destination.write(ldelim);
			destination.write(value, 0, value.length());
			destination.write(ldelim);
		}
		
		if (isEmptyElement()) {
			destination.write('/');
		}

		destination.write('>');
	}

	public void rewindUnionValue() {
		mTokenizer.rewindUnionValue();
	}
	
	public void selectAttribute(int attributeIndex)
	{
		mTokenizer.selectAttribute(attributeIndex);
	}

	public void setDecodingEmptyContent(boolean empty_content) {
		mDecodingEmptyContent = empty_content;
	}
	
	public void setDefaultEmbedValue(AbstractData value)
	{
		mEmbValuesStack.setDefaultEmbedValue(value);
	}

	/**
	 * Extracts the encoding value from the declaration text: it skips spaces and '=' after
	 * "encoding", takes the next character as the delimiter and reads up to its next occurrence.
	 * For example, `version="1.0" encoding='US-ASCII'` gives "US-ASCII"; null text leaves
	 * `mEncoding` unchanged.
	 */
	public void setEncoding(String text)
	{
		if (text == null)
			return;
		int index = text.indexOf("encoding");
		
		if (index > 0) {
			index += 8;
			while (text.charAt(index) == ' ' || text.charAt(index) == '=')
				index++;
			char delim = text.charAt(index);
			index++;
			mEncoding = text.substring(index, text.indexOf(delim, index));
		}
	}
	
	public void setFatalErrorFound() {
		mFatalDecodingError = true;
	}

	public void setIndentWidth(int indent)
	{
		mIndentWidth = indent;
	}

	public void setNextEmbedValue(String value)
		throws DecoderException
	{
		mEmbValuesStack.setNextEmbedValue(value);
	}

	public void setParentIsUseType(boolean val) {
		mParentIsUseType = val;
	}

	public void setSuspendedException(DecoderException suspended_exception) {
		mSuspendedException = suspended_exception;
	}

	/**
	 * Skips the current element's content by counting only tags with the same name as the opening
	 * one. For example, a nested start tag of that name raises the level to 2 and two end tags
	 * bring it back to 0. Empty elements have no content, and reaching end of input first raises
	 * `_xml_end_tag_expected`.
	 */
	public void skipContents(EXerReader source) throws DecoderException, java.io.IOException
	{
		String openTagName = mTag.getName();
		int level = 1;

		if (isEmptyElement()) return;
		
		do {
			// Keep skipping until we obtain balanced tags.
			source.setMark();
			int lastToken = mTokenizer.nextToken(source, ETokenizer.cSKIP_CONTENTS);
			if (lastToken == ETokenizer.END_ELEMENT &&
				openTagName.equals(mTokenizer.getTagToken().getName())) level--;
			else if (lastToken == ETokenizer.START_ELEMENT &&
				openTagName.equals(mTokenizer.getTagToken().getName())) level++;
			else if (lastToken == ETokenizer.EOF)
				throw new DecoderException(ExceptionDescriptor._xml_end_tag_expected, null,
					"got: " + mTokenizer.formatToken());
		} while (level > 0);
	}

	public void skipContents(EXerReader source, boolean unknown) throws DecoderException, java.io.IOException
	{
		// For an unknown element, the trace shows it as a skipped field with placeholder content.
		if (unknown && tracingEnabled()) {
			trace(new EXerTraceField("unknown"));
			trace(new EXerTraceBeginType(null, "*SKIPPED*", mTag.getLocalName(), mTag.getNamespace()));
			trace(new EXerTraceContents("<skipped>"));
		}

		skipContents(source);

		if (unknown && tracingEnabled()) {
			trace(new EXerTraceEndType());
		}
	}

	public void startAttributeList() {
		mIsInAttributeList = true;
	}
	
	public void startDecodeUnionValue(EXerReader source)
		throws java.io.IOException, DecoderException
	{
		// Uses a different token option set inside a list.
		mTokenizer.startDecodeUnionValue(source, isInList() ? 0x91 : 0x11);
	}

	public void startDecodingUnion()
	{
		mDecodeUnion = true;
	}

	public void startEncodingAttribute() {
		mNextValueIsAttribute = true;
	}

	public void startList() {
		mIsInList = true;
	}
	
	public void trace(TraceEvent event)
	{
		// Assumes a tracer exists; the decode and encode paths call `openTracer` before tracing.
		mTracer.trace(event);
	}

	public int traceLimit()
	{
		return mTracer.getTruncationLimit();
	}

	public void ungetChar(int c) throws java.io.IOException
	{
		mTokenizer.ungetChar(c);
	}
	
	/**
	 * Decodes `count` bytes from `start` into code points, using the lead byte of each character
	 * to find its width. It reuses the shared accumulator, replacing its earlier contents.
	 */
	public int[] utf8ToUcs4(byte[] bytes, int start, int count)
		throws UTFDataFormatException
	{
		
		int index = start;
		int size = 0;
		int c = 0;
		int end = start + count;

		mIntAccumulator.reset();

		while (index < end) {
			size = UTF8Reader.charWidth(bytes[index]);
			c = UTF8Reader.readChar(bytes, index, size);
			mIntAccumulator.append(c);
			index += size;
		}

		return mIntAccumulator.toIntArray();
	}

	public int validOptions()
	{
		// Adds the two EXER options to the options every coder accepts.
		return Coder.getValidOptions() | cCOMPACT | cNO_XML_DECLARATION;
	}

 	public boolean validVariant(int variant)
	{
		// Only `cBASIC_EXER` is accepted.
		return variant == cBASIC_EXER;
	}

	public void writeBase64(EXerWriter os, byte buffer[], int start, int len)
		throws java.io.IOException,
			com.obvivia.metadata.MetadataException, 
			EncoderException
	{
		// Zero bytes write nothing at all, not even the surrounding newlines.
		if (len == 0) {
			return;
		}
		os.addNewline();
		os.characters(buffer, start, len, 0x10004);
		os.addNewline();
	}

	public void writeHstring(EXerWriter os, byte buffer[], int start, int len)
		throws java.io.IOException,
			com.obvivia.metadata.MetadataException, 
			EncoderException
	{
		// Writes the bytes with no surrounding newlines, unlike `writeBase64`.
		os.characters(buffer, start, len, 2);
	}

	

}
