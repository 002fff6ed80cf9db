package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;

/**
 *  XerSetOf performs encoding and decoding of Java objects that
 *  represent ASN.1 set of types.
 */
public class XerSetOf extends XerContainer {

    public  static XerSetOf c_primitive = new XerSetOf();

    public XerSetOf() { }

//  Encoder method


    /**
     * Encode a set of object as an output stream.
     *
     *  @param  xerCoder   The coder in use
     *  @param  gobj       The object to be encoded
     *  @param  objInfo    The set of object's metadata descriptor object
     *  @param  output     The output stream to which XER is written
     *
     */
    public void encode (XerCoder xerCoder, AbstractData gobj,
                        TypeInfo objInfo, XerWriter output)
        throws EncoderException, java.io.IOException
        {
        // Basic XER uses the plain container encoding from the superclass.
        if (xerCoder.isBasic()) {
            super.encode(xerCoder, gobj, objInfo, output);
            return;
        }

        int numElements;

        AbstractContainer cobj = (AbstractContainer) gobj;
        ContainerInfo parInfo =  (ContainerInfo) objInfo;
        try {
            numElements = cobj.getSize();
            TypeInfo typeInfo =  parInfo.getElementType();

            // An empty set writes nothing here.
            if (numElements != 0) {
                String fieldName = null;
                AbstractData element = cobj.getElement(0);
                XerPrimitive c_primitive = xerCoder.primitive(element);
                // The first element decides tagging for the whole set. A non-empty XML value list
                // leaves fieldName null, so elements are written without wrapper tags.
                if (!c_primitive.isXMLValueList() || c_primitive.encodingIsEmpty()) {
                    if ((fieldName = parInfo.getElementName()) == null) {
                        // Builtin types are tagged with the XML form of their ASN.1 type name, and
                        // all other types with their declared type name.
                        fieldName = typeInfo.getASN1ModuleName().equalsIgnoreCase("builtin") ?
                            xerCoder.asn1TypeNameToXml(element.getBuiltinTypeInfo().getASN1TypeName()) :
                            typeInfo.getASN1TypeName();
                    }
                }

                // This collects each element's encoding, with markElement closing each one. flush
                // writes them to output.
                SetOfEncodings setOutput = new SetOfEncodings(output, numElements, fieldName);

                // Now encode the components of the set of
                for (int i = 0; i < numElements; i++) {
                    if (xerCoder.tracingEnabled()) {
                        xerCoder.trace(new XerTraceElement(i));
                    }

                    // There is no field descriptor for set-of elements, so null and the index i
                    // are passed instead.
                    xerCoder.encodeValue(cobj.getElement(i),typeInfo, setOutput, null, i, fieldName);
                    setOutput.markElement();
                }
                setOutput.flush();
            }
         }
        catch (MetadataException e) {
            throw EncoderException.wrapException(e);
        }
    }

}  //eof class XerSetOf
