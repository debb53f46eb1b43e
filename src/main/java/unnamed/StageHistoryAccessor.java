/*
 * Get and set contract for the four stage-history fields. The proxy's copy and insert code reads
 * and writes any StageEntry through it.
 */
package unnamed;

public interface StageHistoryAccessor {

    public void setRollbackId(int value);

    public void setStageId(String value) ;

    public void setEnterAt(java.util.Date value) ;

    public void setLeaveAt(java.util.Date value) ;

    public String getStageId();

    public java.util.Date getEnterAt() ;

    public java.util.Date getLeaveAt() ;

    public int getRollbackId() ;
}
