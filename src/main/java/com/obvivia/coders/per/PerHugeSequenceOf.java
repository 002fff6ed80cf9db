package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.HugeContainer;
import com.obvivia.asn1.ObjectReader;
import com.obvivia.asn1.ObjectStorage;
import com.obvivia.asn1.ObjectWriter;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * PER coder for SEQUENCE OF values held in ObjectStorage; elements pass through a reader or writer
 * one at a time and each is deleted after use.
 */
final public class PerHugeSequenceOf extends com.obvivia.coders.per.PerBoundedVector
{
    
/**
 * c_primitive is a constant instance
 * of PerHugeSequenceOf.  It is used in getInstance().
 */
    
    public static PerCoderPrimitive c_primitive = 
    	new PerHugeSequenceOf();
    
/**
 * getInstance() provides access to class object.
 */
    
    public static PerCoderPrimitive getInstance()
    {
        return c_primitive;
    }

//----------------------------------------------------------------
// Decoding Methods
//----------------------------------------------------------------
        
/**
 * Implementation of the decode method.  Decode a sequence-of object
 * once available bits are presented by bstr instance.  The
 * parameters type and typeInfo define the
 * kind of sequence-of object being decoded.
 * @exception  DecoderException could be thrown for variety
 *             of reasons
 * @return The decoded sequence-of object
 */
    
	public AbstractData decode(PerCoder coder,
        InputBitStream bstr,
        AbstractData type,  
        TypeInfo typeInfo) throws DecoderException 
    {
		// Additional References and Declarations
		int nInds = 0;
		// Non-null only while the writer is open, which tells the catch block whether it must
		// close it.
		ObjectWriter w_cdata = null;
		HugeContainer retObj = (HugeContainer)type;

		try{
			ContainerInfo retInfo = (ContainerInfo)typeInfo;
			
			// Find out whether the sequence-of object is extensible
			
			boolean ext_flag = typeIsExtensible(retInfo);
			boolean outOfRoot = false;
			
			int index;
			boolean decodeAsVLF = false;
			boolean haveLower = false, haveUpper = false;
			// These defaults are consulted only when haveLower or haveUpper is set.
			int lower = 1;
    		int upper = Integer.MAX_VALUE;

			// Determine if root or extension
			if( ext_flag )
			{
				// If extension mark is true read the extension bit
				outOfRoot = bstr.readBit();
			}

			// An extension bit of 1 or an unbounded type means the count comes from an
			// unconstrained length determinant.
			if ( outOfRoot || !(retInfo.isBounded()) )
			{
				// Decode an indefinite length, the value is decoded
				// using an unconstrained length determinant
				nInds = coder.decodeLengthDeterminant(bstr, -1);
				decodeAsVLF = true;
			}
			else
			{
				// Decode an constrained sequence-of object
				// Determine what kind of constraint on n present		
            
				// Obtain any constraints on the sequence-of and obtain
				Bounds boxedSize;
				boxedSize = retInfo.getBounds();
				haveLower = false;
				haveUpper = false;

				if (boxedSize.hasLowerBound())
				{
					lower = (int)boxedSize.getLowerBound();
					haveLower = true;
				}
				if (boxedSize.hasUpperBound())
				{
					upper = (int)boxedSize.getUpperBound();
					haveUpper = true;
				}

				//Determine what type of sequence be decoded.
				if (haveLower && haveUpper)
				{
					// decodeAsVLF only feeds the trace, not the determinant form. It is false only
					// for equal bounds below 65536 with tracing on: SIZE(4) gives false,
					// SIZE(1..4) true. Encoding uses the same formula so traces match.
					decodeAsVLF = ((lower != upper) || (upper >= 65536)
                			       || (coder.tracingEnabled() == false));

					nInds = coder.decodeLengthDeterminant(bstr, lower, upper);
				}
				else
				{
					// Constraints not specified, use unconstrained
					// length determinant
					decodeAsVLF = true;
					nInds = coder.decodeLengthDeterminant(bstr, -1);
				}
			}

			//check if there are more unconstrained blocks
			boolean moreBlocks = coder.moreFragments();

			//Number of blocks traced so far
			int numBlocks = 0;

			//Initiate the tracing for this data
			if (coder.tracingEnabled())
			{
				int len;
		    	len = nInds;
		    	// numBlocks starts at 1 when the coder reports further fragments, else 0.
		    	numBlocks = (moreBlocks ? 1 : 0);

		     	coder.trace(new PerTraceContainer(
					len, numBlocks, ext_flag, outOfRoot, decodeAsVLF));
			}

			//Allocate the storage for the object
			ObjectStorage cdata = (ObjectStorage)coder.allocate(type, 2);
			w_cdata = cdata.getWriter(false);
        
    		// Now decode elements of the sequence-of
			// The upper size constraint is checked after each block,
			// the lower one once all blocks are decoded.

			do
			{
				// Now for all blocks decode all the elements

				if (nInds > 0)
				{
					// Set up the TypeInfo for the next element to decode,
					// get the element TypeInfo
					TypeInfo elInfo = retInfo.getElementType();

					//count the elements decoded for the element index
					// and the size constraint checks

					int indsDecoded = 0;
			
					// Each pass decodes one fragment. The running total is checked against upper
					// before the fragment's elements are decoded: with upper 100, 64 decoded and a
					// next fragment of 64, the 128 fails at once.
					do
					{
						//Decode a block, length is either nInds or less than max length for this block
						int blockLength = nInds;

						//Check the constraint after decodeing each block
						if ((blockLength + indsDecoded) > upper && haveUpper)
						{
							throw new DecoderException(ExceptionDescriptor._sizeConstraint,
					   			null, "length = " + (blockLength + indsDecoded));    
						}
						for (index = 0; index < blockLength; index++)
						{
							AbstractData el = retObj.createInstance();
						
							// The element index counts across all fragments, not within this one.
							el = coder.decodeType(bstr, el, elInfo, null, index + indsDecoded);
						
							w_cdata.writeObject(el);
                		
							// destroy the return object
							el.delete();
						}
					
						indsDecoded += blockLength;
                
						// If more blocks pick up next block and increment
						if (moreBlocks)
						{  
							// The previous fragment length is passed to the determinant decoder.
							blockLength = coder.decodeLengthDeterminant(bstr, nInds);
							moreBlocks = coder.moreFragments();

							//Display the next length determinant for 
							// unconstrained strings
							if (coder.tracingEnabled())
							{
								numBlocks++;

								coder.trace(new PerTraceContainer(
										blockLength, numBlocks, ext_flag, outOfRoot, true));
							}
						}
						else
							blockLength = 0;

						// A zero length ends the inner loop, leaving nInds 0, so the outer loop
						// runs once. The lower bound is checked only after all fragments.
						nInds = blockLength;

					} while (nInds > 0);
			
					//Check the constraint
					if (indsDecoded < lower && haveLower)
						throw new DecoderException(ExceptionDescriptor._sizeConstraint,
							null, "length = " + indsDecoded);
				}
				else
				{
					//No elements to decode, so just null out nInds
					nInds = 0;
				}
			} while (nInds > 0);

			//Close the cdata writer.  This will have written the decoded values
			// to the object being decoded.
			ObjectWriter w_closing = w_cdata;
			// Cleared before close so a failing close is not repeated in the catch block.
			w_cdata = null;
			w_closing.close();
			
			//Set the cdata data to the object.
			retObj.setValue(cdata);

		}
		catch(Exception x)
    	{
			Exception failure = x;

			// If the w_cdata has not been closed, i.e.
			//    - not reached w_cdata.close();
			//      now try to close it.  A failure to close is reported instead.
			if (w_cdata != null)
			{
				try{
					w_cdata.close();
				}
				catch(Exception y){
					// A failure to close replaces the original exception.
					failure = y;
				}
			}

			throw DecoderException.wrapException(failure);
		}
		// The same object passed in is returned, now holding the decoded storage.
		return type;
	}

//----------------------------------------------------------------
// Encoding Methods
//----------------------------------------------------------------

	/**
	 * Implementation of the encode method.  Encode a sequence-of object
	 * by transmitting bits to a bstr instance.  The
	 * parameters type and typeInfo define the
	 * kind of sequence-of object being encoded.
	 * @exception  EncoderException 
	 */

	public int encode (PerCoder coder, 
        AbstractData type, 
        TypeInfo typeInfo, 
        OutputBitStream bstr) throws EncoderException
	{
		//Additional header data declarations
		int currentBitSize = 0;
		// Non-null only while the reader is open, mirroring the decoder's writer handling.
		ObjectReader r_cdata = null;

		try{
			// Declare the sequence-of object and type information
			// Ensure sequence-of object is a cdata object
			HugeContainer retObj = (HugeContainer) type;

			//Get the container data object to encode
			ObjectStorage data = retObj.objectStorageValue();

			ContainerInfo retInfo = (ContainerInfo)typeInfo;
			// Find out the number of elements in the object

			// if size < 0, it is from a partial value tree!
			
			//********You can no longer Encode partial value trees!!!!!**************
			int numEncodeElements = retObj.getSize();
			// A negative size is rejected before any bits are written.
			if (numEncodeElements < 0)
			{
				throw new EncoderException(ExceptionDescriptor._indef_len_VIF, null);
			}   

			// Declare A variable to set true if VLF encoding need be applied
			boolean decodeAsVLF = false;     
			int lower=0, upper=0;
			boolean ext_flag = typeIsExtensible(retInfo);
			boolean outOfRoot = false;
			int len = 0;
			int numBlocks = 0;

			//determine if the extension bit should be encoded
			if (ext_flag)
			{
				// The extension bit is 1 when the count lies outside the root, and counts as one
				// bit.
				outOfRoot = !valueIsInExtensionRoot(numEncodeElements, retInfo);
				bstr.writeBit(outOfRoot);

				//Add the extension bit to the current size
				currentBitSize += 1;
			}
		
			//Determine if encoding as an VLF or Constrained Length Determinant
			if(outOfRoot || !retInfo.isBounded())
			{
				decodeAsVLF = true;

				//Encode the unconstraint length determinant
				currentBitSize += coder.encodeLengthDeterminant(numEncodeElements, bstr); 

			}
			else
			{
				//Encode the constraints
				//The sequence-of type is constrained
				
				Bounds boundedSize = retInfo.getBounds();
				
				if (boundedSize.hasLowerBound())
				{
					lower = (int)boundedSize.getLowerBound();
					// Each bound is checked on its own before any length is written, so a
					// one-sided bound is still enforced though its count is encoded unconstrained.
					if (numEncodeElements < lower)
					{
						//Size constraint voilated
						throw new EncoderException(
							ExceptionDescriptor._sizeConstraint, null, 
								"number of elements = " + numEncodeElements);
					}
				}
				if (boundedSize.hasUpperBound())
				{
					upper = (int)boundedSize.getUpperBound();
					if (numEncodeElements > upper)
					{
						//Size constraint voilated
						throw new EncoderException(
							ExceptionDescriptor._sizeConstraint, null, 
								"number of elements = " + numEncodeElements);
					}
				}

				if(boundedSize.hasLowerBound() && boundedSize.hasUpperBound())
				{
					decodeAsVLF = ((lower != upper) || (upper >= 65536)
									|| (coder.tracingEnabled() == false));

					//Encode using the constraint length determinant
					currentBitSize += coder.encodeLengthDeterminant( 
						numEncodeElements, lower, upper, bstr);
				}
				else{
					//This can only be encoded as a VLF
					decodeAsVLF = true;

					//Encode the unconstraint length determinant
					currentBitSize += coder.encodeLengthDeterminant( 
						numEncodeElements, bstr);
				}
			}

			//get the block size and check to see if any more blocks (fragmented data)
			int blockSize = numEncodeElements;

			// Check whether the data is written in more than one block
			boolean moreBlocks = coder.moreFragments();
			// With fragmentation the first block is fragmentLength elements, otherwise the whole
			// count, which makes the loop below a single pass.
			if (moreBlocks)
			{
				blockSize = coder.fragmentLength();
			}

			//The constraints have already been checked
			if (coder.tracingEnabled())
			{
				len = blockSize;
				numBlocks = (moreBlocks ? 1 : 0);

				//Trace the first block of data
				coder.trace(new PerTraceContainer(
					len, numBlocks, ext_flag, outOfRoot, decodeAsVLF));
			}
           
			//Encode the elements, if there are any
			if (numEncodeElements > 0)
			{
				//Get the ObjectReader that will be used to read the data elements out of the
				//  container data object.
				r_cdata = data.getReader();
			
				//Type information of the elements
				TypeInfo ET = retInfo.getElementType();

				//Index variable to keep track of the number of elements encoded
				int index = 0;

				while (numEncodeElements > 0)
				{
					//Now encode the blockSize elements
					for (int ii = 0; ii < blockSize; ii++)
					{
						//Read the element from the reader
						AbstractData el = (AbstractData)r_cdata.readObject();

						currentBitSize += coder.encodeType(el, ET, null, index + ii, bstr);
					
						//Discard the returned AbstractData type
						el.delete();
					}

					//Number of elements left to encode
					numEncodeElements -= blockSize;

					if (moreBlocks)
					{
						// After a fragment, a determinant for the remaining count follows. If
						// fragmentLength gives 64 for 100 elements, 64 are written, then a
						// determinant of 36, and blockSize becomes 36 unless more fragments are
						// reported.
						index += blockSize;

						//Encode the new block size
						currentBitSize += coder.encodeLengthDeterminant(numEncodeElements, bstr);

						// If there are more blocks then get the size
						moreBlocks = coder.moreFragments();

						if (moreBlocks)
						{
							blockSize = coder.fragmentLength();
						}
						else blockSize = numEncodeElements;

						//Trace the next block
						if (coder.tracingEnabled())
						{
							len = blockSize;

							//increment the number blocks
							numBlocks++;

							coder.trace(new PerTraceContainer(
								len, numBlocks, ext_flag, outOfRoot, true));
						}
					}
				}
				//Close the reader
				ObjectReader r_closing = r_cdata;
				// Cleared before close so a failing close is not repeated in the catch block.
				r_cdata = null;
				r_closing.close();
			}
		}
		catch(Exception x)
		{
			Exception failure = x;

			//Close the r_cdata reader if there was an error and it is still open;
			// a failure to close is reported instead
			if (r_cdata != null)
			{
				try{
					r_cdata.close();
				}catch(Exception y)
				{
					// A failure to close replaces the original exception.
					failure = y;
				}
				r_cdata = null;
			}

			//Rethrow the exception by using the wrapper routine
			throw  EncoderException.wrapException(failure);
		}
		// The total counts the extension bit, every length determinant and every element.
		return currentBitSize;
	}
}
