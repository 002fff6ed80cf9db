/*
 * Counts LDAP connection events, operation requests and responses, search results and summed
 * response times in AtomicLong counters, and renders them as one line of text. The record methods
 * and direct updates of the public fields can run from many threads at once without locks.
 * appendStatistics reads each counter separately, so under concurrent updates the printed values
 * are not one consistent snapshot. toString builds a fresh StringBuilder and delegates to
 * appendStatistics, so both produce the same text. Counters that have no record method in this
 * class can only be changed through their public AtomicLong fields.
 */
package unnamed;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.concurrent.atomic.AtomicLong;

public final class LdapConnectionStatistics implements Serializable {
   /**
    * Every counter starts at zero, and nothing in this class resets it.
    */
   public final AtomicLong numAbandonRequests = new AtomicLong(0L);
   public final AtomicLong numAddRequests = new AtomicLong(0L);
   public final AtomicLong numAddResponses = new AtomicLong(0L);
   public final AtomicLong numBindRequests = new AtomicLong(0L);
   public final AtomicLong numBindResponses = new AtomicLong(0L);
   public final AtomicLong numCompareRequests = new AtomicLong(0L);
   public final AtomicLong numCompareResponses = new AtomicLong(0L);
   public final AtomicLong numConnects = new AtomicLong(0L);
   public final AtomicLong numDeleteRequests = new AtomicLong(0L);
   public final AtomicLong numDeleteResponses = new AtomicLong(0L);
   public final AtomicLong numDisconnects = new AtomicLong(0L);
   public final AtomicLong numExtendedRequests = new AtomicLong(0L);
   public final AtomicLong numExtendedResponses = new AtomicLong(0L);
   public final AtomicLong numModifyRequests = new AtomicLong(0L);
   public final AtomicLong numModifyResponses = new AtomicLong(0L);
   public final AtomicLong numModifyDNRequests = new AtomicLong(0L);
   public final AtomicLong numModifyDNResponses = new AtomicLong(0L);
   public final AtomicLong numSearchRequests = new AtomicLong(0L);
   public final AtomicLong numSearchEntries = new AtomicLong(0L);
   public final AtomicLong numSearchReferences = new AtomicLong(0L);
   public final AtomicLong numSearchDone = new AtomicLong(0L);
   public final AtomicLong numUnbindRequests = new AtomicLong(0L);
   /**
    * The total*ResponseTimeNanos fields sum durations in nanoseconds for each operation type.
    * appendStatistics divides each sum by its response count to print an average.
    */
   public final AtomicLong totalAddResponseTimeNanos = new AtomicLong(0L);
   public final AtomicLong totalBindResponseTimeNanos = new AtomicLong(0L);
   public final AtomicLong totalCompareResponseTimeNanos = new AtomicLong(0L);
   public final AtomicLong totalDeleteResponseTimeNanos = new AtomicLong(0L);
   public final AtomicLong totalExtendedResponseTimeNanos = new AtomicLong(0L);
   public final AtomicLong totalModifyResponseTimeNanos = new AtomicLong(0L);
   public final AtomicLong totalModifyDNResponseTimeNanos = new AtomicLong(0L);
   public final AtomicLong totalSearchResponseTimeNanos = new AtomicLong(0L);

   public void recordAbandonRequest() {
      this.numAbandonRequests.incrementAndGet();
   }

   /**
    * Adds one finished search's entry and reference counts and counts that search once in
    * numSearchDone. A response time of zero or less is not added to the total, but numSearchDone
    * still grows, which lowers the printed average. For example, times 300 and 0 give a total of
    * 300 over 2 searches, an average of 150.000.
    */
   public void recordSearchResult(int numEntries, int numRefs, long responseTimeNanos) {
      this.numSearchEntries.addAndGet((long)numEntries);
      this.numSearchReferences.addAndGet((long)numRefs);
      this.numSearchDone.incrementAndGet();
      if (responseTimeNanos > 0L) {
         this.totalSearchResponseTimeNanos.addAndGet(responseTimeNanos);
      }

   }

   /**
    * Appends every counter as name=value pairs inside "LDAPConnectionStatistics(...)", in a fixed
    * order: connects, disconnects, abandon, then add, bind, compare, delete, extended, modify,
    * modify DN, search and unbind. Nothing is inserted before the text, so it continues whatever
    * the buffer already holds.
    */
   public void appendStatistics(StringBuilder buffer) {
      long connects = this.numConnects.get();
      long disconnects = this.numDisconnects.get();
      long abandonRequests = this.numAbandonRequests.get();
      long addRequests = this.numAddRequests.get();
      long addResponses = this.numAddResponses.get();
      long totalAddResponseTime = this.totalAddResponseTimeNanos.get();
      long bindRequests = this.numBindRequests.get();
      long bindResponses = this.numBindResponses.get();
      long totalBindResponseTime = this.totalBindResponseTimeNanos.get();
      long compareRequests = this.numCompareRequests.get();
      long compareResponses = this.numCompareResponses.get();
      long totalCompareResponseTime = this.totalCompareResponseTimeNanos.get();
      long deleteRequests = this.numDeleteRequests.get();
      long deleteResponses = this.numDeleteResponses.get();
      long totalDeleteResponseTime = this.totalDeleteResponseTimeNanos.get();
      long extendedRequests = this.numExtendedRequests.get();
      long extendedResponses = this.numExtendedResponses.get();
      long totalExtendedResponseTime = this.totalExtendedResponseTimeNanos.get();
      long modifyRequests = this.numModifyRequests.get();
      long modifyResponses = this.numModifyResponses.get();
      long totalModifyResponseTime = this.totalModifyResponseTimeNanos.get();
      long modifyDNRequests = this.numModifyDNRequests.get();
      long modifyDNResponses = this.numModifyDNResponses.get();
      long totalModifyDNResponseTime = this.totalModifyDNResponseTimeNanos.get();
      long searchRequests = this.numSearchRequests.get();
      long searchEntries = this.numSearchEntries.get();
      long searchReferences = this.numSearchReferences.get();
      long searchDone = this.numSearchDone.get();
      long totalSearchResponseTime = this.totalSearchResponseTimeNanos.get();
      long unbindRequests = this.numUnbindRequests.get();
      // The pattern always prints exactly three fractional digits without grouping, so 1234.5
      // becomes 1234.500. DecimalFormat uses the default locale's symbols, so the decimal mark can
      // be a comma.
      DecimalFormat decimalFormat = new DecimalFormat("0.000");
      buffer.append("LDAPConnectionStatistics(numConnects=");
      buffer.append(connects);
      buffer.append(", numDisconnects=");
      buffer.append(disconnects);
      buffer.append(", numAbandonRequests=");
      buffer.append(abandonRequests);
      buffer.append(", numAddRequests=");
      buffer.append(addRequests);
      buffer.append(", numAddResponses=");
      buffer.append(addResponses);
      buffer.append(", totalAddResponseTimeNanos=");
      buffer.append(totalAddResponseTime);
      // The average is appended only when the total time is positive, so a type with no timed
      // responses shows just its total of 0. For example, a total of 3000000 over 4 responses
      // prints averageAddResponseTimeNanos=750000.000.
      if (totalAddResponseTime > 0L) {
         buffer.append(", averageAddResponseTimeNanos=");
         buffer.append(decimalFormat.format(1.0D * (double)totalAddResponseTime / (double)addResponses));
      }

      buffer.append(", numBindRequests=");
      buffer.append(bindRequests);
      buffer.append(", numBindResponses=");
      buffer.append(bindResponses);
      buffer.append(", totalBindResponseTimeNanos=");
      buffer.append(totalBindResponseTime);
      if (totalBindResponseTime > 0L) {
         buffer.append(", averageBindResponseTimeNanos=");
         buffer.append(decimalFormat.format(1.0D * (double)totalBindResponseTime / (double)bindResponses));
      }

      buffer.append(", numCompareRequests=");
      buffer.append(compareRequests);
      buffer.append(", numCompareResponses=");
      buffer.append(compareResponses);
      buffer.append(", totalCompareResponseTimeNanos=");
      buffer.append(totalCompareResponseTime);
      if (totalCompareResponseTime > 0L) {
         buffer.append(", averageCompareResponseTimeNanos=");
         buffer.append(decimalFormat.format(1.0D * (double)totalCompareResponseTime / (double)compareResponses));
      }

      buffer.append(", numDeleteRequests=");
      buffer.append(deleteRequests);
      buffer.append(", numDeleteResponses=");
      buffer.append(deleteResponses);
      buffer.append(", totalDeleteResponseTimeNanos=");
      buffer.append(totalDeleteResponseTime);
      if (totalDeleteResponseTime > 0L) {
         buffer.append(", averageDeleteResponseTimeNanos=");
         buffer.append(decimalFormat.format(1.0D * (double)totalDeleteResponseTime / (double)deleteResponses));
      }

      buffer.append(", numExtendedRequests=");
      buffer.append(extendedRequests);
      buffer.append(", numExtendedResponses=");
      buffer.append(extendedResponses);
      buffer.append(", totalExtendedResponseTimeNanos=");
      buffer.append(totalExtendedResponseTime);
      if (totalExtendedResponseTime > 0L) {
         buffer.append(", averageExtendedResponseTimeNanos=");
         buffer.append(decimalFormat.format(1.0D * (double)totalExtendedResponseTime / (double)extendedResponses));
      }

      buffer.append(", numModifyRequests=");
      buffer.append(modifyRequests);
      buffer.append(", numModifyResponses=");
      buffer.append(modifyResponses);
      buffer.append(", totalModifyResponseTimeNanos=");
      buffer.append(totalModifyResponseTime);
      if (totalModifyResponseTime > 0L) {
         buffer.append(", averageModifyResponseTimeNanos=");
         buffer.append(decimalFormat.format(1.0D * (double)totalModifyResponseTime / (double)modifyResponses));
      }

      buffer.append(", numModifyDNRequests=");
      buffer.append(modifyDNRequests);
      buffer.append(", numModifyDNResponses=");
      buffer.append(modifyDNResponses);
      buffer.append(", totalModifyDNResponseTimeNanos=");
      buffer.append(totalModifyDNResponseTime);
      if (totalModifyDNResponseTime > 0L) {
         buffer.append(", averageModifyDNResponseTimeNanos=");
         buffer.append(decimalFormat.format(1.0D * (double)totalModifyDNResponseTime / (double)modifyDNResponses));
      }

      buffer.append(", numSearchRequests=");
      buffer.append(searchRequests);
      buffer.append(", numSearchEntries=");
      buffer.append(searchEntries);
      buffer.append(", numSearchReferences=");
      buffer.append(searchReferences);
      buffer.append(", numSearchDone=");
      buffer.append(searchDone);
      buffer.append(", totalSearchResponseTimeNanos=");
      buffer.append(totalSearchResponseTime);
      // The search average divides by numSearchDone, not numSearchRequests, so it matches the
      // count that recordSearchResult updates together with the total.
      if (totalSearchResponseTime > 0L) {
         buffer.append(", averageSearchResponseTimeNanos=");
         buffer.append(decimalFormat.format(1.0D * (double)totalSearchResponseTime / (double)searchDone));
      }

      buffer.append(", numUnbindRequests=");
      buffer.append(unbindRequests);
      buffer.append(')');
   }

   /**
    * recordConnect and recordDisconnect count independently; this class never keeps or checks
    * their difference.
    */
   public void recordConnect() {
      this.numConnects.incrementAndGet();
   }

   public void recordDisconnect() {
      this.numDisconnects.incrementAndGet();
   }

   public void recordSearchRequest() {
      this.numSearchRequests.incrementAndGet();
   }

   public void recordUnbindRequest() {
      this.numUnbindRequests.incrementAndGet();
   }

   @Override
   public String toString() {
      StringBuilder buffer = new StringBuilder();
      this.appendStatistics(buffer);
      return buffer.toString();
   }
}
