/*
 * Encodes and decodes a PER CHOICE as an optional extension bit, then the index of the chosen
 * alternative, then that alternative's value. Root alternatives use a constrained whole number in
 * 0..rootCount-1 and are coded inline. Extension alternatives use a normally small number offset
 * and are wrapped in a fragmented stream. The Choice object stores its selection as a 1-based
 * flag, so indices are shifted by one on both paths. Decoding skips alternatives beyond the known
 * ones, and encoding such a selection always fails.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

public class PerChoice extends PerCoderPrimitive {

	/**
	 * A single shared instance handed out by getInstance(), which holds no per-call state.
	 */
	public static PerCoderPrimitive c_primitive = new PerChoice();
	
	public static PerCoderPrimitive getInstance() {
		return c_primitive;
	}

	/**
	 * PER Decode Choice item.
	 */
	@Override
	public AbstractData decode(
		PerCoder coder, 
		InputBitStream stream, 
		AbstractData object, 
		TypeInfo typeDesc)
		throws DecoderException {
			
		try {
			ChoiceInfo ouDesc = (ChoiceInfo)typeDesc;
			Choice choice = (Choice)object;
			
			Fields fields = ouDesc.getFields();
			int len = fields.count();
			// rootCount is reduced by the number of known extensions, which follow the root
			// alternatives in the field list.
			int rootCount = len;
			int selfld = 0;
	
			boolean defExt = ouDesc.isExtensible();
			
			// Paired with closeScope near the end of this method.
			if (ouDesc.isScope())
				coder.openScope(typeDesc);
				
			boolean extbit = false;
			if (defExt) {
				rootCount -= ouDesc.numberOfKnownExtensions();
				extbit = stream.readBit();
			}
			
			// Decode item selection.
			if (extbit == false) {	
			
				long startBitField = 0;
				if (coder.tracingEnabled())
					startBitField = stream.bitsRead();
			
				long lval = coder.decodeConstrainedWholeNumber(stream, 0, rootCount - 1);
				// The decoded index is 0-based, and adding one gives the 1-based flag stored in
				// the Choice.
				selfld = (int)lval + 1;
				
				if (coder.tracingEnabled()) {
					long endBitField = stream.bitsRead();
					// A root with a single alternative may consume no selector bits, and the trace
					// then records a selection without contents.
					boolean hasContents = (endBitField != startBitField);
					coder.trace(new PerTraceChoice(selfld - 1, defExt, extbit, hasContents));
				}
			} else {			
				// Extension numbers start after the root. With 5 fields, 2 of them known
				// extensions, rootCount is 3, so extension 0 gives selfld 4 and extension 3 gives
				// 7, which exceeds 5 and is handled as unknown.
				int offset = rootCount + 1 + (int)coder.decodeNormallySmallNumber(stream);
				selfld = offset;
				if (coder.tracingEnabled())
					coder.trace(new PerTraceChoice(selfld - 1, defExt, extbit, true));
			}
			
			if (selfld < 1)
				throw new DecoderException(ExceptionDescriptor._bad_choice, null, selfld);
	
			// Past the known fields, only an extension selection is accepted; it is recorded with
			// a null value, and its bytes are skipped as a length-prefixed string.
			if (selfld > len) {
				if (extbit) {
					if (coder.tracingEnabled())
						coder.trace(new PerTraceField("unknown-selection",null,"UNKNOWN EXTENSION"));
					choice.setChosenFlag(selfld);
					choice.setChosenValue(null);
					decodeUnknownSelection(coder,stream, choice);
					if (coder.tracingEnabled())
						coder.trace(new PerTraceEndItem());
				} else
					throw new DecoderException(ExceptionDescriptor._bad_choice, null, selfld);
			} else {
				FieldInfo fldDesc = fields.getFieldInfo(selfld - 1);
				if (fldDesc.isRemoved())
					throw new DecoderException(ExceptionDescriptor._per_field_removed, null, fldDesc.getFieldName());
				TypeInfo fldType = fldDesc.getTypeInfo();
				AbstractData expobj1 = choice.createInstance(selfld);
				AbstractData expobj = expobj1;
				

				if (extbit) {
					// Extension contents are read through a FragmentedInputStream over the main
					// stream, and the finally block ends any position bitfield and closes the
					// stream even when decoding fails.
					FragmentedInputStream in = new FragmentedInputStream(coder,stream);
					if (coder.positionsEnabled()) {
						PerBitField nbits = stream.beginBitfield(false);
						in.enablePositions(nbits);
					}
					try {
						expobj = coder.decodeType(in, expobj1, fldType, fldDesc, selfld);
						
						coder.completeWrappedEncoding(in, fldType, fldDesc, selfld);
					} finally {
						if (coder.positionsEnabled())
							stream.endBitfield();
						in.close();
					}
				} else {
					expobj = coder.decodeType(stream, expobj1, fldType, fldDesc,selfld);						
				}
				
				choice.setChosenFlag(selfld);
				choice.setChosenValue(expobj);
			}
	
		} catch(Exception ex) {
			throw DecoderException.wrapException(ex);
		}
			
		if (typeDesc.isScope())
			coder.closeScope(typeDesc);
		
		return object;
	}
	
	/**
	 * Called when the received selector exceeds the known alternatives;
	 * the encoded value is skipped.
	 */
	public void decodeUnknownSelection(PerCoder coder, InputBitStream in, Choice object)
			throws DecoderException {
			
		PerByteArray.skipByteArray(in,coder,true);
	}
	
	/**
	 * PER Encode Choice.
	 */
	@Override
	public int encode(PerCoder coder, AbstractData object, TypeInfo typeDesc, OutputBitStream out) 
			throws EncoderException {
		int result = 0;
		
		try {
			ChoiceInfo ouDesc = (ChoiceInfo)typeDesc;
			Choice sw = (Choice)object;
			
			Fields fields = ouDesc.getFields();
			int count = fields.count();
			
			int selfld = sw.getChosenFlag();
			AbstractData selectedContents = sw.getChosenValue();
			
			boolean defExt = ouDesc.isExtensible();
			// Selections below 1 are always rejected. Values above the field count are allowed
			// only for extensible types, and those reach encodeUnknownSelection.
			if (selfld < 1 || (!defExt && selfld > count))
				throw new EncoderException(ExceptionDescriptor._bad_choice, null, selfld);
			
			int rootCount = count;
			boolean extbit = false;
			// Encode extension bit.
			if (defExt) {
				rootCount -= ouDesc.numberOfKnownExtensions();			
				// The extension bit is set exactly when the selection lies past the root, and it
				// counts as one bit in the result.
				extbit = selfld > rootCount;
				out.writeBit(extbit);
				result++;
			}

			if (selfld > count) {
				result += encodeUnknownSelection(coder, sw, selfld, rootCount, out);
			} else {
					
				int indx = selfld - 1;
				FieldInfo fldDesc = fields.getFieldInfo(indx);
				if (fldDesc.isRemoved())
					throw new EncoderException(ExceptionDescriptor._bad_choice, null, selfld);
				TypeInfo fldType = fldDesc.getTypeInfo();
						
				if (extbit) {
					// With rootCount 3, selfld 4 is written as 0 and selfld 5 as 1.
					int addulen = selfld - rootCount - 1;
					result += coder.encodeNormallySmallNumber(addulen, out);
	
					if (coder.tracingEnabled())
						coder.trace(new PerTraceChoice(indx, defExt, extbit, true));
						
					// The alternative is encoded into a wrapper stream, and the result takes the
					// bits reported by completeWrappedEncoding rather than those from encodeType.
					FragmentedOutputStream subout = new FragmentedOutputStream(coder, out);
					try {
						coder.encodeType(selectedContents, fldType, fldDesc,selfld, subout);
						result += coder.completeWrappedEncoding(subout, fldType, fldDesc, selfld);
					} finally {
						subout.close();
					}
				} else {
					int selectorBits = coder.encodeConstrainedWholeNumber(indx, 0, rootCount - 1, out);
		
					if (coder.tracingEnabled()) {
						// A zero-bit selector, as for a root with one alternative, is traced as
						// carrying no data.
						boolean withData = (selectorBits > 0);
						coder.trace(new PerTraceChoice(indx, defExt, extbit, withData));
					}					
					result += selectorBits;
						
					result += coder.encodeType(selectedContents, fldType, fldDesc, selfld, out);
				}
			}
		} catch(Exception ex) {
			throw EncoderException.wrapException(ex);
		}
		return result;
	}		
	
	/**
	 * Called to encode a selection beyond the known alternatives.
	 * Relay-safe encoding is not enabled here, so this always fails.
	 *
	 * @param coder
	 * @param object
	 * @param selectedField
	 * @param rootUpper number of alternatives in the root
	 * @param out
	 * @return number of bits encoded
	 * @exception EncoderException
	 * @exception IOException
	 */
	public int encodeUnknownSelection(PerCoder coder, Choice object, int selectedField, int rootUpper, OutputBitStream out) 
			throws EncoderException, IOException {
				
		throw new EncoderException(ExceptionDescriptor._relay_error, null,
				"relay-safe encoding has not been enabled");
	}
	
	
}
