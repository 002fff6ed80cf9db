package com.telrenex.asn1comp.idnumber88;

import com.obvivia.asn1.AbstractData;

/**
 * Abstract representation for ASN.1 LoginData.
 */
public class LoginData extends com.obvivia.asn1.Sequence {
    
    // The metadata for the LoginData type.
    public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo
        (  /* LoginData Object Tags */
           new com.obvivia.metadata.Tags
              (  /* Tag Bytes:  16 */
                 new short[] { 16 },
                 /*
                 [UNIVERSAL 16] SEQUENCE
                 	class    UNIVERSAL
                 	value    16
                 		SEQUENCE
                 */
                 new com.obvivia.metadata.XTags
                    (/* Class:    UNIVERSAL */
                     0,
                     null,
                     /* Value:    16 */
                     "LoginData", null
                    ) // end XTags constructor
              )  // end Tags constructor
           // end Object Tags,
        /* Class Name: */
        , new com.obvivia.metadata.QName("com.telrenex.asn1comp.idnumber88", "LoginData")
        /* MetaData Name: */
        , new com.obvivia.metadata.QName("IDNumber88", "LoginData")
        , 18
        /* Constraint Info */
        , null
        , /* Elements */ new com.obvivia.metadata.Fields
          (  /* Fields: SequenceFieldInfo */
             new com.obvivia.metadata.SequenceFieldInfo[] 
             {  /* 0. Field: tid */
                new com.obvivia.metadata.SequenceFieldInfo
                   (  /* Type Information: */
                      new com.obvivia.metadata.TypeInfoRef
                         (  /* MetaData Name: */
                            new com.obvivia.metadata.QName("com.obvivia.asn1", "OctetString")
                         )
                      /* Field: tid  */
                      , "tid", 0
                      /* Field Traits */
                      , 2
                      , null
                   )
                , /* 1. Field: random */
                new com.obvivia.metadata.SequenceFieldInfo
                   (  /* Type Information: */
                      new com.obvivia.metadata.TypeInfoRef
                         (  /* MetaData Name: */
                            new com.obvivia.metadata.QName("com.obvivia.asn1", "OctetString")
                         )
                      /* Field: random  */
                      , "random", 1
                      /* Field Traits */
                      , 2
                      , null
                   )
                , /* 2. Field: ssn */
                new com.obvivia.metadata.SequenceFieldInfo
                   (  /* Type Information: */
                      new com.obvivia.metadata.TypeInfoRef
                         (  /* MetaData Name: */
                            new com.obvivia.metadata.QName("com.obvivia.asn1", "OctetString")
                         )
                      /* Field: ssn  */
                      , "ssn", 2
                      /* Field Traits */
                      , 2
                      , null
                   )
                , /* 3. Field: reservedData */
                new com.obvivia.metadata.SequenceFieldInfo
                   (  /* Type Information: */
                      new com.obvivia.metadata.TypeInfoRef
                         (  /* MetaData Name: */
                            new com.obvivia.metadata.QName("com.obvivia.asn1", "OctetString")
                         )
                      /* Field: reservedData  */
                      , "reservedData", 3
                      /* Field Traits */
                      , 2
                      , null
                   )
                , /* 4. Field: extData */
                new com.obvivia.metadata.SequenceFieldInfo
                   (  /* Type Information: */
                      new com.obvivia.metadata.TypeInfoRef
                         (  /* MetaData Name: */
                            new com.obvivia.metadata.QName("com.telrenex.asn1comp.idnumber88", "LoginData$ExtData")
                         )
                      /* Field: extData  */
                      , "extData", 4
                      /* Field Traits */
                      , 2 | 1
                      , null
                   )
             }
          )  // end Fields constructor
           // end Elements
        /* Constructor Traits */
        , 0
        /* Tag Decoders */
        , new com.obvivia.metadata.TagDecoders
	        ( /* Tag Decoder Array */
	           new com.obvivia.metadata.TagDecoder[] 
	           {  /* 0. Tag Decoder */
	              new com.obvivia.metadata.TagDecoder
	                ( /* Tag Decode Array */
	                  new com.obvivia.metadata.TagDecoderElement[] 
	                  {  /* 0. Tag Decode Element for tagged field tid */
	                     new com.obvivia.metadata.TagDecoderElement
	                        ( /* tag bytes for an element in the TagDecode array. */
	                          (short)4,
	                          /* index of the field this tag decodes to */
	                          0
	                        )
	                  }
	               )
	              , /* 1. Tag Decoder */
	              new com.obvivia.metadata.TagDecoder
	                ( /* Tag Decode Array */
	                  new com.obvivia.metadata.TagDecoderElement[] 
	                  {  /* 0. Tag Decode Element for tagged field random */
	                     new com.obvivia.metadata.TagDecoderElement
	                        ( /* tag bytes for an element in the TagDecode array. */
	                          (short)4,
	                          /* index of the field this tag decodes to */
	                          1
	                        )
	                  }
	               )
	              , /* 2. Tag Decoder */
	              new com.obvivia.metadata.TagDecoder
	                ( /* Tag Decode Array */
	                  new com.obvivia.metadata.TagDecoderElement[] 
	                  {  /* 0. Tag Decode Element for tagged field ssn */
	                     new com.obvivia.metadata.TagDecoderElement
	                        ( /* tag bytes for an element in the TagDecode array. */
	                          (short)4,
	                          /* index of the field this tag decodes to */
	                          2
	                        )
	                  }
	               )
	              , /* 3. Tag Decoder */
	              new com.obvivia.metadata.TagDecoder
	                ( /* Tag Decode Array */
	                  new com.obvivia.metadata.TagDecoderElement[] 
	                  {  /* 0. Tag Decode Element for tagged field reservedData */
	                     new com.obvivia.metadata.TagDecoderElement
	                        ( /* tag bytes for an element in the TagDecode array. */
	                          (short)4,
	                          /* index of the field this tag decodes to */
	                          3
	                        )
	                  }
	               )
	              , /* 4. Tag Decoder */
	              new com.obvivia.metadata.TagDecoder
	                ( /* Tag Decode Array */
	                  new com.obvivia.metadata.TagDecoderElement[] 
	                  {  /* 0. Tag Decode Element for tagged field extData */
	                     new com.obvivia.metadata.TagDecoderElement
	                        ( /* tag bytes for an element in the TagDecode array. */
	                          (short)16,
	                          /* index of the field this tag decodes to */
	                          4
	                        )
	                  }
	               )
	           }
	        )  // end TagDecoder Array
         , 0, null, null
        );

    
    /** 
        * Default constructor for LoginData class.
        */
    public LoginData() {
        // Five slots, one per field in c_typeinfo: 0 tid, 1 random, 2 ssn, 3 reservedData, 4
        // extData. All start null, so every getter returns null until a setter or initComponents
        // fills the slot.
        mComponents = new AbstractData[5];
    }
    	
    /** 
        * Custom constructor for LoginData class.  
        * Field parameters are the non-optional fields.
        */
    public LoginData
        ( 	com.obvivia.asn1.OctetString par_tid
        ,  	com.obvivia.asn1.OctetString par_random
        ,  	com.obvivia.asn1.OctetString par_ssn
        ,  	com.obvivia.asn1.OctetString par_reservedData
        ) {
        // Same five-slot layout as the default constructor; extData (slot 4) is not set here and
        // stays null.
        mComponents = new AbstractData[5];
        
        // Each argument is stored by reference, not copied, so later changes to the passed
        // OctetString objects show up in this record. A null argument leaves that slot null.
        setTid(par_tid);
        setRandom(par_random);
        setSsn(par_ssn);
        setReservedData(par_reservedData);
    }
    
    /** 
        * Custom constructor for LoginData class.  
        * Field parameters are the non-optional fields followed by 
        * the optional field "extData".
        */
    public LoginData
        ( 	com.obvivia.asn1.OctetString par_tid
        ,  	com.obvivia.asn1.OctetString par_random
        ,  	com.obvivia.asn1.OctetString par_ssn
        ,  	com.obvivia.asn1.OctetString par_reservedData
        ,  	com.telrenex.asn1comp.idnumber88.LoginData.ExtData par_extData
        ) {
        // Same as the four-argument form plus extData; passing null for par_extData leaves slot 4
        // null, as the shorter constructor does.
        mComponents = new AbstractData[5];
        
        setTid(par_tid);
        setRandom(par_random);
        setSsn(par_ssn);
        setReservedData(par_reservedData);
        setExtData(par_extData);
    }
    
    /**
     * Static, so the declared type at the call site selects it; getTypeInfo is the per-instance
     * form and returns the same object.
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * which is the field index from c_typeinfo, so cases 0 to 4 must stay in the order of the
     * Fields array and of the mComponents slots.
     */
    @Override
    public com.obvivia.asn1.AbstractData createInstance(int which) {
        switch (which) {
        case 0:
            return new com.obvivia.asn1.OctetString();
        case 1:
            return new com.obvivia.asn1.OctetString();
        case 2:
            return new com.obvivia.asn1.OctetString();
        case 3:
            return new com.obvivia.asn1.OctetString();
        // Slot 4 gets an empty ExtData list, the same nested type setExtData accepts.
        case 4:
            return new com.telrenex.asn1comp.idnumber88.LoginData.ExtData();
        default:
            // Any index outside 0 to 4 has no field and ends here.
            throw new InternalError("AbstractCollection.createInstance()");
        }
    }
    
    /** 
        * Empty the Component data member of the OPTIONAL 
        * or DEFAULTED field "extData".
        */
    public void deleteExtData() {
        // 4 is the extData index; it has to match that field's position in c_typeinfo,
        // createInstance and the getters and setters.
        setComponentAbsent(4);
    }
    
    /*
        * Return the Component data member of the field "extData".
        */
    public ExtData getExtData() {
        // Slot 4 is written only by setExtData and initComponents, both with ExtData or null, so
        // the cast holds; returns null when extData was never set.
        return (ExtData)mComponents[4];
    }
    
    /*
        * Return the Component data member of the field "random".
        */
    public com.obvivia.asn1.OctetString getRandom() {
        // Returns the stored object itself, so changes made through it alter this record; null if
        // the field was never set. The same holds for the other OctetString getters.
        return (com.obvivia.asn1.OctetString)mComponents[1];
    }
    
    /*
        * Return the Component data member of the field "reservedData".
        */
    public com.obvivia.asn1.OctetString getReservedData() {
        return (com.obvivia.asn1.OctetString)mComponents[3];
    }
    
    /*
        * Return the Component data member of the field "ssn".
        */
    public com.obvivia.asn1.OctetString getSsn() {
        return (com.obvivia.asn1.OctetString)mComponents[2];
    }
    
    /*
        * Return the Component data member of the field "tid".
        */
    public com.obvivia.asn1.OctetString getTid() {
        return (com.obvivia.asn1.OctetString)mComponents[0];
    }
    
    /** 
        * Return the TypeInfo object that describes the 
        * <b>LoginData</b> 	type.
        * @return a TypeInfo object
        */
    @Override
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    
    /** 
        * Return true if the OPTIONAL or DEFAULTED field "extData" contains mData.
        * @return true if the field is available 
        */
    public boolean hasExtData() {
        // Use this rather than a null test on getExtData to check whether the optional field is
        // present.
        return componentIsPresent(4);
    }
    
    /**
     * Overwrites all five slots, so values set earlier through a constructor or setter are
     * discarded.
     */
    @Override
    public void initComponents() {
        // Create an empty value for every field, including the optional "extData".
        mComponents[0] = new com.obvivia.asn1.OctetString();
        mComponents[1] = new com.obvivia.asn1.OctetString();
        mComponents[2] = new com.obvivia.asn1.OctetString();
        mComponents[3] = new com.obvivia.asn1.OctetString();
        mComponents[4] = new com.telrenex.asn1comp.idnumber88.LoginData.ExtData();
    }
    
    /**
        * return true if SEQUENCE object is a PDU
        */
    @Override
    public boolean isPDU() {
        // Always true: LoginData can be encoded and decoded as a top-level value by itself. The
        // nested ExtData does not override this.
        return true;
    }

    /*
        * Set the field "extData" with the specified <b>ExtData</b> object<br>
        */
    public void setExtData(ExtData par_value) {
        // Stores the reference as given, null included; deleteExtData is the separate call that
        // marks the field absent.
        mComponents[4] = par_value;
    }
    
    /*
        * Set the field "random" with the specified <b>OctetString</b> object<br>
        */
    public void setRandom(com.obvivia.asn1.OctetString par_value) {
        mComponents[1] = par_value;
    }
    
    /*
        * Set the field "reservedData" with the specified <b>OctetString</b> object<br>
        */
    public void setReservedData(com.obvivia.asn1.OctetString par_value) {
        mComponents[3] = par_value;
    }
    
    /*
        * Set the field "ssn" with the specified <b>OctetString</b> object<br>
        */
    public void setSsn(com.obvivia.asn1.OctetString par_value) {
        mComponents[2] = par_value;
    }
    
    /*
        * Set the field "tid" with the specified <b>OctetString</b> object<br>
        */
    public void setTid(com.obvivia.asn1.OctetString par_value) {
        // The setters take no copy and do no checks; c_typeinfo gives these OctetString fields no
        // constraint, so any length, empty included, is accepted.
        mComponents[0] = par_value;
    }
    
    /*
        * SEQUENCE OF OCTET STRING holding the optional extension data.
        */
    public static class ExtData extends com.obvivia.asn1.SequenceOf {
        /**
         * The count constraint is null, so any number of elements, zero included, fits this list,
         * unlike OPPMsgs, which requires at least one.
         */
        public static final com.obvivia.metadata.ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(
                /* ExtData Object Tags */
                new com.obvivia.metadata.Tags(
                        /* Tag Bytes:  16 */
                        new short[]{16},
                        new com.obvivia.metadata.XTags(
                                /* Class:    UNIVERSAL */
                                0, null,
                                /* Value:    16 */
                                "SEQUENCE_OF", null
                        )  // end XTags constructor
                )  // end Tags constructor
                // end Object Tags,
                /* Class Name: */
                , new com.obvivia.metadata.QName("com.telrenex.asn1comp.idnumber88", "LoginData$ExtData")
                /* MetaData Name: */
                , new com.obvivia.metadata.QName("builtin", "SEQUENCE OF")
                , 18
                /* Count Constraint Info */
                , null
                /* Element Bounds Iterator */
                , null
                , /* Element Template */
                new com.obvivia.metadata.TypeInfoRef(
                        /* MetaData Name: */
                        new com.obvivia.metadata.QName("com.obvivia.asn1", "OctetString")
                )  // end TypeInfoRef
        );

        /**
         * Starts with no elements.
         */
        public ExtData() {
            super();
        }

        /**
         * The array's elements become the list contents in the same order.
         */
        public ExtData(com.obvivia.asn1.OctetString[] elements) {
            super(elements);

        }


        public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
            return (com.obvivia.metadata.TypeInfo) c_typeinfo;
        }

        /**
         * synchronized on this ExtData, so add, get, insert, remove and set on one list do not
         * interleave; the enclosing LoginData's setters are not synchronized.
         */
        public synchronized void add(com.obvivia.asn1.OctetString obj) {
            super.addElement(
                    obj
            );
        }

        /**
         * Must return the element template type, OctetString, so that the cast in get holds.
         */
        @Override
        public com.obvivia.asn1.AbstractData createInstance() {
            return new com.obvivia.asn1.OctetString();
        }

        /**
         * The cast holds because add, insert and set accept only OctetString.
         */
        public synchronized com.obvivia.asn1.OctetString get(int index) {
            return (com.obvivia.asn1.OctetString) super.getElement(index);

        }

        /**
         * Return the TypeInfo object that describes the
         * <b>SEQUENCE OF</b>   type.
         * @return the TypeInfo object
         */
        @Override
        public com.obvivia.metadata.TypeInfo getTypeInfo() {
            return (com.obvivia.metadata.TypeInfo) c_typeinfo;
        }

        /**
         * Element first and index second, the reverse of the java.util.List add(index, element)
         * order.
         */
        public synchronized void insert(com.obvivia.asn1.OctetString obj, int index) {
            super.insertElement(
                    obj
                    , index);

        }

        public synchronized void remove(com.obvivia.asn1.OctetString obj) {
            super.removeElement(
                    obj
            );
        }

        public synchronized void set(com.obvivia.asn1.OctetString obj, int index) {
            super.setElement(
                    obj
                    , index);
        }

    }  // end class LoginData.ExtData

}
