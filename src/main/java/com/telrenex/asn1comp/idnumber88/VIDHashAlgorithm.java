package com.telrenex.asn1comp.idnumber88;

    /**
        * Abstract representation for ASN.1 VIDHashAlgorithm.
        */
    public class VIDHashAlgorithm extends com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier {
        
        // The metadata for the VIDHashAlgorithm type.
        public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo
        (  /* VIDHashAlgorithm Object Tags */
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
                     "VIDHashAlgorithm",
                     null
                    ) // end XTags constructor
              )  // end Tags constructor
           // end Object Tags,
        /* Class Name: */
        , new com.obvivia.metadata.QName("com.telrenex.asn1comp.idnumber88", "VIDHashAlgorithm")
        /* MetaData Name: */
        , new com.obvivia.metadata.QName("IDNumber88", "VIDHashAlgorithm")
        , 18
        /* Constraint Info */
        , null
        , /* Elements */ new com.obvivia.metadata.FieldsRef( // inherited from "AlgorithmIdentifier"
          /* MetaData Name: */
          new com.obvivia.metadata.QName( "com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")
          )  // end FieldsRef
           // end Elements
        /* Constructor Traits */
        , 0
        /* Tag Decoders */
        , new com.obvivia.metadata.TagDecodersRef
             ( /* MetaData Name: */
        new com.obvivia.metadata.QName( "com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")
           )  // end TagDecodersRef
      , 0, null, null
        );
        
        /**
         * Default constructor for VIDHashAlgorithm class.
         */
        public VIDHashAlgorithm() {
            // Fields and tag decoders come by reference from AlgorithmIdentifier, so this type has
            // the same components; only the type name and its metadata differ.
            super();
        }
        
        /**
         * Custom constructor for VIDHashAlgorithm class.
         */
        public VIDHashAlgorithm
                (   com.obvivia.asn1.ObjectIdentifier par_algorithm
                ) {
            // Passes only the algorithm identifier; this form does not supply parameters.
            super(
                    par_algorithm
            );
        }
        
        /**
         * Custom constructor for VIDHashAlgorithm class.
         */
        public VIDHashAlgorithm
                (   com.obvivia.asn1.ObjectIdentifier par_algorithm
                ,   com.obvivia.asn1.OpenType par_parameters
                ) {
            // Passes both components in the parent's order: algorithm, then parameters.
            super(
                    par_algorithm
                    ,   par_parameters
            );
        }
        
        /**
         * Return the TypeInfo object that describes the
         * <b>VIDHashAlgorithm</b>   type.
         * @return the TypeInfo object
         */
        public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
            // Static, so the declared type at the call site selects it. Code holding an
            // AlgorithmIdentifier reference should call getTypeInfo to reach this metadata.
            return c_typeinfo;
        }
        
        /**
         * Return the TypeInfo object that describes the
         * <b>VIDHashAlgorithm</b>   type.
         * @return a TypeInfo object
         */
        @Override
        public com.obvivia.metadata.TypeInfo getTypeInfo() {
            // Overridden so an instance reports VIDHashAlgorithm metadata rather than
            // AlgorithmIdentifier's.
            return c_typeinfo;
        }
        

}
