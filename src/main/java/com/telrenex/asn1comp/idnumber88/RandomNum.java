package com.telrenex.asn1comp.idnumber88;

    /**
        * Abstract representation for ASN.1 RandomNum.
        */
    public class RandomNum extends com.obvivia.asn1.Choice {
        
        // The metadata for the RandomNum type.
        public static final com.obvivia.metadata.ChoiceInfo c_typeinfo = new com.obvivia.metadata.ChoiceInfo
            (  /* RandomNum Object Tags */
               new com.obvivia.metadata.Tags
                  (  /* Tag Bytes:  empty */
                     null
                     , 
                     new com.obvivia.metadata.XTags
                     (/* Class:    UNIVERSAL */
                      0
                      /* Value:    empty */
                      , null, "RandomNum", null
                     ) // end XTags constructor
                  )  // end Tags constructor
               // end Object Tags,
            /* Class Name: */
            , new com.obvivia.metadata.QName("com.telrenex.asn1comp.idnumber88", "RandomNum")
            /* MetaData Name: */
            , new com.obvivia.metadata.QName("IDNumber88", "RandomNum")
            , 18
            /* Constraint Info */
            , null
            , /* Alternatives */ new com.obvivia.metadata.Fields
              (  /* Fields: FieldInfo */
                 new com.obvivia.metadata.FieldInfo[] 
                 {  /* 0. Field: bitstring */
                    new com.obvivia.metadata.FieldInfo
                       (  /* Type Information: */
                          new com.obvivia.metadata.TypeInfoRef
                             (  /* MetaData Name: */
                                new com.obvivia.metadata.QName("com.obvivia.asn1", "BitString")
                             )
                          /* Field: bitstring  */
                          , "bitstring", 0
                          /* Field Traits */
                          , 2
                       )
                 }
              )  // end Fields constructor
               // end Alternatives
            /* Constructor Traits */
            , 0
            /* Tag Decoder Array */
               , 
               new com.obvivia.metadata.TagDecoder
                  ( /* Tag Decode Array */
                    new com.obvivia.metadata.TagDecoderElement[] 
                    {  /* 0. Tag Decode Element for tagged field bitstring */
                       new com.obvivia.metadata.TagDecoderElement
                          ( /* tag bytes for an element in the TagDecode array. */
                            (short)3,
                            /* index of the field this tag decodes to */
                            0
                          )
                    }
                 )
               /* end TagDecoder Array */
               , null
            );
        
        /**
         * Chosen-flag value for the only alternative. createInstance and hasBitstring use this 1,
         * while the field's index in c_typeinfo is 0.
         */
        public final static int bitstring_chosen = 1; 
        
        /** 
            * Create a RandomNum holding the "bitstring" alternative.
            */
        public static RandomNum createRandomNumWithBitstring( 	com.obvivia.asn1.BitString par_bitstring ) {
            // Goes through setBitstring so that the value and the flag are set together.
            RandomNum obj = new RandomNum();
            obj.setBitstring(par_bitstring);
            return obj;
        }
        
        public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }
        
        /**
         * which is the chosen flag, not the field index, so the case label is 1
         * (bitstring_chosen).
         */
        @Override
        public com.obvivia.asn1.AbstractData createInstance(int which) {
            switch (which) {
            case 1:
                return new com.obvivia.asn1.BitString();
            default:
                // Any other flag value has no alternative.
                throw new InternalError("Choice.createInstance()");
            }
        }
        
        /** 
            * Return the TypeInfo object that describes the 
            * <b>RandomNum</b> 	type.
            */
        @Override
        public com.obvivia.metadata.TypeInfo getTypeInfo() {
            return c_typeinfo;
        }
        
        /** 
            * Return true if the CHOICE field "bitstring" contains data.
            */
        public boolean hasBitstring() {
            // Compares the flag only, so it is true after setBitstring even when the value passed
            // was null.
            return (getChosenFlag() == bitstring_chosen);
        }
        
        /**
            * return true if CHOICE object is a PDU
            */
        @Override
        public boolean isPDU() {
            // RandomNum has no tag of its own: as an untagged CHOICE, its encoding carries only
            // the chosen BIT STRING's universal tag 3.
            return true;
        }
        
        /** 
            * Set the CHOICE field "bitstring" with the specified <b>BitString</b> object<br>
            */
        public void setBitstring( com.obvivia.asn1.BitString par_value ) {
            // Value first, then flag; the flag is what hasBitstring reads.
            setChosenValue( par_value );
            setChosenFlag( bitstring_chosen );
        }
        
    }
