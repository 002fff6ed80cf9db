package com.telrenex.asn1comp.idnumber88;

    /**
        * Abstract representation for ASN.1 OPPMsg.
        */
    public class OPPMsg extends com.obvivia.asn1.OctetString {
        
        // The metadata for the OPPMsg type.
        public static final com.obvivia.metadata.VectorInfo c_typeinfo =
            new com.obvivia.metadata.VectorInfo
            (  /* OPPMsg Object Tags */
               new com.obvivia.metadata.Tags
                  (  /* Tag Bytes:  4 */
                     new short[] { 4 },
                     /*
                     [UNIVERSAL 4] OCTET STRING
                     	class    UNIVERSAL
                     	value    4
                     		OCTET STRING
                     */
                     new com.obvivia.metadata.XTags
                     (/* Class:    UNIVERSAL */
                         0,
                         null,
                         /* Value:    4 */
                         "OPPMsg", null
                     ) // end XTags constructor
                  )  // end Tags constructor
               // end Object Tags,
            /* Class Name: */
            , new com.obvivia.metadata.QName("com.telrenex.asn1comp.idnumber88", "OPPMsg")
            /* MetaData Name: */
            , new com.obvivia.metadata.QName("IDNumber88", "OPPMsg")
            , 18
            /* Constraint Info */
            , null
            /* Length Constraint Info */
            , null
            );
        
        /*
            * Default constructor for OPPMsg class.
            */
        public OPPMsg() {

        }

        /*
            * Custom constructor for OPPMsg class.
            */
        public OPPMsg(byte[] in_value) {
            // The byte array becomes the string's value. c_typeinfo has no length constraint, so
            // an empty array and any length are accepted.
            super(in_value);

        }
        
        /**
         * Static, so the declared type at the call site selects it; it returns the same object as
         * getTypeInfo.
         */
        public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() { return c_typeinfo; }

        /**
            * Return the TypeInfo object that describes the
            * <b>OPPMsg</b> 	type.
            * @return a TypeInfo object
            */
        @Override
        public com.obvivia.metadata.TypeInfo getTypeInfo() { return c_typeinfo; }
        
    }
