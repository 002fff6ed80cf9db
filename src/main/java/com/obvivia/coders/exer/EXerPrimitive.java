package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;

// This abstract class is the superclass of all classes responsible for XER
// ASN.1 token encoding/decoding of primitive types.

public abstract class EXerPrimitive {
//
// Returns whether the value equals the given default value.
//

  public boolean checkDefaultForEmpty(AbstractData data, TypeInfo tinfo, AbstractData defvalue) {
    // Default test is plain equality. Subclasses may override it to compare differently.
    return data.equals(defvalue);
  }

  public boolean isXMLValueList() {
    return false;
  }

//
// Decodes a value from the stream and returns the resulting object.
//
  public abstract AbstractData decode(EXerCoder coder, AbstractData data, TypeInfo info, EXerReader stream) throws DecoderException, IOException;

//
// Encodes the value to the output stream.
//
  public abstract void encode(EXerCoder coder, AbstractData data, TypeInfo info, EXerWriter stream) throws EncoderException;

  /**
   * Defaults below are false. Subclasses override them where their encoding differs.
   */
  public boolean encodingIsEmpty() {
    return false;
	}

  public boolean doesNewline() {return false;}
  public boolean isOpenType() {return false;}

}
