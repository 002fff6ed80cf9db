/*
 * Pairs a digest AlgorithmID with either a MessageDigest being fed or a finished digest value,
 * tied to the SignedDataStream given at construction.
 */
package belnenia.pki.pkcs;

import java.security.MessageDigest;

import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.util.JetsErrorException;

public class DigestAlgorithm {
   public MessageDigest md;
   public final SignedDataStream sds;
   public AlgorithmID aid;
   public byte[] dv;

   public DigestAlgorithm(SignedDataStream signedDataStream, AlgorithmID algorithmId) {
      this.sds = signedDataStream;
      this.aid = algorithmId;
   }

   public DigestAlgorithm(SignedDataStream signedDataStream, AlgorithmID algorithmId, byte[] digestValue) {
      this.sds = signedDataStream;
      this.aid = algorithmId;
      this.dv = digestValue;
   }

   /**
    * Matches either another DigestAlgorithm or a bare AlgorithmID by implementation name. Any
    * exception while resolving the names yields false.
    */
   public boolean equals(Object Obj) {
      if (Obj instanceof DigestAlgorithm) {
         try {
            return this.aid.getImplName().equals(((DigestAlgorithm)Obj).aid.getImplName());
         } catch (Exception e) {
            return false;
         }
      } else {
         if (Obj instanceof AlgorithmID) {
            try {
               return this.aid.getImplName().equals(((AlgorithmID)Obj).getImplName());
            } catch (Exception e) {
               return false;
            }
         }

         return false;
      }
   }

   /**
    * Finishes md once and caches the result, so later calls return the same array without touching
    * md. A value set through setDigest or the constructor is returned as is.
    */
   public byte[] getDigest() {
      if (this.dv == null) {
         if (this.md == null) {
            throw new JetsErrorException("메시지 다이제스트가 아직 초기화되지 않았습니다.");
         }

         this.dv = this.md.digest();
      }

      return this.dv;
   }

   public void setDigest(byte[] aDigest) {
      this.dv = aDigest;
   }
}
