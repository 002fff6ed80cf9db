/*
 * Holds an attribute as a type OID plus its values, and converts between that and the ASN.1 form
 * SEQUENCE { OID, SET OF values }; decode and toASN1 walk the same layout in opposite directions.
 */
package belnenia.pki.asn1;


public class Attribute implements ASN1Structure {
    public ObjectID at;
    
    public ASN1[]   av;
    public Attribute () {}

    public Attribute (ASN1 a) throws ASN1Exception {
      decode (a);
    }
    public Attribute (ObjectID at, ASN1[] av) {
      this.at = at;
      this.av  = av;
    }
    /**
     * Component 1 is cast to SET, so any other type fails with ClassCastException rather than
     * ASN1Exception; values are copied out in SET order.
     */
    public void decode (ASN1 a) throws ASN1Exception {
      at   = (ObjectID)a.getComponentAt (0);
      Constructed vals = (SET)a.getComponentAt (1);
      av = new ASN1[vals.countComponents()];
      for (int i = 0; i < vals.countComponents(); i++)
        av[i] = vals.getComponentAt (i);
    }
    /**
     * Equal only when the types match and both value arrays have the same length and pairwise
     * equal elements in the same order; av must be non-null on both sides.
     */
    public boolean equals (Object o) {
      if (! (o instanceof Attribute))
        return false;
      Attribute attr2 = (Attribute)o;
      if (! at.equals (attr2.at))
        return false;
      if (av.length != attr2.av.length)
        return false;
      for (int i = 0; i < av.length; i++)
        if (! av[i].equals(attr2.av[i]))
          return false;
      return true;
    }
    public ObjectID getType () {
      return at;
    }
    public ASN1[] getValue () {
      return av;
    }
    public ASN1 toASN1 () {
      Constructed seq = new SEQUENCE ();
      seq.addComponent (at);
      Constructed set = new SET ();
      for (int i = 0; i < av.length; i++)
        set.addComponent (av[i]);
      seq.addComponent (set);
      return seq;
    }
    /**
     * Values are appended one after another with no separator; an ASN1Exception while rendering is
     * rethrown unchecked.
     */
    public String toString () {
      StringBuffer    buf = new StringBuffer ();
      buf.append (at.getName() + " = ");
      
      try {
        for (int i = 0; i < av.length; i++)
        buf.append (new ASN1Info(av[i]).toString());
      }
      catch (ASN1Exception e) {
        throw new RuntimeException (e.toString());
      }
      return buf.toString();
    }
}
