package com.obvivia.metadata;

import java.io.Serializable;

/**
 * Finds the component an XML element (or attribute) name stands for.
 */
public abstract class XTagDecoder implements Serializable {

    /**
     * The index of the component named <code>name</code> in namespace <code>ns</code>, or -1.
     */
    public abstract int getFieldIndex(XNamespace ns, String name);
}
