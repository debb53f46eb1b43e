/*
 * Plain getters and setters for a cached probability's storage time, value and expiry. Nothing
 * here relates the two dates to each other.
 */
package unnamed;

import java.util.Date;

/**
 * Accessors of a cached probability (CacheEntry): when it was stored, its value and when it expires.
 */
public interface ProbabilityFields {
    public Date getStoredAt();
    public void setStoredAt(Date value);
    public double getProbability();
    public void setProbability(double value);
    public Date getExpiresAt();
    public void setExpiresAt(Date value);
}
