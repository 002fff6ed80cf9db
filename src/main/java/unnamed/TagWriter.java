/*
 * Serializable element contract covering text rendering, Asn1Writer encoding and a tag byte.
 */
package unnamed;

import java.io.Serializable;

public interface TagWriter extends Serializable
{

    void appendTo(StringBuilder stringBuilder);

    void writeTo(Asn1Writer asn1Writer);

    byte getTag();

}
